/*
 * Holds the dashboard data as one object with a public field per widget section; each section is a
 * nested class of public fields that are set directly from outside, and any section, summary or
 * list may be null. Most sections are plain holders. The few methods turn raw values into app
 * types: they parse date strings, map type codes to enums, join group names to logo URLs and
 * decide whether a section holds only default values. Among these classes only ForestSummary can
 * be written to an Android Parcel and read back.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import com.velvitix.gecoair.model.airquality.Exposure;
import com.velvitix.gecoair.model.userdata.BicycleUsage;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Widgets Dashboard Data
 */
public class WidgetsList {


    /**
     * Fuel ecoCoach
     */
    public static class FuelEcoCoach {

        public static class FuelEcoCoachSummary {
            public int savableEuros;
        }

        public FuelEcoCoachSummary summary;
    }


    /**
     * Exposure stat
     */
    public static class ExposureStats {


        public static class ExposureCityPeakMean {
            public String cityName;
            public int meanPeaks;
        }

        public static class ExposureCompare {
            public int peaks;
            public int  maxValue;
            public int minValue;
            public List<ExposureCityPeakMean> meanIconicExposure;
            public List<ExposureCityPeakMean> allIconicExposure;
        }

        public static class ExposureStatsSummary {
            public ExposureCompare compare;
            public Exposure myExposure;
            /**
             * Declared as Object, so readers must check the runtime type before casting.
             */
            public Object weekExposure; //TODO: which format?

        }

        public int weekPeaks;
        public int precWeekPeaks;
        public String message;

        public ExposureStatsSummary summary;

    }

    /**
     *  BICYCLE
     */
    public static class BicycleStats {

        public static class BicycleWeekUse {
            public LocalDate endDate;
            public boolean[] bicycleUse;
        }

        public static class BicycleStatsSummary {
            public BicycleUsage bicycleMobility;
            public int[] availableYears;

            public BicycleWeekUse weekBicycleUse;
        }

        public double weekDist;
        public double precWeekDist;
        public BicycleStatsSummary summary;
    }




    public static class Groups {
        public static class GroupsSummary {
            /**
             * getGroups keeps this order, and a repeated name yields a separate ChallengeGroup for
             * each occurrence.
             */
            public List<String> groupNameSet;
            /**
             * Each entry maps a group name to a logo URL, and getLogos reads only the first key of
             * each entry.
             */
            public List<JsonObject> groupLogoTab;

            /**
             * Builds one ChallengeGroup per name and attaches a logo URL when the logo map has
             * that name, e.g. names [A, B] with logos [{"A": "u"}] give A with picture u and B
             * with none; a null name list gives an empty list.
             */
            public List<ChallengeGroup> getGroups() {
                if(groupNameSet == null)
                    return new ArrayList<>(0);

                // Sized to the name count, since the loop adds exactly one group per name.
                List<ChallengeGroup> list = new ArrayList<>(groupNameSet.size());
                // The map is built once before the loop, so each name costs a hash lookup rather
                // than a rescan of groupLogoTab.
                Map<String,String> logos = getLogos();

                for(String name : groupNameSet) {
                    ChallengeGroup g = new ChallengeGroup(name);
                    // A name with no logo entry is still added, just without a picture URL.
                    if(groupLogoTab != null && logos.containsKey(name)) {
                        g.setPictureUrl(logos.get(name));
                    }
                    list.add(g);
                }

                return list;

            }
            /**
             * Flattens the list of JSON objects into one name-to-URL map; a null list gives an
             * empty map.
             */
            Map<String,String> getLogos() {
                if(groupLogoTab == null)
                    return new HashMap<>(0);

                Map<String,String> map = new HashMap<>();
                String key;
                for (JsonObject logo : groupLogoTab) {
                    // Objects with no keys are skipped, so next() is never called on an empty key
                    // set.
                    if(logo.keySet().iterator().hasNext()) {
                        key = logo.keySet().iterator().next();
                        // If two entries use the same name, the later one overwrites the earlier.
                        map.put(key, logo.get(key).getAsString());
                    }
                }

                return map;

            }
        }
        public GroupsSummary summary;
    }

    /**
     *  Physical Activity
     */
    public static class PhysicalActivity {


        public static class PhysicalActivityMean {
            public String countryName;
            public int meanSteps;
        }

        public static class PhysicalActivityCompare {
            public int steps;
            public int maxValue;
            public int minValue;
            public List<PhysicalActivityMean> countryMeanStepsList;
            public List<PhysicalActivityMean> allCountrySteps;
        }

