/*
 * Resends activities stored under "postActivity" and, in debug builds, GNSS samples stored under
 * "gnssData", then tells a PostCallback what to do next. repost loads the stored set, keeps it as
 * the pending batch and posts it through ActivityUploader, with this object as the upload
 * callback. A date confirmed by the uploader is saved on the stored driver before startPosting
 * runs. An error leads to retryPosting, and a timeout first writes the pending items back with
 * their repost counters raised.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.upload.ActivityUploader;
import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GNSSData;
import com.velvitix.gecoair.model.RequestActivityList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.toast.NotificationHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class RepostPresenter implements ActivityUploader.UploadCallback {
    private Context context;
    private PostCallback callback;
    /**
     * Batch from the latest repost call; handleError re-saves these items on a timeout.
     */
    private LinkedHashSet<Activity> pendingActivities;
    private LinkedHashSet<GNSSData> pendingGnssData;

    public RepostPresenter(PostCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
        this.pendingActivities = new LinkedHashSet<>();
        this.pendingGnssData = new LinkedHashSet<>();
    }

    @Override
    public void handleError(NetworkError error, String msg) {
        // Only a timeout with a context re-saves the pending items; other errors go straight to
        // retryPosting.
        if (error == NetworkError.TIMEOUT_ERROR && context != null) {
            for (Activity activity: this.pendingActivities) {
                activity.setRepostNb(activity.getRepostNb() + 1);
                PreferenceStore.saveActivity("postActivity", activity, this.context);
            }

            for (GNSSData gnssData: this.pendingGnssData) {
                PreferenceStore.saveGnssData("gnssData", gnssData, this.context);
            }

        }
        this.callback.retryPosting();
    }

    @Override
    public void onDateChecked(Double date) {
        if (this.context != null) {
            Driver user = PreferenceStore.loadDriver("user", this.context);
            // A null, zero or negative date leaves the stored driver unchanged, but startPosting
            // still runs.
            if (user != null && date != null && date > 0) {
                user.setLastDateChecked(date);
                PreferenceStore.saveDriver("user", user, this.context);
            }
        }
        this.callback.startPosting();
    }

    public void repost() {
        LinkedHashSet<Activity> activities = PreferenceStore.loadActivities("postActivity", this.context);
        // A missing store counts as empty, which ends in retryPosting below.
        if (activities == null) activities = new LinkedHashSet<>();
        if (activities.size() > 0) {
            String message = "Reposting " + activities.size() + " activities";
            NotificationHelper.showDebugNotification(this.context, message);
        }

        // Replaces the pending batch with what was just loaded, so a later timeout re-saves
        // exactly this batch.
        if (this.pendingActivities != null)
            this.pendingActivities = activities;

        Driver user = PreferenceStore.loadDriver("user", this.context);
        // Posting needs a stored driver with a mail; without one, retryPosting is called even when
        // activities are waiting.
        boolean ok2send = (user != null && user.getMail() != null);

        if (activities.size() > 0 && ok2send) {

            ArrayList<Activity> data = new ArrayList<>(activities);
            ActivityUploader uploader = new ActivityUploader();
            RequestActivityList postBody = new RequestActivityList();
            // The request takes its mail from the first activity, not from the stored driver.
            postBody.setMail(data.get(0).getMail());
            postBody.setActivityList(data);
            // last date checked is the latest endTripDate of the reposted activities
            double endDate = data.get(0).getEndTripDate();
            // Example: end dates 100, 250 and 180 leave endDate at 250; if the largest is zero or
            // less, no last-checked date is sent.
            for (Activity act: data) {
                if (act.getEndTripDate() > endDate)
                    endDate = act.getEndTripDate();
            }
            // End dates are in seconds (TransitionService), as the server field takes them.
            if (endDate > 0)
                postBody.setLastDateChecked(endDate);
            // GNSS data is attached and tracked only in debug builds; otherwise pendingGnssData
            // keeps whatever an earlier debug call set.
            if (AppUtils.isDebug()) {
                LinkedHashSet<GNSSData> gnssDataList = PreferenceStore.loadGnssData("gnssData", this.context);
                postBody.setGnssDataList(gnssDataList);
                this.pendingGnssData = (gnssDataList != null) ? gnssDataList : new LinkedHashSet<GNSSData>();
            }
            // The result comes back through onDateChecked or handleError on this object.
            uploader.postActivities(postBody, this.context, this);
        } else {
            this.callback.retryPosting();
        }
    }
}
