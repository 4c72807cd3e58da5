/*
 * Fetches, caches and saves a driver's data-sharing settings for a challenge group, and can join
 * the group once the settings are saved. fetchConfidentiality serves the cached SharingParams when
 * present; otherwise it asks ConfidentialityService using the saved driver's mail. The answer is
 * given defaults if incomplete, then cached and shown. updateConfidentiality sends new settings
 * and, on success, caches them and either finishes or goes on to join, through a password dialog
 * or the GroupsViewModel. Errors from the service and from joining go to the view's
 * handleNetworkError.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvitix.gecoair.api.challenge.ConfidentialityService;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.challenge.AuthorizedDays;
import com.velvitix.gecoair.model.challenge.AuthorizedTrip;
import com.velvitix.gecoair.model.challenge.SharingParams;
import com.velvitix.gecoair.model.challenge.SharingParamsRequest;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.dialogs.GroupPasswordDialog;
import com.velvitix.gecoair.view.modelviews.ChallengeGroup;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConfidentialityPresenter implements ConfidentialityService.ConfidentialityServiceCallback {
    private static final String TAG = "t";
    ConfidentialityCallback view;
    ConfidentialityService confidentialityService;
    /**
     * Cache shared by the fetch, update and setter paths; null means the next fetch goes to the
     * network.
     */
    SharingParams sharingParams = null;
    GroupsViewModel groupsViewModel;

    public ConfidentialityPresenter(ConfidentialityCallback view, FragmentActivity activity) {
        this.view = view;
        groupsViewModel = ViewModelFactory.get(activity, GroupsViewModel.class);
        confidentialityService = new ConfidentialityService();
    }

    private void onJoinFinished() {
        view.showJoinedGroup();
    }

    private void reportError(NetworkError error, String message) {
        view.handleNetworkError(error, message);
    }

    @Override
    public void onSharingParamsReceived(SharingParams sp) {
        // When either the authorized days or the authorized trips are missing, the whole object is
        // replaced, not merged. The replacement has the first flag true, the second false, an
        // empty trip list, seven day flags with the first five true and the last two false, and a
        // final false flag.
        boolean hasSharingTrips = sp.getAuthorizedDays() != null && sp.getAuthorizedTrips() != null;
        if (!hasSharingTrips) { // Set initial values for sharing params
            sp = new SharingParams(true, false, new ArrayList<>(),
                    new AuthorizedDays(true, true, true, true, true, false, false), false);
        }

        sharingParams = sp;
        view.showConfidentiality(sp);
    }

    @Override
    public void handleError(NetworkError error, String message) {
        view.handleNetworkError(error, message);
    }

    @Override
    public void onSharingParamsUpdated() {
        view.onConfidentialityDone();
    }

    public void fetchConfidentiality(Context context, String groupName) {
        if (sharingParams != null) {
            onSharingParamsReceived(sharingParams);
        } else {
            Log.d(TAG, "getConfidentialityConfig() called");
            Driver driver = PreferenceStore.loadDriver("user", context);
            confidentialityService.fetchSharingParams(context, driver.getMail(), groupName, this);
        }
    }

    public void setSharingParams(SharingParams sp) {
        this.sharingParams = sp;
    }

    /**
     * Edits the cached object in place and sends nothing to the server; with no cache the call is
     * ignored.
     */
    public void updateAuthorizedTrips(boolean allTrips, List<AuthorizedTrip> authorizedTrips) {
        if (sharingParams != null) {
            sharingParams.setAllTrips(allTrips);
            sharingParams.setAuthorizedTrips(authorizedTrips);
        }
    }

    public void updateConfidentiality(Context context, FragmentManager fragManager, ChallengeGroup tmpGroup,
                                      boolean joinOnSuccess, SharingParams sp) {
        Log.d(TAG, "updateConfidentialityConfig() called with: " +
                "challengeGroup = [" + tmpGroup + "], sharingParams = [" + sp + "]");

        Driver driver = PreferenceStore.loadDriver("user", context);
        SharingParamsRequest sharingReq = new SharingParamsRequest(driver.getMail(), tmpGroup.getName(), sp);
        // Only a weak reference is kept for the response. If the context is gone when the update
        // succeeds, joining is skipped and onConfidentialityDone is reported instead.
        WeakReference<Context> cref = new WeakReference<>(context);
        confidentialityService.updateSharingParams(context, sharingReq, new ConfidentialityService.ConfidentialityServiceCallback() {
            @Override
            public void onSharingParamsReceived(SharingParams sharingParams) {
                // ignored
            }

            @Override
            public void handleError(NetworkError error, String message) {
                ConfidentialityPresenter.this.handleError(error, message);
            }

            private void onPasswordConfirmed() {
                onJoinFinished();
            }

            @Override
            public void onSharingParamsUpdated() {
                // The sent settings become the cache only in the success callback.
                ConfidentialityPresenter.this.sharingParams = sp;
                Context current = cref.get();
                boolean shouldJoinGroup = joinOnSuccess && current != null;
                if (shouldJoinGroup) {
                    // A password-protected group is joined through the dialog, whose confirmation
                    // ends in showJoinedGroup. Other groups join directly, with failures sent to
                    // handleNetworkError.
                    if (tmpGroup.hasPassword()) {
                        GroupPasswordDialog.showPasswordDialog(fragManager, tmpGroup, () -> onPasswordConfirmed());
                    } else {
                        groupsViewModel.joinGroup(current, tmpGroup, () -> onJoinFinished(),
                                (error, message) -> reportError(error, message));
                    }
                } else {
                    view.onConfidentialityDone();
                }
            }
        });
    }
}
