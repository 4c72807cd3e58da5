/*
 * Keeps seven independent flags, one per week day, that mark on which days a challenge may share
 * the user's trips. The no-argument constructor leaves every flag false, so no day is authorized
 * until a setter or the full constructor sets it. Each day has its own getter and setter, and no
 * flag depends on another.
 */
package com.velvitix.gecoair.model.challenge;

/**
 * The week days on which a challenge may share the user's trips, Monday to Sunday.
 */
public class AuthorizedDays {
    /**
     * Java's default of false means Monday is not authorized unless it is set.
     */
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;

    public AuthorizedDays() {
    }

    /**
     * Arguments run Monday first, so new AuthorizedDays(true, true, true, true, true, false,
     * false) authorizes working days only.
     */
    public AuthorizedDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }
}
