/*
 * Builds a GET request by passing Method.GET and a null body to GsonRequest, so only the URL and
 * headers are sent.
 */
package com.velvitix.gecoair.networking;

import android.content.Context;

import com.android.volley.Response;

/**
 * GET request without a body; see GsonRequest.
 */
public class GetRequest<T> extends GsonRequest<T> {

    public GetRequest(Context context, String url, Class<T> responseClass, Response.Listener<T> listener,
                      Response.ErrorListener errorListener, String token) {
        // A null body makes GsonRequest.getBody return null.
        super(context, Method.GET, url, responseClass, listener, errorListener, null, token);
    }
}
