/*
 * One driver's entry in a group's statistics (a username, an impact score and a most-used
 * transport) that Android can carry in a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.velvitix.gecoair.model.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDriverStat implements Parcelable {

    private double impactNoteOver100;
    private String mostUsedTransport;
    private String username;

    /**
     * Defaults are an empty username, "car" as transport and an impact score of 0.0.
     */
    public GroupDriverStat(){
        super();
        username ="";
        mostUsedTransport ="car";
    }

    public double getImpactNoteOver100() {
        return impactNoteOver100;
    }

    public String getMostUsedTransport() {
        return mostUsedTransport;
    }

    public String getUsername() {
        return username;
    }

    public void setImpactNoteOver100(double impactNoteOver100) {
        this.impactNoteOver100 = impactNoteOver100;
    }

    public void setMostUsedTransport(String mostUsedTransport) {
        this.mostUsedTransport = mostUsedTransport;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    //PARCELABLE

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is username, impact score, transport; reordering here without matching the
        // constructor below would put values into the wrong fields.
        parcel.writeString(this.username);
        parcel.writeDouble(this.impactNoteOver100);
        parcel.writeString(this.mostUsedTransport);
    }

    protected GroupDriverStat(Parcel in) {
        this.username = in.readString();
        this.impactNoteOver100 = in.readDouble();
        this.mostUsedTransport = in.readString();
    }

    public static final Creator<GroupDriverStat> CREATOR = new Creator<GroupDriverStat>() {
        @Override
        public GroupDriverStat createFromParcel(Parcel in) {
            return new GroupDriverStat(in);
        }

        @Override
        public GroupDriverStat[] newArray(int size) {
            return new GroupDriverStat[size];
        }
    };
}
