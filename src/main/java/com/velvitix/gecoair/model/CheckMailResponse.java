/*
 * Holds an int argusOk and a boolean mailOk, which read 0 and false until their setters run.
 */
package com.velvitix.gecoair.model;

public class CheckMailResponse {
    private int argusOk;
    private boolean mailOk;

    public int getArgusOk() {
        return argusOk;
    }

    public boolean isMailOk() {
        return mailOk;
    }

    public void setArgusOk(int argusOk) {
        this.argusOk = argusOk;
    }

    public void setMailOk(boolean mailOk) {
        this.mailOk = mailOk;
    }
}
