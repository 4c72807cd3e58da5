package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.DriverVehicleList;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.vehicle.AddVehicleRequest;
import com.velvitix.gecoair.model.vehicle.RemoveVehicleRequest;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleCaracEnum;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequest;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequestCharac;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Part of the stand-in backend (see BackendServer). The garage: vehicles added from the vehicle
 * catalogue data file (vehicle-catalogue.json), by registration plate or by choosing its
 * characteristics one at a time, removed, and the default transport and vehicle in use.
 */
final class GarageHandlers {

    /** vehicle-catalogue.json: one entry per vehicle version and period. */
    static final class Catalogue {
        List<Version> versions;
    }

    static final class Version {
        /** The name of each characteristic but the last two, by CustomVehicleCaracEnum name. */
        Map<String, String> characteristics;
        int versionId;
        String version;
        int periodId;
        String period;
        String type;
        /** "ESSENCE" or "GAZOLE". */
        String energy;
        double co2Gkm;
        float consumptionL100;
        List<String> plates;

        String name(CustomVehicleCaracEnum key) {
            return key == CustomVehicleCaracEnum.PHASE_VERSION ? version
                    : key == CustomVehicleCaracEnum.VERSION_PERIOD ? period : characteristics.get(key.name());
        }
    }

    private final BackendState state;
    private final Catalogue catalogue;

    GarageHandlers(BackendServer server) {
        state = server.state;
        catalogue = server.data.read("vehicle-catalogue.json", Catalogue.class);
        server.route("POST", ApiEndpoints.ADD_VEHICLE, this::addVehicle);
        server.route("POST", ApiEndpoints.REMOVE_VEHICLE, this::removeVehicle);
        server.route("POST", ApiEndpoints.DEFAULT_TRANSPORT, this::defaultTransport);
        server.route("POST", ApiEndpoints.CUSTOM_VEHICLE, this::customVehicle);
    }

    private static DriverVehicleList vehicleList(Driver driver) {
        DriverVehicleList list = new DriverVehicleList();
        list.setMail(driver.getMail());
        list.setVehicles(driver.getVehicles());
        list.setVehicleInUse(driver.getVehicleInUse());
        list.setVehicle(driver.getVehicles().isEmpty() ? null : driver.getVehicles().get(driver.getVehicleInUse()));
        list.setDefaultTransport(driver.getDefaultTransport());
        list.setCarpool(driver.getCarpoolNb());
        return list;
    }

    /** The vehicle's place in the driver's garage. */
    static int garageIndex(Driver driver, Vehicle vehicle) throws ApiException {
        int index = vehicle == null ? -1 : driver.getVehicles().indexOf(vehicle);
        if (index < 0) {
            throw ApiException.badRequest(ApiException.UNKNOWN_VEHICLE, "no such vehicle in the garage");
        }
        return index;
    }

