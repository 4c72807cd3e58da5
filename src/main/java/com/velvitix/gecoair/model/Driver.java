/*
 * User account data: login and demo credentials, two mail fields, a user name, a default
 * transport, a vehicle list with a selected index, a carpool count, group and challenge names and
 * a popup flag, plus the inherited AppInfo device fields. The class is Serializable, and Gson maps
 * the group field under either JSON name. The vehicle index is clamped against the current list on
 * both write and read, so setVehicles should run before setVehicleInUse.
 */
package com.velvitix.gecoair.model;

import com.google.gson.annotations.SerializedName;

import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.io.Serializable;
import java.util.List;

public class Driver extends AppInfo implements Serializable {
    private boolean demoAccount;
    private String demoPassword;
    private String password;

    private String mail;
    private String trueMail;

    /**
     * Declared defaults are car transport, an empty Firebase id, empty group and challenge names,
     * and 2 for carpoolNb; a Driver built through either constructor starts with them.
     */
    private String defaultTransport = "car";
    private String userName;
    private String firebaseUserId = ""; // Firebase User ID
    private int vehicleInUse;

    private double creationDate;
    private double lastDateChecked;

    private String deviceId;

    private String profilPicture;
    private List<Vehicle> vehicles;

    private int carpoolNb = 2;

    /**
     * Gson reads this field from either "groupName" or "group" and always writes it back as
     * "groupName".
     */
    @SerializedName(value = "groupName", alternate = { "group" })
    private String group = "";
    private String challengeName = "";
    private boolean popupUpdate1Shown;

    public Driver() {
    }

    /**
     * Sets only the credential fields. The rest keep their declared defaults, and vehicles stays
     * null.
     */
    public Driver(String trueMail, String mail, String password, String demoPassword, boolean demoAccount) {
        this.trueMail = trueMail;
        this.mail = mail;
        this.password = password;
        this.demoPassword = demoPassword;
        this.demoAccount = demoAccount;
    }

    public int getCarpoolNb() {
        return carpoolNb;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public double getCreationDate() {
        return creationDate;
    }

    public String getDefaultTransport() {
        return defaultTransport;
    }

    public VehicleType getDefaultVehicleType() {
        // Falls back to CAR whenever VehicleType.getEnumBy returns null for defaultTransport; on a
        // match, getEnumBy is called twice.
        return VehicleType.getEnumBy(defaultTransport) != null ? VehicleType.getEnumBy(defaultTransport) : VehicleType.CAR;
    }

    public String getDemoPassword() {
        return demoPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFirebaseUserId() {
        return firebaseUserId;
    }

    public String getGroup() {
        return group;
    }

    public double getLastDateChecked() {
        return lastDateChecked;
    }

    public String getMail() {
        return mail;
    }

    public String getPassword() {
        return password;
    }

    public String getProfilPicture() {
        return profilPicture;
    }

    public String getTrueMail() {
        return trueMail;
    }

    public String getUserName() {
        return userName;
    }

    public int getVehicleInUse() {
        // Clamps the stored index to the list. With 3 vehicles, 5 gives min(2, 5) = 2 and -4 gives
        // 0; a null list gives 0 and an empty list gives -1. This also covers an index stored
        // before the list shrank.
        return vehicles != null ?
                Math.min(vehicles.size() - 1, Math.max(0, vehicleInUse)) : 0;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public boolean isDemoAccount() {
        return demoAccount;
    }

    public boolean isPopupUpdate1Shown() {
        return popupUpdate1Shown;
    }

    public void setCarpoolNb(int carpoolNb) {
        this.carpoolNb = carpoolNb;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public void setCreationDate(double creationDate) {
        this.creationDate = creationDate;
    }

    public void setDefaultTransport(String defaultTransport) {
        this.defaultTransport = defaultTransport;
    }

    public void setDemoAccount(boolean demoAccount) {
        this.demoAccount = demoAccount;
    }

    public void setDemoPassword(String demoPassword) {
        this.demoPassword = demoPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirebaseUserId(String firebaseUserId) {
        this.firebaseUserId = firebaseUserId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLastDateChecked(double lastDateChecked) {
        this.lastDateChecked = lastDateChecked;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPopupUpdate1Shown(boolean popupUpdate1Shown) {
        this.popupUpdate1Shown = popupUpdate1Shown;
    }

    public void setProfilPicture(String profilPicture) {
        this.profilPicture = profilPicture;
    }

    public void setTrueMail(String trueMail) {
        this.trueMail = trueMail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleInUse(int vehicleIndex) {
        // Clamps with the same rule as the getter, against the list held at call time. If vehicles
        // is still null, it stores 0 whatever index is passed.
        vehicleInUse = vehicles != null ?
                Math.min(vehicles.size() - 1, Math.max(0, vehicleIndex)) : 0;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
