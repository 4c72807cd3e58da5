/*
 * Builds a DELETE request by passing Method.DELETE and a null body to GsonRequest, so no request
 * body is sent.
 */
package com.velvitix.gecoair.networking;

import android.content.Context;

import com.android.volley.Response;

/**
 * DELETE request without a body; see GsonRequest.
 */
public class DeleteRequest<T> extends GsonRequest<T> {

    public DeleteRequest(Context context, String url, Class<T> responseClass, Response.Listener<T> listener,
                         Response.ErrorListener errorListener, String token) {
        // A null body makes GsonRequest.getBody return null.
        super(context, Method.DELETE, url, responseClass, listener, errorListener, null, token);
    }
}
