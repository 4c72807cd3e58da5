package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.UserDataV3Request;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). The dashboard: the user's widgets in order,
 * added, removed or set, and the user data with the summary of each widget the user has, computed
 * from the user's trips, vehicles, steps, groups, challenges and the news.
 */
final class DashboardHandlers {

    /** The widgets of a user who never chose. */
    private static final List<String> DEFAULT_WIDGETS = Arrays.asList(
            WIDGET.WEEK_STATS.name(), WIDGET.LAST_TRIP.name(), WIDGET.MY_GARAGE.name(), WIDGET.CO2_EMISSION.name(), WIDGET.FOREST.name());
    /** CO2 a tree takes up in a year, in kg. */
    private static final double TREE_CO2_KG = 25;

    private final BackendState state;
    private final NewsHandlers.News news;
    private final ChallengeHandlers.Catalogue challenges;
    private final AirQualityHandlers.Measures measures;
    private final VehicleHandlers.EcoDriving ecoDriving;

    DashboardHandlers(BackendServer server) {
        state = server.state;
        news = server.data.read("news.json", NewsHandlers.News.class);
        challenges = server.data.read("personal-challenges.json", ChallengeHandlers.Catalogue.class);
        measures = server.data.read("air-quality-measures.json", AirQualityHandlers.Measures.class);
        ecoDriving = server.data.read("eco-driving.json", VehicleHandlers.EcoDriving.class);
        server.route("POST", ApiEndpoints.USER_DATA, this::userData);
        server.route("POST", ApiEndpoints.WIDGETS_ADD, call -> changeWidgets(call, true, false));
        server.route("POST", ApiEndpoints.WIDGETS_REMOVE, call -> changeWidgets(call, false, false));
        server.route("POST", ApiEndpoints.WIDGETS_SET, call -> changeWidgets(call, true, true));
    }

    private static List<String> widgets(Account account) {
        Extras extras = Extras.of(account);
        if (extras.widgets == null) {
            extras.widgets = new ArrayList<>(DEFAULT_WIDGETS);
        }
        return extras.widgets;
    }

