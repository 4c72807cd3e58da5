package com.velvitix.gecoair.model;

/**
 * Account mail and password, sent to confirm an account deletion.
 */
public class MailPasswordRequest extends AppInfo {
    private String mail;
    private String password;

    public MailPasswordRequest(String mail, String password) {
        this.mail = mail;
        this.password = password;
    }

    public String getMail() {
        return mail;
    }

    public String getPassword() {
        return password;
    }
}
