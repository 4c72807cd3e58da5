/*
 * One pollutant reading, pairing a pollutant type with an integer index and a concentration, that
 * can travel in an Android Parcel. getName maps the type to a short display label.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;

/**
 * Custom class for AirQuality pollutant
 */
public class AirQualityPollutantData implements Parcelable {

    public PollutantDetailsAdapter.PollutantType type ;
    public int index ;
    public double concentration;

    public AirQualityPollutantData(PollutantDetailsAdapter.PollutantType type, int index, double concentration) {
        this.type = type;
        this.index = index;
        this.concentration = concentration;
    }

    /**
     * The plain and _AQI variants of SO2 share one label, and those of CO share another. Any type
     * not listed here, including a newly added constant, yields an empty string.
     */
    public String getName() {
        switch (type) {
            case SO2:
            case SO2_AQI:
                return "SO2";
            case CO:
            case CO_AQI:
                return "CO";
            case O3_AQI:
                return "O3";
            case NO2_AQI:
                return "NO2";
            case PN10_AQI:
                return "PM10";
            case PN25_AQI:
                return "PM2.5";
            case NOx:
                return "NOx";
            case PM:
                return "PM";
            case PN:
                return "PN";
            case CO2:
                return "CO2";
            default:
                return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, with -1 standing for null. Reordering or inserting
        // PollutantType constants therefore changes which type a later read gives back.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.index);
        dest.writeDouble(this.concentration);
    }

    /**
     * Reads the three values in the same order writeToParcel wrote them, so changing one order
     * without the other corrupts every field. For example, a stored ordinal of 2 maps back to
     * values()[2].
     */
    protected AirQualityPollutantData(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PollutantDetailsAdapter.PollutantType.values()[tmpType];
        this.index = in.readInt();
        this.concentration = in.readDouble();
    }

    public static final Creator<AirQualityPollutantData> CREATOR = new Creator<AirQualityPollutantData>() {
        @Override
        public AirQualityPollutantData createFromParcel(Parcel source) {
            return new AirQualityPollutantData(source);
        }

        @Override
        public AirQualityPollutantData[] newArray(int size) {
            return new AirQualityPollutantData[size];
        }
    };
}