    /**
     * Adds the widgets after the user's, removes them, or (replace) puts them in place of the
     * user's. Unknown names are refused, and so are widgets the user would have twice; removing an
     * absent widget changes nothing.
     */
    private Object changeWidgets(Call call, boolean add, boolean replace) throws ApiException {
        WidgetsListRequest request = call.body(WidgetsListRequest.class);
        if (request.widgets == null) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no widgets");
        }
        List<String> widgets = widgets(call.account());
        if (!add) {
            widgets.removeAll(request.widgets);
            return new WidgetsListRequest(widgets);
        }
        List<String> result = new ArrayList<>(replace ? List.of() : widgets);
        for (String name : request.widgets) {
            if (Arrays.stream(WIDGET.values()).noneMatch(w -> w != WIDGET.ADD_WIDGET && w.name().equals(name))) {
                throw ApiException.badRequest(ApiException.MISSING_FIELD, "no widget " + name);
            }
            if (result.contains(name)) {
                throw ApiException.badRequest(ApiException.WIDGET_ALREADY_ADDED, "widget " + name + " twice");
            }
            result.add(name);
        }
        widgets.clear();
        widgets.addAll(result);
        return new WidgetsListRequest(widgets);
    }

    private Object userData(Call call) throws ApiException {
        UserDataV3Request request = call.body(UserDataV3Request.class);
        Account account = call.account();
        Driver driver = account.driver;
        UserDataV3 data = new UserDataV3();
        data.mail = driver.getMail();
        data.firebaseUserId = driver.getFirebaseUserId();
        data.userName = driver.getUserName();
        data.defaultTransport = driver.getDefaultTransport();
        data.timeZoneID = request.getTimeZoneID();
        data.requestDate = (int) Instant.now().getEpochSecond();
        data.workParamsConfigured = Extras.of(account).work != null;
        data.orderedWidget = new ArrayList<>(widgets(account));
        data.addableWidgets = Arrays.stream(WIDGET.values()).filter(w -> w != WIDGET.ADD_WIDGET)
                .map(WIDGET::name).filter(w -> !data.orderedWidget.contains(w)).collect(Collectors.toList());
        data.globalStats = new UserDataV3.GlobalStats();
        data.globalStats.trajets = account.trips.size();
        data.globalStats.distance = (int) Math.round(account.trips.stream().mapToDouble(t -> t.getAirindex().getDist_km()).sum());
        data.globalStats.emissionsCO2Kg = (int) Math.round(account.trips.stream().mapToDouble(StatsHandlers::co2Kg).sum());
        data.widgetList = new WidgetsList();
        for (String widget : new HashSet<>(data.orderedWidget)) {
            summarize(data.widgetList, WIDGET.valueOf(widget), account);
        }
        return data;
    }

    /** Fills in the summary of the widget; weather, air quality, carpooling and work have their own requests. */
    private void summarize(WidgetsList list, WIDGET widget, Account account) throws ApiException {
        LocalDate today = StatsHandlers.today(account);
        switch (widget) {
            case WEEK_STATS:
                list.WEEK_STATS = new WidgetsList.WeekStats();
                list.WEEK_STATS.summary = TripHandlers.weekSummary(account, today);
                break;
            case MY_GARAGE:
                list.MY_GARAGE = garage(account.driver);
                break;
            case LAST_TRIP:
                list.LAST_TRIP = lastTrip(account);
                break;
            case FOREST:
                list.FOREST = new WidgetsList.Forest();
                list.FOREST.summary = new WidgetsList.Forest.ForestSummary();
                list.FOREST.summary.treeNb = (int) (account.trips.stream().mapToDouble(Itinerary::getSavedCO2Kg).sum() / TREE_CO2_KG);
                list.FOREST.summary.greenTripsNb = (int) account.trips.stream()
                        .filter(t -> StatsHandlers.GREEN_MODES.contains(t.getItineraryType())).count();
                break;
            case CO2_EMISSION:
                list.CO2_EMISSION = new WidgetsList.CO2Emission();
                list.CO2_EMISSION.summary = StatsHandlers.co2Summary(account, false);
                break;
            case ACTU_NEWS:
                list.ACTU_NEWS = new WidgetsList.ActuNews();
                list.ACTU_NEWS.novelty = NewsHandlers.novelty(news, account);
                break;
            case CHALLENGE:
                list.CHALLENGE = ChallengeHandlers.widget(challenges, account);
                break;
            case GROUPS:
                list.GROUPS = GroupHandlers.widget(state, account);
                break;
            case MOBILITY:
                list.MOBILITY = StatsHandlers.mobilitySummary(account);
                break;
            case PHYSICAL_ACTIVITY:
                list.PHYSICAL_ACTIVITY = physicalActivity(account, today);
                break;
            case BICYCLE:
                list.BICYCLE = StatsHandlers.bicycleStats(account);
                break;
            case EXPOSURE:
                list.EXPOSURE = ExposureHandlers.stats(measures, account, "week");
                break;
            case FUEL_ECO_COACH:
                List<GecoFuelEcoCoach> coaches = VehicleHandlers.coaches(ecoDriving, account);
                if (!coaches.isEmpty()) {
                    list.FUEL_ECO_COACH = new WidgetsList.FuelEcoCoach();
                    list.FUEL_ECO_COACH.summary = new WidgetsList.FuelEcoCoach.FuelEcoCoachSummary();
                    list.FUEL_ECO_COACH.summary.savableEuros = (int) Math.round(coaches.stream().mapToDouble(c -> c.savableEurosPerYear).sum());
                }
                break;
            default:
                break;
        }
    }

    private static WidgetsList.MyGarage garage(Driver driver) {
        WidgetsList.MyGarage garage = new WidgetsList.MyGarage();
        garage.summaries = new ArrayList<>();
        List<Vehicle> vehicles = driver.getVehicles() == null ? List.of() : driver.getVehicles();
        for (int i = 0; i < vehicles.size(); i++) {
            WidgetsList.MyGarage.MyGarageSummary summary = new WidgetsList.MyGarage.MyGarageSummary();
            summary.vehicleId = vehicles.get(i).getId();
            summary.type = vehicles.get(i).getType();
            summary.pictureId = vehicles.get(i).getPicture();
            summary.name = vehicles.get(i).getName();
            summary.active = i == driver.getVehicleInUse();
            garage.summaries.add(summary);
        }
        return garage;
    }

    private static WidgetsList.LastTrips lastTrip(Account account) {
        WidgetsList.LastTrips last = new WidgetsList.LastTrips();
        Itinerary trip = account.trips.stream().max(Comparator.comparingDouble(Itinerary::getTripStartDate)).orElse(null);
        if (trip != null) {
            last.summary = new WidgetsList.LastTrips.LastTripsSummary();
            last.summary.itineraryId = trip.getId();
            last.summary.typeTransport = trip.getItineraryType();
            last.summary.picto = trip.getVehicle() == null ? null : trip.getVehicle().getPicture();
            last.summary.zonedDate = Instant.ofEpochSecond((long) trip.getTripStartDate())
                    .atZone(TripHandlers.zone(trip.getTimeZoneID())).toOffsetDateTime().toString();
            last.summary.startLocation = trip.getStartLocation();
            last.summary.endLocation = trip.getEndLocation();
        }
        return last;
    }

    /** Today's steps, walked distance (m) and time against the goal. */
    private static WidgetsList.PhysicalActivity physicalActivity(Account account, LocalDate today) {
        WidgetsList.PhysicalActivity activity = new WidgetsList.PhysicalActivity();
        activity.summary = new WidgetsList.PhysicalActivity.PhysicalActivitySummary();
        activity.summary.endDate = today;
        activity.summary.maxTotalSteps = account.stepsGoal;
        for (Activity steps : StepHandlers.activitiesOf(account, today)) {
            activity.summary.totalSteps += steps.getSteps();
            activity.summary.distance += steps.getDistanceSteps();
            activity.summary.duration += (int) steps.getDuration();
        }
        return activity;
    }
}