    private static String plate(String text) {
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    /** Finds the version by its version and period ids, or else by registration plate. */
    private Object addVehicle(Call call) throws ApiException {
        AddVehicleRequest request = call.body(AddVehicleRequest.class);
        Version version = catalogue.versions.stream().filter(v -> request.isToGenerateCustom()
                ? v.versionId == request.getVersion_id() && v.periodId == request.getPeriod_id()
                : v.plates.stream().anyMatch(p -> plate(p).equals(plate(request.getImmat()))))
                .findFirst().orElse(null);
        if (version == null) {
            throw ApiException.badRequest(ApiException.UNKNOWN_VEHICLE, "no such vehicle in the catalogue");
        }
        Driver driver = call.account().driver;
        String label = version.versionId + "/" + version.periodId;
        if (driver.getVehicles().stream().anyMatch(v -> label.equals(v.getLabel()))) {
            throw ApiException.badRequest(ApiException.VEHICLE_ALREADY_ADDED, "vehicle already in the garage");
        }
        Vehicle vehicle = new Vehicle();
        vehicle.setId(state.newId("vehicle"));
        vehicle.setLabel(label);
        vehicle.setType(version.type);
        vehicle.setOEM(version.name(CustomVehicleCaracEnum.MAKER));
        vehicle.setModelShort(version.name(CustomVehicleCaracEnum.MODEL));
        vehicle.setModelLong(version.name(CustomVehicleCaracEnum.MODEL) + " " + version.version);
        vehicle.setName(request.getName() == null || request.getName().isEmpty()
                ? vehicle.getOEM() + " " + vehicle.getModelLong() : request.getName());
        vehicle.setEnergie(version.energy);
        vehicle.setCO2_gkm(version.co2Gkm);
        vehicle.setCarConsumption(version.consumptionL100);
        // First registration (yyyymmdd) from the model year; gearbox and turbo are not in the catalogue.
        vehicle.setDate1erCir(Integer.parseInt(version.name(CustomVehicleCaracEnum.YEAR)) * 10000 + 101);
        vehicle.setCG_tpBoiteVit("");
        vehicle.setCG_Turbo_type("");
        driver.getVehicles().add(vehicle);
        return vehicleList(driver);
    }

    private Object removeVehicle(Call call) throws ApiException {
        RemoveVehicleRequest request = call.body(RemoveVehicleRequest.class);
        Driver driver = call.account().driver;
        int index = garageIndex(driver, request.getVehicle());
        driver.getVehicles().remove(index);
        int inUse = driver.getVehicleInUse();
        driver.setVehicleInUse(Math.max(0, index < inUse ? inUse - 1 : Math.min(inUse, driver.getVehicles().size() - 1)));
        return vehicleList(driver);
    }

    /** Sets the default transport and carpool size, and the vehicle in use when one is sent. */
    private Object defaultTransport(Call call) throws ApiException {
        DriverVehicleList request = call.body(DriverVehicleList.class);
        Driver driver = call.account().driver;
        if (request.getDefaultTransport() == null || request.getDefaultTransport().isEmpty()) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no default transport");
        }
        if (request.getVehicle() != null) {
            driver.setVehicleInUse(garageIndex(driver, request.getVehicle()));
        }
        driver.setDefaultTransport(request.getDefaultTransport());
        driver.setCarpoolNb(request.getCarpool());
        return vehicleList(driver);
    }

    /**
     * Narrows the catalogue to the versions with the characteristics chosen so far. Found when all
     * are chosen; else the next one in CustomVehicleCaracEnum order is missing, with the names the
     * remaining versions have for it (none when no version has the chosen ones).
     */
    private Object customVehicle(Call call) throws ApiException {
        CustomVehicleRequest request = call.body(CustomVehicleRequest.class);
        List<CustomVehicleRequestCharac> chosen = request.getCharacteristics() == null ? new ArrayList<>() : request.getCharacteristics();
        List<Version> versions = catalogue.versions.stream()
                .filter(v -> chosen.stream().allMatch(c -> c.getKey() != null && Objects.equals(v.name(c.getKey()), c.getName())))
                .collect(Collectors.toList());
        CustomVehicleRequest reply = new CustomVehicleRequest();
        reply.setCharacteristics(chosen);
        reply.setLanguage(request.getLanguage());
        CustomVehicleCaracEnum missing = null;
        for (CustomVehicleCaracEnum key : CustomVehicleCaracEnum.values()) {
            if (missing == null && chosen.stream().noneMatch(c -> c.getKey() == key)) {
                missing = key;
            }
        }
        if (versions.isEmpty()) {
            return reply;
        }
        if (missing == null) {
            reply.setVehicleFound(true);
            Version version = versions.get(0);
            reply.setVehicleName(version.name(CustomVehicleCaracEnum.MAKER) + " " + version.name(CustomVehicleCaracEnum.MODEL) + " " + version.version);
            return reply;
        }
        reply.setMissingCharacteristic(missing);
        for (Version version : versions) {
            String name = version.name(missing);
            if (reply.getMissingCharacteristicChoices().stream().noneMatch(c -> c.getName().equals(name))) {
                reply.getMissingCharacteristicChoices().add(new CustomVehicleRequestCharac(missing, name, id(missing, version)));
            }
        }
        return reply;
    }

    /** The version and period ids, else the rank of the name among the catalogue's names for the key. */
    private int id(CustomVehicleCaracEnum key, Version version) {
        if (key == CustomVehicleCaracEnum.PHASE_VERSION) {
            return version.versionId;
        }
        if (key == CustomVehicleCaracEnum.VERSION_PERIOD) {
            return version.periodId;
        }
        return 1 + new ArrayList<>(catalogue.versions.stream().map(v -> v.name(key)).collect(Collectors.toCollection(TreeSet::new)))
                .indexOf(version.name(key));
    }
}
