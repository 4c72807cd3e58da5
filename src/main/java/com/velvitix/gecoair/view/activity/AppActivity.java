/*
 * Host activity that owns the navigation graph and the bad-network message bar, and stands in as
 * host for the location, permission, battery-optimisation, server, update, rating and error
 * helpers, which receive this activity and report back through its callbacks. On every destination
 * change after sign-in, and on each resume, it runs checks(): a chain of start steps, each guarded
 * by a flag that the matching callback sets. onStart must come before checks(), because it creates
 * the view models and the trip presenter that the steps use. Network state reaches the bar from a
 * ConnectivityMonitor that is registered on resume and unregistered on pause, and also from
 * request success or timeout callbacks.
 */
package com.velvitix.gecoair.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import common.android.toolkit.nav.util.SafeNavigation;
import common.android.toolkit.net.ConnectivityMonitor;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ActivityAppBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.networking.GenericPostHandler;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.notifications.NotificationChannels;
import com.velvitix.gecoair.presenter.ItineraryPoster;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.presenter.PostGenericCallback;
import com.velvitix.gecoair.presenter.TutorialPreferences;
import com.velvitix.gecoair.view.AccountUtils;
import com.velvitix.gecoair.view.AuthProvider;
import com.velvitix.gecoair.view.AuthUtils;
import com.velvitix.gecoair.view.Disconnectable;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.prompts.DozeWhiteListHelper;
import com.velvitix.gecoair.view.prompts.DozeWhiteListResultHandler;
import com.velvitix.gecoair.view.prompts.DozeWhiteListTarget;
import com.velvitix.gecoair.view.prompts.LocationHelper;
import com.velvitix.gecoair.view.prompts.LocationHost;
import com.velvitix.gecoair.view.prompts.PermissionHelper;
import com.velvitix.gecoair.view.prompts.PermissionHost;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.GPSRecordingViewModel;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

import java.util.Arrays;
import java.util.List;

