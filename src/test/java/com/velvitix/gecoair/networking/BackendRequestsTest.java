/*
 * Runs the app's request services against BackendServer end to end: a sign-in whose token then
 * carries a trip upload, a sign-in with a wrong password, a request with no saved token and a
 * request made while offline. Callbacks write their outcome into one shared AtomicReference, with
 * an error stored as the NetworkError alone or joined with its message. awaitResult idles the
 * paused main looper until that value appears. The outcomes expected are the scored trip,
 * BAD_REQUEST with the message_code_2 text, Unauthorized and TIMEOUT_ERROR.
 */
package com.velvitix.gecoair.networking;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.SignInService;
import com.velvitix.gecoair.api.WeatherService;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.RequestAir;
import com.velvitix.gecoair.model.Route;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.upload.ItineraryFetcher;
import com.velvitix.gecoair.vehicle.requests.VehicleStatsLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's requests against the stand-in backend: token, body and reply, and how failures are
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    private BackendServer server;
    private Context context;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private SignInService.SignInListener signInListener() {
        return new SignInService.SignInListener() {
            @Override
            public void onTokenReceived(String token) {
                // The token comes back as a plain String; the upload test casts the awaited result
                // to String and saves it.
                result.set(token);
            }

            @Override
            public void onDriverReceived(Driver driver) {
                result.set(driver);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error + ": " + message);
            }
        };
    }

    @Test
    public void tripUploadCarriesTokenAndBodyAndIsScored() throws Exception {
        server.getState().addAccount("ana@example.org", "secret");
        // The reply reaches the listener only once awaitResult runs the main looper.
        new SignInService().authenticate("ana@example.org", "secret", null, context, signInListener());
        // With the token saved, the upload below is sent as this account.
        UserTokenStore.saveUserToken(context, (String) awaitResult(result));

        // 1 km due north, by bicycle
        Route route = new Route();
        // A latitude step of 0.009 degrees, at about 111.195 km per degree, is 1.0008 km, inside
        // the 0.01 km tolerance asserted against 1.0.
        route.setLatitude(Arrays.asList(48.8566, 48.8656));
        route.setLongitude(Arrays.asList(2.3522, 2.3522));
        // Start and end are 300 seconds apart, a five-minute ride; the mode is given twice, in the
        // middle and as the last argument.
        RequestAir trip = new RequestAir("ana", false, 1700000000, 1700000300, null, 1, false, route,
                "bicycle", "Europe/Paris", Itinerary.START_MODE.MANUAL, Itinerary.STOP_MODE.MANUAL, 2, false,
                null, null, false, null, null, null, false, null, "bicycle");
        new ItineraryFetcher().fetchItinerary(trip, context, new ItineraryFetcher.ItineraryCallback() {
            @Override
            public void onItinerary(Itinerary itinerary) {
                result.set(itinerary);
            }

            @Override
            public void onItineraryError(NetworkError error, String message, RequestAir requestAir) {
                result.set(error + ": " + message);
            }
        });

        Itinerary itinerary = (Itinerary) awaitResult(result);
        assertEquals(1.0, itinerary.getAirindex().getDist_km(), 0.01);
        // The backend is expected to give this bicycle trip the full impact note of 100.
        assertEquals(100, itinerary.getImpactNoteOver100(), 0);
    }

    @Test
    public void badRequestGivesTheMessageCodeText() throws Exception {
        server.getState().addAccount("bob@example.org", "secret");
        // The account exists but the password is wrong, which comes back as a bad request.
        new SignInService().authenticate("bob@example.org", "wrong", null, context, signInListener());

        assertEquals("BAD_REQUEST: " + context.getString(R.string.message_code_2), awaitResult(result));
    }

    @Test
    public void missingTokenGivesUnauthorized() throws Exception {
        // No token has been saved in this test, so the request is answered as Unauthorized.
        new VehicleStatsLoader().fetchVehicleStats(context, new VehicleStatsLoader.VehicleStatsListener() {
            @Override
            public void handleResult(List<VehicleStats> garageStats) {
                result.set(garageStats);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error);
            }
        });

        assertEquals(NetworkError.Unauthorized, awaitResult(result));
    }

    @Test
    public void offlineGivesTimeoutError() throws Exception {
        // With no active network, the request is reported as timed out.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        new WeatherService().fetchWeather(48.85, 2.35, context, new WeatherService.WeatherDataListener() {
            @Override
            public void handleWeatherData(WeatherData weatherData) {
                result.set(weatherData);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error);
            }
        });

        // Read with get, not awaited: the error must already be set during fetchWeather itself,
        // before the main looper runs.
        assertEquals(NetworkError.TIMEOUT_ERROR, result.get());
    }
}
