/*
 * Uploads trip data as a RequestAir and returns the resulting Itinerary, using its own error
 * mapping in place of the shared handler. Every error path hands the original RequestAir back to
 * the callback, so the caller still holds the data that was not sent. The request gets a long
 * single-attempt timeout and a gzip content-encoding header. It is sent only when the upload
 * connectivity check passes.
 */
package com.velvitix.gecoair.upload;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.velvitix.gecoair.api2.ApiRequestHelper;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.networking.ApiClient;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.ConnectivityChecker;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.networking.PostRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.AppUtils;

import java.io.UnsupportedEncodingException;

public class ItineraryFetcher extends ApiRequestHelper {

    /**
     * Log tag for the header-failure and no-connection messages.
     */
    private static final String logTag = "com.velvitix.gecoair.h.g.s";

    /**
     * This interface does not extend ErrorListener, so handleVolleyError cannot report to it.
     * Errors arrive with the RequestAir being sent, or with null when none was given.
     */
    public interface ItineraryCallback {
        void onItinerary(Itinerary itinerary);
        void onItineraryError(NetworkError networkError, String errorMessage, RequestAir requestAir);
    }

    public void fetchItinerary(final RequestAir requestAir, final Context context, final ItineraryCallback itineraryCallback) {
        if (requestAir != null) {
            String baseUrl = getBaseUrl();
            // The send time is stamped before the connectivity check, so the caller's object
            // changes even when nothing is sent.
            requestAir.setDateRequestSent(AppUtils.currentTimeSeconds());

            // isConnectedForUpload is a different check from the ones the other fetchers use.
            if (ConnectivityChecker.isConnectedForUpload(context)) {
                String url = baseUrl + ApiEndpoints.ITINERARY;
                PostRequest<Itinerary> jsonObjectRequest = new PostRequest<>(context, url,
                        Itinerary.class, itinerary -> itineraryCallback.onItinerary(itinerary), new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(getClass().getSimpleName());

                        NetworkResponse networkResponse = error.networkResponse;
                        // Unlike the shared handler, the server body is not parsed here. Its raw
                        // text is appended after " - ", and every status, 400 included, is
                        // reported as SERVER_ERROR.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                errorMessage.append(" - " + json);
                                itineraryCallback.onItineraryError(NetworkError.SERVER_ERROR, errorMessage.toString(), requestAir);
                            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                                // Reached only when the charset named in the headers is not
                                // supported, so the message lacks the body text.
                                itineraryCallback.onItineraryError(NetworkError.PARSE_ERROR, errorMessage.toString(), requestAir);
                            }
                        } else if (error instanceof AuthFailureError) {
                            itineraryCallback.onItineraryError(NetworkError.Unauthorized, errorMessage.toString(), requestAir);
                        } else if (error instanceof TimeoutError || error instanceof com.android.volley.NetworkError) {
                            itineraryCallback.onItineraryError(NetworkError.TIMEOUT_ERROR, errorMessage.toString(), requestAir);
                        } else if (error instanceof ParseError) {
                            itineraryCallback.onItineraryError(NetworkError.PARSE_ERROR, errorMessage.toString(), requestAir);
                        } else {
                            // Only this branch drops the built message and passes Volley's own
                            // localized message, which can be null.
                            itineraryCallback.onItineraryError(NetworkError.SERVER_ERROR, error.getLocalizedMessage(), requestAir);
                        }
                    }
                }, requestAir, UserTokenStore.getUserToken(context));

                // Adjust timeout
                DefaultRetryPolicy policy = new DefaultRetryPolicy(
                        1 * 150 * 1000, 0, 1f);
                // The policy is DefaultRetryPolicy(150000 ms, 0 retries, multiplier 1f), so the
                // single attempt may run 150 seconds and a timeout is reported once, with no
                // retry.
                jsonObjectRequest.setRetryPolicy(policy);

                // getHeaders is declared to throw AuthFailureError. If it does, the failure is
                // only logged and the request is still queued without the header.
                try {
                    // Ajout de l'entête
                    jsonObjectRequest.getHeaders().put("Content-Encoding", "gzip");

                } catch (AuthFailureError e) {
                    AppLogger.error(logTag, "AuthFailureError");
                }
                // Queued directly on the shared request queue.
                ApiClient.getInstance(context).getRequestQueue().add(jsonObjectRequest);
            } else {
                AppLogger.warn(logTag, "Pas de connexion");
                // Offline reports TIMEOUT_ERROR with an empty message, after logging a warning.
                itineraryCallback.onItineraryError(NetworkError.TIMEOUT_ERROR, "", requestAir);
            }
        }
        else {
            // A null request is refused before any network work, and null is passed back as the
            // RequestAir.
            itineraryCallback.onItineraryError(NetworkError.REQUEST_ERROR, "requestAir null", null);
        }
    }
}
