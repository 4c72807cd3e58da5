/*
 * Wraps one Volley request whose body, headers and reply go through Gson. The constructor fixes
 * the Authorization header and the activity handler. Volley then calls getHeaders and getBody to
 * send the request, parseNetworkResponse on a worker thread, and deliverResponse or deliverError
 * to report back. On either outcome, the handler hears first and the listener second.
 */
package com.velvitix.gecoair.networking;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Base of Get/Post/DeleteRequest: sends the body as JSON (gzipped once a caller adds
 * "Content-Encoding: gzip" to getHeaders()), the token as the Authorization header, and parses
 * the reply with Gson into the response class. A String reply is handed over as received.
 * When the request's context is a GenericPostHandler (the activity), it is told whether the
 * request went through.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance is shared by every request, which works because Gson instances are
     * thread-safe.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> responseClass;
    private final Response.Listener<T> listener;
    private final Object body;
    /**
     * The same map is returned by getHeaders, so a caller that puts "Content-Encoding" there
     * changes how getBody encodes.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final GenericPostHandler postHandler;

    public GsonRequest(Context context, int method, String url, Class<T> responseClass, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Object body, String token) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        this.body = body;
        // A context that is not a GenericPostHandler leaves this null, and the success and error
        // hooks are skipped.
        this.postHandler = context instanceof GenericPostHandler ? (GenericPostHandler) context : null;
        // A null or empty token adds no Authorization header at all, rather than an empty one.
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", token);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // GET and DELETE pass a null body, so nothing is sent.
        if (body == null) {
            return null;
        }
        byte[] json = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        // Only the exact value "gzip" triggers compression; for example "GZIP" sends plain JSON.
        if (!"gzip".equals(headers.get("Content-Encoding"))) {
            return json;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The compressed bytes are read only after try-with-resources closes the stream, because
        // closing writes the gzip trailer.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json);
        } catch (IOException e) {
            // getBody cannot declare IOException, so the exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return zipped.toByteArray();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the reply's Content-Type, or UTF-8 when none is given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A Double.class reply such as "1.7E9" goes through Gson, while String.class skips
            // parsing.
            T result = responseClass == String.class ? responseClass.cast(text) : GSON.fromJson(text, responseClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (postHandler != null) {
            postHandler.onRequestSuccess();
        }
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (postHandler != null) {
            postHandler.onRequestError(error);
        }
        // The superclass call is what reaches the errorListener given to the constructor.
        super.deliverError(error);
    }
}
