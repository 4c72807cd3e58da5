package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pollutant values over month, week and day.
 */
public class PollutantGraph implements Parcelable {
    /**
     * These may be null when the object is built with the no-arg or one-argument constructor.
     * Callers of the getters must allow for that.
     */
    private List<PollutantGraphPoint> monthPoints;
    private List<PollutantGraphPoint> weekPoints;
    private List<PollutantGraphPoint> dayPoints;

    /**
     * Instantiates a new Pollutant graph.
     */
    public PollutantGraph() {

    }

    /**
     * Gets day points.
     *
     * @return the day points
     */
    public List<PollutantGraphPoint> getDayPoints() {
        return dayPoints;
    }

    /**
     * Gets month points.
     *
     * @return the month points
     */
    public List<PollutantGraphPoint> getMonthPoints() {
        return monthPoints;
    }

    /**
     * Gets week points.
     *
     * @return the week points
     */
    public List<PollutantGraphPoint> getWeekPoints() {
        return weekPoints;
    }

    /**
     * Sets day points.
     *
     * @param dayPoints the day points
     */
    public void setDayPoints(List<PollutantGraphPoint> dayPoints) {
        this.dayPoints = dayPoints;
    }

    /**
     * Sets month points.
     *
     * @param monthPoints the month points
     */
    public void setMonthPoints(List<PollutantGraphPoint> monthPoints) {
        this.monthPoints = monthPoints;
    }

    /**
     * Sets week points.
     *
     * @param weekPoints the week points
     */
    public void setWeekPoints(List<PollutantGraphPoint> weekPoints) {
        this.weekPoints = weekPoints;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "PollutantGraph{" +
                "monthPoints=" + monthPoints +
                ", weekPoints=" + weekPoints +
                ", dayPoints=" + dayPoints +
                '}';
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (month, week, then day) must match the read order in the Parcel
        // constructor. Parcel lists carry no field names, so swapping either side silently moves
        // points into the wrong period.
        dest.writeList(this.monthPoints);
        dest.writeList(this.weekPoints);
        dest.writeList(this.dayPoints);
    }

    /**
     * Instantiates a new Pollutant graph.
     *
     * @param monthPoints the month points
     */
    public PollutantGraph(List<PollutantGraphPoint> monthPoints) {
        // Only the month points are set here. Week and day stay null until their setters are
        // called.
        this.monthPoints = monthPoints;
    }

    /**
     * Instantiates a new Pollutant graph.
     *
     * @param in the in
     */
    protected PollutantGraph(Parcel in) {
        // Each list is created before readList fills it, so a graph rebuilt from a parcel always
        // has three non-null lists. A list that was null when written comes back empty.
        this.monthPoints = new ArrayList<>();
        in.readList(this.monthPoints, PollutantGraphPoint.class.getClassLoader());
        this.weekPoints = new ArrayList<>();
        in.readList(this.weekPoints, PollutantGraphPoint.class.getClassLoader());
        this.dayPoints = new ArrayList<>();
        in.readList(this.dayPoints, PollutantGraphPoint.class.getClassLoader());
    }

    public static final Creator<PollutantGraph> CREATOR = new Creator<PollutantGraph>() {
        @Override
        public PollutantGraph createFromParcel(Parcel in) {
            return new PollutantGraph(in);
        }

        @Override
        public PollutantGraph[] newArray(int size) {
            return new PollutantGraph[size];
        }
    };
}
