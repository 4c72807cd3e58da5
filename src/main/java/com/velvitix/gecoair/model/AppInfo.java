/*
 * Base for request and response objects. The constructor fills in fixed app version values, the OS
 * type, the Android SDK level, the device maker and model, and the creation time as the send date.
 * Every subclass runs this constructor, so any object built with new carries this device data
 * without extra calls.
 */
package com.velvitix.gecoair.model;

import android.os.Build;

import com.velvitix.gecoair.util.AppUtils;

public class AppInfo {
    private double appVersion;
    private String appVersionSemantic;
    private String osType;
    /**
     * dateRequestSent is set at construction, while dateRequestReceived stays 0 until its setter
     * runs.
     */
    private double dateRequestSent;
    private double dateRequestReceived;
    private double osVersion;
    private String deviceManufacturer;
    private String deviceModel;
    private String apiKey;

    public AppInfo() {
        appVersion = 858.0;
        appVersionSemantic = "21.2.0";
        osType = "Android";
        // Taken when the object is built, not when it is sent, so an object kept and sent later
        // reports its creation time unless setDateRequestSent is called.
        dateRequestSent = AppUtils.currentTimeSeconds();
        // The integer SDK level is widened to a double, so 30 becomes 30.0.
        osVersion = Build.VERSION.SDK_INT;
        deviceModel = Build.MODEL;
        deviceManufacturer =  Build.MANUFACTURER;
        // Starts empty. In this class it is only written by setApiKey and read by toString.
        apiKey = "";
    }

    public double getAppVersion() {
        return appVersion;
    }

    public String getAppVersionSemantic() {
        return appVersionSemantic;
    }

    public double getDateRequestReceived() {
        return dateRequestReceived;
    }

    public double getDateRequestSent() {
        return dateRequestSent;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsType() {
        return osType;
    }

    public double getOsVersion() {
        return osVersion;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppVersion(double appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionSemantic(String appVersionSemantic) {
        this.appVersionSemantic = appVersionSemantic;
    }

    public void setDateRequestReceived(double dateRequestReceived) {
        this.dateRequestReceived = dateRequestReceived;
    }

    public void setDateRequestSent(double dateRequestSent) {
        this.dateRequestSent = dateRequestSent;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(double osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "osType='" + osType + '\'' +
                ", appVersion=" + appVersion +
                ", appVersionSemantic='" + appVersionSemantic + '\'' +
                ", osVersion=" + osVersion +
                ", dateRequestSent=" + dateRequestSent +
                ", dateRequestReceived=" + dateRequestReceived +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", apiKey='" + apiKey + '\'' +
                '}';
    }
}
