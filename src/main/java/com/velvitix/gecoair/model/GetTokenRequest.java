package com.velvitix.gecoair.model;

/**
 * Credentials sent for a token: the mail with either the password or a device token.
 */
public class GetTokenRequest {
    private String mail;
    private String password;
    private String token;

    public String getMail() {
        return mail;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