public class AppActivity extends AppCompatActivity implements
        AuthProvider,
        PermissionHost,
        LocationHost,
        ServerCheckHandler,
        DozeWhiteListTarget,
        UpdateHandler,
        InstallStateUpdatedListener,
        RatingHandler,
        NetworkErrorHandler,
        NetworkErrorListener,
        PostGenericCallback,
        GenericPostHandler,
        Disconnectable
{
    protected ActivityAppBinding mBinding;
    protected NavController mNavController;
    private FusedLocationProviderClient mFusedLocationClient;
    private AirQualityViewModel mAirQualityViewModel;
    private WeatherViewModel mWeatherViewModel;

    private ConnectivityMonitor connectionMonitor;

    private ItineraryPoster tripPresenter;

    /**
     * Each flag is set by its host callback, or by the step itself for driver data, so checks()
     * skips that step afterwards. None of them is ever cleared in this class.
     */
    private boolean serverChecked;
    private boolean lastLocationAsked;
    private boolean dozeWhiteListAsked;
    private boolean updateAsked;
    private boolean updateDriverDataAsked;
    private boolean ratingAsked;

    /**
     * Written only through setLastLocation and read by refreshLocationBasedData; a null value
     * makes checks() pull the location again.
     */
    private Location mLastLocation;
    /**
     * Lets the destination listener run checks() only once per activity instance; onResume runs it
     * regardless.
     */
    private boolean mFirstChecksDone = false;
    /**
     * Set at the end of onStart, once tripPresenter exists, so that checks() can call
     * scheduleNext. It is never set back to false.
     */
    private boolean isStarted = false;
    /**
     * Kept across pause and resume so that onResume can register the same receiver again.
     */
    BroadcastReceiver mGpsSwitchStateReceiver = null;


    @Override
    public Activity getLocalisationActivity() {
        return this;
    }

    public Driver getUser(Context context){
        // Passes this activity as the auth provider together with the context it was given.
        Driver user = AuthUtils.getCurrentUser(this, context);
        return user;
    }

    protected boolean hasUser(){
        Driver user = getUser(this);
        // A user counts as signed in only when it has a mail address, not merely when it is
        // non-null.
        return user != null && user.getMail() != null;
    }

    @Override
    public boolean checkAuth(Driver driver, boolean b1, boolean b2) {
        return AuthUtils.checkAuth(this, driver, b1, b2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityAppBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // These destinations are reachable before sign-in or before permissions are granted, so
        // the listener skips them; otherwise a permission screen would keep redirecting to itself.
        final List<Integer> preconnectedFragments = Arrays.asList(R.id.welcomeFragment, R.id.GPSPermissionFragment, R.id.activityPermissionFragment);
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // This test only needs a non-null user, whereas hasUser also requires a mail. Missing
            // location permission takes priority over the start checks.
            if(!preconnectedFragments.contains(destination.getId()) && getUser(this)!=null){
                if(!hasMinimumLocationPermission(AppActivity.this)){
                    forcePermissionsScreen();
                }
                else if(!mFirstChecksDone){
                    mFirstChecksDone=true;
                    checks();
                }
            }
        });

        initialize();
        checkNotificationDeepLink();
    }

    protected void initialize(){

        // Notification channels only exist from API 26, so they are created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels notificationChannels = new NotificationChannels(getApplication());
            notificationChannels.createNotificationChannels();
        }

        ViewModelProvider vm=new ViewModelProvider(this, new ViewModelFactory(this));
        UserViewModel userViewModel = vm.get(UserViewModel.class);
        Driver user = userViewModel.getDriverValue(true);

        // Same rule as hasUser: signed in means a user with a mail address.
        boolean isConnected = user!=null && user.getMail()!=null;
        // Observed for the lifetime of this activity; each non-null dashboard value updates the
        // user view model.
        ViewModelFactory.get(this, DashboardViewModel.class).getData(this, this).observe(this, dashboardData ->{
            if(dashboardData!=null){
                userViewModel.updateFrom(dashboardData);
            }
        });
        TutorialPreferences.resetTutorials(this, isConnected);

        // Created once here, but observed and registered separately: register() happens in
        // onResume and unregister() in onPause.
        connectionMonitor = new ConnectivityMonitor(getApplicationContext());

        connectionMonitor.observe(this, netAvailable ->{
            if(netAvailable){
                onNetworkAvailable();
            }
            else{
                onNoNetwork();
            }
        });
        initMessageBar();
    }

    protected void initMessageBar(){
        if(mBinding!=null){
            // Swiping the bar away hides it as if the network were back. It shows again on the
            // next onNoNetwork.
            mBinding.messageBadNetwork.messageBar.setDismissListener(()->{
                Log.v("AppActivity", "onSwipe");
                onNetworkAvailable();
            });
        }
    }

    void onNetworkAvailable(){
        // The null check covers calls that arrive before the binding is inflated.
        if(mBinding!=null){
            mBinding.messageBadNetwork.messageBar.setVisibility(View.GONE);
        }
    }

    void onNoNetwork() {
        if(mBinding!=null){
            mBinding.messageBadNetwork.messageBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onReady runs even without a user, but everything after the return, including monitor
        // registration, needs one.
        onReady();

        if(!hasUser()){
            return ;
        }

        checks();

        connectionMonitor.register();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // GPS recording registration is paired with the unregister call in onPause.
        viewModelProvider.get(GPSRecordingViewModel.class).register(this);

        if (mGpsSwitchStateReceiver != null) {
            // resuming=true re-registers the kept receiver without first dropping it as a
            // replacement.
            registerGPSStateChange(mGpsSwitchStateReceiver, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume skips register() when there is no user, so this unregister can run without a
        // matching register; the IllegalArgumentException it throws is ignored.
        try {
            connectionMonitor.unregister();
        }catch (IllegalArgumentException e){
        }
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModelProvider.get(GPSRecordingViewModel.class).unregister(this);
        // keepReceiver=true unregisters the receiver but keeps the reference for the next
        // onResume.
        unregisterGPSStateChange(true);
    }

    @Override
    protected void onDestroy() {
        // Removes the install-state listener that checkAndRequestUpdate registers.
        com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These are rebuilt on every start. isStarted is set only after all of them exist.
        mAirQualityViewModel = ViewModelFactory.get(this, AirQualityViewModel.class);
        mWeatherViewModel = ViewModelFactory.get(this, WeatherViewModel.class);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        tripPresenter = new ItineraryPoster(this, this);

        isStarted=true;
    }

    public void onReady() {
        LocationHelper.onReady(this);
    }

    /**
     * Each step runs until its flag is set. The location is pulled while none is known or it has
     * not been asked yet. Otherwise location data is refreshed from the known one. scheduleNext
     * runs on every call that still has a user.
     */
    protected void checks(){
        // Until onStart has run, tripPresenter is null and scheduleNext at the end would fail.
        if(!isStarted){
            return;
        }
        if(!serverChecked){
            checkServerChanged(this);
        }
        // A changed server has signed the user out, and the steps below need a user.
        if(!hasUser()){
            return;
        }
        if(mLastLocation==null || !lastLocationAsked){
            pullLastLocation();
        }
        else{
            refreshLocationBasedData();
        }
        if(!dozeWhiteListAsked){
            checkAndRequestDozeWhiteList(this);
        }
        if(!updateAsked){
            checkAndRequestUpdate(this);
        }
        if(!ratingAsked){
            // The value 10000 is passed as timeOfAppStart.
            checkAndRequestRating(this, 10000);
        }
        if(!updateDriverDataAsked){
            checkAndUpdateFirebaseUserId(this);
        }
        tripPresenter.scheduleNext();
    }

    @Override
    public void onRequestError(VolleyError requestError) {
        // Only timeouts and missing connections show the bad-network bar. Other request errors are ignored
        // here.
        if(requestError instanceof TimeoutError || requestError instanceof NoConnectionError){
            onNoNetwork();
        }
    }

    public void refreshLocationBasedData(){
        // Within this class it is called only when mLastLocation is non-null, from checks() or
        // from setLastLocation, because the weather request reads its coordinates.
        Location location = getLastLocation();
        // The view models are null until the first onStart.
        if(mAirQualityViewModel !=null){
            mAirQualityViewModel.loadAirQuality(this, location);
        }
        if(mWeatherViewModel !=null){
            mWeatherViewModel.getWeatherForPosition(location.getLatitude(), location.getLongitude(), this, this);
        }
    }

    @Override
    public void onRequestSuccess() {
        onNetworkAvailable();
    }

    private void checkAndUpdateFirebaseUserId(AppActivity activity){

        // The flag is set before the asynchronous token request, so a failed token fetch is not
        // retried by later checks() calls.
        updateDriverDataAsked =true;
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory(this));
        UserViewModel viewModel = viewModelProvider.get(UserViewModel.class);
        Driver driver = viewModel.getDriverValue(true);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            String token = task.getResult();
            Driver newData  = new Driver();
            newData.setMail(driver.getMail());
            newData.setFirebaseUserId(token);

            // The token goes to the user view model together with this activity as its callback.
            viewModel.updateFirebaseUserId(activity, token, this);
        });
    }

    public void disconnectUser() {
        // When the activity is already finishing, the logout is skipped entirely.
        if(isFinishing()){
            return;
        }
        ViewModelFactory.get(this, UserViewModel.class).logout(this, this);
        try {
            // The sleep blocks the calling thread for one second between logout and the account
            // disconnect, then the app navigates to the welcome screen.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // do nothing
        }
        onDisconnectUser(this);
        SafeNavigation.navigate(mNavController, R.id.action_global_welcomeFragment);
    }

    public void onDisconnectUser(AppActivity activity) {
        AccountUtils.disconnect(this, activity);
    }


    @Override
    public void onBackPressed() {
        if(mNavController==null){
            super.onBackPressed();
        }
        else if(mNavController.getCurrentDestination()!=null && mNavController.getCurrentDestination().getId() == R.id.dashboardFragment){
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    private void checkNotificationDeepLink(){
        // Does nothing unless the launching intent has extras with a "deepLink" string.
        if(getIntent()==null || getIntent().getExtras()==null || getIntent().getExtras().getString("deepLink")==null){
            return;
        }
        Uri data = Uri.parse(getIntent().getExtras().getString("deepLink"));

        Bundle bundle = new Bundle();
        bundle.putString("uri", data.toString());
        // Logs an analytics event with the link before reopening this activity with it as
        // ACTION_VIEW data.
        App.analytics.logEvent("open_deeplink", bundle);
            
        Intent intent = new Intent(Intent.ACTION_VIEW ,data, this, AppActivity.class);
        startActivity(intent);
    }

    private void registerGPSStateChange(BroadcastReceiver receiver, boolean resuming){
        // drop the previous receiver before replacing it, unless it is only registered again on resume
        if(mGpsSwitchStateReceiver!=null && !resuming){
            unregisterGPSStateChange();
        }
        mGpsSwitchStateReceiver = receiver;
        // Listens for the system broadcast sent when location providers are switched on or off.
        registerReceiver(receiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    private void unregisterGPSStateChange(boolean keepReceiver){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after onResume returned early with no user; that case is
        // ignored.
        try {
            if(mGpsSwitchStateReceiver!=null){
                unregisterReceiver(mGpsSwitchStateReceiver);
            }
        }catch (IllegalArgumentException e){
        }
        // the receiver is kept when paused so that onResume can register it again
        if(!keepReceiver){
            mGpsSwitchStateReceiver = null;
        }
    }

    @Override
    public void unregisterGPSStateChange() {
        unregisterGPSStateChange(false);
    }

    @Override
    public void registerGPSStateChange(BroadcastReceiver receiver) {
        registerGPSStateChange(receiver, false);
    }

    @Override
    public FusedLocationProviderClient getFusedLocationClient() {
        return mFusedLocationClient;
    }

    /**
     * LocationHelper calls this once it has asked for the location. checks() keeps pulling until
     * this flag is set and a location is known.
     */
    @Override
    public void lastLocationAsked() {
        lastLocationAsked=true;
    }

    @Override
    public boolean isLastLocationAsked(){
        return lastLocationAsked;
    }

    @Override
    public void permissionAsked() {
        PermissionHelper.permissionAsked(this);
    }

    @Override
    public void refreshLastLocation() {
        LocationHelper.requestLocationUpdates(this);
    }

    @Override
    public void pullLastLocation(boolean onlyAskLocation) {
        // This overload is the host entry point that LocationHelper calls; the no-argument
        // pullLastLocation below starts the initial pull.
        LocationHelper.useCachedLocation(this, onlyAskLocation);
    }

    @Override
    public void retryPullLastLocationWithDelay() {
        LocationHelper.registerGpsStateListener(this);
    }

    public void pullLastLocation() {
        LocationHelper.pullInitialLocation(this);
    }

    public Location getLastLocation() {
        return mLastLocation;
    }

    @Override
    public void checkAndRequestGPS(){
        LocationHelper.requestLastLocation(this);
    }

    public boolean hasGPSProvided(){
        return LocationHelper.isGpsEnabled(this);
    }

    @Override
    public void checkAndRequestPermissions(AppCompatActivity activity) {
        PermissionHelper.askLocationPermissions(this, activity);
    }

    public boolean hasMinimumLocationPermission(Activity activity){
        return PermissionHelper.hasAllLocationPermissions(this, activity);
    }

    /**
     * Receives the framework result after navigation has been handled, through the Handler posts
     * in the override below.
     */
    public void onRequestPermissionsResult(AppCompatActivity activity, int requestCode, String[] permissions, int[] grantResults){
        PermissionHelper.onPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] _permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,_permissions, grantResults);
        // Before navigation is set up, the result goes only to the superclass.
        if(mNavController==null){
            return;
        }

        int current = SafeNavigation.currentDestinationId(mNavController);
        if(current == R.id.GPSPermissionFragment){
            // Fine and background location must both be granted before leaving the GPS screen.
            // navigateUp returns false when nothing is left to pop, and the global dashboard
            // action then takes over.
            if(hasFineLocationPermissions(this) && hasBackgroundLocationPermissions(this)) {
                if (!mNavController.navigateUp()) {
                    SafeNavigation.navigate(mNavController, R.id.action_global_dashboardFragment);
                }
                // Location updates start as soon as the permissions are granted.
                refreshLastLocation();
            }
            // Posting runs PermissionHelper after this callback returns and after the navigation
            // above, whether the permissions were granted or not.
            new Handler().post(()->onRequestPermissionsResult(this, requestCode, _permissions, grantResults));
        }
        else if(current == R.id.activityPermissionFragment){
            // The activity-recognition screen needs only that one permission before it leaves.
            if(hasActivityRecognitionPermissions(this)) {
                if (!mNavController.navigateUp()) {
                    SafeNavigation.navigate(mNavController, R.id.action_global_dashboardFragment);
                }
            }

            // Results that arrive on any other destination are not forwarded to PermissionHelper.
            new Handler().post(()->onRequestPermissionsResult(this, requestCode, _permissions, grantResults));
        }
    }

    @Override
    public boolean hasFineLocationPermissions(Context context) {
        return PermissionHelper.isFineLocationGranted(this, context);
    }

    @Override
    public boolean hasBackgroundLocationPermissions(Context context) {
        return PermissionHelper.isBackgroundLocationGranted(this, context);
    }

    @Override
    public boolean hasActivityRecognitionPermissions(Context context) {
        return PermissionHelper.isActivityRecognitionGranted(this, context);
    }

    public boolean checkAndRequestLocationPermissions(AppCompatActivity activity) {
        return PermissionHelper.requestLocationPermissions(this, activity);
    }

    public boolean checkAndRequestActivityPermissions(AppCompatActivity activity) {
        return PermissionHelper.requestActivityRecognitionPermission(this, activity);
    }

    @Override
    public void onFineLocationPermission(AppCompatActivity activity,boolean b1,boolean b2) {
        PermissionHelper.onFineLocationResult(this, activity,b1,b2);
    }

    @Override
    public void onBackgroundLocationPermission(AppCompatActivity activity,boolean b1,boolean b2) {
        PermissionHelper.onBackgroundLocationResult(this, activity,b1,b2);
    }

    @Override
    public void onActivityRecognitionPermission(AppCompatActivity activity,boolean b1,boolean b2) {
        PermissionHelper.onActivityRecognitionResult(this, activity,b1,b2);
    }

    @Override
    public AlertDialog createRationalePermissionDialog(AppCompatActivity activity) {
        return PermissionHelper.buildPermissionDialog(this, activity);
    }

    @Override
    public void showRationalePermissionDialog(AppCompatActivity activity) {
        PermissionHelper.showRationaleDialog(this, activity);
    }

    @Override
    public Driver createDemoUser(Context context) {
        return AuthUtils.createDemoUser(this, context);
    }

    @Override
    public boolean isGuest(Driver driver) {
        return AuthUtils.isGuest(this, driver);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    protected void forcePermissionsScreen(){
        int currentDestination = SafeNavigation.currentDestinationId(mNavController);
        // Location comes first. For example, fine granted but background missing leads to the GPS
        // screen, and activity recognition is asked only once both location permissions are held.
        if(!hasFineLocationPermissions(this) || !hasBackgroundLocationPermissions(this)) {
            // This test avoids navigating to the screen already shown, because the destination
            // listener calls this method on every change.
            if(currentDestination != R.id.GPSPermissionFragment) {
                SafeNavigation.navigate(mNavController, R.id.action_global_GPSPermissionFragment);
            }
        }
        else if(!hasActivityRecognitionPermissions(this)) {
            if(currentDestination != R.id.activityPermissionFragment) {
                SafeNavigation.navigate(mNavController, R.id.action_global_activityPermissionFragment);
            }
        }
    }

    @Override
    public void dozeWhiteListAsked() {
        dozeWhiteListAsked=true;
    }

    public void checkAndRequestDozeWhiteList(AppCompatActivity activity){
        DozeWhiteListHelper.requestDozeWhiteList(this, activity);
    }

    /**
     * Answers to the requests the start checks launch: 30 battery optimisation, 86 location
     * settings, UPDATE_REQUEST_CODE the update flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            handleBatteryOptimizationResult(this, requestCode, resultCode);
        } else if (requestCode == 86) {
            LocationHelper.onLocationSettingsResult(this, resultCode);
        } else if (requestCode == UPDATE_REQUEST_CODE) {
            UpdateHelper.attachUpdateHandler(this, this, requestCode, resultCode);
        }
    }

    @Override
    public void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode) {
        DozeWhiteListResultHandler.handleDozeWhiteListResult(this, activity, requestCode, resultCode);
    }

    public int getMainViewHeight(){
        // Height left for content below the bad-network bar, for example a 1920 px root with a 120
        // px bar gives 1800. Before the binding exists it returns 0.
        return mBinding!=null ? mBinding.getRoot().getHeight()-getMessageHeight() : 0;
    }

    public int getMessageHeight(){
        return mBinding.messageBadNetwork.getRoot().getHeight();
    }

    @Override
    public void updateAsked() {
        updateAsked=true;
    }

    @Override
    public void checkAndRequestUpdate(AppCompatActivity activity){
        // onStateUpdate hears the flexible download's end until popupSnackbarForCompleteUpdate
        // or onDestroy unregisters this activity.
        com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(activity).registerListener(this);
        UpdateHelper.checkForUpdate(this, activity);
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        // Only the finished download acts; every other install status is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate(this);
        }
    }

    @Override
    public void popupSnackbarForCompleteUpdate(Context context) {
        com.google.android.play.core.appupdate.AppUpdateManager manager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context);
        // The listener is removed before the snackbar is shown, so later install-state updates no
        // longer reach onStateUpdate.
        manager.unregisterListener(this);
        Snackbar snackbar =
                Snackbar.make(
                        ((Activity) context)
                                .getWindow()
                                .getDecorView()
                                .findViewById(android.R.id.content),
                        getString(R.string.update_finished),
                        Snackbar.LENGTH_INDEFINITE);
        // The snackbar stays until the restart action is tapped, which calls completeUpdate on the
        // same manager.
        snackbar.setAction(getString(R.string.restart), view -> manager.completeUpdate());
        snackbar.setActionTextColor(context.getResources().getColor(R.color.deep_sky_blue));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    @Override
    public void handleNetworkError(Context context, NetworkError networkError, String s) {
        NetworkErrors.handleNetworkError(this, context, networkError, s);
    }

    @Override
    public void handleNetworkError(NetworkError networkError, String s) {
        // The two-argument form uses this activity as the context.
        handleNetworkError(this, networkError, s);
    }

    public ConnectivityMonitor getConnectionMonitor(){
        return connectionMonitor;
    }

    public NavController getNavController() {
        return mNavController;
    }

    @Override
    public void setLastLocation(Location location) {
        // Data is refreshed only when moving from no location to a non-null one. For example
        // null→A refreshes, A→B only stores B, and B is used on the next checks() run. Storing
        // null makes checks() pull the location again.
        boolean cameFromNoLocation = mLastLocation==null && location!=null;
        mLastLocation = location;
        if(cameFromNoLocation){
            refreshLocationBasedData();
        }
    }

    @Override
    public void checkServerChanged(AppCompatActivity activity) {
        ServerCheckHelper.checkServer(this, activity);
    }

    @Override
    public void handleServerChanged() {
        // After sign-out, checks() stops right after the server step because hasUser is false.
        disconnectUser();
    }

    @Override
    public void serverChecked() {
        serverChecked=true;
    }


    @Override
    public void checkAndRequestRating(AppCompatActivity activity, long timeOfAppStart) {
        RatingHelper.promptForRating(this, activity, timeOfAppStart);
    }


    public void handleDriverDataUpdated() {
        // This sets the same flag that checkAndUpdateFirebaseUserId already sets before requesting
        // the token.
        updateDriverDataAsked =true;
    }

    @Override
    public void ratingAsked() {
        ratingAsked=true;
    }

    @Override
    public void handlePostGenericSent(Itinerary itinerary, boolean isAtEnd){

    }

    @Override
    public void handlePostGenericSentError(NetworkError networkError, String message, boolean isAtEnd){

    }
}
