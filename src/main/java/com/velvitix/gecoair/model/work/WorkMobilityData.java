package com.velvitix.gecoair.model.work;

import java.util.List;
import java.util.Map;

/**
 * Commute statistics of the user, per work day on average.
 */
public class WorkMobilityData {
    public Summary summary;

    public static class Summary {
        /**
         * Commute trips per work day.
         */
        public double note;
        /**
         * Kilometres per work day.
         */
        public long distance;
        /**
         * Minutes per work day.
         */
        public int duration;
        /**
         * Keyed by upper-case English day name, e.g. "MONDAY".
         */
        public Map<String, DayValue> dailyValues;
        /**
         * Share of the commute distance per transport type, in percent.
         */
        public Map<String, Double> divisionValues;
        public List<Advice> advices;
    }

    public static class DayValue {
        public long co2Kg;
        public long durationMn;
    }

    public static class Advice {
        public String title;
        public String message;
    }
}
