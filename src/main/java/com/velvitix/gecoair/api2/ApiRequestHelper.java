/*
 * Shared base for the request classes: it picks the server URL and turns a Volley failure into a
 * NetworkError plus a message for an ErrorListener. For a server reply it decodes the body as JSON
 * and maps status 400 to BAD_REQUEST, using a localized message when one exists. For other
 * statuses it detects an invalid token from the message text. All other Volley error types map
 * straight to enum values without reading a body.
 */
package com.velvitix.gecoair.api2;

import android.content.Context;
import android.content.res.Resources;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import com.velvitix.gecoair.model.ServerErrorResponse;
import com.velvitix.gecoair.networking.ApiEndpoints;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.AppUtils;

import java.io.UnsupportedEncodingException;

public abstract class ApiRequestHelper {

    /**
     * The flag is read on every call, so switching AppUtils.useAlternateServer affects requests
     * built afterwards, but not URLs already built.
     */
    public static String getBaseUrl() {
        String baseUrl = ApiEndpoints.BASE_URL;
        if (AppUtils.useAlternateServer) {
            baseUrl = ApiEndpoints.ALTERNATE_BASE_URL;
        }
        return baseUrl;
    }

    /**
     * Looks up a string resource by a composed name: for example, code "message_code_" with
     * messageCode 12 gives "message_code_12". Returns an empty string when context is null or no
     * such resource exists, which the caller treats as not found.
     */
    private String getMessageFromResources(Context context, String code, int messageCode) {
        if (context == null) {
            return "";
        }
        String name = code + messageCode;

        Resources res = context.getResources();

        String final_message = "";
        final int resId = res.getIdentifier(name, "string", context.getPackageName());
        // Checking whether we got any resource identifier.
        if (resId > 0) {
            final_message = context.getString(resId);
        }

        return final_message;
    }

    protected void handleVolleyError(VolleyError error, ErrorListener errorListener, Context context) {

        String errorMessage = "";

        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {

            try {
                // The charset comes from the response headers and defaults to utf-8. An
                // unsupported charset name jumps to the outer catch, which reports PARSE_ERROR.
                String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Gson gson = new Gson();

                // Starts as SERVER_ERROR so that the finally block reports this value when parsing
                // fails.
                NetworkError networkError = NetworkError.SERVER_ERROR;

                try {

                    // A body that is not valid JSON, or one that parses to null, throws into the
                    // catch below, which appends the raw body text as the message.
                    ServerErrorResponse errorResponse = gson.fromJson(json, ServerErrorResponse.class);
                    if (networkResponse.statusCode == 400) {
                        networkError = NetworkError.BAD_REQUEST;

                        String customErrorMessage = "";
                        // A zero message code skips the resource lookup, so the server's own
                        // message is used.
                        if ( errorResponse.getMessageCode() != 0) {
                            customErrorMessage = getMessageFromResources(context, "message_code_", errorResponse.getMessageCode() );
                        }

                        errorMessage += customErrorMessage.equals("") ? errorResponse.getMessage() : customErrorMessage;
                    } else {
                        // For any non-400 status whose message contains this text, the return
                        // still runs the finally block, so the listener gets TOKEN_NOT_VALID with
                        // only the message collected so far.
                        if (errorResponse.getMessage().contains("Token not valid")) {
                            networkError = NetworkError.TOKEN_NOT_VALID;
                            return;
                        }
                        errorMessage += (errorResponse.toPrettyString());
                    }

                } catch (Exception ex) {
                    errorMessage += json;
                }
                finally {
                    // Runs on every path through the inner try, so a decodable server reply
                    // produces one listener call.
                    errorListener.handleError( networkError, errorMessage );
                }

            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                errorListener.handleError( NetworkError.PARSE_ERROR, errorMessage );
            }

            return;
        }

        // Other errors, and a ServerError with no response, fall through to this type mapping.
        // Only the last branch passes Volley's own localized message.
        if (error instanceof AuthFailureError) {
            errorListener.handleError( NetworkError.Unauthorized, errorMessage );

        } else if (error instanceof TimeoutError || error instanceof com.android.volley.NetworkError) {
            errorListener.handleError( NetworkError.TIMEOUT_ERROR, errorMessage );

        } else if (error instanceof ParseError) {
            errorListener.handleError( NetworkError.PARSE_ERROR, errorMessage );

        } else {
            errorListener.handleError( NetworkError.SERVER_ERROR, error.getLocalizedMessage() );
        }
    }

}
