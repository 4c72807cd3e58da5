/*
 * Adds a mail address, an old password and a new password to what AppInfo holds. All three are set
 * by the constructor and are read or replaced through plain accessors.
 */
package com.velvitix.gecoair.model;

public class PostChangePassword extends AppInfo {

    /**
     * Exposed as getMail/setMail rather than under the field's own name.
     */
    private String trueMail;
    private String oldPwd;
    private String newPwd;

    public PostChangePassword(String mail, String oldPwd, String newPwd) {
        this.trueMail = mail;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    public String getMail() {
        return trueMail;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setMail(String trueMail) {
        this.trueMail = trueMail;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }
}
