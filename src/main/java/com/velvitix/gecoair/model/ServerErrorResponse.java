package com.velvitix.gecoair.model;

/**
 * Error body sent by the backend. A messageCode of 0 means no localized text applies.
 */
public class ServerErrorResponse {
    private int messageCode;
    private String message;

    public ServerErrorResponse(int messageCode, String message) {
        this.messageCode = messageCode;
        this.message = message;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public String toPrettyString() {
        return messageCode == 0 ? message : message + " (code " + messageCode + ")";
    }
}
