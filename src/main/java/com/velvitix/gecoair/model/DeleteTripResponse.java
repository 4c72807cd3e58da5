/*
 * Holds a success flag and a debug message on top of AppInfo's fields. The flag reads false and
 * the message null until a setter runs, and toString shows only these two.
 */
package com.velvitix.gecoair.model;

public class DeleteTripResponse extends AppInfo {
    private boolean deleteTripSuccessful;
    private String debugMessage;

    public String getDebugMessage() {
        return debugMessage;
    }

    public boolean isDeleteTripSuccessful() {
        return deleteTripSuccessful;
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    public void setDeleteTripSuccessful(boolean deleteTripSuccessful) {
        this.deleteTripSuccessful = deleteTripSuccessful;
    }

    @Override
    public String toString() {
        return "DeleteTripResponse{" +
                "deleteTripSuccessful=" + deleteTripSuccessful +
                ", debugMessage='" + debugMessage + '\'' +
                '}';
    }
}
