/*
 * Describes one recorded activity on top of AppInfo (its start and end points and dates, several
 * distance values, step count, type, time zone and flags) and moves it between Android components
 * as a Parcelable. The public constructor fills the time zone from the device default, while the
 * protected Parcel constructor restores every parcelled field instead. writeToParcel and that
 * constructor must handle the fields in the same order, and CREATOR calls the constructor to
 * rebuild instances.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

public class Activity extends AppInfo implements Parcelable {

    private String id;
    private boolean merge;
    /**
     * Four separate distance fields are kept side by side; none is computed from another in this
     * class, so each must be set on its own.
     */
    private double distanceGPS;
    private double distanceSteps;
    private double distanceMeanSpeed;
    private int steps;
    private double startTripGpsLatitudePoint;
    private double startTripGpsLongitutdePoint;
    /**
     * Trip dates are stored as plain doubles, not date objects, and are parcelled with writeDouble
     * just like the coordinates.
     */
    private double startTripDate;
    private double endTripGpsLatitudePoint;
    private double endTripGpsLongitudePoint;
    private double endTripDate;
    private String mail;
    private String activityType;
    private double distance;
    /**
     * Filled by the public constructor, so a freshly made Activity has a zone ID unless
     * setTimeZoneID(null) is called later.
     */
    private String timeZoneID;
    /**
     * Starts true for a new object; the parcel carries its current value, so a false set before
     * sending survives the trip.
     */
    private boolean flagDateRaw = true;
    private long duration;
    private int repostNb;
    private boolean pedometer = false;

    public String getActivityType() {
        return activityType;
    }

    public double getDistance() {
        return distance;
    }

    public double getDistanceGPS() {
        return distanceGPS;
    }

    public double getDistanceMeanSpeed() {
        return distanceMeanSpeed;
    }

    public double getDistanceSteps() {
        return distanceSteps;
    }

    public long getDuration() {
        return duration;
    }

    public double getEndTripDate() {
        return endTripDate;
    }

    public double getEndTripGpsLatitudePoint() {
        return endTripGpsLatitudePoint;
    }

    public double getEndTripGpsLongitudePoint() {
        return endTripGpsLongitudePoint;
    }

    public String getId() {
        return id;
    }

    public String getMail() {
        return mail;
    }

    /**
     * getMerge and isMerge both return the same merge field, so either accessor gives the same
     * answer.
     */
    public boolean getMerge() {
        return merge;
    }

    public int getRepostNb() {
        return repostNb;
    }

    public double getStartTripDate() {
        return startTripDate;
    }

    public double getStartTripGpsLatitudePoint() {
        return startTripGpsLatitudePoint;
    }

    public double getStartTripGpsLongitutdePoint() {
        return startTripGpsLongitutdePoint;
    }

    public int getSteps() {
        return steps;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public boolean isFlagDateRaw() {
        return flagDateRaw;
    }

    public boolean isMerge() {
        return merge;
    }

    public boolean isPedometer() {
        return pedometer;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceGPS(double distanceGPS) {
        this.distanceGPS = distanceGPS;
    }

    public void setDistanceMeanSpeed(double distanceMeanSpeed) {
        this.distanceMeanSpeed = distanceMeanSpeed;
    }

    public void setDistanceSteps(double distanceSteps) {
        this.distanceSteps = distanceSteps;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTripDate(double endTripDate) {
        this.endTripDate = endTripDate;
    }

    public void setEndTripGpsLatitudePoint(double endTripGpsLatitudePoint) {
        this.endTripGpsLatitudePoint = endTripGpsLatitudePoint;
    }

    public void setEndTripGpsLongitudePoint(double endTripGpsLongitudePoint) {
        this.endTripGpsLongitudePoint = endTripGpsLongitudePoint;
    }

    public void setFlagDateRaw(boolean flagDateRaw) {
        this.flagDateRaw = flagDateRaw;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMerge(boolean merge) {
        this.merge = merge;
    }

    public void setPedometer(boolean pedometer) {
        this.pedometer = pedometer;
    }

    public void setRepostNb(int repostNb) {
        this.repostNb = repostNb;
    }

    public void setStartTripDate(double startTripDate) {
        this.startTripDate = startTripDate;
    }

    public void setStartTripGpsLatitudePoint(double startTripGpsLatitudePoint) {
        this.startTripGpsLatitudePoint = startTripGpsLatitudePoint;
    }

    public void setStartTripGpsLongitutdePoint(double startTripGpsLongitutdePoint) {
        this.startTripGpsLongitutdePoint = startTripGpsLongitutdePoint;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    /**
     * Reads the default zone once, at construction; changing the device zone afterwards does not
     * update an existing object.
     */
    public Activity() {
        this.timeZoneID = TimeZone.getDefault().getID();
    }

    /**
     * Writes fields in a fixed sequence that the protected Parcel constructor replays; a Parcel
     * keeps no field names, so adding a field means adding it at the same position in both
     * methods, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Booleans go in as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.merge ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.distanceGPS);
        dest.writeDouble(this.distanceSteps);
        dest.writeDouble(this.distanceMeanSpeed);
        dest.writeInt(this.steps);
        dest.writeDouble(this.startTripGpsLatitudePoint);
        dest.writeDouble(this.startTripGpsLongitutdePoint);
        dest.writeDouble(this.startTripDate);
        dest.writeDouble(this.endTripGpsLatitudePoint);
        dest.writeDouble(this.endTripGpsLongitudePoint);
        dest.writeDouble(this.endTripDate);
        dest.writeString(this.mail);
        dest.writeString(this.activityType);
        dest.writeDouble(this.distance);
        // A null string is carried through writeString and readString as null.
        dest.writeString(this.timeZoneID);
        dest.writeByte(this.flagDateRaw ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repostNb);
        dest.writeByte(this.pedometer ? (byte) 1 : (byte) 0);
    }


    /**
     * Does not run the public constructor, so timeZoneID comes only from the parcel and is not
     * reset to the local default; an Activity parcelled with zone UTC is rebuilt with UTC on any
     * device.
     */
    protected Activity(Parcel in) {
        this.id = in.readString();
        this.merge = in.readByte() != 0;
        this.distanceGPS = in.readDouble();
        this.distanceSteps = in.readDouble();
        this.distanceMeanSpeed = in.readDouble();
        this.steps = in.readInt();
        this.startTripGpsLatitudePoint = in.readDouble();
        this.startTripGpsLongitutdePoint = in.readDouble();
        this.startTripDate = in.readDouble();
        this.endTripGpsLatitudePoint = in.readDouble();
        this.endTripGpsLongitudePoint = in.readDouble();
        this.endTripDate = in.readDouble();
        this.mail = in.readString();
        this.activityType = in.readString();
        this.distance = in.readDouble();
        this.timeZoneID = in.readString();
        this.flagDateRaw = in.readByte() != 0;
        this.repostNb = in.readInt();
        this.pedometer = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * delegates to the protected constructor and newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<Activity> CREATOR = new Parcelable.Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel source) {
            return new Activity(source);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
