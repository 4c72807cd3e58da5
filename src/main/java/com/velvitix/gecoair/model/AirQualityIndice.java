/*
 * Plain bean for one station's air quality reading: city, station, a date string, an update
 * timestamp, a time zone id, an integer indice and separate NO2, O3, PM10 and PM2.5 values. It has
 * no constructor, so every field starts at null or zero until its setter runs.
 */
package com.velvitix.gecoair.model;

public class AirQualityIndice {
    private String city;
    /**
     * Kept as text, unlike updateDate, which is a long; nothing here converts between the two.
     */
    private String date;
    private int indice;
    /**
     * Each pollutant value is a double, so an unset one reads as 0.0 and can't be told apart from
     * a real zero reading.
     */
    private double no2Value;
    private double o3Value;
    private double pm10Value;
    private double pm25Value;
    private String station;
    private String timeZoneId;
    private long updateDate;

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public int getIndice() {
        return indice;
    }

    public double getNo2Value() {
        return no2Value;
    }

    public double getO3Value() {
        return o3Value;
    }

    public double getPm10Value() {
        return pm10Value;
    }

    public double getPm25Value() {
        return pm25Value;
    }

    public String getStation() {
        return station;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    public void setNo2Value(double no2Value) {
        this.no2Value = no2Value;
    }

    public void setO3Value(double o3Value) {
        this.o3Value = o3Value;
    }

    public void setPm10Value(double pm10Value) {
        this.pm10Value = pm10Value;
    }

    public void setPm25Value(double pm25Value) {
        this.pm25Value = pm25Value;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
