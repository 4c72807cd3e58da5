package com.velvitix.gecoair.model;

import com.google.firebase.iid.FirebaseInstanceId;

public class SignInPost extends AppInfo {

    private String token;
    private String trueMail;
    private String password;
    private String firebaseUserId;

    /**
     * Leaves every field null, including firebaseUserId.
     */
    public SignInPost() { }

    public SignInPost(String mail, String password) {
        this.trueMail = mail;
        this.password = password;
        // Read from the FirebaseInstanceId singleton's getId() at construction time. Later changes on
        // the Firebase side are not picked up by this object.
        this.firebaseUserId = FirebaseInstanceId.getInstance().getId();
    }

    public String getFirebaseUserId() {
        return firebaseUserId;
    }

    public String getPassword() {
        return password;
    }

    public String getTrueMail() {
        return trueMail;
    }

    public void setFirebaseUserId(String firebaseUserId) {
        this.firebaseUserId = firebaseUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTrueMail(String trueMail) {
        this.trueMail = trueMail;
    }

}
