/*
 * Holds one trip for display. The Itinerary constructor copies the score, start and end, type,
 * distance, time zone, vehicle presence, map visibility and saved CO2 into fields, and most
 * getters read those copies. The transport names, detection explanation and confirmation check
 * read the live iti instead. The type string resolves to a VehicleType through getEnumBy, with CAR
 * as the fallback, and every mode-category check builds on getTravelMode. Trip messages are
 * Android string resources looked up by name, and Parcel writing and reading must keep the same
 * field order.
 */
package com.velvitix.gecoair.model.trips;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class TripObj implements Parcelable {
    public Activity activities;
    public Itinerary iti;
    /**
     * The Itinerary constructor does not set this; it stays false until setGreen or a Parcel sets
     * it.
     */
    public boolean isGreen;
    private double impactNoteOver100; // Impact environnemental [note /100]
    /**
     * The Itinerary constructor never sets this, so it stays 0 until setTripMsg is called.
     */
    private int tripMsg; // Message sur la mobilité du trajet : 0 : aucun message, 1 et + : message mobilité
    /**
     * getTotalDuration subtracts this from endTripDate, so both must be in the same unit.
     */
    private long startTripDate;
    private long endTripDate;
    private String type;
    private double distance;//in km
    private String timeZoneID;
    private boolean vehicle;//itinerary has a vehicle
    /**
     * The Itinerary constructor overwrites this; the true default holds only for the no-arg
     * constructor.
     */
    private boolean visibleMap = true;
    private double savedCO2Kg;

    /**
     * iti and iti.getAirindex() must be non-null, since both are dereferenced here. Later setIti
     * calls do not refresh any of these copied fields.
     */
    public TripObj(Itinerary iti) {
        this.iti = iti;
        impactNoteOver100 = iti.getImpactNoteOver100();
        // The long cast truncates toward zero, so a fractional date of 12.9 is stored as 12.
        startTripDate = (long) iti.getTripStartDate();
        endTripDate = (long) iti.getTripEndDate();
        type = iti.getItineraryType();
        distance = iti.getAirindex().getDist_km();
        timeZoneID = iti.getTimeZoneID();
        // Captured once; a vehicle attached to iti later does not change isVehicle().
        vehicle = iti.getVehicle() != null;
        visibleMap = iti.isVisibleMap();
        savedCO2Kg = iti.getSavedCO2Kg();
    }

    public Activity getActivities() {
        return activities;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndTripDate() {
        return endTripDate;
    }

    /**
     * Returns an empty string when iti is null. The mode label comes from iti's own type string,
     * but the driver check below uses the copied type field through getTravelMode.
     */
    public String getHumanizedTransportName(Context context) {
        String transportName = "";
        if (iti != null) {
            boolean isDemoVehicle = iti.getVehicle() != null && iti.getVehicle().isDemoVehicle();
            VehicleType type = VehicleType.getEnumBy(iti.getItineraryType());
            if (type == null) {
                type = VehicleType.CAR;
            }
            transportName = context.getString(type.getNameRes());
            // Driver modes with a vehicle use the vehicle's cell title. Demo vehicles keep the
            // generic mode label.
            if (iti.getVehicle() != null && isUserAsDriver()) {
                if (isDemoVehicle) {
                    transportName = context.getString(type.getNameRes());
                } else {
                    transportName = iti.getVehicle().getCellTitle(context);
                }
            }
        }

        return transportName;
    }

    public double getImpactNoteOver100() {
        return impactNoteOver100;
    }

    public Itinerary getIti() {
        return iti;
    }

    public double getSavedCO2Kg() {
        return savedCO2Kg;
    }

    public Score getScore() {
        // The cast truncates, so a note of 72.9 maps through Score.from(72).
        return Score.from((int)getImpactNoteOver100());
    }

    public long getStartTripDate() {
        return startTripDate;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public int getTotalDuration() {
        // Any difference that exceeds the int range wraps.
        return (int) (getEndTripDate() - getStartTripDate());
    }

    public String getTotalDurationString() {
        String result = "";
        int totalDuration = getTotalDuration();
        // Durations of 1 or less, including zero and negative ones, give an empty string instead
        // of a formatted value.
        if (totalDuration > 1) {
            result = AppUtils.formatDuration(totalDuration);
        }
        return result;
    }

    public String getTransportModeDetectionExplanation() {
        return iti.getTransportModeDetectionExplanation();
    }

    public String getTravelLength() {
        return AppUtils.formatDistance(distance);
    }

    public VehicleType getTravelMode() {
        // A null or unrecognised type string falls back to CAR, so the category checks treat
        // unknown modes as car trips.
        VehicleType type = VehicleType.getEnumBy(getType());
        if (type != null) {
            return type;
        } else {
            return VehicleType.CAR;
        }
    }

    public String getTravelModeName(Context context) {
        return context.getString(getTravelMode().getNameRes());
    }

    public String getTravelName(Context context) {
        VehicleType type = getTravelMode();
        // Only car-mode trips with an attached vehicle use the vehicle's short title. Unknown
        // types count as CAR here too.
        if (type == VehicleType.CAR && getIti() != null && getIti().getVehicle() != null) {
            return getIti().getVehicle().getCellTitleShort(context);
        } else {
            return context.getString(type.getNameRes());
        }
    }

    public String getTripMessage(Context context) {

        // First tries the exact code, so tripMsg 42 looks up "trip_message_42".
        String tripMessageResName = "trip_message_" + getTripMsg();
        // Test if resource exist
        int resId = context.getResources().getIdentifier(tripMessageResName, "string", context.getPackageName());

        // getIdentifier returns 0 when no resource has that name. That triggers a second lookup
        // with a coarser key.
        if (resId <= 0) {
            // Resource doesnt exist, try compute time range key (in which mobility type fits)
            int mobilityTypeTimeRange;

            // TripMsg from 1 to 99 : return mobility 1
            if (getTripMsg() == 0) {
                mobilityTypeTimeRange = 0;
            } else if (getTripMsg() < 100) {
                mobilityTypeTimeRange = 1;
            } else {
                // TripMsg over 100 : return mobilityType key trunked to its first digit
                String mobilityTypeTimeRangeStr = String.valueOf(getTripMsg()).charAt(0) + "00";
                mobilityTypeTimeRange = Integer.valueOf(mobilityTypeTimeRangeStr);
            }
            tripMessageResName = "trip_message_" + mobilityTypeTimeRange;
            resId = context.getResources().getIdentifier(tripMessageResName, "string", context.getPackageName());
        }


        // When neither the exact key nor the range key exists, the method returns an empty string.
        if (resId > 0) {
            return context.getString(resId);
        }

        return "";
    }

    public int getTripMsg() {
        return tripMsg;
    }

    public String getType() {
        return type;
    }

    public boolean isGreen() {
        return isGreen;
    }

    public boolean isIndividualSoftTransport() {
        return getTravelMode() == VehicleType.KICKSCOOTER || getTravelMode() == VehicleType.BICYCLE
                || getTravelMode() == VehicleType.ELEC_BICYCLE || getTravelMode() == VehicleType.RUNNING;
    }

    public boolean isPublicTransport() {
        return getTravelMode() == VehicleType.PUBLIC_TRANSPORT || getTravelMode() == VehicleType.METRO
                || getTravelMode() == VehicleType.TRAIN || getTravelMode() == VehicleType.BUS;
    }

    /**
     * Unknown types resolve to CAR, so this returns true for them as well.
     */
    public boolean isUserAsDriver() {
        return getTravelMode() == VehicleType.CAR || getTravelMode() == VehicleType.MOTO || getTravelMode() == VehicleType.CARPOOL;
    }

    public boolean isVehicle() {
        return vehicle;
    }

    public boolean isVisibleMap() {
        return visibleMap;
    }

    public boolean isWalking() {
        return getTravelMode() == VehicleType.WALKING;
    }

    public boolean needConfirmation() {
        // Returns false when iti is null rather than throwing.
        return iti != null && iti.isItineraryTypeNeedConfirmation();
    }

    public void setActivities(Activity activities) {
        this.activities = activities;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTripDate(long endTripDate) {
        this.endTripDate = endTripDate;
    }

    public void setGreen(boolean green) {
        isGreen = green;
    }

    public void setImpactNoteOver100(double impactNoteOver100) {
        this.impactNoteOver100 = impactNoteOver100;
    }

    /**
     * Replaces only the reference. The copied dates, type, distance and scores keep their old
     * values.
     */
    public void setIti(Itinerary iti) {
        this.iti = iti;
    }

    public void setSavedCO2Kg(double savedCO2Kg) {
        this.savedCO2Kg = savedCO2Kg;
    }

    public void setStartTripDate(long startTripDate) {
        this.startTripDate = startTripDate;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public void setTripMsg(int tripMsg) {
        this.tripMsg = tripMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicle(boolean vehicle) {
        this.vehicle = vehicle;
    }

    public void setVisibleMap(boolean visibleMap) {
        this.visibleMap = visibleMap;
    }

    @Override
    public String toString() {
        return "TripObj{" +
                "activities=" + activities +
                ", iti=" + iti +
                ", isGreen=" + isGreen +
                ", impactNoteOver100=" + impactNoteOver100 +
                ", tripMsg=" + tripMsg +
                ", startTripDate=" + startTripDate +
                ", endTripDate=" + endTripDate +
                ", type=" + type +
                ", distance=" + distance +
                ", timeZoneID=" + timeZoneID +
                ", vehicle=" + vehicle +
                ", savedCO2Kg=" + savedCO2Kg +
                '}';
    }

    // ------- Parcelable methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in TripObj(Parcel) field for field.
        // Adding or reordering a field needs the same change on both sides.
        dest.writeParcelable(this.activities, flags);
        dest.writeParcelable(this.iti, flags);
        // Booleans are written as one byte, 1 or 0, and read back as "not 0".
        dest.writeByte(this.isGreen ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.impactNoteOver100);
        dest.writeInt(this.tripMsg);
        dest.writeLong(this.startTripDate);
        dest.writeLong(this.endTripDate);
        dest.writeString(this.type);
        dest.writeDouble(this.distance);
        dest.writeString(this.timeZoneID);
        // visibleMap is written before vehicle, and the Parcel constructor reads them in that same
        // order.
        dest.writeByte(this.visibleMap ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vehicle ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.savedCO2Kg);
    }

    /**
     * Leaves iti null. getTransportModeDetectionExplanation dereferences iti directly, so it needs
     * setIti first.
     */
    public TripObj() {
    }

    protected TripObj(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so that the platform can
        // instantiate it.
        this.activities = in.readParcelable(Activity.class.getClassLoader());
        this.iti = in.readParcelable(Itinerary.class.getClassLoader());
        this.isGreen = in.readByte() != 0;
        this.impactNoteOver100 = in.readDouble();
        this.tripMsg = in.readInt();
        this.startTripDate = in.readLong();
        this.endTripDate = in.readLong();
        this.type = in.readString();
        this.distance = in.readDouble();
        this.timeZoneID = in.readString();
        this.visibleMap = in.readByte() != 0;
        this.vehicle = in.readByte() != 0;
        this.savedCO2Kg = in.readDouble();
    }

    /**
     * The platform looks up this static field by name to recreate TripObj instances from a Parcel.
     */
    public static final Parcelable.Creator<TripObj> CREATOR = new Parcelable.Creator<TripObj>() {
        @Override
        public TripObj createFromParcel(Parcel source) {
            return new TripObj(source);
        }

        @Override
        public TripObj[] newArray(int size) {
            return new TripObj[size];
        }
    };

}
