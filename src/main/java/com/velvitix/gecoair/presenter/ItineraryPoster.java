/*
 * Drains a saved queue of RequestAir entries stored under "postGeneric", one entry per round trip,
 * and reports the final outcome to a PostGenericCallback. postPendingAirRates takes the first
 * queued request, writes the rest back and fetches it. onItinerary records the returned itinerary
 * and loops back, while onItineraryError requeues timed-out requests and reports the error. When
 * the queue is empty, the last itinerary received decides between success and failure. A
 * RepostPresenter, built with this object as its PostCallback, handles scheduled reposts.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.upload.ItineraryFetcher;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.CrashReporter;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.toast.NotificationHelper;

import java.util.LinkedHashSet;

public class ItineraryPoster implements ItineraryFetcher.ItineraryCallback,PostCallback {
    private static final String logTag = "com.velvitix.gecoair.j.h0";
    private PostGenericCallback listener;
    private Itinerary itinerary;
    private Context context;
	private RepostPresenter repeater;
	private boolean wasManual;

	public ItineraryPoster(Context context, PostGenericCallback listener) {
        this.context = context;
        this.listener = listener;
        this.repeater = new RepostPresenter(this, context);
    }

    private void postPendingAirRates(Context context) {
        AppLogger.info(logTag,"checking checkAndPostAirrates...");
        LinkedHashSet<RequestAir> itineraries = PreferenceStore.loadRequests("postGeneric", context);
        // Example: with three queued requests, the first is fetched and the other two are saved
        // back; each successful onItinerary repeats this until the set is empty.
        if (itineraries != null && itineraries.size() > 0) {

            NotificationHelper.showDebugNotification(context, "Posting " + itineraries.size() + " itineraries");
            App.analytics.logEvent("post_itinerary", null);
            RequestAir itineraryRequest = itineraries.iterator().next();
            itineraries.remove(itineraryRequest);
            for (RequestAir it : itineraries) {
                // Efface la target itinerryRequest et sauvegarde toutes les autres
                PreferenceStore.saveRequest("postGeneric", it, context);
            }
            ItineraryFetcher itineraryFetcher = new ItineraryFetcher();
            itineraryFetcher.fetchItinerary(itineraryRequest, context, this);
        } else {
            if (itinerary != null) {
                // An itinerary without an id counts as a server error even though a response
                // arrived, and its null id is passed as the error text.
                if (itinerary.getId() != null) {
                    listener.handlePostGenericSent(itinerary, true);
                } else {
                    listener.handlePostGenericSentError(NetworkError.SERVER_ERROR, itinerary.getId(), wasManual);
                }
            }else{
                listener.handlePostGenericSentError(NetworkError.REQUEST_ERROR, "no itinerary to post", wasManual);
            }
        }
    }

    @Override
    public void startPosting() {
		wasManual = true;
        postPendingAirRates(context);
    }

    @Override
    public void onItineraryError(NetworkError networkError, String error, RequestAir itineraryRequest) {
        // Only timeouts are requeued, with the repost flag set and the attempt count raised by
        // one. Server errors are logged and reported, and any other error type is only forwarded.
        if (networkError == NetworkError.TIMEOUT_ERROR) {
            //ulaşamazsa
            itineraryRequest.setRepost(true);
            itineraryRequest.setRepostNb(itineraryRequest.getRepostNb() + 1);

            PreferenceStore.saveRequest("postGeneric", itineraryRequest, context);
            App.analytics.logEvent("GPSRecoder_handleNetworkError", null);

        } else if (networkError == NetworkError.SERVER_ERROR) {
            if (AppLogger.enabled)
                AppLogger.info(logTag, networkError + " : " + error);
            CrashReporter.reportException(new Exception(error));
        }
        listener.handlePostGenericSentError(networkError, error, wasManual);
    }

    @Override
    public void retryPosting() {
		// Does not set wasManual, so it keeps whatever an earlier start or result left there,
		// which is false at first.
		postPendingAirRates(context);
    }

    @Override
    public void onItinerary(Itinerary itinerary) {
		wasManual = true;
        this.itinerary = itinerary;
        postPendingAirRates(context);
    }

    public void onAirRateSent(RequestAir requestAir) {
        if (requestAir.getTripSize() > 0) {
            PreferenceStore.saveRequest("postGeneric", requestAir, context);
        }
        scheduleNext();
    }


    public void scheduleNext(){
        repeater.repost();
    }
}
