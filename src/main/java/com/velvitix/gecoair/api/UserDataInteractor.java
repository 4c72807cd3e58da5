/*
 * Sends dashboard requests as authenticated POSTs through one generic helper, post. That helper
 * builds a PostRequest for the given endpoint, answer type and body and queues it on ApiClient;
 * when offline, it reports TIMEOUT_ERROR at once instead. getUserData hands the parsed UserDataV3
 * to handleUserData, while the three widget calls only signal completion through
 * handleWidgetsUpdated.
 */
package com.velvitix.gecoair.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

/**
 * Loads the dashboard data of the user and changes the widgets of the dashboard.
 */
public class UserDataInteractor extends ApiRequestHelper {

    private static final String TAG = "UserDataInteractor";

    /**
     * One callback type serves both kinds of request, so a caller has to implement both methods
     * even when it sends only one kind.
     */
    public interface UserDataCallback extends ErrorListener {
        void handleWidgetsUpdated();
        void handleUserData(UserDataV3 data);
    }

    private void onRequestError(UserDataCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    /**
     * The answer type T and its handler are chosen per call, while errors always go to the same
     * UserDataCallback.
     */
    private <T> void post(String endpoint, Class<T> type, Object body, Response.Listener<T> onResult,
                          Context context, UserDataCallback callback) {
        if (ConnectivityChecker.isNetworkReachable(context)) {
            PostRequest<T> request = new PostRequest<>(context,
                    getBaseUrl() + endpoint,
                    type,
                    onResult,
                    error -> onRequestError(callback, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }

    public void getUserData(UserDataV3Request request, Context context, UserDataCallback callback) {
        post(ApiEndpoints.USER_DATA, UserDataV3.class, request, callback::handleUserData, context, callback);
    }

    /**
     * The three widget requests answer the user's widgets after the change.
     */
    public void addWidgets(WidgetsListRequest request, Context context, UserDataCallback callback) {
        // The answer is parsed as a WidgetsListRequest and then dropped, so the callback receives
        // no widget list.
        post(ApiEndpoints.WIDGETS_ADD, WidgetsListRequest.class, request, widgets -> callback.handleWidgetsUpdated(), context, callback);
    }

    public void removeWidgets(WidgetsListRequest request, Context context, UserDataCallback callback) {
        post(ApiEndpoints.WIDGETS_REMOVE, WidgetsListRequest.class, request, widgets -> callback.handleWidgetsUpdated(), context, callback);
    }

    public void setWidgets(WidgetsListRequest request, Context context, UserDataCallback callback) {
        // This has the same shape as addWidgets and removeWidgets; only the endpoint differs.
        post(ApiEndpoints.WIDGETS_SET, WidgetsListRequest.class, request, widgets -> callback.handleWidgetsUpdated(), context, callback);
    }
}
