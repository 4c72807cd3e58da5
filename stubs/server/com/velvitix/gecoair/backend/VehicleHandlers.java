package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GarageResult;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.UpdateVehiclePictureRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoachAdvice;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoachResponse;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Vehicles: per vehicle and transport mode statistics, vehicle pictures, and the fuel eco-coach
 * computed from the user's stored trips.
 */
final class VehicleHandlers {

    /** eco-driving.json: fuel prices (euros per litre) and the advices, each tied to a measure. */
    static final class EcoDriving {
        Map<String, Double> fuelPrices;
        List<Advice> advices;
    }

    static final class Advice {
        String name;
        String action;
        String shortAction;
        String description;
        /** "accelerationsPerKm", "stopsPerKm" or "meanSpeedKmh". */
        String measure;
        double threshold;
        /** Share of the savable fuel this advice stands for. */
        double fuelShare;
    }

    private final BackendState state;
    private final EcoDriving ecoDriving;

    VehicleHandlers(BackendServer server) {
        state = server.state;
        ecoDriving = server.data.read("eco-driving.json", EcoDriving.class);
        server.route("GET", ApiEndpoints.VEHICLE_STATS, this::stats);
        server.route("POST", ApiEndpoints.UPDATE_VEHICLE_PICTURE, this::picture);
        server.route("POST", ApiEndpoints.FUEL_ECO_COACH, this::fuelEcoCoach);
    }

    private static boolean sameVehicle(Itinerary trip, Vehicle vehicle) {
        return trip.getVehicle() != null && Objects.equals(trip.getVehicle().getId(), vehicle.getId());
    }

    /** Totals, averages and the count of trips in each score band (0, 1-25, 26-50, 51-75, 76-99, 100). */
    private static VehicleStats statsOf(List<Itinerary> trips) {
        VehicleStats stats = new VehicleStats();
        stats.tripScores = new int[6];
        for (Itinerary trip : trips) {
            double km = trip.getAirindex().getDist_km();
            stats.totalTrips++;
            stats.totalDistance += km;
            stats.totalDuration += (long) trip.getAirindex().getTime_s();
            stats.totalCO2Kg += StatsHandlers.co2Kg(trip);
            int score = (int) trip.getImpactNoteOver100();
            stats.tripScores[score <= 0 ? 0 : score >= 100 ? 5 : 1 + (score - 1) / 25]++;
        }
        if (stats.totalTrips > 0) {
            stats.averageDistPerTrip = stats.totalDistance / stats.totalTrips;
            stats.averageDurPerTrip = stats.totalDuration / stats.totalTrips;
        }
        return stats;
    }

    /**
     * One entry per vehicle of the driver, then one per other transport mode used; active as the
     * app's favourite button sets it: the vehicle in use while the default transport is its type, or
     * the default transport's mode.
     */
    private Object stats(Call call) {
        Account account = call.account();
        Driver driver = account.driver;
        GarageResult result = new GarageResult();
        result.elements = new ArrayList<>();
        List<Vehicle> vehicles = driver.getVehicles() == null ? new ArrayList<>() : driver.getVehicles();
        for (int i = 0; i < vehicles.size(); i++) {
            Vehicle vehicle = vehicles.get(i);
            VehicleStats stats = statsOf(account.trips.stream().filter(t -> sameVehicle(t, vehicle)).collect(Collectors.toList()));
            stats.vehicle = vehicle;
            stats.element = new WidgetsList.MyGarage.MyGarageSummary();
            stats.element.vehicleId = vehicle.getId();
            stats.element.type = vehicle.getType() == null ? "car" : vehicle.getType();
            stats.element.pictureId = vehicle.getPicture();
            stats.element.name = vehicle.getName();
            stats.element.active = i == driver.getVehicleInUse() && stats.element.type.equals(driver.getDefaultTransport());
            result.elements.add(stats);
        }
        Set<String> modes = new LinkedHashSet<>();
        account.trips.stream().filter(t -> t.getVehicle() == null).forEach(t -> modes.add(t.getItineraryType()));
        for (String mode : modes) {
            VehicleStats stats = statsOf(account.trips.stream()
                    .filter(t -> t.getVehicle() == null && mode.equals(t.getItineraryType())).collect(Collectors.toList()));
            stats.element = new WidgetsList.MyGarage.MyGarageSummary();
            stats.element.type = mode;
            stats.element.active = mode.equals(driver.getDefaultTransport());
            result.elements.add(stats);
        }
        return result;
    }

