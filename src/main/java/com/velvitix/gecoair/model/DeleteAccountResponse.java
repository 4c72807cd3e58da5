/*
 * Holds two boolean outcome flags, a debug message and trueMail, on top of the fields AppInfo's
 * constructor fills in. The flags read false until set.
 */
package com.velvitix.gecoair.model;

public class DeleteAccountResponse extends AppInfo {
    private boolean deleteDriverAccountSuccessful;
    private boolean loginSuccessful;
    private String debugMessage;
    private String trueMail;

    /**
     * Stores mail as trueMail. AppInfo's constructor runs first, so the device data and send date
     * are set here too.
     */
    public DeleteAccountResponse(String mail, String password) {
        this.trueMail = mail;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public String getTrueMail() {
        return trueMail;
    }

    public boolean isDeleteDriverAccountSuccessful() {
        return deleteDriverAccountSuccessful;
    }

    public boolean isLoginSuccessful() {
        return loginSuccessful;
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    public void setDeleteDriverAccountSuccessful(boolean deleteDriverAccountSuccessful) {
        this.deleteDriverAccountSuccessful = deleteDriverAccountSuccessful;
    }

    public void setLoginSuccessful(boolean loginSuccessful) {
        this.loginSuccessful = loginSuccessful;
    }

    public void setTrueMail(String trueMail) {
        this.trueMail = trueMail;
    }
}
