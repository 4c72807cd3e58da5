/*
 * Gathers the backend base URLs and every relative request path in one place. Callers build a full
 * URL by concatenating a base URL with one of these paths. Everything here is a compile-time or
 * class-initialization constant, so nothing changes once the class has loaded.
 */
package com.velvitix.gecoair.networking;

/**
 * Backend base URLs and paths. The base URLs come from the system properties
 * "gecoair.backend.url" and "gecoair.backend.alternate.url" (set by whoever starts the backend),
 * and default to this machine's loopback.
 */
public class ApiEndpoints {

    /**
     * Read once, when the class is first initialized; setting the property after that has no
     * effect on this constant.
     */
    public static final String BASE_URL = System.getProperty("gecoair.backend.url", "http://127.0.0.1:8080");
    /**
     * Falls back to BASE_URL's resolved value, so with neither property set both bases are the
     * loopback address.
     */
    public static final String ALTERNATE_BASE_URL = System.getProperty("gecoair.backend.alternate.url", BASE_URL);

    /** Image path, filled with the picture id. */
    public static final String IMAGE_PATH_FORMAT = "/images/%s";

    public static final String TOKEN = "/token";
    public static final String SIGN_IN = "/signin";
    public static final String PASSWORD_MAIL = "/account/passwordMail";
    public static final String UPDATE_INFO = "/app/updateInfo";

    /**
     * "/activity" (singular) is separate from ACTIVITIES "/activities", the list-upload path, and
     * the two must not be swapped.
     */
    public static final String ACTIVITY = "/activity";
    public static final String ACTIVITY_SUMMARY = "/activity/summary";
    public static final String STEPS_GOAL = "/activity/stepsGoal";

    public static final String WEEK_STATS = "/trips/weekStats";
    public static final String DAY_DATA = "/trips/day";
    public static final String TRIPS_WITH_ID = "/trips/withId";
    public static final String DELETE_TRIP = "/trips/delete";
    /**
     * MERGE_ITINERARIES, UPDATE_ITINERARY and the other itinerary paths below extend this prefix.
     */
    public static final String ITINERARY = "/itinerary";

    public static final String WEATHER = "/weather";
    public static final String WEATHER_TRIPS = "/weather/trips";
    public static final String AIR_QUALITY = "/airQuality";

    public static final String FUEL_ECO_COACH = "/vehicles/fuelEcoCoach";
    public static final String UPDATE_VEHICLE_PICTURE = "/vehicles/picture";
    public static final String VEHICLE_STATS = "/vehicles/stats";

    /**
     * Despite its name, this path ends in "/account/create".
     */
    public static final String DEMO_SIGN_IN = "/account/create";
    public static final String FORGOT_PASSWORD = "/account/forgotPassword";
    public static final String LOGOUT = "/account/logout";
    public static final String CHANGE_PASSWORD = "/account/password";
    public static final String FIREBASE_USER_ID = "/account/firebaseUserId";
    public static final String USERNAME = "/account/userName";

    public static final String USER_DATA = "/user/data";
    public static final String WIDGETS_ADD = "/user/widgets/add";
    public static final String WIDGETS_REMOVE = "/user/widgets/remove";
    public static final String WIDGETS_SET = "/user/widgets";

    public static final String ADD_VEHICLE = "/vehicles/add";
    public static final String REMOVE_VEHICLE = "/vehicles/remove";
    public static final String DEFAULT_TRANSPORT = "/vehicles/defaultTransport";
    public static final String CUSTOM_VEHICLE = "/vehicles/custom";

    /**
     * The stats paths share the "/stats" prefix, but the exposure paths sit under "/exposure"
     * instead.
     */
    public static final String MOBILITY = "/stats/mobility";
    public static final String BICYCLE_STATS = "/stats/bicycle";
    public static final String BICYCLE_USAGE = "/stats/bicycle/usage";
    public static final String BICYCLE_WEEK = "/stats/bicycle/week";
    public static final String CO2_EMISSION = "/stats/co2";
    public static final String EXPOSURE_STATS = "/exposure/stats";
    public static final String EXPOSURE_MESSAGES = "/exposure/longTerm";
    public static final String EXPOSURE_WEEK = "/exposure/week";
    public static final String WORK_SETTINGS = "/work/settings";
    public static final String WORK_DATA = "/work/data";
    public static final String NEWS = "/news";

    /**
     * All group, ranking and sharing paths share the "/groups" prefix.
     */
    public static final String GROUP_FRIEND = "/groups/friend";
    public static final String GROUP_PRO = "/groups/pro";
    public static final String GROUP_JOIN = "/groups/join";
    public static final String GROUP_LEAVE = "/groups/leave";
    public static final String GROUP_USER_STATS = "/groups/mine";
    public static final String GROUP_LIST = "/groups/list";
    public static final String GROUP_DETAILS = "/groups/details";
    public static final String RANKING = "/groups/ranking";
    public static final String RANKING_JOIN = "/groups/ranking/join";
    public static final String RANKING_LEAVE = "/groups/ranking/leave";
    public static final String SHARING_PARAMS = "/groups/sharing";
    public static final String SHARING_PARAMS_UPDATE = "/groups/sharing/update";

    public static final String USER_PROFILE_VIEW = "/challenges/profile";
    public static final String CHALLENGE_SUBSCRIBE = "/challenges/subscribe";
    public static final String CHALLENGE_UNSUBSCRIBE = "/challenges/unsubscribe";

    /**
     * ActivityUpdater does not use these paths; UpdateItineraryInteractor and ItineraryUpdater
     * post to them.
     */
    public static final String MERGE_ITINERARIES = "/itinerary/merge";
    public static final String UPDATE_ITINERARY = "/itinerary/update";
    public static final String UPDATE_ITINERARY_TYPE_TRUE = "/itinerary/typeTrue";
    public static final String UPDATE_ITINERARY_POINTS = "/itinerary/points";
    public static final String ACTIVITIES = "/activities";
    /**
     * ActivityUpdater posts merges here and type changes to UPDATE_ACTIVITY_TYPE, both under
     * "/activity". Uploads go to ACTIVITIES instead.
     */
    public static final String MERGE_ACTIVITIES = "/activity/merge";
    public static final String UPDATE_ACTIVITY_TYPE = "/activity/type";
}
