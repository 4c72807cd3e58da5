/*
 * Gathers the data of one recorded trip: the user's mail, start and end timestamps, vehicle, a GPS
 * route and a separate gsmRoute, start and stop modes, carpool settings, battery snapshots at each
 * end, sensor data and a motion type. The constructor sets nearly every field and also derives
 * readable date strings from the two timestamps. repostNb, startLocation, endLocation and
 * flagDateRaw keep their defaults until a setter runs. Every other member is a plain accessor with
 * no checks. The timestamp setters and the date-string setters act independently, so keeping them
 * consistent is up to the caller.
 */
package com.velvitix.gecoair.model;

import com.velvitix.gecoair.util.AppUtils;

public class RequestAir extends AppInfo {

    private Vehicle vehicle;
    private Route route;
    /**
     * Timestamps are held as double, but they are cast to long when the date strings are derived.
     */
    private double tripStartDate;
    private double tripEndDate;
    /**
     * Computed once in the constructor from the timestamps. setTripStartDate and setTripEndDate do
     * not refresh them.
     */
    private String tripStartDateString;
    private String tripEndDateString;
    /**
     * Also exposed as the driver through getDriver/setDriver, and both accessor pairs read and
     * write this single field.
     */
    private String mail;
    private boolean merged;
    private String itineraryType;
    private boolean defaultTransportMode;
    private String timeZoneID;
    /**
     * Defaults to true and is not a constructor parameter, so only setFlagDateRaw changes it.
     */
    private boolean flagDateRaw = true;
    /**
     * Both locations start as empty strings rather than null and are set only through their
     * setters.
     */
    private String startLocation = "";
    private String endLocation = "";
    private Itinerary.START_MODE startMode;
    private Itinerary.STOP_MODE stopMode;
    private boolean willbeeDetected;
    private WillbeeData willbeeData;
    private int tripSize;
    private boolean forceCarpool;
    private int carpoolNb;
    private Route gsmRoute;
    private boolean repost;
    /**
     * Each PhoneState holds the battery values read when that object was constructed, not when
     * this request was built.
     */
    private PhoneState phoneStateStart;
    private PhoneState phoneStateEnd;
    private ItineraryTypeRoute itineraryTypeRoute;
    /**
     * The constructor does not set this, so it is 0 until setRepostNb is called. It is separate
     * from the repost flag.
     */
    private int repostNb;
    private SensorData sensorData;
    private String coreMotionType;

    /**
     * Takes 23 positional arguments in an order that differs from the field order. Several share a
     * type: two Routes, two PhoneStates and five booleans. Swapping two of them still compiles, so
     * a call must be checked against this parameter list.
     */
    public RequestAir(
            String mail,
            boolean merged,
            double tripStartDate,
            double tripEndDate,
            Vehicle vehicle,
            int carpoolNb,
            boolean forceCarpool,
            Route route,
            String itineraryType,
            String timeZoneID,
            Itinerary.START_MODE startMode,
            Itinerary.STOP_MODE stopMode,
            int tripSize,
            boolean willbeeDetected,
            WillbeeData willbeeData,
            Route gsmRoute,
            boolean repost,
            PhoneState phoneStateStart,
            PhoneState phoneStateEnd,
            ItineraryTypeRoute itineraryTypeRoute,
            boolean defaultTransportMode,
            SensorData sensorData,
            String coreMotionType
    ) {
        this.mail = mail;
        this.merged = merged;
        this.tripStartDate = tripStartDate;
        this.tripEndDate = tripEndDate;

        // The cast drops any fraction before formatting; for example, 1500.9 is formatted as 1500.
        // The text layout comes from AppUtils.formatDateTime.
        this.tripStartDateString = AppUtils.formatDateTime((long) tripStartDate);
        this.tripEndDateString = AppUtils.formatDateTime((long) tripEndDate);

        this.vehicle = vehicle;
        this.route = route;
        this.itineraryType = itineraryType;
        this.timeZoneID = timeZoneID;
        this.startMode = startMode;
        this.stopMode = stopMode;
        this.willbeeDetected = willbeeDetected;
        this.willbeeData = willbeeData;
        this.tripSize = tripSize;
        this.forceCarpool = forceCarpool;
        this.carpoolNb = carpoolNb;
        this.gsmRoute = gsmRoute;
        this.repost = repost;
        this.phoneStateStart = phoneStateStart;
        this.phoneStateEnd = phoneStateEnd;
        this.itineraryTypeRoute = itineraryTypeRoute;
        this.defaultTransportMode = defaultTransportMode;
        this.sensorData = sensorData;
        this.coreMotionType = coreMotionType;
    }

    public int getCarpoolNb() {
        return carpoolNb;
    }

    public String getCoreMotionType() {
        return coreMotionType;
    }

    /**
     * Reads the same field as isDefaultTransportMode; the two accessors are interchangeable.
     */
    public boolean getDefaultTransportMode() {
        return defaultTransportMode;
    }

