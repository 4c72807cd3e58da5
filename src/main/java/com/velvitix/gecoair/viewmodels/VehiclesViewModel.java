/*
 * Keeps the signed-in driver's vehicle list and sends the requests that change it: adding a
 * vehicle by free-text search or through a step-by-step custom flow, removing one, setting the
 * default transport mode and replacing a vehicle picture. Each successful server reply goes
 * through updateDriverVehicleList, which writes the returned fields onto the driver cached in
 * shared preferences. refreshVehicles then republishes that cached driver's vehicles through the
 * vehicles LiveData. The flags mSearchPending and mDeletePending block overlapping search and
 * delete requests, and both callbacks clear them again. In the custom flow, startCustomVehicle
 * sends an empty request, handleCustomVehicleRequest reads each reply, and the caller answers with
 * addCharacteristic followed by sendGetCustomVehicleRequest until a vehicle is found.
 */
package com.velvitix.gecoair.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvitix.gecoair.api.DriverMobilityInteractor;
import com.velvitix.gecoair.vehicle.requests.VehicleCustomInteractor;
import com.velvitix.gecoair.vehicle.requests.VehiclePictureUpdater;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.util.BitmapUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.DriverVehicleList;
import com.velvitix.gecoair.model.UpdateVehiclePictureRequest;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.model.vehicle.AddVehicleRequest;
import com.velvitix.gecoair.model.vehicle.RemoveVehicleRequest;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleCaracEnum;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequest;
import com.velvitix.gecoair.model.vehicle.custom.CustomVehicleRequestCharac;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.List;

public class VehiclesViewModel extends ViewModel {
    /**
     * Message passed to the error listener when a custom search returns neither a vehicle nor
     * further choices, so listeners can compare the message against this constant.
     */
    public static final String NoVehicleFoundForThoseCharacteristics = "NoVehicleFoundForThoseCharac";
    private final DriverMobilityInteractor driverMobilityInteractor =
        new DriverMobilityInteractor();

    private final VehiclePictureUpdater updateVehicleInteractor = new VehiclePictureUpdater();
    /**
     * Next characteristic the server still needs, with its allowed choices, for the UI to offer;
     * startCustomVehicle sets it to null so observers drop the previous step.
     */
    private final MutableLiveData<CustomVehicleRequestCharac.CustomVehicleRequestCharacList> mMissingCharacteristicData =
        new MutableLiveData<>();

    private final MutableLiveData<List<Vehicle>> mVehicles = new MutableLiveData<>();
    /**
     * Written by setLastVehicleAdded and emptied by getLastVehicleAdded(true).
     */
    private final MutableLiveData<Vehicle> mLastVehicleAdded = new MutableLiveData<Vehicle>();
    /**
     * True while a search or custom-vehicle request is in flight; searchVehicle and
     * startCustomVehicle return early while it is set.
     */
    private boolean mSearchPending = false;
    boolean mDeletePending = false;
    private final SharedPreferences mSharedPreferences;
    private final VehicleCustomInteractor vehicleCustomInteractor;
    /**
     * Characteristics chosen so far in the custom flow, kept across round trips;
     * startCustomVehicle replaces it with an empty request.
     */
    private CustomVehicleRequest request;

    public VehiclesViewModel(final Context context) {
        mSharedPreferences = PreferenceStore.getDefaultPreferences(context);
        vehicleCustomInteractor = new VehicleCustomInteractor();
        request = new CustomVehicleRequest();
    }

    /**
     * Appends only when no equal characteristic is already present, so a repeated choice is not
     * sent twice; the order kept here is what removeLastCharacteristic relies on.
     */
    public void addCharacteristic(CustomVehicleRequestCharac value) {
        if (!request.getCharacteristics().contains(value)) {
            request.getCharacteristics().add(value);
        }
    }

