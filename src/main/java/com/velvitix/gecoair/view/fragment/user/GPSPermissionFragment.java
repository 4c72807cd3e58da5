/*
 * Screen that asks the user for location access. A main button requests fine location, and a
 * second button makes the same request; the second is shown only on Android 11 and later and is
 * enabled only once fine location is granted. onResume recomputes both buttons' enabled state from
 * the current grant, and onStart wires their clicks. Each click disables its button and asks
 * PermissionHelper for location permissions, navigating up when that call returns false. Back
 * press finishes the host activity. The permission, auth, network and navigation methods pass this
 * fragment to PermissionHelper, AuthUtils, NetworkErrors and NavigationHelper.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.binding.GpsPermissionFragmentBinding;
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

public class GPSPermissionFragment extends AuthenticatedFragment<GpsPermissionFragmentBinding>
        implements PermissionHost, Navigator {

    @Override
    public void onResume() {
        super.onResume();
        // The main button stays clickable only while fine location is missing, so after a grant it
        // comes back disabled.
        if (getViews() != null) {
            getViews().activateGpsButton
                    .setEnabled(! hasFineLocationPermissions(getAppActivity()));
        }
        // Below Android 11 (API 30) the second button is hidden. From Android 11 on, it is enabled
        // exactly when fine location is held, which is the reverse of the main button.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            getViews().activateGpsBackgroundButton.setVisibility(View.GONE);
        }
        else {
            getViews().activateGpsBackgroundButton
                    .setEnabled(hasFineLocationPermissions(getAppActivity()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getViews() != null) {
            getViews().activateGpsButton.setOnClickListener(view-> {
                if (getViews() != null) {
                    // Disabling at once blocks repeated taps while the request is pending;
                    // onResume enables it again if fine location is still missing.
                    getViews().activateGpsButton.setEnabled(false);
                }
                // A false return leaves this screen through navigateUp; otherwise the screen
                // stays, and onResume refreshes the buttons later.
                if (! checkAndRequestLocationPermissions(getAppActivity()))
                    navigateUp(this);
            });
        }
        // The second button runs the same location request as the main one; only its enabled rule
        // in onResume differs.
        getViews().activateGpsBackgroundButton.setOnClickListener(view-> {
            if (getViews() != null) {
                getViews().activateGpsBackgroundButton.setEnabled(false);
            }
            if (! checkAndRequestLocationPermissions(getAppActivity()))
                navigateUp(this);
        });
        // Back press closes the host activity instead of popping this screen.
        onBackPress(this, () -> {
            if (getActivity() != null) getActivity().finish();
        });
    }

    /**
     * @param inflater - the LayoutInflater
     * @param container - the view container
     * @return the viewDataBinding associated to the layout defined for this {@link Fragment}
     */
    @Override
    public GpsPermissionFragmentBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return GpsPermissionFragmentBinding.inflate(inflater, container, false);
    }

    public boolean checkAndRequestActivityPermissions(AppCompatActivity activity) {
        // Returns whatever PermissionHelper reports; the buttons on this screen call only the
        // location variant.
        return PermissionHelper.requestActivityRecognitionPermission(this, activity);
    }

    public boolean checkAndRequestLocationPermissions(AppCompatActivity activity) {
        return PermissionHelper.requestLocationPermissions(this, activity);
    }

    @Override
    public void checkAndRequestPermissions(AppCompatActivity activity) {
        // Unlike checkAndRequestLocationPermissions, this host method returns nothing and goes
        // through askLocationPermissions.
        PermissionHelper.askLocationPermissions(this, activity);
    }

    @Override
    public boolean checkAuth(Driver driver, boolean redirect, boolean allowGuest) {
        // The redirect and guest flags are forwarded unchanged, so AuthUtils decides what happens
        // for guests and signed-out drivers.
        return AuthUtils.checkAuth(this, driver, redirect, allowGuest);
    }

    @Override
    public Driver createDemoUser(Context context) {
        return AuthUtils.createDemoUser(this, context);
    }

    @Override
    public AlertDialog createRationalePermissionDialog(AppCompatActivity activity) {
        return PermissionHelper.buildPermissionDialog(this, activity);
    }

    @Override
    public Uri getDeepLink(Bundle bundle) {
        return NavigationHelper.resolveDeepLink(this, bundle);
    }

    @Override
    public Intent getDeepLinkIntent(Bundle bundle) {
        return NavigationHelper.resolveDeepLinkIntent(this, bundle);
    }

    public void handleBatteryOptimizationResult(AppCompatActivity activity, int requestCode, int resultCode) {
        // The request and result codes are forwarded untouched to the doze whitelist handler.
        DozeWhiteListResultHandler.handleDozeWhiteListResult(this, activity, requestCode, resultCode);
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String message) {
        NetworkErrors.handleNetworkError(this, context, error, message);
    }

    @Override
    public boolean hasActivityRecognitionPermissions(Context context) {
        return PermissionHelper.isActivityRecognitionGranted(this, context);
    }

    @Override
    public boolean hasBackgroundLocationPermissions(Context context) {
        return PermissionHelper.isBackgroundLocationGranted(this, context);
    }

    @Override
    public boolean hasDeeplink(Bundle bundle) {
        return NavigationHelper.hasDeepLink(this, bundle);
    }

    @Override
    public boolean hasFineLocationPermissions(Context context) {
        // This check drives the enabled state of both buttons in onResume.
        return PermissionHelper.isFineLocationGranted(this, context);
    }

    public boolean hasMinimumLocationPermission(Activity activity) {
        return PermissionHelper.hasAllLocationPermissions(this, activity);
    }

    @Override
    public boolean isGuest(Driver driver) {
        return AuthUtils.isGuest(this, driver);
    }

    @Override
    public void navigateUp(Fragment fragment) {
        NavigationHelper.navigateUpSafely(this, fragment);
    }

    @Override
    public void onActivityRecognitionPermission(AppCompatActivity activity, boolean granted, boolean showRationale) {
        // The grant and rationale flags from each permission result go to PermissionHelper, which
        // picks the follow-up step; the background and fine location callbacks below do the same.
        PermissionHelper.onActivityRecognitionResult(this, activity, granted, showRationale);
    }

    @Override
    public void onBackPress(Fragment fragment, SafeNavigation.BackPressCallback callback) {
        NavigationHelper.handleBackPress(this, fragment, callback);
    }

    @Override
    public void onBackgroundLocationPermission(AppCompatActivity activity, boolean granted, boolean showRationale) {
        PermissionHelper.onBackgroundLocationResult(this, activity, granted, showRationale);
    }

    @Override
    public void onFineLocationPermission(AppCompatActivity activity, boolean granted, boolean showRationale) {
        PermissionHelper.onFineLocationResult(this, activity, granted, showRationale);
    }

    public void onRequestPermissionsResult(AppCompatActivity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        // The raw permission names and grant results are forwarded as received.
        PermissionHelper.onPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void permissionAsked() {
        PermissionHelper.permissionAsked(this);
    }

    @Override
    public void popBack(Fragment fragment) {
        NavigationHelper.popBackSafely(this, fragment);
    }

    public void postNavigateUp(Fragment fragment) {
        NavigationHelper.postNavigateUp(this, fragment);
    }

    @Override
    public void postPopBack(Fragment fragment) {
        NavigationHelper.postPopBack(this, fragment);
    }

    @Override
    public void safeNavigateTo(int destinationId, Fragment fragment) {
        NavigationHelper.safeNavigateToId(this, destinationId, fragment);
    }

    @Override
    public void safeNavigateTo(NavDirections directions, Fragment fragment) {
        NavigationHelper.safeNavigateToDirection(this, directions, fragment);
    }

    @Override
    public void showRationalePermissionDialog(AppCompatActivity activity) {
        // PermissionHelper both builds and shows the rationale dialog for this host.
        PermissionHelper.showRationaleDialog(this, activity);
    }

    @Override
    public void updateToken() {
        // Token refresh is left to NetworkErrors, with this fragment as the host.
        NetworkErrors.updateToken(this);
    }

}