    /** Stores the sent picture (base64) as an image and gives its id to the vehicle. */
    private Object picture(Call call) throws ApiException {
        UpdateVehiclePictureRequest request = call.body(UpdateVehiclePictureRequest.class);
        UpdateVehiclePictureRequest.VehicleRequest sent = request.getVehicle();
        List<Vehicle> vehicles = call.account().driver.getVehicles();
        Vehicle vehicle = sent == null || vehicles == null ? null
                : vehicles.stream().filter(v -> Objects.equals(v.getId(), sent._id)).findFirst().orElse(null);
        if (vehicle == null) {
            throw ApiException.badRequest(ApiException.UNKNOWN_VEHICLE, "no such vehicle");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(sent.picture == null ? "" : sent.picture);
        } catch (IllegalArgumentException e) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "picture is not base64");
        }
        if (image.length == 0) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "empty picture");
        }
        String pictureId = state.newId("picture");
        state.putImage(pictureId, image);
        vehicle.setPicture(pictureId);
        sent.picture = pictureId;
        sent.vehicleType = vehicle.getType();
        return request;
    }

    /** For each vehicle with trips: its consumption, the driver's scores and what eco-driving would save. */
    private Object fuelEcoCoach(Call call) throws ApiException {
        GecoFuelEcoCoachResponse response = new GecoFuelEcoCoachResponse();
        response.gecoFuelEcoCoachList = coaches(ecoDriving, call.account());
        if (response.gecoFuelEcoCoachList.isEmpty()) {
            throw ApiException.badRequest(ApiException.NO_CODE, "no trips with a vehicle");
        }
        return response;
    }

    /** The coach of each of the user's vehicles that has trips (also the dashboard widget's summary). */
    static List<GecoFuelEcoCoach> coaches(EcoDriving ecoDriving, Account account) {
        List<Vehicle> vehicles = account.driver.getVehicles() == null ? new ArrayList<>() : account.driver.getVehicles();
        List<GecoFuelEcoCoach> coaches = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            List<Itinerary> trips = account.trips.stream().filter(t -> sameVehicle(t, vehicle)).collect(Collectors.toList());
            if (!trips.isEmpty()) {
                coaches.add(coach(ecoDriving, vehicle, trips));
            }
        }
        return coaches;
    }

    private static GecoFuelEcoCoach coach(EcoDriving ecoDriving, Vehicle vehicle, List<Itinerary> trips) {
        GecoFuelEcoCoach coach = new GecoFuelEcoCoach();
        boolean gasoline = TripHandlers.isGasoline(vehicle);
        coach.vehicleName = vehicle.getName();
        coach.vehicleFuelType = gasoline ? "Gasoline" : "Diesel";
        coach.fuelPrice = ecoDriving.fuelPrices.get(coach.vehicleFuelType);
        coach.consoLPer100kmMin = Double.MAX_VALUE;
        double litres = 0;
        double drivingScores = 0;
        double tripScores = 0;
        double hardChanges = 0;
        double stops = 0;
        double first = Double.MAX_VALUE;
        for (Itinerary trip : trips) {
            double km = trip.getAirindex().getDist_km();
            double l100 = trip.getAirindex().getQfuel_L100();
            coach.distanceKm += km;
            coach.durationS += trip.getAirindex().getTime_s();
            litres += l100 * km / 100;
            coach.consoLPer100kmMin = Math.min(coach.consoLPer100kmMin, l100);
            coach.consoLPer100kmMax = Math.max(coach.consoLPer100kmMax, l100);
            drivingScores += trip.getDrivingScoreOver100();
            tripScores += trip.getTripScoreOver100();
            hardChanges += trip.getAirindex().getAcc_nb_NoU();
            stops += trip.getAirindex().getStop_per_km_NoU() * km;
            first = Math.min(first, trip.getTripStartDate());
        }
        double km = Math.max(coach.distanceKm, 0.1);
        coach.consoLPer100km = litres * 100 / km;
        double spread = 0;
        for (Itinerary trip : trips) {
            spread += Math.pow(trip.getAirindex().getQfuel_L100() - coach.consoLPer100km, 2);
        }
        coach.vehicleStandardDeviationFuelConsumption = Math.sqrt(spread / trips.size());
        coach.vehicleMeanFuelConsumption = vehicle.getCarConsumption() > 0 ? vehicle.getCarConsumption() : coach.consoLPer100km;
        coach.driverMeanDrivingScoreOver100 = drivingScores / trips.size();
        coach.driverMeanDrivingScore = (float) (coach.driverMeanDrivingScoreOver100 / 10);
        coach.driverMeanTripScore = (float) (tripScores / trips.size() / 10);
        // Distance driven per year at the pace seen since the first trip (at least a week), in
        // hundreds of km from 100 to 60000 as the app's slider takes it.
        double days = Math.max(7, (System.currentTimeMillis() / 1000.0 - first) / 86400);
        coach.driverAnnualDistanceKm = Math.min(60000, Math.max(100, Math.round(coach.distanceKm * 365 / days / 100) * 100));
        // Up to a fifth of the fuel can be saved by driving and stopping less abruptly, less the
        // better the driving and trip scores.
        double smoothness = (coach.driverMeanDrivingScoreOver100 + tripScores / trips.size()) / 2;
        coach.savableConsoLPer100Km = coach.consoLPer100km * 0.2 * (100 - smoothness) / 100;
        coach.savableEurosPerYear = coach.savableConsoLPer100Km / 100 * coach.fuelPrice * coach.driverAnnualDistanceKm;

        double meanSpeed = coach.durationS > 0 ? coach.distanceKm / (coach.durationS / 3600) : 0;
        double gkmPerL100 = gasoline ? TripHandlers.GASOLINE_GKM_PER_L100 : TripHandlers.DIESEL_GKM_PER_L100;
        coach.adviceList = new ArrayList<>();
        for (Advice advice : ecoDriving.advices) {
            double measure = "accelerationsPerKm".equals(advice.measure) ? hardChanges / km
                    : "stopsPerKm".equals(advice.measure) ? stops / km : meanSpeed;
            if (measure > advice.threshold) {
                GecoFuelEcoCoachAdvice item = new GecoFuelEcoCoachAdvice();
                item.name = advice.name;
                item.action = advice.action;
                item.shortAction = advice.shortAction;
                item.description = advice.description;
                item.fuelReduction = (float) (coach.savableConsoLPer100Km * advice.fuelShare);
                item.co2Reduction = (float) (item.fuelReduction * gkmPerL100);
                item.costReduction = (float) (item.fuelReduction / 100 * coach.fuelPrice * coach.driverAnnualDistanceKm);
                coach.adviceList.add(item);
            }
        }
        coach.adviceList.sort(Comparator.comparingDouble((GecoFuelEcoCoachAdvice a) -> a.fuelReduction).reversed());
        coach.advice = coach.adviceList.isEmpty() ? null : coach.adviceList.get(0).shortAction;
        return coach;
    }
}
