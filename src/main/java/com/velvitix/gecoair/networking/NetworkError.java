package com.velvitix.gecoair.networking;

/**
 * Kind of a failed backend call, as handed to an ErrorListener.
 */
public enum NetworkError {
    BAD_REQUEST,
    EXTERNAL_API_UNAVAILABLE,
    PARSE_ERROR,
    REQUEST_ERROR,
    SERVER_ERROR,
    TIMEOUT_ERROR,
    TOKEN_NOT_VALID,
    Unauthorized
}
