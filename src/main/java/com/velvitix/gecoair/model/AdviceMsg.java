/*
 * Pairs an int message code with an optional list of double parameters and parcels both. The
 * constructors set zero, one or two parameters; for example new AdviceMsg(4, 1.5, 30) gives
 * paramList [1.5, 30.0].
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AdviceMsg implements Parcelable {

    private int msg;
    private List<Double> paramList;

    public int getMsg() {
        return msg;
    }

    public List<Double> getParamList() {
        return paramList;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setParamList(List<Double> paramList) {
        this.paramList = paramList;
    }

    /**
     * The no-arg and int-only constructors leave paramList null, unlike the constructors that take
     * parameters.
     */
    public AdviceMsg() {
    }

    public AdviceMsg(int msg) {
        this.msg = msg;
    }

    public AdviceMsg(int msg, double param) {
        this.msg = msg;
        this.paramList = new ArrayList<Double>();
        this.paramList.add(param);
    }

    public AdviceMsg(int msg, double param1, double param2) {
        this.msg = msg;
        this.paramList = new ArrayList<Double>();
        this.paramList.add(param1);
        this.paramList.add(param2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msg);
        dest.writeList(this.paramList);
    }

    /**
     * Always allocates a fresh list before reading, so an unparcelled object has a non-null
     * paramList even when the sender's was null; entries are read with the Double class loader.
     */
    protected AdviceMsg(Parcel in) {
        this.msg = in.readInt();
        this.paramList = new ArrayList<Double>();
        in.readList(this.paramList, Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdviceMsg> CREATOR = new Parcelable.Creator<AdviceMsg>() {
        @Override
        public AdviceMsg createFromParcel(Parcel source) {
            return new AdviceMsg(source);
        }

        @Override
        public AdviceMsg[] newArray(int size) {
            return new AdviceMsg[size];
        }
    };
}
