/*
 * Mutable record of one day's air quality for a place: an overall indice, a date with its time
 * zone id and relative label, per-pollutant entries, an area, a city and a message. The
 * constructor sets every field, and setters can change each one later.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class AirQualityDayData {
    private AREA area;
    private String city;
    private long date;
    private int indice;
    private String message;
    private List<AirQualityPollutantData> pollutants ;
    private String relativeDate;
    private String timeZoneId;

    /**
     * Arguments come in a different order from the field declarations. timeZoneId and relativeDate
     * are adjacent Strings, as are city and message, so swapping either pair still compiles and
     * silently stores the wrong values.
     */
    public AirQualityDayData(int indice, long date, String timeZoneId, String relativeDate, List<AirQualityPollutantData> pollutants, AREA area, String city, String message) {
        this.date = date;
        this.timeZoneId = timeZoneId;
        this.relativeDate = relativeDate;
        this.indice = indice;
        this.pollutants = pollutants;
        this.area = area;
        this.city = city;
        this.message = message;
    }

    public AREA getArea() {
        return area;
    }

    public String getCity() { return city; }

    public long getDate() {
        return date;
    }

    public int getIndice() {
        return indice;
    }

    public String getMessage() { return message; }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<AirQualityPollutantData> getPollutants() {
        return pollutants;
    }

    public String getRelativeDate() {
        return relativeDate;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setArea(AREA area) {
        this.area = area;
    }

    public void setCity(String city) { this.city = city; }

    public void setDate(long date) {
        this.date = date;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    public void setMessage(String message) { this.message = message; }

    public void setPollutants(List<AirQualityPollutantData> pollutants) {
        this.pollutants = pollutants;
    }

    public void setRelativeDate(String relativeDate) {
        this.relativeDate = relativeDate;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
