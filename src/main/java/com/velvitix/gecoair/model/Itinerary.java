/*
 * Holds one recorded trip as a mutable bean. It covers timestamps, start and end locations, the
 * detected transport type, advice message codes and counts, scores, recurrence figures, and nested
 * route, vehicle, air-index and advice objects. Values go in through plain setters and come out
 * through getters, with no derivation or validation in between. To cross Android component
 * boundaries it implements Parcelable: writeToParcel writes every field in one fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order. Three
 * nested enums supply string labels for transport type and for how a trip started and stopped,
 * while the matching fields stay plain Strings.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Itinerary implements Parcelable {

    private String id;
    private double tripEndDate;
    private double tripStartDate;
    private String mail;
    private AirIndex airindex;
    private String itineraryType;
    private String itineraryTypeRaw;
    /**
     * Explicitly false for objects built with the no-arg constructor. The Parcel constructor
     * replaces it with the decoded byte, so the initializer only matters for fresh instances.
     */
    private boolean itineraryTypeNeedConfirmation = false;
    private int tripTypeMsg1;
    private int tripTypeMsg2;
    private int tripTypeMsg3;
    private int tripTypeMsg4;
    private int driveTypeMsg1;
    private int driveTypeMsg2;
    private int driveTypeMsg3;
    private int nbDriveMsg;
    private int nbTripMsg;
    private String startLocation;
    private String endLocation;
    private String merged;
    private String creationDate;
    private String dateDay;
    private boolean recurrentTrip;
    private int recurrentTripTypeMsg;
    private int recurrentTripDeltaZ;
    private int notifTripType;
    private String timeZoneID;
    private int recurrentTripCO2YearKg;
    private int recurrentTripKmRefuel;
    private int recurrentTripNbRefuel;
    private int recurrentTripGainPerRefuelEuro;
    private int percentDataLoss;
    private String startMode;
    private String stopMode;
    private boolean willbeeDetected;
    private WillbeeData willbeeData;

    /**
     * Starts at 0.0, and carpoolNb below starts at 0. These equal the Java defaults, so a freshly
     * constructed object reports zero until a setter or the Parcel constructor fills them.
     */
    private double impactNoteOver100 = 0.0;
    private AdviceMsg driveMsg;
    private AdviceMsg tripMsg;
    private AdviceMsg vehicleMsg;
    private int carpoolNb = 0;
    private double drivingScoreOver100;
    private double tripScoreOver100;
    private double vehicleScoreOver100;
    private boolean visibleMap;
    private double savedCO2Kg;

    /**
     * route travels as a nested Parcelable, while vehicle travels through Java serialization (see
     * writeToParcel), so the two nested objects need different capabilities.
     */
    private Route route;
    private Vehicle vehicle;

    /**
     * Leaves every field at its initializer or Java default, so object fields such as route,
     * vehicle and the advice messages are null until set. Callers must fill the object through
     * setters after construction.
     */
    public Itinerary() {}

    /**
     * Lists field values for logging. Nested objects print through their own toString, and nulls
     * print as "null". itineraryTypeNeedConfirmation is wrapped in quotes even though it is a
     * boolean, and transportModeDetectionExplanation is not included in the output.
     */
    @Override
    public String toString() {
        return "Itinerary{" +
                "id='" + id + '\'' +
                ", tripEndDate=" + tripEndDate +
                ", tripStartDate=" + tripStartDate +
                ", mail='" + mail + '\'' +
                ", airindex=" + airindex +
                ", itineraryType='" + itineraryType + '\'' +
                ", itineraryTypeRaw='" + itineraryTypeRaw + '\'' +
                ", itineraryTypeNeedConfirmation='" + itineraryTypeNeedConfirmation + '\'' +
                ", tripTypeMsg1=" + tripTypeMsg1 +
                ", tripTypeMsg2=" + tripTypeMsg2 +
                ", tripTypeMsg3=" + tripTypeMsg3 +
                ", tripTypeMsg4=" + tripTypeMsg4 +
                ", driveTypeMsg1=" + driveTypeMsg1 +
                ", driveTypeMsg2=" + driveTypeMsg2 +
                ", driveTypeMsg3=" + driveTypeMsg3 +
                ", nbDriveMsg=" + nbDriveMsg +
                ", nbTripMsg=" + nbTripMsg +
                ", startLocation='" + startLocation + '\'' +
                ", endLocation='" + endLocation + '\'' +
                ", merged='" + merged + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", dateDay='" + dateDay + '\'' +
                ", recurrentTrip=" + recurrentTrip +
                ", recurrentTripTypeMsg=" + recurrentTripTypeMsg +
                ", recurrentTripDeltaZ=" + recurrentTripDeltaZ +
                ", notifTripType=" + notifTripType +
                ", timeZoneID='" + timeZoneID + '\'' +
                ", recurrentTripCO2YearKg=" + recurrentTripCO2YearKg +
                ", recurrentTripKmRefuel=" + recurrentTripKmRefuel +
                ", recurrentTripNbRefuel=" + recurrentTripNbRefuel +
                ", recurrentTripGainPerRefuelEuro=" + recurrentTripGainPerRefuelEuro +
                ", percentDataLoss=" + percentDataLoss +
                ", startMode='" + startMode + '\'' +
                ", stopMode='" + stopMode + '\'' +
                ", willbeeDetected=" + willbeeDetected +
                ", willbeeData=" + willbeeData +
                ", impactNoteOver100=" + impactNoteOver100 +
                ", driveMsg=" + driveMsg +
                ", tripMsg=" + tripMsg +
                ", vehicleMsg=" + vehicleMsg +
                ", carpoolNb=" + carpoolNb +
                ", drivingScoreOver100=" + drivingScoreOver100 +
                ", tripScoreOver100=" + tripScoreOver100 +
                ", vehicleScoreOver100=" + vehicleScoreOver100 +
                ", visibleMap=" + visibleMap +
                ", savedCO2Kg=" + savedCO2Kg +

                ", route=" + route +
                ", vehicle=" + vehicle +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransportModeDetectionExplanation() {
        return transportModeDetectionExplanation;
    }

    public void setTransportModeDetectionExplanation(String transportModeDetectionExplanation) {
        this.transportModeDetectionExplanation = transportModeDetectionExplanation;
    }

    /**
     * Declared after its accessors, which Java allows. It is still part of the parcel format and
     * is the last value both written and read.
     */
    private String transportModeDetectionExplanation;

    public double getTripEndDate() {
        return tripEndDate;
    }

    public void setTripEndDate(double tripEndDate) {
        this.tripEndDate = tripEndDate;
    }

    public double getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(double tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public AirIndex getAirindex() {
        return airindex;
    }

    public void setAirindex(AirIndex airindex) {
        this.airindex = airindex;
    }

    public String getItineraryType() {
        return itineraryType;
    }

    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    public String getItineraryTypeRaw() {
        return itineraryTypeRaw;
    }

    public void setItineraryTypeRaw(String itineraryTypeRaw) {
        this.itineraryTypeRaw = itineraryTypeRaw;
    }

    public boolean isItineraryTypeNeedConfirmation() {
        return itineraryTypeNeedConfirmation;
    }

    public void setItineraryTypeNeedConfirmation(boolean itineraryTypeNeedConfirmation) {
        this.itineraryTypeNeedConfirmation = itineraryTypeNeedConfirmation;
    }

    public int getTripTypeMsg1() {
        return tripTypeMsg1;
    }

    public void setTripTypeMsg1(int tripTypeMsg1) {
        this.tripTypeMsg1 = tripTypeMsg1;
    }

    public int getTripTypeMsg2() {
        return tripTypeMsg2;
    }

    public void setTripTypeMsg2(int tripTypeMsg2) {
        this.tripTypeMsg2 = tripTypeMsg2;
    }

    public int getTripTypeMsg3() {
        return tripTypeMsg3;
    }

    public void setTripTypeMsg3(int tripTypeMsg3) {
        this.tripTypeMsg3 = tripTypeMsg3;
    }

    public int getTripTypeMsg4() {
        return tripTypeMsg4;
    }

    public void setTripTypeMsg4(int tripTypeMsg4) {
        this.tripTypeMsg4 = tripTypeMsg4;
    }

    public int getDriveTypeMsg1() {
        return driveTypeMsg1;
    }

    public void setDriveTypeMsg1(int driveTypeMsg1) {
        this.driveTypeMsg1 = driveTypeMsg1;
    }

    public int getDriveTypeMsg2() {
        return driveTypeMsg2;
    }

    public void setDriveTypeMsg2(int driveTypeMsg2) {
        this.driveTypeMsg2 = driveTypeMsg2;
    }

    public int getDriveTypeMsg3() {
        return driveTypeMsg3;
    }

    public void setDriveTypeMsg3(int driveTypeMsg3) {
        this.driveTypeMsg3 = driveTypeMsg3;
    }

    public int getNbDriveMsg() {
        return nbDriveMsg;
    }

    public void setNbDriveMsg(int nbDriveMsg) {
        this.nbDriveMsg = nbDriveMsg;
    }

    public int getNbTripMsg() {
        return nbTripMsg;
    }

    public void setNbTripMsg(int nbTripMsg) {
        this.nbTripMsg = nbTripMsg;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getMerged() {
        return merged;
    }

    public void setMerged(String merged) {
        this.merged = merged;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDateDay() {
        return dateDay;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public boolean isRecurrentTrip() {
        return recurrentTrip;
    }

    public void setRecurrentTrip(boolean recurrentTrip) {
        this.recurrentTrip = recurrentTrip;
    }

    public int getRecurrentTripTypeMsg() {
        return recurrentTripTypeMsg;
    }

    public void setRecurrentTripTypeMsg(int recurrentTripTypeMsg) {
        this.recurrentTripTypeMsg = recurrentTripTypeMsg;
    }

    public int getRecurrentTripDeltaZ() {
        return recurrentTripDeltaZ;
    }

    public void setRecurrentTripDeltaZ(int recurrentTripDeltaZ) {
        this.recurrentTripDeltaZ = recurrentTripDeltaZ;
    }

    public int getNotifTripType() {
        return notifTripType;
    }

    public void setNotifTripType(int notifTripType) {
        this.notifTripType = notifTripType;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public int getRecurrentTripCO2YearKg() {
        return recurrentTripCO2YearKg;
    }

    public void setRecurrentTripCO2YearKg(int recurrentTripCO2YearKg) {
        this.recurrentTripCO2YearKg = recurrentTripCO2YearKg;
    }

    public int getRecurrentTripKmRefuel() {
        return recurrentTripKmRefuel;
    }

    public void setRecurrentTripKmRefuel(int recurrentTripKmRefuel) {
        this.recurrentTripKmRefuel = recurrentTripKmRefuel;
    }

    public int getRecurrentTripNbRefuel() {
        return recurrentTripNbRefuel;
    }

    public void setRecurrentTripNbRefuel(int recurrentTripNbRefuel) {
        this.recurrentTripNbRefuel = recurrentTripNbRefuel;
    }

    public int getRecurrentTripGainPerRefuelEuro() {
        return recurrentTripGainPerRefuelEuro;
    }

    public void setRecurrentTripGainPerRefuelEuro(int recurrentTripGainPerRefuelEuro) {
        this.recurrentTripGainPerRefuelEuro = recurrentTripGainPerRefuelEuro;
    }

    public int getPercentDataLoss() {
        return percentDataLoss;
    }

    public void setPercentDataLoss(int percentDataLoss) {
        this.percentDataLoss = percentDataLoss;
    }

    public String getStartMode() {
        return startMode;
    }

    public void setStartMode(String startMode) {
        this.startMode = startMode;
    }

    public String getStopMode() {
        return stopMode;
    }

    public void setStopMode(String stopMode) {
        this.stopMode = stopMode;
    }

    public boolean isWillbeeDetected() {
        return willbeeDetected;
    }

    public void setWillbeeDetected(boolean willbeeDetected) {
        this.willbeeDetected = willbeeDetected;
    }

    public WillbeeData getWillbeeData() {
        return willbeeData;
    }

    public void setWillbeeData(WillbeeData willbeeData) {
        this.willbeeData = willbeeData;
    }

    public double getImpactNoteOver100() {
        return impactNoteOver100;
    }

    public void setImpactNoteOver100(double impactNoteOver100) {
        this.impactNoteOver100 = impactNoteOver100;
    }

    public AdviceMsg getDriveMsg() {
        return driveMsg;
    }

    public void setDriveMsg(AdviceMsg driveMsg) {
        this.driveMsg = driveMsg;
    }

    public AdviceMsg getTripMsg() {
        return tripMsg;
    }

    public void setTripMsg(AdviceMsg tripMsg) {
        this.tripMsg = tripMsg;
    }

    public void setVehicleMsg(AdviceMsg vehicleMsg) {
        this.vehicleMsg = vehicleMsg;
    }

    public int getCarpoolNb() {
        return carpoolNb;
    }

    public void setCarpoolNb(int carpoolNb) {
        this.carpoolNb = carpoolNb;
    }

    public double getDrivingScoreOver100() {
        return drivingScoreOver100;
    }

    public void setDrivingScoreOver100(double drivingScoreOver100) {
        this.drivingScoreOver100 = drivingScoreOver100;
    }

    public double getTripScoreOver100() {
        return tripScoreOver100;
    }

    public void setTripScoreOver100(double tripScoreOver100) {
        this.tripScoreOver100 = tripScoreOver100;
    }

    public double getVehicleScoreOver100() {
        return vehicleScoreOver100;
    }

    public void setVehicleScoreOver100(double vehicleScoreOver100) {
        this.vehicleScoreOver100 = vehicleScoreOver100;
    }

    public AdviceMsg getVehicleMsg() {
        return vehicleMsg;
    }

    public boolean isVisibleMap() {
        return visibleMap;
    }

    public void setVisibleMap(boolean visibleMap) {
        this.visibleMap = visibleMap;
    }

    public double getSavedCO2Kg() {
        return savedCO2Kg;
    }

    public void setSavedCO2Kg(double savedCO2Kg) {
        this.savedCO2Kg = savedCO2Kg;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Each constant carries a lowercase or camelCase label returned by toString, plus a one-letter
     * code from toSimplifiedString. The itineraryType field of the outer class is a String, so
     * nothing forces it to hold one of these labels.
     */
    public enum ItineraryType {
        CAR("car"),
        CARPOOL("carpool"),
        WALKING("walking"),
        BUS("bus"),
        RUNNING("running"),
        METRO("metro"),
        TRAIN("train"),
        BICYCLE("bicycle"),
        UNKNOWN_VEHICLE("unknownVehicle"),
        MOTO("moto"),
        UNKNOWN("unknown"),
        STILL("still"),
        TILTING("tilting");

        /**
         * The label returned by toString. For multi-word constants it differs from name(), for
         * example UNKNOWN_VEHICLE carries "unknownVehicle".
         */
        private String itineraryType;

        ItineraryType(String itineraryType) {
            this.itineraryType = itineraryType;
        }

        /**
         * Maps each constant to a one-letter code through an exhaustive switch. The mapping is not
         * one-to-one, so a code cannot be turned back into a single constant. Traced: RUNNING and
         * TRAIN both return "R", and METRO and MOTO both return "M".
         */
        public String toSimplifiedString() {
            switch (this) {
                case CAR:
                    return "V";
                case CARPOOL:
                    return "P";
                case WALKING:
                    return "W";
                case BUS:
                    return "A";
                case RUNNING:
                    return "R";
                case METRO:
                    return "M";
                case TRAIN:
                    return "R";
                case BICYCLE:
                    return "B";
                case UNKNOWN_VEHICLE:
                    return "N";
                case MOTO:
                    return "M";
                case UNKNOWN:
                    return "U";
                case STILL:
                    return "S";
                case TILTING:
                    return "T";
                // Every one of the thirteen constants has its own case above, so this branch is
                // reached only if a constant is added without a matching case.
                default:
                    return "";
            }
        }

        /**
         * Returns the label, not the constant name. ItineraryType.valueOf(CAR.toString()) would
         * look up "car" and throw IllegalArgumentException, because valueOf matches only names
         * such as "CAR".
         */
        public String toString() {
            return itineraryType;
        }
    }

    /**
     * Each label is spelled exactly like its constant name, so toString() equals name() and
     * valueOf(toString()) round-trips. The outer startMode field is a plain String.
     */
    public enum START_MODE {
        ACTIVITY_RECOGNITION("ACTIVITY_RECOGNITION"),
        AWARENESS_API("AWARENESS_API"),
        REGION("REGION"),
        TRANSITION_API("TRANSITION_API"),
        MANUAL("MANUAL"),
        WILLBEE("WILLBEE");

        private String startMode;

        START_MODE(String startMode) {
            this.startMode = startMode;
        }

        @Override
        public String toString() {
            return startMode;
        }
    }

    /**
     * As with START_MODE, every label equals its constant name, so toString() and name() agree and
     * valueOf on the string round-trips.
     */
    public enum STOP_MODE {
        TRANSITION_API("TRANSITION_API"),
        LOW_SPEED("LOW_SPEED"),
        GPS_LOST("GPS_LOST"),
        GPS_STOPPED("GPS_STOPPED"),
        MANUAL("MANUAL");

        private String stopMode;

        STOP_MODE(String stopMode) {
            this.stopMode = stopMode;
        }

        @Override
        public String toString() {
            return stopMode;
        }
    }

    /**
     * Rebuilds an instance from a parcel by reading values in exactly the order writeToParcel
     * wrote them. Parcels carry no field names, so reordering, adding or removing a read without
     * the matching write shifts every later value and misreads it. For example, swapping the two
     * date reads would silently exchange start and end times.
     */
    protected Itinerary(Parcel in) {
        id = in.readString();
        // Uses the nested class's loader so Android can find and instantiate Route. A null written
        // by writeParcelable comes back as null, and the same holds for airindex, willbeeData and
        // the three advice messages.
        route = in.readParcelable(Route.class.getClassLoader());
        // readSerializable returns an Object, so it is cast to Vehicle. A serialized object of
        // another type would throw ClassCastException here.
        vehicle = (Vehicle)in.readSerializable();
        tripEndDate = in.readDouble();
        tripStartDate = in.readDouble();
        mail = in.readString();
        airindex = in.readParcelable(AirIndex.class.getClassLoader());
        itineraryType = in.readString();
        itineraryTypeRaw = in.readString();
        // Booleans are stored as a single byte. Any nonzero byte decodes as true, matching the 1
        // or 0 that writeToParcel emits. The same rule applies to recurrentTrip, willbeeDetected
        // and visibleMap.
        itineraryTypeNeedConfirmation = in.readByte() != 0;
        tripTypeMsg1 = in.readInt();
        tripTypeMsg2 = in.readInt();
        tripTypeMsg3 = in.readInt();
        tripTypeMsg4 = in.readInt();
        driveTypeMsg1 = in.readInt();
        driveTypeMsg2 = in.readInt();
        driveTypeMsg3 = in.readInt();
        nbDriveMsg = in.readInt();
        nbTripMsg = in.readInt();
        startLocation = in.readString();
        endLocation = in.readString();
        merged = in.readString();
        creationDate = in.readString();
        dateDay = in.readString();
        recurrentTrip = in.readByte() != 0;
        recurrentTripTypeMsg = in.readInt();
        recurrentTripDeltaZ = in.readInt();
        notifTripType = in.readInt();
        timeZoneID = in.readString();
        recurrentTripCO2YearKg = in.readInt();
        recurrentTripKmRefuel = in.readInt();
        recurrentTripNbRefuel = in.readInt();
        recurrentTripGainPerRefuelEuro = in.readInt();
        percentDataLoss = in.readInt();
        startMode = in.readString();
        stopMode = in.readString();
        willbeeDetected = in.readByte() != 0;
        willbeeData = in.readParcelable(WillbeeData.class.getClassLoader());
        impactNoteOver100 = in.readDouble();
        // The three advice messages share one type, so their read order alone tells them apart:
        // drive, then trip, then vehicle, mirroring the writes.
        driveMsg = in.readParcelable(AdviceMsg.class.getClassLoader());
        tripMsg = in.readParcelable(AdviceMsg.class.getClassLoader());
        vehicleMsg = in.readParcelable(AdviceMsg.class.getClassLoader());
        carpoolNb = in.readInt();
        drivingScoreOver100 = in.readDouble();
        tripScoreOver100 = in.readDouble();
        vehicleScoreOver100 = in.readDouble();
        visibleMap = in.readByte() != 0;
        savedCO2Kg = in.readDouble();
        // The last value in the parcel. A new field should be appended after it in both this
        // constructor and writeToParcel, at the same position.
        transportModeDetectionExplanation = in.readString();
    }

    /**
     * Returns 0 to signal that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor expects. Any change here must
     * be mirrored there, position for position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Passes the caller's flags on to nested Parcelables so they serialize under the same
        // write context.
        dest.writeParcelable(route, flags);
        // writeSerializable accepts only Serializable values, so Vehicle must implement
        // java.io.Serializable for this to compile. It goes through Java serialization rather than
        // the Parcelable path used for route.
        dest.writeSerializable(vehicle);
        dest.writeDouble(tripEndDate);
        dest.writeDouble(tripStartDate);
        dest.writeString(mail);
        dest.writeParcelable(airindex, flags);
        dest.writeString(itineraryType);
        dest.writeString(itineraryTypeRaw);
        // Encodes the boolean as 1 or 0 in one byte, because the reader decodes it with a nonzero
        // check.
        dest.writeByte((byte) (itineraryTypeNeedConfirmation ? 1 : 0));
        dest.writeInt(tripTypeMsg1);
        dest.writeInt(tripTypeMsg2);
        dest.writeInt(tripTypeMsg3);
        dest.writeInt(tripTypeMsg4);
        dest.writeInt(driveTypeMsg1);
        dest.writeInt(driveTypeMsg2);
        dest.writeInt(driveTypeMsg3);
        dest.writeInt(nbDriveMsg);
        dest.writeInt(nbTripMsg);
        dest.writeString(startLocation);
        dest.writeString(endLocation);
        dest.writeString(merged);
        dest.writeString(creationDate);
        dest.writeString(dateDay);
        dest.writeByte((byte) (recurrentTrip ? 1 : 0));
        dest.writeInt(recurrentTripTypeMsg);
        dest.writeInt(recurrentTripDeltaZ);
        dest.writeInt(notifTripType);
        dest.writeString(timeZoneID);
        dest.writeInt(recurrentTripCO2YearKg);
        dest.writeInt(recurrentTripKmRefuel);
        dest.writeInt(recurrentTripNbRefuel);
        dest.writeInt(recurrentTripGainPerRefuelEuro);
        dest.writeInt(percentDataLoss);
        dest.writeString(startMode);
        dest.writeString(stopMode);
        dest.writeByte((byte) (willbeeDetected ? 1 : 0));
        dest.writeParcelable(willbeeData, flags);
        dest.writeDouble(impactNoteOver100);
        // Order matters among these three identically typed values: drive, trip, vehicle, matching
        // the constructor's reads.
        dest.writeParcelable(driveMsg, flags);
        dest.writeParcelable(tripMsg, flags);
        dest.writeParcelable(vehicleMsg, flags);
        dest.writeInt(carpoolNb);
        dest.writeDouble(drivingScoreOver100);
        dest.writeDouble(tripScoreOver100);
        dest.writeDouble(vehicleScoreOver100);
        dest.writeByte((byte) (visibleMap ? 1 : 0));
        dest.writeDouble(savedCO2Kg);
        // Written last, after savedCO2Kg, mirroring the final read in the Parcel constructor.
        dest.writeString(transportModeDetectionExplanation);
    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<Itinerary> CREATOR = new Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel in) {
            return new Itinerary(in);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };
}