    /**
     * Adds the vehicle the custom flow found, using the phase and region ids picked from the reply
     * and the vehicle name held in the accumulated request.
     */
    void addCustomVehicle(
        final Context context, int idPhase, int idRegion, final NetworkErrorListener errorProtocol
    ) {
        final Driver driver = getCachedDriver();
        final AddVehicleRequest addVehicleRequest =
            new AddVehicleRequest(
                driver.getMail(),
                idPhase,
                idRegion,
                request.getVehicleName()
            );
        // Use the mail of the stored user.
        addVehicleRequest.setMail(PreferenceStore.loadDriver("user", context).getMail());

        driverMobilityInteractor.addVehicle(
            addVehicleRequest,
            context,
            new DriverMobilityInteractor.DriverMobilityListener() {
                @Override
                public void handleDriverVehicleUpdated(final DriverVehicleList driverVehicleList) {
                    // Clears the search flag left set by the custom flow, which does not clear it
                    // itself when a vehicle is found.
                    mSearchPending = false;
                    updateDriverVehicleList(driverVehicleList);
                    refreshVehicles();
                }

                @Override
                public void handleError(
                    final NetworkError error,
                    final String message
                ) {
                    mSearchPending = false;
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, message);
                    }
                }
            }
        );
    }

    /**
     * Delegates to UserViewModel's static helper, using this model's preferences.
     */
    void cacheDriver(Driver driver) {
        UserViewModel.cacheDriver(mSharedPreferences, driver);
    }

    /**
     * Drops the published list and releases the search guard; the delete flag and the custom
     * request are left as they are.
     */
    public void clear() {
        mVehicles.setValue( null );
        mSearchPending = false;
    }

    /**
     * Removes one vehicle on the server; a second call while a delete is in flight is ignored
     * until a callback clears mDeletePending.
     */
    public void deleteVehicle(
        final Context context,
        final Vehicle vehicle,
        final NetworkErrorListener errorProtocol
    ) {
        if (mDeletePending) {
            // If a delete request is already sent.
            // Then just ignore this request.
            return;
        } else {
            mDeletePending = true;
        }
        final Driver driver = getCachedDriver();
        final String mail = driver.getMail();
        final RemoveVehicleRequest removeVehicleRequest =
            new RemoveVehicleRequest(mail, vehicle);

        driverMobilityInteractor.removeVehicle(
            removeVehicleRequest,
            context,
            new DriverMobilityInteractor.DriverMobilityListener() {
                @Override
                public void handleDriverVehicleUpdated(
                    final DriverVehicleList driverVehicleList
                ) {
                    // The cache is updated first so that refreshVehicles reads the list returned
                    // by the server.
                    updateDriverVehicleList(driverVehicleList);
                    mDeletePending = false;
                    refreshVehicles();
                }

                @Override
                public void handleError(
                    final NetworkError error,
                    final String message
                ) {
                    errorProtocol.handleNetworkError(error, message);
                    mDeletePending = false;
                }
            }
        );
    }

    /**
     * Reads the driver from this model's shared preferences through UserViewModel.
     */
    Driver getCachedDriver() {
        return UserViewModel.getCachedDriver(mSharedPreferences);
    }

    /**
     * Returns the LiveData without clearing its current value.
     */
    public LiveData<Vehicle> getLastVehicleAdded() {
        return getLastVehicleAdded(false);
    } 

    public LiveData<CustomVehicleRequestCharac.CustomVehicleRequestCharacList> getMissingCharacteristicData() {
        return mMissingCharacteristicData;
    }

    public LiveData<List<Vehicle>> getVehicles() {
        return mVehicles;
    }

    /**
     * Handles each reply of the custom flow. A found vehicle is added, using the ids of its
     * PHASE_VERSION and VERSION_PERIOD characteristics. For example, [PHASE_VERSION id 3,
     * VERSION_PERIOD id 7] gives addCustomVehicle(…, 3, 7, …). A missing key leaves its id at -1,
     * and if a key appears twice the later id wins.
     */
    void handleCustomVehicleRequest(
            Context context, CustomVehicleRequest customVehicleRequest, final NetworkErrorListener errorProtocol) {
        if (customVehicleRequest.isVehicleFound()) {
            int idPhase = -1;
            int idRegion = -1;
            for (CustomVehicleRequestCharac customVehicleRequestCharac : customVehicleRequest.getCharacteristics()) {
                if (customVehicleRequestCharac.getKey() == CustomVehicleCaracEnum.PHASE_VERSION) {
                    idPhase = customVehicleRequestCharac.getId();
                } else if (customVehicleRequestCharac.getKey() == CustomVehicleCaracEnum.VERSION_PERIOD) {
                    idRegion = customVehicleRequestCharac.getId();
                }
            }
            addCustomVehicle(context, idPhase, idRegion, errorProtocol);
        } else {
            // When choices remain, they are published for the user to pick. With no choices the
            // last pick led nowhere, so it is removed and the not-found message is reported.
            if (customVehicleRequest.getMissingCharacteristicChoices() != null && customVehicleRequest.getMissingCharacteristicChoices().size() > 0) {
                mMissingCharacteristicData.setValue(new CustomVehicleRequestCharac.CustomVehicleRequestCharacList(customVehicleRequest.getMissingCharacteristic(), customVehicleRequest.getMissingCharacteristicChoices()));
            } else {
                removeLastCharacteristic();
                if (errorProtocol != null) {
                    errorProtocol.handleNetworkError(NetworkError.BAD_REQUEST, NoVehicleFoundForThoseCharacteristics);
                }
            }
            // Clears the guard only for the not-found branches; the found branch clears it in
            // addCustomVehicle's callbacks.
            mSearchPending = false;
        }
    }

    public boolean isDeletePending() {
        return mDeletePending;
    }

    /**
     * Republishes the cached driver's vehicles with setValue, so it must run on the main thread;
     * with no cached driver the published value stays as it was.
     */
    public void refreshVehicles() {
        Driver driver = getCachedDriver();
        if (driver != null) {
            mVehicles.setValue( driver.getVehicles() );
        }
    }

    /**
     * Drops the most recently added characteristic and does nothing when the list is empty.
     */
    public void removeLastCharacteristic() {
        if (request.getCharacteristics().size() > 0) {
            request.getCharacteristics().remove(request.getCharacteristics().size() - 1);
        }
    }

    /**
     * Sends a free-text vehicle search to the add endpoint, with phase and region given as
     * strings; success updates the cache and the published list.
     */
    public void searchVehicle(
        final Context context,
        final String vehicleSearch,
        final String idPhase,
        final String idRegion,
        final NetworkErrorListener errorProtocol
    ) {
        if (mSearchPending) {
            // If a search request is already sent.
            // Then just ignore this request.
            return;
        } else {
            mSearchPending = true;
        }
        final Driver driver = getCachedDriver();
        final String mail = driver.getMail();

        AddVehicleRequest addVehicleRequest =
                new AddVehicleRequest(mail, idPhase, idRegion, vehicleSearch);

        driverMobilityInteractor.addVehicle(
            addVehicleRequest,
            context,
            new DriverMobilityInteractor.DriverMobilityListener() {
                @Override
                public void handleDriverVehicleUpdated(final DriverVehicleList driverVehicleList) {
                    mSearchPending = false;
                    updateDriverVehicleList(driverVehicleList);
                    refreshVehicles();
                }

                @Override
                public void handleError(
                    final NetworkError error,
                    final String message
                ) {
                    // Allow a new search request.
                    mSearchPending = false;
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, message);
                    }
                }
            }
        );
    }

    /**
     * Resends the accumulated request after the caller added a characteristic; unlike
     * startCustomVehicle, it sets the guard without checking it first.
     */
    public void sendGetCustomVehicleRequest(Context context, final NetworkErrorListener errorProtocol) {
        if (request == null){
            return;
        }
        mSearchPending = true;

        vehicleCustomInteractor.getCustomVehicleRequest(
            request,
            context,
            new VehicleCustomInteractor.VehicleCustomListener() {
                @Override
                public void handleGetCustomVehicleRequest(CustomVehicleRequest customVehicleRequest) {
                    // The reply goes to the same handler as the first step, so each round can add,
                    // ask again or back off.
                    handleCustomVehicleRequest(context, customVehicleRequest, errorProtocol);
                }

                @Override
                public void handleError(final NetworkError error, final String message) {
                    mSearchPending = false;
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, message);
                    }
                }
            }
        );

    }

    /**
     * Builds a DriverVehicleList for the chosen transport type and sends it, then caches and
     * republishes the list the server returns.
     */
    public void setDefaultTransportMode(
        final Context context,
        final VehicleType vehicleType,
        final Vehicle vehicle,
        final NetworkErrorListener errorProtocol
    ) {
        final String defaultTransport = vehicleType.getValue();
        final DriverVehicleList driverVehicleList =
            new DriverVehicleList();

        final Driver driver = getCachedDriver();
        final String mail = driver.getMail();
        final int carpool = driver.getCarpoolNb();

        boolean defaultVehicle = false;
        // Only "car" and "moto" carry a vehicle; defaultVehicle is true only when no vehicle is
        // given. A type such as a bike value sends no vehicle and defaultVehicle false.
        if ( "car".equals(defaultTransport) ||
             "moto".equals(defaultTransport) ){
            if ( vehicle == null ){
                defaultVehicle = true;
            }
            driverVehicleList.setVehicle(vehicle);
            driverVehicleList.setCarpool(1);
        }
        driverVehicleList.setMail(mail);
        driverVehicleList.setDefaultVehicle(defaultVehicle);
        driverVehicleList.setDefaultTransport(defaultTransport);
        // Runs after the car/moto branch, so in every case the carpool value sent is the cached
        // driver's count.
        driverVehicleList.setCarpool(carpool);

        driverMobilityInteractor.updateDefaultTransport(
            driverVehicleList,
            context,
            new DriverMobilityInteractor.DriverMobilityListener() {
                @Override
                public void handleDriverVehicleUpdated(final DriverVehicleList driverVehicleList) {
                    updateDriverVehicleList(driverVehicleList);
                    refreshVehicles();
                }

                @Override
                public void handleError(
                    final NetworkError error,
                    final String message
                ) {
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, message);
                    }
                }
            }
        );
    }

    /**
     * Set async to true from a background thread, since postValue hands the value to the main
     * thread; setValue must be called on the main thread.
     */
    public void setLastVehicleAdded(final Vehicle vehicle, final boolean async) {
        if ( async ) {
            mLastVehicleAdded.postValue(vehicle);
        } else {
            mLastVehicleAdded.setValue(vehicle);
        }
    }

    /**
     * Starts a new custom flow: the published choices and the accumulated characteristics are
     * reset, then the empty request asks the server for the first missing characteristic.
     */
    public void startCustomVehicle(final Context context, final NetworkErrorListener errorProtocol) {
        if (mSearchPending) {
            // If a search request is already sent.
            // Then just ignore this request.
            return;
        }
        mSearchPending = true;
        mMissingCharacteristicData.setValue(null);
        request = new CustomVehicleRequest();

        vehicleCustomInteractor.getCustomVehicleRequest(
            request,
            context,
            new VehicleCustomInteractor.VehicleCustomListener() {
                @Override
                public void handleGetCustomVehicleRequest(CustomVehicleRequest customVehicleRequest) {
                    handleCustomVehicleRequest(context, customVehicleRequest, errorProtocol);
                }

                @Override
                public void handleError(final NetworkError error, final String message) {
                    mSearchPending = false;
                    if (errorProtocol != null) {
                        errorProtocol.handleNetworkError(error, message);
                    }
                }
            }
        );
    }

    /**
     * Releases the search guard without waiting for a callback, so the next search or start is
     * accepted.
     */
    public void stopSearch() {
        mSearchPending = false;
    }

    /**
     * Copies carpool count, default transport, vehicle in use and vehicle list from the server
     * reply onto the cached driver and stores it again.
     */
    void updateDriverVehicleList(final DriverVehicleList driverVehicleList) {
        final Driver driver = getCachedDriver();
        driver.setCarpoolNb( driverVehicleList.getCarpool() );
        driver.setDefaultTransport( driverVehicleList.getDefaultTransport() );
        driver.setVehicleInUse( driverVehicleList.getVehicleInUse() );
        driver.setVehicles( driverVehicleList.getVehicles() );
        cacheDriver( driver );
    }

    /**
     * Encodes the bitmap to Base64 asynchronously. The request is built and sent only in the
     * completion callback, so the driver's mail is read when encoding finishes. On success the
     * cached list is republished.
     */
    public void updateVehiclePicture(
        final Context context,
        final String id,
        final String type,
        final Bitmap vehiclePicture,
        final NetworkErrorListener errorProtocol
    ) {
        BitmapUtils.encodeToBase64Async(
            vehiclePicture,
            base64VehiclePicture -> {
                final UpdateVehiclePictureRequest.VehicleRequest vehicle =
                    new UpdateVehiclePictureRequest.VehicleRequest(
                        id,
                        type,
                        base64VehiclePicture
                    );
                final Driver driver = getCachedDriver();
                final String mail = driver.getMail();
                final UpdateVehiclePictureRequest updateVehicleRequest =
                    new UpdateVehiclePictureRequest();
                updateVehicleRequest.setVehicle(vehicle);
                updateVehicleRequest.setMail(mail);

                updateVehicleInteractor.updatePicture(
                    updateVehicleRequest,
                    context,
                    new VehiclePictureUpdater.VehiclePictureListener() {
                        @Override
                        public void handleError(
                            final NetworkError error,
                            final String message
                        ) {
                            errorProtocol.handleNetworkError(error, message);
                        }

                        @Override
                        public void handleVehicleUpdateResult(final Vehicle vehicle) {
                            refreshVehicles();
                        }
                    }
                );
            }
        );
    }

    /**
     * With consume true the value is set to null before the LiveData is returned, so an observer
     * that attaches later sees null rather than the earlier vehicle; setValue needs the main
     * thread.
     */
    public LiveData<Vehicle> getLastVehicleAdded(final boolean consume) {
        if ( consume ) {
            mLastVehicleAdded.setValue(null);
        }
        return mLastVehicleAdded;
    }

    /**
     * Convenience overload that takes the id and type from the vehicle.
     */
    public void updateVehiclePicture(
        final Context context,
        final Vehicle vehicle,
        final Bitmap vehiclePicture,
        final NetworkErrorListener errorProtocol
    ) {
        updateVehiclePicture(
            context,
            vehicle.getId(),
            vehicle.getType(),
            vehiclePicture,
            errorProtocol
        );
    }

    /**
     * Looks the id up in the published list, filling it from the cache first when nothing is
     * published yet. It then delegates to the Vehicle overload, or reports REQUEST_ERROR "Vehicle
     * not found" when there is no list or no match.
     */
    public void deleteVehicle(
        final Context context,
        final String vehicleId,
        final NetworkErrorListener errorProtocol
    ) {
        List<Vehicle> vehicles = mVehicles.getValue(); 
        if ( vehicles == null ) {
            refreshVehicles();
            vehicles = mVehicles.getValue(); 
        }
        if (vehicles != null) {
            for (Vehicle vehicle : vehicles) {
                if ( vehicle.getId().equals(vehicleId) ) {
                    deleteVehicle(context, vehicle, errorProtocol);
                    return;
                }
            }
        }

        // No vehicle has this id.
        errorProtocol.handleNetworkError(NetworkError.REQUEST_ERROR, "Vehicle not found");
    }

    /**
     * Resolves a vehicle id before calling the Vehicle overload. A null id with a type sends no
     * vehicle, and a known id sends that vehicle. Any other case reports "Vehicle not found",
     * including a null id with a null type.
     */
    public void setDefaultTransportMode(
        final Context context,
        final VehicleType vehicleType,
        final String vehicleInUseId,
        final NetworkErrorListener errorProtocol
    ) {
        if ( (vehicleInUseId == null) && (vehicleType != null) ) {
            setDefaultTransportMode(context, vehicleType, (Vehicle)null, errorProtocol);
            return;
        }

        if ( vehicleInUseId != null ) {
            List<Vehicle> vehicles = mVehicles.getValue(); 
            if ( vehicles == null ) {
                refreshVehicles();
                vehicles = mVehicles.getValue(); 
            }
            if (vehicles != null) {
                for (Vehicle vehicle : vehicles) {
                    if ( vehicle.getId().equals(vehicleInUseId) ) {
                        setDefaultTransportMode(
                            context,
                            vehicleType,
                            vehicle,
                            errorProtocol
                        );
                        return;
                    }
                }
            }
        }

        // No vehicle has this id.
        errorProtocol.handleNetworkError(NetworkError.REQUEST_ERROR, "Vehicle not found");
    }
}