        public static class PhysicalActivitySummary {
            public int totalSteps;
            public int duration;
            public double distance;
            public double durationWalkingS;
            public double durationRunningS;
            public double durationBicycleS;
            public int[] stepsTimeline;
            public LocalDate endDate;
            public int maxTotalSteps;

            public PhysicalActivityCompare compare;
        }

        public PhysicalActivitySummary summary;
    }


    /**
     * Historic Mobility widget
     */
    public static class Mobility {
        /**
         * getType maps typeStat onto these constants and falls back to UNKNOWN.
         */
        public enum MobilitySummaryType {
            TRIP,
            DISTANCE,
            DURATION,

            UNKNOWN /* Default*/;
        };


        public static class MobilitySummary {
            /**
             * Raw type name; getType needs an exact, case-sensitive match with a
             * MobilitySummaryType constant.
             */
            public String typeStat;
            public double publicTransport;
            public double motorisedTransport;
            public double greenTransport;

            /**
             * Leaves typeStat null and all three shares at 0, which getType reads as UNKNOWN and
             * isDefault as default.
             */
            public MobilitySummary() {}

            public MobilitySummary(String type, double publicT, double motorisedT, double greenT) {
                typeStat = type;
                publicTransport = publicT;
                motorisedTransport = motorisedT;
                greenTransport = greenT;
            }

            /**
             * valueOf throws for a null typeStat and for any name that is not a constant; both are
             * caught, so "DISTANCE" gives DISTANCE while "distance" or null gives UNKNOWN.
             */
            public MobilitySummaryType getType() {
                try {
                    return MobilitySummaryType.valueOf(typeStat);
                } catch (Exception e) {
                    return MobilitySummaryType.UNKNOWN;
                }
            }
        }

        public List<MobilitySummary> summaries;

        /**
         * True when there are no summaries, or when the first summary has all three values exactly
         * 0; later summaries are not examined, so [(0,0,0), (1,2,3)] still counts as default.
         */
        public boolean isDefault() {
            if(summaries == null || summaries.size() == 0)
                return true;

            MobilitySummary s = summaries.get(0);
            return (s.greenTransport == 0. && s.motorisedTransport == 0. && s.publicTransport == 0.);
        }

    }


    /**
     * Actu News
     */
    public static class ActuNews {
        public boolean novelty;
    }

    /**
     * CO2 Emission
     */
    public static class CO2Emission {

        public static class CO2EmissionMean {
            public String countryName;
            public double meanCo2Kg;
        }

        public static class CO2EmissionCompare {
            public double co2kg;
            public double maxValue;
            public double minValue;
            public List<CO2EmissionMean> countryMeanCo2KgList;
            public List<CO2EmissionMean> allCountryCo2Kg;

        }

        public static class CO2EmissionSummary {
            public double co2kg;
            public double previousCO2kg;

            public CO2EmissionCompare compare;
        }

        public CO2EmissionSummary summary;
    }

    /**
     * Forest
     */
    public static class Forest {

        public static class ForestSummary implements android.os.Parcelable {
            public int treeNb;
            public int greenTripsNb;


            /**
             * Parcelable Support
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must match the Parcel constructor: treeNb first, then greenTripsNb;
                // changing one side alone swaps the two values.
                dest.writeInt(this.treeNb);
                dest.writeInt(this.greenTripsNb);
            }

            /**
             * Public no-arg constructor for direct creation; both counts start at 0.
             */
            public ForestSummary() {
            }

            /**
             * Reads the two ints in the order writeToParcel wrote them.
             */
            protected ForestSummary(Parcel in) {
                this.treeNb = in.readInt();
                this.greenTripsNb = in.readInt();
            }


            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android rebuilds Parcelable objects through a public static field named CREATOR.
             */
            public static final Parcelable.Creator<ForestSummary> CREATOR = new Parcelable.Creator<ForestSummary>() {
                @Override
                public ForestSummary createFromParcel(Parcel source) {
                    return new ForestSummary(source);
                }

                @Override
                public ForestSummary[] newArray(int size) {
                    // Returns an array of the given size with every slot null.
                    return new ForestSummary[size];
                }
            };
        }

        public ForestSummary summary;

    }

    /**
     * Last Trip
     */
    public static class LastTrips {

        public static class LastTripsSummary {
            public String itineraryId;
            public String typeTransport;
            public String picto;
            public String zonedDate;
            public String startLocation;
            public String endLocation;

            /**
             * Returns null for a null, empty or unparseable string. ISO_DATE_TIME accepts an
             * optional offset or zone, but LocalDateTime keeps only the local fields, so a value
             * ending in T08:30:00+02:00 gives 08:30 with the offset dropped, not converted.
             */
            public LocalDateTime getLocalDateTime() {
                if(zonedDate == null || zonedDate.isEmpty())
                    return null;

                try {
                    return LocalDateTime.parse(zonedDate, DateTimeFormatter.ISO_DATE_TIME);
                } catch (DateTimeParseException e) {
                    return null;
                }

            }

