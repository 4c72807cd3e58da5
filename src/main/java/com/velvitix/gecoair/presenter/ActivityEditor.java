/*
 * Sends delete, merge and type-change requests for activities and passes every outcome to one
 * ActivitiesMergeCallback. Each public method builds a request from the activity's mail and id and
 * hands it to ActivityUpdater or DeleteTripFetcher, with this object as the callback. The matching
 * on* method then forwards the result, and transport failures arrive through handleError.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.model.Activity;
import com.velvitix.gecoair.model.DeleteTripRequest;
import com.velvitix.gecoair.model.DeleteTripResponse;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.UpdateActivityType;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.requests.upload.ActivityUpdater;
import com.velvitix.gecoair.upload.DeleteTripFetcher;

public class ActivityEditor implements ActivityUpdater.ActivityUpdateCallback, DeleteTripFetcher.DeleteTripCallback {
    private ActivitiesMergeCallback listener;
    private ActivityUpdater activityUpdater = new ActivityUpdater();

    private DeleteTripFetcher tripDeleter = new DeleteTripFetcher();
    private Context context;

    @Override
    public void onActivityUpdated(Activity aActivity) {
        listener.handleActivityUpdated(aActivity);
    }

    @Override
    public void onActivitiesMerged(Activity aActivity) {
        listener.handleActivitiesMerged();
    }

    @Override
    public void onDeleteTripResponse(DeleteTripResponse aResponse) {
        // A response that arrives but reports failure becomes a SERVER_ERROR carrying the server's
        // debug message, so the listener sees it through the same path as a network failure.
        if(aResponse.isDeleteTripSuccessful()) {
            listener.handleActivityDeleted();
        } else {
            handleError(NetworkError.SERVER_ERROR, aResponse.getDebugMessage());
        }
    }


    @Override
    public void handleError(NetworkError networkError, String error) {
        listener.handleNetworkError(networkError, error);
    }

    public interface ActivitiesMergeCallback extends NetworkErrorListener {
        void handleActivitiesMerged();
        void handleActivityUpdated(Activity activity);
        void handleActivityDeleted();
    }

    public ActivityEditor(Context context, ActivitiesMergeCallback aListener) {
        this.context = context;
        listener = aListener;
    }

    public void deleteActivity(Activity activity) {
        // The second request argument is null; only the activity's mail and id identify the trip.
        DeleteTripRequest request = new DeleteTripRequest(activity.getMail(), null, activity.getId());
        tripDeleter.deleteTrip(request, context, this);
    }

    public void mergeActivities(Activity agnosticActivity, Activity stdActivity) {
        // The request uses the agnostic activity's mail; the standard activity adds only its id.
        MergeTripRequest request = new MergeTripRequest(agnosticActivity.getMail(), agnosticActivity.getId(), stdActivity.getId());
        activityUpdater.mergeTrips(request, context, this);
    }

    public void changeActivityType(Activity agnosticActivity, String activityType) {
        UpdateActivityType request = new UpdateActivityType(agnosticActivity.getMail(), agnosticActivity.getId(), activityType);
        activityUpdater.updateType(request, context, this);
    }


}
