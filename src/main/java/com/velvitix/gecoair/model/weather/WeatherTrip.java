/*
 * Describes a trip by its key, transport mode, endpoints and a start time stored as text such as
 * "10h30". The from method copies the trip fields out of a WeatherForecast, the start-time getters
 * parse that text back into an hour and a minute, and setStartTime writes it. The class is
 * Parcelable and writes and reads its fields in one fixed order.
 */
package com.velvitix.gecoair.model.weather;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.view.modelviews.VehicleType;

public class WeatherTrip implements Parcelable {

    private final static String TIME_SEPARATOR = "h";

    public String tripKey;

    public String itineraryType;

    public String estimatedStartHour;

    public String startLocation;

    public String endLocation;

    public String start;

    public String end;

    public boolean recurrentTrip;

    /**
     * These defaults (car, recurrent) differ from WeatherForecast's (walking, not recurrent), but
     * from overwrites every one of them.
     */
    public WeatherTrip() {
        this.tripKey = null;
        this.itineraryType = VehicleType.CAR.getValue();
        this.estimatedStartHour = null;
        this.startLocation = null;
        this.endLocation = null;
        this.start = null;
        this.end = null;
        recurrentTrip = true;
    }

    /* WeatherTrip model methods */

    public static WeatherTrip from(WeatherForecast forecast) {

        // Copies only the trip description; the forecast's reports list is not carried over.
        WeatherTrip trip = new WeatherTrip();

        trip.tripKey = forecast.tripKey;
        trip.itineraryType = forecast.type;
        trip.start = forecast.start;
        trip.end = forecast.end;
        trip.startLocation = forecast.startLocation;
        trip.endLocation = forecast.endLocation;
        trip.estimatedStartHour = forecast.estimatedStartHour;
        trip.recurrentTrip = forecast.recurrentTrip;

        return trip;
    }

    public int getStartHour() {

        if (estimatedStartHour == null || estimatedStartHour.isEmpty()) {
            return -1;
        }

        // "10h30" splits into ["10","30"], while a lone "h" splits into an empty array because
        // trailing empty strings are dropped.
        String[] parser = estimatedStartHour.split(TIME_SEPARATOR);

        if (parser.length < 1){
            return -1;
        }

        // A text like "h30" gives an empty first part that fails to parse, so -1 is returned.
        try {
            return Integer.parseInt(parser[0]);
        } catch (NumberFormatException ex) {
            return -1;
        }

    }

    public int getStartMin(){

        if (estimatedStartHour == null || estimatedStartHour.isEmpty()) {
            return -1;
        }

        String[] parser = estimatedStartHour.split(TIME_SEPARATOR);

        // "10h" splits into just ["10"], so the minute is reported as -1 while getStartHour still
        // yields 10.
        if (parser.length < 2){
            return -1;
        }

        try {
            return Integer.parseInt(parser[1]);
        } catch (NumberFormatException ex) {
            return -1;
        }

    }

    public VehicleType getVehicleType() {
        return VehicleType.getEnumBy(itineraryType);
    }

    @SuppressLint("DefaultLocale")
    public void setStartTime(int hours, int min) {
        // Either value at -1 clears the time to an empty string, which both getters read back as
        // -1.
        if (hours == -1 || min == -1) {
            estimatedStartHour = "";
        } else {
            // No zero padding is added: (9, 5) becomes "9h5", which the getters still parse back
            // to 9 and 5.
            estimatedStartHour = String.format("%d%s%d", hours, TIME_SEPARATOR, min);
        }
    }

    public void setVehicleType(VehicleType type) {
        if (type == null) {
            itineraryType = null;
        } else {
            itineraryType = type.getValue();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below field by field, or values land in the
        // wrong fields when the object is rebuilt.
        dest.writeString(this.tripKey);
        dest.writeString(this.itineraryType);
        dest.writeString(this.estimatedStartHour);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeByte(this.recurrentTrip ? (byte) 1 : (byte) 0);
    }

    protected WeatherTrip(Parcel in) {
        this.tripKey = in.readString();
        this.itineraryType = in.readString();
        this.estimatedStartHour = in.readString();
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.recurrentTrip = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WeatherTrip> CREATOR = new Parcelable.Creator<WeatherTrip>() {
        @Override
        public WeatherTrip createFromParcel(Parcel source) {
            return new WeatherTrip(source);
        }

        @Override
        public WeatherTrip[] newArray(int size) {
            return new WeatherTrip[size];
        }
    };
}
