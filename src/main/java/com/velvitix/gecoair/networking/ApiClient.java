package com.velvitix.gecoair.networking;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the app's one Volley request queue.
 */
public class ApiClient {

    private static ApiClient instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private ApiClient(Context context) {
        this.context = context;
        // As Volley.newRequestQueue builds it, without touching its legacy Apache HTTP stack.
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        this.requestQueue.start();
    }

    /**
     * One instance per application; a new application (as in a fresh test) gets a fresh queue.
     */
    public static synchronized ApiClient getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new ApiClient(appContext);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public <T> void add(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * Cancels every pending request.
     */
    public void cancelAll() {
        requestQueue.cancelAll(request -> true);
    }
}
