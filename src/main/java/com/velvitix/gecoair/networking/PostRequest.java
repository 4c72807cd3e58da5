/*
 * Builds a POST request by passing Method.POST to GsonRequest, which sends the body as Gson JSON
 * and gzips it only if the headers ask for it.
 */
package com.velvitix.gecoair.networking;

import android.content.Context;

import com.android.volley.Response;

/**
 * POST request sending body as JSON; see GsonRequest.
 */
public class PostRequest<T> extends GsonRequest<T> {

    public PostRequest(Context context, String url, Class<T> responseClass, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Object body, String token) {
        // A null body here would send no body, as GET does.
        super(context, Method.POST, url, responseClass, listener, errorListener, body, token);
    }
}
