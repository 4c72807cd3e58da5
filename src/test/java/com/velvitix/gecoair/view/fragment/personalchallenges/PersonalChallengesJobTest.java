/*
 * Drives the personal challenges screens end to end under Robolectric. Each test signs a user in
 * against the backend the support class starts, keeps only the challenge widget on the dashboard,
 * launches the app and taps that widget. The helpers all use the one activity field that
 * openChallenges sets, so openChallenges must run first. Each click helper then runs the 40-round
 * settle, so the next read sees the screen the click led to. The tests cover the home's level,
 * skills and lists, taking up and quitting a challenge, and a finished challenge reaching the
 * history and the dashboard widget.
 */
package com.velvitix.gecoair.view.fragment.personalchallenges;

import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.start;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.JobTestSupport;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Personal challenges, from the dashboard's challenge widget against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PersonalChallengesJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openChallenges; every helper below reads it and throws a NullPointerException
     * while it is still null.
     */
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        signedInUser(startBackend());
        // With CHALLENGE as the only widget it sits in row 1, the row openChallenges taps.
        setWidgets("CHALLENGE");
    }

    /** The shared settle, in this class's 40 rounds. */
    private static void settle() throws InterruptedException {
        JobTestSupport.settle(40);
    }

    private void openChallenges() throws Exception {
        // The launcher intent's activity is settled before the widget tap, so the dashboard has
        // laid out its widgets by then.
        activity = (AppActivity) start(launcherIntent()).get();
        settle();
        tapWidget(activity, 1);
    }

    private void tap(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    private void tapRow(int listId, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must already be on screen; the tap goes to the row's clickView, which onScreen
        // checks is shown first.
        onScreen(((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.clickView)).performClick();
        settle();
    }

    private String rowTitle(int listId, int position) {
        return ((TextView) onScreen(((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.title))).getText().toString();
    }

    private String text(int id) {
        return ((TextView) onScreen(activity.findViewById(id))).getText().toString();
    }

    @Test
    public void theHomeShowsTheFamilyLevelSkillsAndThreeAvailableChallenges() throws Exception {
        openChallenges();
        assertEquals(app.getString(R.string.personal_challenges_family_level, 1,
                app.getString(R.string.personal_challenges_family_level_apprentice)), text(R.id.familyLevel));
        assertEquals("0", text(R.id.skill_mobility_value));
        // three of the catalogue's five
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.list_available_challenges)).getAdapter().getItemCount());
        assertEquals("Walk 10 km", rowTitle(R.id.list_available_challenges, 0));
    }

    @Test
    public void userTakesUpAChallengeFromAllChallengesAndDropsIt() throws Exception {
        openChallenges();
        assertEquals(R.id.personalChallengesFragment, destination(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.list_ongoing_challenges).getVisibility());
        // The bottom button replaces the three-item list with the whole catalogue of five.
        tap(R.id.bt_more_challenges_bottom);
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.list_available_challenges)).getAdapter().getItemCount());
        // The title is read before the tap so the same challenge can be matched in the ongoing
        // list later.
        String cycling = rowTitle(R.id.list_available_challenges, 1);
        tapRow(R.id.list_available_challenges, 1);
        tap(R.id.bt_take_up);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_quit).getVisibility());

        // Two backs: from the challenge's detail to the full list, then from the list to the home.
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        assertEquals(R.id.personalChallengesFragment, destination(activity));
        assertEquals(cycling, rowTitle(R.id.list_ongoing_challenges, 0));

        tapRow(R.id.list_ongoing_challenges, 0);
        tap(R.id.bt_quit);
        // Once quit, the detail offers the challenge again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_take_up).getVisibility());
        activity.onBackPressed();
        settle();
        // With no challenge taken up, the ongoing list is hidden again, as at the start of the
        // test.
        assertEquals(View.GONE, activity.findViewById(R.id.list_ongoing_challenges).getVisibility());
    }

    @Test
    public void aChallengeReachedOnTheTripsMadeSinceIsInTheHistory() throws Exception {
        openChallenges();
        String walking = rowTitle(R.id.list_available_challenges, 0);
        tapRow(R.id.list_available_challenges, 0);
        tap(R.id.bt_take_up);

        // an 11 km walk made after taking up the 10 km challenge
        long start = System.currentTimeMillis() / 1000 + 1;
        // start is one second past now, so the trip begins strictly after the challenge was taken
        // up; 7200 s makes it a two-hour walk.
        upload(trip(route(11), "walking", start, start + 7200, "Europe/Paris", Itinerary.START_MODE.MANUAL));

        activity.onBackPressed();
        settle();
        tap(R.id.bt_challenges_history);
        assertEquals(R.id.personalChallengesHistoryFragment, destination(activity));
        assertEquals(walking, rowTitle(R.id.list_finished_challenges, 0));
        // The finished row's time_remaining field carries the points earned instead of a time.
        assertEquals("2 points earned in Mobility", ((TextView) ((RecyclerView) activity.findViewById(R.id.list_finished_challenges))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time_remaining)).getText().toString());
        tapRow(R.id.list_finished_challenges, 0);
        assertEquals(walking, text(R.id.title));
        // A finished challenge can neither be taken up nor quit, so both buttons are gone.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_take_up).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_quit).getVisibility());

        // the dashboard's challenge widget names it by its content hash
        for (int i = 0; i < 3; i++) {
            // Three backs: detail to history, history to home, home to dashboard.
            activity.onBackPressed();
            settle();
        }
        assertEquals(R.id.dashboardFragment, destination(activity));
        assertEquals("Walk 10 km", text(R.id.challenge_name));
    }
}