    /**
     * Returns mail, because there is no separate driver field.
     */
    public String getDriver() {
        return mail;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Route getGsmRoute() {
        return gsmRoute;
    }

    public String getItineraryType() {
        return itineraryType;
    }

    public ItineraryTypeRoute getItineraryTypeRoute() {
        return itineraryTypeRoute;
    }

    public String getMail() {
        return mail;
    }

    public PhoneState getPhoneStateEnd() {
        return phoneStateEnd;
    }

    public PhoneState getPhoneStateStart() {
        return phoneStateStart;
    }

    public int getRepostNb() {
        return repostNb;
    }

    public Route getRoute() {
        return route;
    }

    public SensorData getSensorData() {
        return sensorData;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public Itinerary.START_MODE getStartMode() {
        return startMode;
    }

    public Itinerary.STOP_MODE getStopMode() {
        return stopMode;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public double getTripEndDate() {
        return tripEndDate;
    }

    public String getTripEndDateString() {
        return tripEndDateString;
    }

    public int getTripSize() {
        return tripSize;
    }

    public double getTripStartDate() {
        return tripStartDate;
    }

    public String getTripStartDateString() {
        return tripStartDateString;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public WillbeeData getWillbeeData() {
        return willbeeData;
    }

    public boolean isDefaultTransportMode() {
        return defaultTransportMode;
    }

    public boolean isFlagDateRaw() {
        return flagDateRaw;
    }

    public boolean isForceCarpool() {
        return forceCarpool;
    }

    public boolean isMerged() {
        return merged;
    }

    public boolean isRepost() {
        return repost;
    }

    public boolean isWillbeeDetected() {
        return willbeeDetected;
    }

    public void setCarpoolNb(int carpoolNb) {
        this.carpoolNb = carpoolNb;
    }

    public void setCoreMotionType(String coreMotionType) {
        this.coreMotionType = coreMotionType;
    }

    public void setDefaultTransportMode(boolean defaultTransportMode) {
        this.defaultTransportMode = defaultTransportMode;
    }

    /**
     * Overwrites mail, so getMail changes as well.
     */
    public void setDriver(String mail) {
        this.mail = mail;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setFlagDateRaw(boolean flagDateRaw) {
        this.flagDateRaw = flagDateRaw;
    }

    public void setForceCarpool(boolean forceCarpool) {
        this.forceCarpool = forceCarpool;
    }

    public void setGsmRoute(Route gsmRoute) {
        this.gsmRoute = gsmRoute;
    }

    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    public void setItineraryTypeRoute(ItineraryTypeRoute itineraryTypeRoute) {
        this.itineraryTypeRoute = itineraryTypeRoute;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public void setPhoneStateEnd(PhoneState phoneStateEnd) {
        this.phoneStateEnd = phoneStateEnd;
    }

    public void setPhoneStateStart(PhoneState phoneStateStart) {
        this.phoneStateStart = phoneStateStart;
    }

    public void setRepost(boolean repost) {
        this.repost = repost;
    }

    public void setRepostNb(int repostNb) {
        this.repostNb = repostNb;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setSensorData(SensorData sensorData) {
        this.sensorData = sensorData;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartMode(Itinerary.START_MODE startMode) {
        this.startMode = startMode;
    }

    public void setStopMode(Itinerary.STOP_MODE stopMode) {
        this.stopMode = stopMode;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    /**
     * Leaves tripEndDateString untouched, so call setTripEndDateString too to keep the two in
     * step.
     */
    public void setTripEndDate(double tripEndDate) {
        this.tripEndDate = tripEndDate;
    }

    public void setTripEndDateString(String tripEndDateString) {
        this.tripEndDateString = tripEndDateString;
    }

    public void setTripSize(int tripSize) {
        this.tripSize = tripSize;
    }

    /**
     * Leaves tripStartDateString untouched, just as setTripEndDate does for its string.
     */
    public void setTripStartDate(double tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public void setTripStartDateString(String tripStartDateString) {
        this.tripStartDateString = tripStartDateString;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setWillbeeData(WillbeeData willbeeData) {
        this.willbeeData = willbeeData;
    }

    public void setWillbeeDetected(boolean willbeeDetected) {
        this.willbeeDetected = willbeeDetected;
    }

    /**
     * Covers every field, including repostNb and flagDateRaw, which the constructor does not take.
     * Nested objects such as the Routes and PhoneStates appear through their own toString.
     */
    @Override
    public String toString() {
        return "RequestAir{" +
                "vehicle=" + vehicle +
                ", route=" + route +
                ", tripStartDate=" + tripStartDate +
                ", tripEndDate=" + tripEndDate +
                ", tripStartDateString='" + tripStartDateString + '\'' +
                ", tripEndDateString='" + tripEndDateString + '\'' +
                ", mail='" + mail + '\'' +
                ", merged=" + merged +
                ", itineraryType='" + itineraryType + '\'' +
                ", defaultTransportMode=" + defaultTransportMode +
                ", timeZoneID='" + timeZoneID + '\'' +
                ", flagDateRaw=" + flagDateRaw +
                ", startLocation='" + startLocation + '\'' +
                ", endLocation='" + endLocation + '\'' +
                ", startMode=" + startMode +
                ", stopMode=" + stopMode +
                ", willbeeDetected=" + willbeeDetected +
                ", willbeeData=" + willbeeData +
                ", tripSize=" + tripSize +
                ", forceCarpool=" + forceCarpool +
                ", carpoolNb=" + carpoolNb +
                ", gsmRoute=" + gsmRoute +
                ", repost=" + repost +
                ", phoneStateStart=" + phoneStateStart +
                ", phoneStateEnd=" + phoneStateEnd +
                ", itineraryTypeRoute=" + itineraryTypeRoute +
                ", repostNb=" + repostNb +
                ", sensorData=" + sensorData +
                ", coreMotionType='" + coreMotionType + '\'' +
                '}';
    }
}
