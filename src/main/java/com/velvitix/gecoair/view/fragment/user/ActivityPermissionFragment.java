/*
 * Shows a screen that asks for activity-recognition permission and also answers the app's shared
 * permission, authentication and navigation callbacks. The lifecycle code wires one button: a tap
 * disables it, asks for the permission, and leaves the screen through popBack when that request
 * returns false, while onResume enables the button again. A back press finishes the hosting
 * activity instead of popping this screen. The remaining interface methods hold no logic of their
 * own; each passes this fragment as the first argument to a static helper in PermissionHelper,
 * DozeWhiteListResultHandler, NetworkErrors, AuthUtils or NavigationHelper, so behaviour for each
 * callback lives in that helper.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.binding.FragmentActivityPermissionBinding;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.AuthUtils;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.NavigationHelper;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.view.prompts.DozeWhiteListResultHandler;
import com.velvitix.gecoair.view.prompts.PermissionHelper;
import com.velvitix.gecoair.view.prompts.PermissionHost;

public class ActivityPermissionFragment extends AuthenticatedFragment<FragmentActivityPermissionBinding>
        implements PermissionHost, Navigator {

    @Override
    public void onResume() {
        // The base class resume runs first. getViews() can return null, and then nothing is
        // touched.
        super.onResume();
        var views = getViews();
        if (views == null) {
            return;
        }
        // Re-enables the button that the click handler disables, so a tap is accepted again each
        // time the screen resumes, for example after a system dialog closes.
        views.btActivateGps.setEnabled(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        var views = getViews();
        if (views != null) {
            // The listener is set in onStart, so it is attached again on every start. Setting a
            // click listener replaces the earlier one rather than adding a second.
            views.btActivateGps.setOnClickListener(view -> {
                // The binding is fetched again at click time, and the null check turns the disable
                // step into a no-op when it is absent.
                var views2 = getViews();
                if (views2 != null) {
                    // Disabling the button before the request stops repeated taps from issuing
                    // overlapping requests until onResume enables it again.
                    views2.btActivateGps.setEnabled(false);
                }
                // When the helper returns false the screen is popped. When it returns true the
                // user stays here, with the button disabled until the next resume.
                if (!checkAndRequestActivityPermissions(getAppActivity())) {
                    popBack(this);
                }
            });
        }

        // Back on this screen closes the whole activity rather than returning to the previous
        // destination. getActivity() is checked because the fragment may be detached.
        onBackPress(this, () -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public FragmentActivityPermissionBinding initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentActivityPermissionBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public AlertDialog createRationalePermissionDialog(AppCompatActivity appActivity) {
        // From here on each method forwards its arguments unchanged, with this fragment prepended.
        return PermissionHelper.buildPermissionDialog(this, appActivity);
    }

    @Override
    public void checkAndRequestPermissions(AppCompatActivity appActivity) {
        PermissionHelper.askLocationPermissions(this, appActivity);
    }

    @Override
    public boolean hasFineLocationPermissions(Context context) {
        return PermissionHelper.isFineLocationGranted(this, context);
    }

    @Override
    public boolean hasActivityRecognitionPermissions(Context context) {
        return PermissionHelper.isActivityRecognitionGranted(this, context);
    }

    @Override
    public boolean hasBackgroundLocationPermissions(Context context) {
        return PermissionHelper.isBackgroundLocationGranted(this, context);
    }

    /**
     * Receives the request code with the parallel permissions and grantResults arrays, where
     * grantResults[i] is the outcome for permissions[i]. It leaves their interpretation to the
     * helper.
     */
    public void onRequestPermissionsResult(AppCompatActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void permissionAsked() {
        PermissionHelper.permissionAsked(this);
    }

    /**
     * Answers with the helper's all-location-permissions check, and takes an Activity rather than
     * an AppCompatActivity.
     */
    public boolean hasMinimumLocationPermission(Activity context) {
        return PermissionHelper.hasAllLocationPermissions(this, context);
    }

    @Override
    public void onFineLocationPermission(AppCompatActivity activity, boolean hasAlreadyDenied, boolean hasAlreadyAccepted) {
        PermissionHelper.onFineLocationResult(this, activity, hasAlreadyDenied, hasAlreadyAccepted);
    }

    @Override
    public void onActivityRecognitionPermission(AppCompatActivity activity, boolean hasAlreadyDenied, boolean hasAlreadyAccepted) {
        PermissionHelper.onActivityRecognitionResult(this, activity, hasAlreadyDenied, hasAlreadyAccepted);
    }

    @Override
    public void onBackgroundLocationPermission(AppCompatActivity activity, boolean hasAlreadyDenied, boolean hasAlreadyAccepted) {
        PermissionHelper.onBackgroundLocationResult(this, activity, hasAlreadyDenied, hasAlreadyAccepted);
    }

    /**
     * This is the request the button uses. Its boolean result decides whether the screen pops
     * back.
     */
    public boolean checkAndRequestActivityPermissions(AppCompatActivity activity) {
        return PermissionHelper.requestActivityRecognitionPermission(this, activity);
    }

    /**
     * Location counterpart of the request above. It returns the helper's boolean unchanged.
     */
    public boolean checkAndRequestLocationPermissions(AppCompatActivity appActivity) {
        return PermissionHelper.requestLocationPermissions(this, appActivity);
    }

    @Override
    public void showRationalePermissionDialog(AppCompatActivity activity) {
        PermissionHelper.showRationaleDialog(this, activity);
    }

    public void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode) {
        DozeWhiteListResultHandler.handleDozeWhiteListResult(this, activity, requestCode, resultCode);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }

    @Override
    public boolean checkAuth(Driver driver, boolean forLocalUsage, boolean launchLogin) {
        return AuthUtils.checkAuth(this, driver, forLocalUsage, launchLogin);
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
    public void handleNetworkError(Context context, NetworkError response, String errorMsg) {
        NetworkErrors.handleNetworkError(this, context, response, errorMsg);
    }

    @Override
    public void onBackPress(Fragment fragment, SafeNavigation.BackPressCallback callback) {
        // onStart uses this to install the finish-activity callback. The helper receives both this
        // fragment and the target fragment, which there are the same object.
        NavigationHelper.handleBackPress(this, fragment, callback);
    }

    @Override
    public Intent getDeepLinkIntent(Bundle args) {
        return NavigationHelper.resolveDeepLinkIntent(this, args);
    }

    @Override
    public Uri getDeepLink(Bundle args) {
        return NavigationHelper.resolveDeepLink(this, args);
    }

    @Override
    public boolean hasDeeplink(Bundle args) {
        return NavigationHelper.hasDeepLink(this, args);
    }

    @Override
    public void navigateUp(Fragment fragment) {
        NavigationHelper.navigateUpSafely(this, fragment);
    }

    @Override
    public void popBack(Fragment fragment) {
        // The click handler calls this when the activity-recognition request returns false.
        NavigationHelper.popBackSafely(this, fragment);
    }

    @Override
    public void postPopBack(Fragment fragment) {
        NavigationHelper.postPopBack(this, fragment);
    }

    public void postNavigateUp(Fragment fragment) {
        NavigationHelper.postNavigateUp(this, fragment);
    }

    @Override
    public void safeNavigateTo(NavDirections directions, Fragment fragment) {
        NavigationHelper.safeNavigateToDirection(this, directions, fragment);
    }

    @Override
    public void safeNavigateTo(int resId, Fragment fragment) {
        NavigationHelper.safeNavigateToId(this, resId, fragment);
    }
}
