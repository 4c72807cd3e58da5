package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Share of each transport mode, with a note over 100.
 */
public class TransportModeGraph implements Parcelable {
    /**
     * The name suggests a score on a 0–100 scale, but nothing here checks or clamps the range.
     */
    double noteOver100;
    /**
     * These fields are package-private, so other classes in this package can change them without
     * the setters.
     */
    List<VehiclePart> vehicleParts;

    /**
     * Instantiates a new Transport mode graph.
     */
    public TransportModeGraph() {

    }

    /**
     * Gets note over 100.
     *
     * @return the note over 100
     */
    public double getNoteOver100() {
        return noteOver100;
    }

    /**
     * Gets vehicle parts.
     *
     * @return the vehicle parts
     */
    public List<VehiclePart> getVehicleParts() {
        return vehicleParts;
    }

    /**
     * Sets note over 100.
     *
     * @param noteOver100 the note over 100
     */
    public void setNoteOver100(double noteOver100) {
        this.noteOver100 = noteOver100;
    }

    /**
     * Sets vehicle parts.
     *
     * @param vehicleParts the vehicle parts
     */
    public void setVehicleParts(List<VehiclePart> vehicleParts) {
        this.vehicleParts = vehicleParts;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "TransportModeGraph{" +
                "vehicleParts=" + vehicleParts +
                ", noteOver100=" + noteOver100 +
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
        // The list is written before the note, and the Parcel constructor reads in the same order.
        // Reordering only one side misreads the list or the double.
        dest.writeList(this.vehicleParts);
        dest.writeDouble(this.noteOver100);
    }

    /**
     * Instantiates a new Transport mode graph.
     *
     * @param vehicleParts the vehicle parts
     * @param noteOver100  the note over 100
     */
    public TransportModeGraph(List<VehiclePart> vehicleParts, double noteOver100) {
        this.vehicleParts = vehicleParts;
        this.noteOver100 = noteOver100;
    }

    /**
     * Instantiates a new Transport mode graph.
     *
     * @param in the in
     */
    protected TransportModeGraph(Parcel in) {
        // The list is created before reading, so a graph from a parcel always has a non-null list.
        // A null list that was written comes back empty.
        this.vehicleParts = new ArrayList<>();
        in.readList(this.vehicleParts, VehiclePart.class.getClassLoader());
        this.noteOver100 = in.readDouble();
    }

    public static final Creator<TransportModeGraph> CREATOR = new Creator<TransportModeGraph>() {
        @Override
        public TransportModeGraph createFromParcel(Parcel in) {
            return new TransportModeGraph(in);
        }

        @Override
        public TransportModeGraph[] newArray(int size) {
            return new TransportModeGraph[size];
        }
    };
}
