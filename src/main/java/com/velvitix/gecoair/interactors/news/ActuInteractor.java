/*
 * Builds a UserDataV3Request from the driver's mail, the default time zone ID and the default
 * locale's language code. It then POSTs that body with the user token and hands the decoded
 * ActuNewsSummary to handleData. When offline, handleError gets TIMEOUT_ERROR immediately; other
 * failures go through the base helper.
 */
package com.velvitix.gecoair.interactors.news;

import android.content.Context;

import com.android.volley.VolleyError;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.api2.ErrorListener;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.model.news.ActuNewsSummary;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Loads the news for the driver, in the language of the device.
 */
public class ActuInteractor extends ApiRequestHelper {

    private static final String TAG = "ActuInteractor";

    public interface ActuCallback extends ErrorListener {
        void handleData(ActuNewsSummary data);
    }

    private void onRequestError(ActuCallback callback, Context context, VolleyError error) {
        handleVolleyError(error, callback, context);
    }

    public void fetchNews(Driver driver, final Context context, final ActuCallback callback) {
        // The body is built only after the reachability check, so the driver is not read when
        // offline.
        if (ConnectivityChecker.isNetworkReachable(context)) {
            // Time zone and language are read on each call, so a device setting changed between
            // calls applies to the next one. Example: a French locale gives "fr", and the zone ID
            // is a region name such as Europe/Paris.
            UserDataV3Request body = new UserDataV3Request(driver.getMail(), TimeZone.getDefault().getID(), Locale.getDefault().getLanguage());
            PostRequest<ActuNewsSummary> request = new PostRequest<>(context,
                    getBaseUrl() + ApiEndpoints.NEWS,
                    ActuNewsSummary.class,
                    callback::handleData,
                    error -> onRequestError(callback, context, error),
                    body,
                    UserTokenStore.getUserToken(context));
            ApiClient.getInstance(context).addToRequestQueue(request);
        } else {
            callback.handleError(NetworkError.TIMEOUT_ERROR, TAG);
        }
    }
}
