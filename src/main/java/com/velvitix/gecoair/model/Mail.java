/*
 * Wraps one email address in an AppInfo subclass that can travel between Android components as a
 * Parcelable. The parcel carries only this string.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Mail extends AppInfo implements Parcelable {
    /**
     * A public mutable field, so callers can change it without a setter and the change shows in
     * later writes and in toString.
     */
    public String mail;

    public Mail(String mail) {
        this.mail = mail;
    }

    @Override
    public String toString() {
        return "Mail{" +
                "email='" + mail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mail);
    }

    /**
     * Reads back the single string written by writeToParcel. A null address written there comes
     * back as null.
     */
    protected Mail(Parcel in) {
        mail = in.readString();
    }

    public static final Creator<Mail> CREATOR = new Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel in) {
            return new Mail(in);
        }

        @Override
        public Mail[] newArray(int size) {
            return new Mail[size];
        }
    };
}
