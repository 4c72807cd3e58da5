package com.velvitix.gecoair.model.work;

/**
 * The user's commute: home and work addresses, the days worked and the days worked from home.
 */
public class WorkWidgetSettings {
    public String startLocation;
    public String endLocation;
    public WeekSelection workDays;
    public WeekSelection remoteDays;

    /**
     * One flag per day, Monday first, as the week day selectors give and take them.
     */
    public static class WeekSelection {
        public boolean monday;
        public boolean tuesday;
        public boolean wednesday;
        public boolean thursday;
        public boolean friday;
        public boolean saturday;
        public boolean sunday;

        public WeekSelection filled(boolean[] days) {
            monday = days[0];
            tuesday = days[1];
            wednesday = days[2];
            thursday = days[3];
            friday = days[4];
            saturday = days[5];
            sunday = days[6];
            return this;
        }

        public boolean[] getSelection() {
            return new boolean[]{monday, tuesday, wednesday, thursday, friday, saturday, sunday};
        }
    }
}
