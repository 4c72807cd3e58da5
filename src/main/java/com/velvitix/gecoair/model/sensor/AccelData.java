/*
 * Carries a batch of accelerometer readings as five integer lists (a time list, a variance list
 * and three per-axis mean lists) and lets Android pass the batch between components as a
 * Parcelable. The constructor and setters store the given lists by reference. writeToParcel
 * flattens the lists in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back into new ArrayLists in that same order.
 */
package com.velvitix.gecoair.model.sensor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccelData implements Parcelable {

    // Head data
    private List<Integer> tMs;
    private List<Integer> var0_0001M2S4;

    private List<Integer> accXMean0_0001MS2;
    private List<Integer> accYMean0_0001MS2;
    private List<Integer> accZMean0_0001MS2;


    /**
     * Keeps the caller's list objects, not copies, so later changes to them show up here. Nothing
     * ties the five lengths together, and a null argument stays null.
     */
    public AccelData(List<Integer> tMs, List<Integer> var0_0001M2S4, List<Integer> accXMean0_0001MS2, List<Integer> accYMean0_0001MS2, List<Integer> accZMean0_0001MS2) {
        this.tMs = tMs;
        this.var0_0001M2S4 = var0_0001M2S4;
        this.accXMean0_0001MS2 = accXMean0_0001MS2;
        this.accYMean0_0001MS2 = accYMean0_0001MS2;
        this.accZMean0_0001MS2 = accZMean0_0001MS2;
    }




    /**
     * Getters return the stored list itself, so edits made through a returned list change this
     * object.
     */
    public List<Integer> getAccXMean0_0001MS2() {
        return accXMean0_0001MS2;
    }

    public List<Integer> getAccYMean0_0001MS2() {
        return accYMean0_0001MS2;
    }

    public List<Integer> getAccZMean0_0001MS2() {
        return accZMean0_0001MS2;
    }

    public List<Integer> getVar0_0001M2S4() {
        return var0_0001M2S4;
    }

    public List<Integer> gettMs() {
        return tMs;
    }

    public void setAccXMean0_0001MS2(List<Integer> accXMean0_0001MS2) {
        this.accXMean0_0001MS2 = accXMean0_0001MS2;
    }

    public void setAccYMean0_0001MS2(List<Integer> accYMean0_0001MS2) {
        this.accYMean0_0001MS2 = accYMean0_0001MS2;
    }

    public void setAccZMean0_0001MS2(List<Integer> accZMean0_0001MS2) {
        this.accZMean0_0001MS2 = accZMean0_0001MS2;
    }

    public void setVar0_0001M2S4(List<Integer> var0_0001M2S4) {
        this.var0_0001M2S4 = var0_0001M2S4;
    }

    public void settMs(List<Integer> tMs) {
        this.tMs = tMs;
    }



    @Override
    public String toString() {
        // Each list prints through its own toString, e.g. [1, 2], and a null field prints as null.
        return "AccelData{" +
                "tMs=" + tMs +
                ", var0_0001M2S4=" + var0_0001M2S4 +
                ", accXMean0_0001MS2=" + accXMean0_0001MS2 +
                ", accYMean0_0001MS2=" + accYMean0_0001MS2 +
                ", accZMean0_0001MS2=" + accZMean0_0001MS2 +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads in exactly this
        // sequence, so reordering either side swaps fields on the receiving end.
        dest.writeList(this.tMs);
        dest.writeList(this.var0_0001M2S4);
        dest.writeList(this.accXMean0_0001MS2);
        dest.writeList(this.accYMean0_0001MS2);
        dest.writeList(this.accZMean0_0001MS2);
    }

    protected AccelData(Parcel in) {
        // Each field gets a fresh ArrayList to fill, so the rebuilt object shares no list object
        // with the one written. The class loader of Integer is what readList uses to recreate the
        // boxed elements.
        this.tMs = new ArrayList<>();
        in.readList(this.tMs, Integer.class.getClassLoader());
        this.var0_0001M2S4 = new ArrayList<>();
        in.readList(this.var0_0001M2S4, Integer.class.getClassLoader());
        this.accXMean0_0001MS2 = new ArrayList<>();
        in.readList(this.accXMean0_0001MS2, Integer.class.getClassLoader());
        this.accYMean0_0001MS2 = new ArrayList<>();
        in.readList(this.accYMean0_0001MS2, Integer.class.getClassLoader());
        this.accZMean0_0001MS2 = new ArrayList<>();
        in.readList(this.accZMean0_0001MS2, Integer.class.getClassLoader());
    }

    /**
     * The platform uses this static factory to rebuild AccelData from a Parcel and to size arrays
     * of it.
     */
    public static final Parcelable.Creator<AccelData> CREATOR = new Parcelable.Creator<AccelData>() {
        @Override
        public AccelData createFromParcel(Parcel source) {
            return new AccelData(source);
        }

        @Override
        public AccelData[] newArray(int size) {
            return new AccelData[size];
        }
    };
}
