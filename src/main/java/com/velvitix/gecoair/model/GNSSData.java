/*
 * Captures one Android Location fix into plain fields, together with the wall-clock second it was
 * read and the device time zone. It lets that fix cross component boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel read and write the fields in one fixed order, which must
 * stay identical for unparcelling to work. equals and hashCode cover every field except
 * requestDate, so the same fix read at two different times compares equal.
 */
package com.velvitix.gecoair.model;

import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.TimeZone;

/**
 *
 * Object that store GNSS data
 */

public class GNSSData implements Parcelable {

    /**
     * Android uses this to rebuild instances and arrays from a Parcel, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<GNSSData> CREATOR = new Creator<GNSSData>() {
        @Override
        public GNSSData createFromParcel(Parcel in) {
            return new GNSSData(in);
        }

        @Override
        public GNSSData[] newArray(int size) {
            return new GNSSData[size];
        }
    };
    private double velocity;
    private double latitude;
    private double longitude;
    private double elevation;
    private long date;
    private double accuracy;
    private double heading;
    private String source="";
    private long requestDate;
    private long dateSinceBoot;
    /**
     * These remain 0 when the device runs below API 26, since the constructor only fills them on
     * API 26 and above.
     */
    private float elevationAccuracy,speedAccuracy,bearingAccuracy;
    private String timeZoneID;

    public GNSSData(Location location) {
        // getSpeed returns a float, which is widened here to double, while the following fields
        // copy the fix as reported.
        velocity=location.getSpeed();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        elevation = location.getAltitude();
        date = location.getTime();
        accuracy = location.getAccuracy();
        heading = location.getBearing();
        source = location.getProvider();
        // Seconds, not milliseconds like date: a read at 5,900 ms wall time truncates to 5 by
        // integer division.
        requestDate = System.currentTimeMillis() / 1000;
        // Nanoseconds since boot, a clock unaffected by wall-clock changes.
        dateSinceBoot = location.getElapsedRealtimeNanos();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            elevationAccuracy = location.getVerticalAccuracyMeters();
            speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
            bearingAccuracy = location.getBearingAccuracyDegrees();
        }
        // Records the default zone at construction time, not at the moment of the fix.
        timeZoneID=TimeZone.getDefault().getID();
    }

    /**
     * Must read types and fields in exactly writeToParcel's order, because a swapped pair would
     * shift every later value.
     */
    protected GNSSData(Parcel in) {
        velocity = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        elevation = in.readDouble();
        date = in.readLong();
        accuracy = in.readDouble();
        heading = in.readDouble();
        source = in.readString();
        requestDate = in.readLong();
        dateSinceBoot = in.readLong();
        elevationAccuracy = in.readFloat();
        speedAccuracy = in.readFloat();
        bearingAccuracy = in.readFloat();
        timeZoneID = in.readString();
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(velocity);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(elevation);
        dest.writeLong(date);
        dest.writeDouble(accuracy);
        dest.writeDouble(heading);
        dest.writeString(source);
        dest.writeLong(requestDate);
        dest.writeLong(dateSinceBoot);
        dest.writeFloat(elevationAccuracy);
        dest.writeFloat(speedAccuracy);
        dest.writeFloat(bearingAccuracy);
        dest.writeString(timeZoneID);
    }

    /**
     * Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from -0.0,
     * matching how the boxed values hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GNSSData gnssData = (GNSSData) o;
        return Double.compare(gnssData.velocity, velocity) == 0 &&
                Double.compare(gnssData.latitude, latitude) == 0 &&
                Double.compare(gnssData.longitude, longitude) == 0 &&
                Double.compare(gnssData.elevation, elevation) == 0 &&
                date == gnssData.date &&
                Double.compare(gnssData.accuracy, accuracy) == 0 &&
                Double.compare(gnssData.heading, heading) == 0 &&
                dateSinceBoot == gnssData.dateSinceBoot &&
                Float.compare(gnssData.elevationAccuracy, elevationAccuracy) == 0 &&
                Float.compare(gnssData.speedAccuracy, speedAccuracy) == 0 &&
                Float.compare(gnssData.bearingAccuracy, bearingAccuracy) == 0 &&
                Objects.equals(source, gnssData.source) &&
                Objects.equals(timeZoneID,gnssData.timeZoneID)
                ;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public float getBearingAccuracy() {
        return bearingAccuracy;
    }

    public long getDate() {
        return date;
    }

    public long getDateSinceBoot() {
        return dateSinceBoot;
    }

    public double getElevation() {
        return elevation;
    }

    public float getElevationAccuracy() {
        return elevationAccuracy;
    }

    public double getHeading() {
        return heading;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public String getSource() {
        return source;
    }

    public float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public double getVelocity() {
        return velocity;
    }

    /**
     * Uses the same fields as equals, again leaving out requestDate, so equal objects always get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(velocity, latitude, longitude, elevation, date, accuracy, heading, source,  dateSinceBoot, elevationAccuracy, speedAccuracy, bearingAccuracy,timeZoneID);
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearingAccuracy(float bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDateSinceBoot(long dateSinceBoot) {
        this.dateSinceBoot = dateSinceBoot;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setElevationAccuracy(float elevationAccuracy) {
        this.elevationAccuracy = elevationAccuracy;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The constructor stores seconds here, so a caller should pass seconds to keep values
     * comparable.
     */
    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeedAccuracy(float speedAccuracy) {
        this.speedAccuracy = speedAccuracy;
    }

    /**
     * Like every setter here, this stores the value unchecked; timeZoneID has no setter and only
     * comes from the constructors.
     */
    public void setVelocity(double velocity) {
        this.velocity = velocity;
    }
}
