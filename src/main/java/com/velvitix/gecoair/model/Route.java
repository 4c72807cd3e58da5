/*
 * Holds a trip's GPS track as seven separate lists, one per attribute (velocity, latitude,
 * longitude, elevation, timestamp, accuracy and heading). It also holds an AccelData sensor
 * object, a string array named rgb and a list of AdvicePicto items. It implements Parcelable:
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Both constructors start the seven GPS lists empty,
 * and the no-arg one leaves sensor, rgb and adviceList null.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.sensor.AccelData;

import java.util.ArrayList;
import java.util.List;

public class Route implements Parcelable {

    /**
     * The Android framework uses this to rebuild Route objects and arrays from a Parcel; it only
     * delegates to the Parcel constructor.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    /**
     * The seven lists are independent, so any code that reads them by index must keep their sizes
     * in step itself.
     */
    private List<Double> gpsVelocity;
    private List<Double> latitude;
    private List<Double> longitude;
    private List<Double> gpsElevation;
    private List<Long> gpsDate;
    private List<Double> gpsAccuracy;
    private List<Double> gpsHeading;
    private AccelData sensor;
    private String[] rgb;
    private List<AdvicePicto> adviceList;

    public Route() {
        gpsVelocity = new ArrayList<>();
        latitude = new ArrayList<>();
        longitude = new ArrayList<>();
        gpsElevation = new ArrayList<>();
        gpsDate = new ArrayList<>();
        gpsAccuracy = new ArrayList<>();
        gpsHeading = new ArrayList<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side only shifts every later read. Each list is created first because readList appends
     * into an existing list.
     */
    protected Route(Parcel in) {
        gpsVelocity = new ArrayList<>();
        latitude = new ArrayList<>();
        longitude = new ArrayList<>();
        gpsElevation = new ArrayList<>();
        gpsDate = new ArrayList<>();
        gpsAccuracy = new ArrayList<>();
        gpsHeading = new ArrayList<>();
        in.readList(gpsVelocity, Double.class.getClassLoader());
        in.readList(latitude, Double.class.getClassLoader());
        in.readList(longitude, Double.class.getClassLoader());
        in.readList(gpsElevation, Double.class.getClassLoader());
        in.readList(gpsDate, Long.class.getClassLoader());
        in.readList(gpsAccuracy, Double.class.getClassLoader());
        in.readList(gpsHeading, Double.class.getClassLoader());
        sensor = in.readParcelable(AccelData.class.getClassLoader());
        // createStringArray returns null when a null array was written, so a null rgb stays null
        // through the round trip.
        rgb = in.createStringArray();
        // A list written as null carries length -1 and reads back empty, so adviceList is never
        // null after unparcelling.
        adviceList = new ArrayList<>();
        in.readList(adviceList, AdvicePicto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor relies on.
        dest.writeList(gpsVelocity);
        dest.writeList(latitude);
        dest.writeList(longitude);
        dest.writeList(gpsElevation);
        dest.writeList(gpsDate);
        dest.writeList(gpsAccuracy);
        dest.writeList(gpsHeading);
        // flags are passed on to the nested AccelData when it writes itself.
        dest.writeParcelable(sensor, flags);
        dest.writeStringArray(rgb);
        dest.writeList(adviceList);
    }

    /**
     * The getters return the live lists rather than copies, so changes made by callers alter this
     * Route directly.
     */
    public List<AdvicePicto> getAdviceList() {
        return adviceList;
    }

    public List<Double> getGpsAccuracy() {
        return gpsAccuracy;
    }

    public List<Long> getGpsDate() {
        return gpsDate;
    }

    public List<Double> getGpsElevation() {
        return gpsElevation;
    }

    public List<Double> getGpsHeading() {
        return gpsHeading;
    }

    public List<Double> getGpsVelocity() {
        return gpsVelocity;
    }

    public List<Double> getLatitude() {
        return latitude;
    }

    public List<Double> getLongitude() {
        return longitude;
    }

    public String[] getRgb() {
        return rgb;
    }

    public AccelData getSensor() {
        return sensor;
    }

    public void setAdviceList(List<AdvicePicto> adviceList) {
        this.adviceList = adviceList;
    }

    /**
     * Setters store whatever reference they get, including null; a null list set here comes back
     * as an empty list after a Parcel round trip.
     */
    public void setGpsAccuracy(List<Double> gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setGpsDate(List<Long> gpsDate) {
        this.gpsDate = gpsDate;
    }

    public void setGpsElevation(List<Double> gpsElevation) {
        this.gpsElevation = gpsElevation;
    }

    public void setGpsHeading(List<Double> gpsHeading) {
        this.gpsHeading = gpsHeading;
    }

    public void setGpsVelocity(List<Double> gpsVelocity) {
        this.gpsVelocity = gpsVelocity;
    }

    public void setLatitude(List<Double> latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(List<Double> longitude) {
        this.longitude = longitude;
    }

    public void setRgb(String[] rgb) {
        this.rgb = rgb;
    }

    public void setSensor(AccelData sensor) {
        this.sensor = sensor;
    }

}