            public VehicleType getVehicleType() {
                return VehicleType.getEnumBy(typeTransport);
            }

        }

        public LastTripsSummary summary;
    }


    /**
     * My Garage
     */
    public static class MyGarage {
        public static class MyGarageSummary {
            /**
             * Matched against Vehicle ids by getVehicle; when it is null, name is used instead.
             */
            public String vehicleId;
            public String type;
            public String pictureId;
            public String name;
            public boolean active;

            /**
             * Returns the first vehicle in list order that matches this summary, or null when the
             * list is null, empty or has no match.
             */
            public Vehicle getVehicle(List<Vehicle> list) {
                if(list == null || list.isEmpty())
                    return null;

                for (Vehicle v : list) {
                    // When vehicleId is null, the vehicle's name is compared with name; in every
                    // case the vehicle's id is also compared with vehicleId.
                    if( (vehicleId == null && v.getName().equals(name)) ||
                            v.getId().equals(vehicleId))
                        return v;
                }

                return null;
            }

            public VehicleType getVehicleType() {
                return VehicleType.getEnumBy(type);
            }
        }

        public List<MyGarageSummary> summaries;
    }

    /**
     * Week Stats
     */
    public static class WeekStats {

        public static class WeekStatsSummary {
            /**
             * Per-entry scores where -1 marks a missing score; getDefault fills seven entries.
             */
            public int[] scores;
            /**
             * ISO local date text such as yyyy-MM-dd, read back by getEndLocalDate.
             */
            public String endDate;
            public int weekScore;

            /**
             * Helpers
             */
            public LocalDate getEndLocalDate() {
                // Returns null for a null or empty string; LocalDate.parse expects ISO_LOCAL_DATE,
                // so text with a time part fails to parse and also gives null.
                if(endDate == null || endDate.isEmpty())
                    return null;

                try {
                    return LocalDate.parse(endDate);
                } catch (DateTimeParseException e) {
                    return null;
                }
            }

            /**
             * True once any entry is 0 or more, e.g. [-1, -1, 3] gives true; all -1, as in
             * getDefault, gives false.
             */
            public boolean hasAnyScore() {
                for(int i : scores)
                    if (i > -1)
                        return true;

                return false;

            }



            /**
             * One Score per entry, in the same order and count as scores.
             */
            public List<Score> getScoresInfo() {
                List<Score> list = new ArrayList<>(scores.length);
              for(int i : scores)
                  list.add(Score.from(i));

              return list;
            }

            public Score getWeekScoreInfo() {
                return Score.from(weekScore);
            }

            /**
             * Placeholder summary with no scores: weekScore and all seven entries are -1, so
             * hasAnyScore returns false.
             */
            public static WeekStatsSummary getDefault() {
                WeekStatsSummary summary = new WeekStatsSummary();
                summary.weekScore = -1;
                // Today in the system default zone, formatted as yyyy-MM-dd, so getEndLocalDate
                // parses it back.
                summary.endDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE);
                summary.scores = new int[] {-1, -1, -1, -1, -1, -1, -1};
                return summary;
            }

        }

        public WeekStatsSummary summary;
    }

    /**
     * Challenge
     */
    public static class Challenge {

        public static class ChallengeSummary {
            public String contentHash;
            public double progressPercent;
            public String status;
        }

        public List<ChallengeSummary> summaries;

    }

    ///////////// MAIN CLASS /////////////////////////
    public FuelEcoCoach FUEL_ECO_COACH;
    /**
     * These section fields, like FUEL_ECO_COACH above, stay null unless set, so readers must
     * null-check them before use, as hasAnyTrip does.
     */
    public ExposureStats EXPOSURE;
    public CO2Emission CO2_EMISSION;
    public Forest FOREST;
    public ActuNews ACTU_NEWS;
    public MyGarage MY_GARAGE;
    public LastTrips LAST_TRIP;
    public WeekStats WEEK_STATS;
    public Challenge CHALLENGE;
    public Groups GROUPS;
    public Mobility MOBILITY;
    public PhysicalActivity PHYSICAL_ACTIVITY;
    public BicycleStats BICYCLE;

    /**
     * True only when LAST_TRIP, its summary and the itineraryId are all non-null; no other trip
     * field is checked, and an empty id still counts.
     */
    public boolean hasAnyTrip() {
        return LAST_TRIP != null && LAST_TRIP.summary != null && LAST_TRIP.summary.itineraryId != null;
    }
}
