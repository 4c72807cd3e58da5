/*
 * Pairs a trueMail string and a mail string on top of AppInfo and makes them Parcelable. Both
 * fields are private and this class has no getters, so they are visible only through toString and
 * the parcel.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueMailAndMail extends AppInfo implements Parcelable {


    private String trueMail;
    private String mail;

    public TrueMailAndMail(String trueMail, String mail) {
        this.trueMail = trueMail;
        this.mail = mail;
    }

    @Override
    public String toString() {

        String s =  "TrueMailAndMail{" +
                 "trueMail='" + trueMail + '\'' +
                ", mail='" + mail + '\'' +
                '}';
        return s;
    }

    //##################################Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // trueMail goes first and mail second. The Parcel constructor reads in the same sequence,
        // so swapping either side alone swaps the two values on arrival.
        dest.writeString(this.trueMail);
        dest.writeString(this.mail);

    }

    /**
     * Like writeToParcel, this handles only these two strings. Any AppInfo state is left to the
     * superclass's implicit no-argument construction.
     */
    protected TrueMailAndMail(Parcel in) {

        this.trueMail = in.readString();
        this.mail = in.readString();
    }

    public static final Parcelable.Creator<TrueMailAndMail> CREATOR = new Parcelable.Creator<TrueMailAndMail>() {
        @Override
        public TrueMailAndMail createFromParcel(Parcel source) {
            return new TrueMailAndMail(source);
        }

        @Override
        public TrueMailAndMail[] newArray(int size) {
            return new TrueMailAndMail[size];
        }
    };

}
