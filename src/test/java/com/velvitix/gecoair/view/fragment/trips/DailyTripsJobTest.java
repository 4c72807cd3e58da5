package com.velvitix.gecoair.view.fragment.trips;

import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.openWidget;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The day's trips screen, opened from the dashboard's week widget, lists the trips uploaded today under the day's message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DailyTripsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A 10 km trip due north by the given mode, started today at the given hour, uploaded by the app. */
    private Itinerary uploadTrip(String mode, int hour) throws InterruptedException {
        long start = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        return upload(trip(route(10), mode, start, start + 1800, ZoneId.systemDefault().getId(), Itinerary.START_MODE.MANUAL));
    }

    @Test
    public void weekWidgetOpensTodaysUploadedTrips() throws Exception {
        signedInUser(startBackend());
        setWidgets("WEEK_STATS");
        Itinerary car = uploadTrip("car", 8);
        Itinerary bike = uploadTrip("bicycle", 9);

        AppActivity activity = openWidget(1);

        assertEquals(R.id.dailyTripsFragment, activity.getNavController().getCurrentDestination().getId());
        // latest first, each row on the phone's screen with the score the backend gave its trip
        RecyclerView trips = activity.findViewById(R.id.trips);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < trips.getChildCount(); i++) {
            TextView score = trips.getChildAt(i).findViewById(R.id.score);
            onScreen(score);
            shown.add(score.getText().toString());
        }
        assertEquals(Arrays.asList(String.valueOf((int) bike.getImpactNoteOver100()),
                String.valueOf((int) car.getImpactNoteOver100())), shown);
        // the day's score, 80 (59 and 100 over 10 km each), is in the 76-99 band: a good day
        assertEquals(app.getString(R.string.day_average_message_2), onScreen((TextView) activity.findViewById(R.id.congrats_text)).getText().toString());
    }
}
