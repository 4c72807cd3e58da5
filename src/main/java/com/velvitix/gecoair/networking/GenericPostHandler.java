package com.velvitix.gecoair.networking;

import com.android.volley.VolleyError;

/**
 * Told whether a backend call went through or failed.
 */
public interface GenericPostHandler {
    void onRequestError(VolleyError requestError);

    void onRequestSuccess();
}
