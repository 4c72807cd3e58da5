package com.velvitix.gecoair.backend;

/**
 * An error reply: HTTP status, the messageCode the app turns into its message_code_N text (0 for
 * none) and a message.
 */
public class ApiException extends Exception {

    /** Codes the app has texts for (message_code_N); 0 sends only the message. */
    public static final int NO_CODE = 0;
    public static final int MAIL_USED = 1;
    public static final int WRONG_CREDENTIALS = 2;
    public static final int SHORT_PASSWORD = 4;
    public static final int UNKNOWN_ACCOUNT = 6;
    public static final int VEHICLE_ALREADY_ADDED = 7;
    public static final int UNKNOWN_VEHICLE = 8;
    public static final int UNKNOWN_TRIP = 9;
    public static final int UNKNOWN_GROUP = 10;
    public static final int WRONG_GROUP_PASSWORD = 11;
    public static final int ALREADY_MEMBER = 12;
    public static final int WIDGET_ALREADY_ADDED = 13;
    public static final int MISSING_FIELD = 14;
    /** The two trips (or activities) to merge are of different days. */
    public static final int DIFFERENT_DAYS = 15;
    public static final int GROUP_NAME_TAKEN = 16;

    final int status;
    final int messageCode;

    public ApiException(int status, int messageCode, String message) {
        super(message);
        this.status = status;
        this.messageCode = messageCode;
    }

    public static ApiException badRequest(int messageCode, String message) {
        return new ApiException(400, messageCode, message);
    }
}
