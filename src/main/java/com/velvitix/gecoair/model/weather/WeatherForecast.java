package com.velvitix.gecoair.model.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

/**
 * All weather forecast data as POJO
 */
public class WeatherForecast implements Parcelable {

    // Trip key, "proximite" for a proximity forecast
    public String tripKey = null;

    // Vehicle type id
    public String type = VehicleType.WALKING.getValue();

    // Start address
    public String start = null;

    // End address
    public String end = null;

    // Start location (geopoint)
    public String startLocation = null;

    // End location (geopoint)
    public String endLocation = null;

    // Estimated start time, in case of a programmed trip.
    // First part is hour and the second minutes. Example: 10h30 for a start at 10:30 am
    public String estimatedStartHour = null;

    // Recurrent trip or not
    public boolean recurrentTrip = false;

    // Data forecast reports
    public List<WeatherReport> reports;

    public WeatherForecast() {
    }

    /*
    * Return interest date and time for this trip
    * */
    public LocalDateTime getDateTime(LocalDateTime defaultValue) {
        // Only programmed trips with a non-empty start hour use it. Proximity forecasts and a null
        // or empty hour return now and ignore defaultValue.
        if (isProgrammedTrip() && estimatedStartHour != null && estimatedStartHour.length() != 0) {
            // The hour format is "<hour>h<min>", so "10h30" splits into 10 and 30.
            String[] tmp = this.estimatedStartHour.split("h");
            int hHour, hMin;
            try {
                hHour = Integer.parseInt(tmp[0]);
                hMin = Integer.parseInt(tmp[1]);
                LocalTime startHour = LocalTime.of(hHour, hMin);
                // This is today's date at the given time. If it is before defaultValue the trip is
                // taken to be tomorrow: 07:00 against a defaultValue of 09:00 today gives 07:00
                // tomorrow.
                LocalDateTime tripDate = LocalDateTime.now().with(startHour);

                // return estimated day
                return (tripDate.isBefore(defaultValue)) ? tripDate.plusDays(1) : tripDate;

            } catch (NumberFormatException | ArrayIndexOutOfBoundsException | DateTimeException ex) {
                // An unparsable hour returns now, not defaultValue.
                return LocalDateTime.now();
            }
        } else {
            return LocalDateTime.now();
        }
    }

    /*
    * Transport mode of the programmed trip, or null when no type is set
    * */
    public VehicleType getProgrammedTripVehicle() {
        if(type == null ) return null;
        return VehicleType.getEnumBy(type);
    }

    /*
   *  Return the first weather type for this trip
   *  */
    public WeatherType getWeatherType() {

        // Si l'objet WeatherForecast n'est pas chargé => Pas de résultats
        if (this.reports == null) {
            return WeatherType.NC;
        }

        // Si la liste est vide => Pas de résultats
        if (this.reports.size() < 1) {
            return WeatherType.NC;
        }

        // Sinon, renvoyer le type de météro défini dans le premier rapport
        return this.reports.get(0).getWeatherType();
    }

    /*
    * Return true if trip is programmed or false in case of proximity trip
    * */
    public boolean isProgrammedTrip() {
        // Any key other than "proximite", including null, counts as a programmed trip.
        return !Objects.equals(tripKey, "proximite");
    }

    // Preprogrammed trip weather report

    public static class WeatherReport implements Parcelable {

        public String startDay;
        public String hour;
        public String mfMeteo;
        public String meteo;
        public String message;
        public int windSpeed;
        public int[] waterIntensities;
        public double temperature;

        public WeatherReport() {
        }

        public WeatherType getWeatherType() {

            // Maps the provider's weather code to a WeatherType. The match is case-sensitive, and
            // null or unrecognised codes give NC.
            if (mfMeteo == null) {
                return WeatherType.NC;
            }

            switch (mfMeteo) {
                case "sunny":
                    return WeatherType.SUNNY;
                case "cloudy":
                    return WeatherType.CLOUDY;
                case "rainyLow":
                    return WeatherType.RAINY;
                case "rainyHigh":
                    return WeatherType.STRONG_RAIN;
                case "snowy":
                    return WeatherType.SNOWY;
                case "foggy":
                    return WeatherType.FOGGY;
            }

            return WeatherType.NC;

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel reads are positional, so the order of these writes must match the order of
            // reads in the Parcel constructor below.
            dest.writeString(this.startDay);
            dest.writeString(this.hour);
            dest.writeString(this.mfMeteo);
            dest.writeString(this.meteo);
            dest.writeString(this.message);
            dest.writeInt(this.windSpeed);
            dest.writeIntArray(this.waterIntensities);
            dest.writeDouble(this.temperature);
        }

        protected WeatherReport(Parcel in) {
            // Reads in exactly the order writeToParcel writes.
            this.startDay = in.readString();
            this.hour = in.readString();
            this.mfMeteo = in.readString();
            this.meteo = in.readString();
            this.message = in.readString();
            this.windSpeed = in.readInt();
            this.waterIntensities = in.createIntArray();
            this.temperature = in.readDouble();
        }

        public static final Parcelable.Creator<WeatherReport> CREATOR = new Parcelable.Creator<WeatherReport>() {
            @Override
            public WeatherReport createFromParcel(Parcel source) {
                return new WeatherReport(source);
            }

            @Override
            public WeatherReport[] newArray(int size) {
                return new WeatherReport[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must mirror the reads in the Parcel constructor. Adding a
        // field means changing both in the same position.
        dest.writeString(this.tripKey);
        dest.writeString(this.type);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeString(this.estimatedStartHour);
        // The boolean is stored as a byte, and any non-zero byte reads back as true.
        dest.writeByte(this.recurrentTrip ? (byte) 1 : (byte) 0);
        // A null list is written as null and comes back as null from createTypedArrayList, not as
        // an empty list.
        dest.writeTypedList(this.reports);
    }

    protected WeatherForecast(Parcel in) {
        this.tripKey = in.readString();
        this.type = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.estimatedStartHour = in.readString();
        this.recurrentTrip = in.readByte() != 0;
        this.reports = in.createTypedArrayList(WeatherReport.CREATOR);
    }

    public static final Parcelable.Creator<WeatherForecast> CREATOR = new Parcelable.Creator<WeatherForecast>() {
        @Override
        public WeatherForecast createFromParcel(Parcel source) {
            return new WeatherForecast(source);
        }

        @Override
        public WeatherForecast[] newArray(int size) {
            return new WeatherForecast[size];
        }
    };
}
