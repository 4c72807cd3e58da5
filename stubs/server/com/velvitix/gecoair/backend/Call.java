/*
 * Wraps one HTTP exchange for a handler. The server's dispatcher fills in the path parameter and
 * the token's account before the handler runs. The request body is read as Gson JSON, gunzipped
 * when marked so, with unreadable or absent bodies becoming 400 errors. The reply's content type
 * follows its Java type.
 */
package com.velvitix.gecoair.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * One request being served: its body, path parameter and signed-in account, and the reply.
 */
public final class Call {

    private final HttpExchange exchange;
    private final Gson gson;
    String param;
    Account account;

    Call(HttpExchange exchange, Gson gson) {
        this.exchange = exchange;
        this.gson = gson;
    }

    /** The account whose token came with the request. */
    public Account account() {
        return account;
    }

    /** The Authorization header sent with the request ("Bearer ..."). */
    public String token() {
        return exchange.getRequestHeaders().getFirst("Authorization");
    }

    /** What follows the endpoint path, as in /trips/weekStats/2024-05-02. */
    public String param() throws ApiException {
        if (param == null || param.isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "Missing path parameter");
        }
        return param;
    }

    /** The JSON body (gunzipped when sent with Content-Encoding: gzip) read as the given class. */
    public <T> T body(Class<T> type) throws ApiException {
        T body;
        try {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                body = gson.fromJson(reader, type);
            }
        } catch (IOException | JsonParseException e) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "Malformed body: " + e.getMessage());
        }
        if (body == null) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "Missing body");
        }
        return body;
    }

    void reply(int status, Object reply) throws IOException {
        byte[] bytes;
        String type;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            type = bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
        } else if (reply instanceof String) {
            bytes = ((String) reply).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
