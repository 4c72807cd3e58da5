/*
 * Wraps one trueMail string on top of AppInfo and lets it travel through a Parcel via CREATOR.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueMail extends AppInfo implements Parcelable {


    public String trueMail;

    public TrueMail(String trueMail) {
        this.trueMail = trueMail;
    }

    @Override
    public String toString() {

        // Labels the value as email in the output even though the field is trueMail.
        String s =  "TrueMail{" +
                 "email='" + trueMail + '\'' +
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

        // Only trueMail is written. Nothing inherited from AppInfo goes into the parcel, so the
        // rebuilt object holds whatever AppInfo's no-argument construction sets, which the Parcel
        // constructor invokes implicitly.
        dest.writeString(this.trueMail);

    }

    protected TrueMail(Parcel in) {

        this.trueMail = in.readString();
    }

    public static final Parcelable.Creator<TrueMail> CREATOR = new Parcelable.Creator<TrueMail>() {
        @Override
        public TrueMail createFromParcel(Parcel source) {
            return new TrueMail(source);
        }

        @Override
        public TrueMail[] newArray(int size) {
            return new TrueMail[size];
        }
    };

}
