/*
 * Robolectric tests that run the app's group challenge flows against a local backend: creating
 * friend and company groups, finding and joining them, viewing a group's details, ranking and
 * sharing settings, and leaving a group. Each test gets a fresh backend, a signed-in user and the
 * groups dashboard setting from setUp. Helpers create, join or leave groups directly through
 * GroupsInteractor, using a proxy callback whose method name lands in the shared result and is
 * read back by awaitResult. Every UI action is followed by settle() so pending work finishes
 * before the test asserts on views or navigation.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.route;
import static com.velvitix.gecoair.JobTestSupport.setWidgets;
import static com.velvitix.gecoair.JobTestSupport.signIn;
import static com.velvitix.gecoair.JobTestSupport.signedInUser;
import static com.velvitix.gecoair.JobTestSupport.start;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tapWidget;
import static com.velvitix.gecoair.JobTestSupport.touch;
import static com.velvitix.gecoair.JobTestSupport.trip;
import static com.velvitix.gecoair.JobTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.JobTestSupport;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.group.GroupsInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.activity.v2.challenge.ChallengeCreateGroupActivity;
import com.velvitix.gecoair.view.activity.v2.challenge.ChallengeFindGroupActivity;
import com.velvitix.gecoair.view.widgets.challenge.ChallengeLineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

/**
 * Group challenges, from the dashboard's groups widget against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChallengesJobTest {
    /**
     * Application context, used for strings, system services, the cache directory and the
     * interactor calls made outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the name of the last GroupsCallback method invoked; each interactor helper overwrites
     * it, and awaitResult reads it back.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private BackendServer server;
    private Account user;
    /**
     * Set by openGroups to the controller of the launched dashboard activity.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before a user can be created and signed in against it.
        server = startBackend();
        user = signedInUser(server);
        // Applied before any test launches the dashboard, so the widget tapped in openGroups is
        // the groups one.
        setWidgets("GROUPS");
    }

    /** A groups callback that records which of its methods was called. */
    private Object callback() {
        Class<?>[] types = {GroupsInteractor.GroupsCallback.class};
        // A dynamic proxy sends every GroupsCallback method to this one handler, so a test can
        // tell which outcome the interactor reported without a hand-written callback class.
        return Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
            result.set(method.getName());
            return null;
        });
    }

    /** Another user's group, made through the app's own request. */
    private String othersGroup(String password) throws InterruptedException {
        // The nanoTime suffix keeps names distinct, so a later search on part of the name matches
        // this group alone.
        String name = "Group" + System.nanoTime();
        // A fresh owner account is signed in first, so the group belongs to someone other than the
        // test user.
        signIn(server, server.getState().addAccount("owner" + System.nanoTime() + "@example.org", "secret12"));
        GroupRequest request = new GroupRequest("owner", name);
        request.setGroupPassword(password);
        new GroupsInteractor().createFriendGroup(request, app, (GroupsInteractor.GroupsCallback) callback());
        // Waits for the interactor's answer and checks it was a successful creation before
        // switching accounts back.
        assertEquals("handleFriendGroupAdded", awaitResult(result));
        // Signs the test user back in, so every later app call acts as that user and not as the
        // owner.
        signIn(server, user);
        return name;
    }

    /** The user's own group, made through the app's own request. */
    private String myGroup() throws InterruptedException {
        String name = "Mine" + System.nanoTime();
        // Created under the signed-in test user, who is then its only member.
        new GroupsInteractor().createFriendGroup(new GroupRequest("me", name), app, (GroupsInteractor.GroupsCallback) callback());
        assertEquals("handleFriendGroupAdded", awaitResult(result));
        return name;
    }

    /** A bicycle trip of the given length made an hour before now, days ago, uploaded through the app's upload path. */
    private void uploadBicycleTrip(double km, int daysAgo) throws InterruptedException {
        // Start time in epoch seconds, one hour plus daysAgo days before now; for daysAgo = 1 that
        // is now - 3600 - 86400. The trip lasts 1800 s and ends half an hour before now. The
        // 86400L literal makes the multiplication long.
        long start = System.currentTimeMillis() / 1000 - 3600 - daysAgo * 86400L;
        upload(trip(route(km), "bicycle", start, start + 1800, "Europe/Paris", Itinerary.START_MODE.MANUAL));
    }

    /** The shared settle, in this class's 40 rounds. */
    private static void settle() throws InterruptedException {
        // Runs the shared settle helper with 40 rounds; every test calls this after each UI step.
        JobTestSupport.settle(40);
    }

    private AppActivity openGroups() throws Exception {
        controller = start(launcherIntent());
        AppActivity activity = (AppActivity) controller.get();
        settle();
        // Taps dashboard widget 1, which opens the groups screen.
        tapWidget(activity, 1);
        return activity;
    }

    /** Touches the given view of the first group listed, as a finger does. */
    private static void tapFirstGroup(AppActivity activity, int id) throws InterruptedException {
        // findViewHolderForAdapterPosition(0) is null until the first row has been laid out, so
        // the list must have settled before this is called.
        touch(activity, ((RecyclerView) activity.findViewById(R.id.groupsList)).findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Reads the text of one view in a bound row; the row must be laid out on screen, or the
        // view holder is null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void userCreatesAFriendGroupWithItsPicture() throws Exception {
        AppActivity activity = openGroups();
        activity.findViewById(R.id.bt_create_group).performClick();
        // Robolectric records the form's launch rather than starting it, so the test builds the
        // form itself from the recorded intent.
        Intent formIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChallengeCreateGroupActivity form = Robolectric.buildActivity(ChallengeCreateGroupActivity.class, formIntent).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_challenge_types)).setSelection(1);
        settle();
        String name = "Friends" + System.nanoTime();
        ((TextView) form.findViewById(R.id.et_group_name)).setText(name);

        // the picker answers with a picture from the gallery
        form.findViewById(R.id.bt_edit_pic).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        // Checks that the form started its picker with request code 1029, the code under which the
        // result is sent back below.
        assertEquals(1029, chooser.requestCode);
        // A real 8×8 PNG is written to the cache so the form can read picture content from the
        // returned file URI.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker as the gallery does, with the picked file's URI as the result data.
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        form.findViewById(R.id.bt_create).performClick();
        settle();
        // A successful creation ends the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());

        // The form's outcome is handed to the groups screen by hand, since the two activities are
        // not connected under Robolectric.
        shadowOf(activity).receiveResult(formIntent, Activity.RESULT_OK, null);
        settle();
        RecyclerView groups = activity.findViewById(R.id.groupsList);
        // The new group is expected in row 0, with a single member.
        assertEquals(name, rowText(groups, 0, R.id.name));
        assertEquals(app.getString(R.string.challenge_nb_members, 1), rowText(groups, 0, R.id.members));
        // the picture went with the creation: the backend serves it as the group's logo
        String logo = ((ChallengeGroupListAdapter) groups.getAdapter()).getItems().get(0).getPictureUrl();
        // Fetches the logo URL with the user's token; a 200 shows the backend stored the picture
        // sent with the creation.
        HttpURLConnection connection = (HttpURLConnection) new URL(logo).openConnection();
        connection.setRequestProperty("Authorization", UserTokenStore.getUserToken(app));
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void aCompanyGroupNeedsItsContactPhone() throws Exception {
        AppActivity activity = openGroups();
        activity.findViewById(R.id.bt_create_group).performClick();
        Intent formIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChallengeCreateGroupActivity form = Robolectric.buildActivity(ChallengeCreateGroupActivity.class, formIntent).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_challenge_types)).setSelection(2);
        settle();
        String name = "Company" + System.nanoTime();
        ((TextView) form.findViewById(R.id.et_company_name)).setText(name);
        form.findViewById(R.id.bt_create).performClick();
        settle();
        // With the company phone left empty, creation is refused with an error on the phone field,
        // and the form stays open.
        assertEquals(app.getString(R.string.challenge_form_error), ((TextView) form.findViewById(R.id.et_company_phone)).getError().toString());
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.et_company_phone)).setText("0102030405");
        // the camera's part: it writes its photo where the form asked
        form.findViewById(R.id.bt_edit_pic).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        // The chooser carries the camera intent as its first initial intent; that intent's
        // EXTRA_OUTPUT URI is where the form expects the photo.
        Uri output = ((Intent[]) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Writes the photo under cacheDir/imageDir with the output URI's last path segment. The
        // result below carries no data, because the camera answers through that file.
        try (OutputStream out = new FileOutputStream(new File(new File(app.getCacheDir(), "imageDir"), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        settle();
        form.findViewById(R.id.bt_create).performClick();
        settle();
        // Passes on the form's actual result code instead of assuming RESULT_OK.
        shadowOf(activity).receiveResult(formIntent, shadowOf(form).getResultCode(), null);
        settle();
        RecyclerView groups = activity.findViewById(R.id.groupsList);
        assertEquals(name, rowText(groups, 0, R.id.name));
        // Row 0 also shows the work range label for a company group.
        assertEquals(app.getString(R.string.challenge_range_work), rowText(groups, 0, R.id.group_range));
        assertNotNull("the photo went with the creation", ((ChallengeGroupListAdapter) groups.getAdapter()).getItems().get(0).getPictureUrl());
    }

    @Test
    public void userFindsAPrivateGroupAndJoinsItWithItsPassword() throws Exception {
        String name = othersGroup("open sesame");
        AppActivity activity = openGroups();
        // the first load of all groups fails offline; typing loads them again
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the same object can be restored once the offline load
        // has failed.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, opening the join screen makes its first load of all groups fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_join_group).performClick();
        settle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((TextView) activity.findViewById(R.id.et_search)).setText(name.substring(2));
        settle();
        RecyclerView found = activity.findViewById(R.id.groupsList);
        assertEquals(1, found.getAdapter().getItemCount());
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_join).performClick();
        settle();
        // the sharing settings come first, then the group's password
        assertEquals(R.id.confidentialityFragment, activity.getNavController().getCurrentDestination().getId());
        activity.findViewById(R.id.bt_validate).performClick();
        settle();
        // The dialog lives in the child fragment manager of the navigation host's primary
        // fragment, under the tag "GroupPasswordDialog".
        View dialog = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .findFragmentByTag("GroupPasswordDialog").requireView();
        ((TextView) dialog.findViewById(R.id.et_password)).setText("open sesame!");
        dialog.findViewById(R.id.bt_validate).performClick();
        settle();
        assertEquals(app.getString(R.string.wrong_password), ((TextInputLayout) dialog.findViewById(R.id.layout_password)).getError().toString());
        ((TextView) dialog.findViewById(R.id.et_password)).setText("open sesame");
        dialog.findViewById(R.id.bt_validate).performClick();
        settle();

        // A correct password ends on the groups screen, where the joined group lists two members:
        // the owner and the user.
        assertEquals(R.id.challengesFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(name, rowText(activity.findViewById(R.id.groupsList), 0, R.id.name));
        assertEquals(app.getString(R.string.challenge_nb_members, 2), rowText(activity.findViewById(R.id.groupsList), 0, R.id.members));
    }

    @Test
    public void theFindGroupScreenSearchesTheGroups() throws Exception {
        String name = othersGroup(null);
        // Built on its own, not from the dashboard, so only the search of the find screen itself
        // is exercised.
        ChallengeFindGroupActivity finder = Robolectric.buildActivity(ChallengeFindGroupActivity.class).setup().get();
        settle();
        ((TextView) finder.findViewById(R.id.et_search)).setText(name.substring(2));
        settle();

        RecyclerView found = finder.findViewById(R.id.groupsList);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals(name, rowText(found, 0, R.id.name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupDetailsShowBothMembersTheirTripsAndTheGroupGoals() throws Exception {
        String name = othersGroup(null);
        // The user joins the other account's group, so the details count two members.
        new GroupsInteractor().joinGroup(new GroupRequest("me", name), app, (GroupsInteractor.GroupsCallback) callback());
        assertEquals("handleGroupJoined", awaitResult(result));
        // Two 30 km trips, today and yesterday, give the chart points on two days.
        uploadBicycleTrip(30, 0);
        uploadBicycleTrip(30, 1);
        AppActivity activity = openGroups();
        tapFirstGroup(activity, R.id.content);

        assertEquals(R.id.ChallengeDetailsProFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(name, ((TextView) onScreen(activity.findViewById(R.id.subtitle))).getText().toString());
        // Two members: the owner and the user who joined above.
        assertEquals("2", ((TextView) onScreen(activity.findViewById(R.id.value_members))).getText().toString());
        // 60 km over the two members' 30 days of the balance
        assertEquals("1", ((TextView) onScreen(activity.findViewById(R.id.value_km_per_day))).getText().toString());
        // the CO2 of the trips of two days makes a line, its latest point dated of the trips' days (a week at most before)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parallax_background).getVisibility());
        // Formats x value 1, the chart's latest point. The label is the month and year, split over
        // two lines.
        String latest = ((ChallengeLineChart) activity.findViewById(R.id.pollutionChart)).getXAxis().getValueFormatter().getFormattedValue(1, null);
        // Accepts a label from any of the last nine days (k = 0..8), which covers both trip days
        // even across a month boundary.
        assertTrue(latest, IntStream.range(0, 9).mapToObj(k -> new SimpleDateFormat("MMMM\nyyyy")
                .format(new Date(System.currentTimeMillis() - k * 86400000L))).anyMatch(latest::equals));
        // the tabs lie above their pages; the Challenges tab turns to the group's goals
        View tabs = activity.findViewById(R.id.tabLayout);
        int[] tabsAt = new int[2];
        int[] pagesAt = new int[2];
        tabs.getLocationOnScreen(tabsAt);
        activity.findViewById(R.id.pager).getLocationOnScreen(pagesAt);
        // The tabs' bottom edge must lie at or above the pager's top edge in screen coordinates.
        assertTrue(tabsAt[1] + tabs.getHeight() <= pagesAt[1]);
        onScreen(((TabLayout) tabs).getTabAt(1).view).performClick();
        settle();
        // Tapping tab 1 moves the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView goals = activity.findViewById(R.id.list_ongoing_challenges);
        // Row 1 of the ongoing goals is expected to read "Cycle 300 km".
        assertEquals("Cycle 300 km", rowText(goals, 1, R.id.title));
        // The first advice shown is the string advice_0.
        assertEquals(app.getString(R.string.advice_0), rowText(activity.findViewById(R.id.list_advices), 0, R.id.advice_text));
    }

    @Test
    public void aGroupThatEndedMeanwhileOpensEmpty() throws Exception {
        String name = myGroup();
        AppActivity activity = openGroups();
        // its last member leaves it elsewhere, which ends it
        new GroupsInteractor().leaveGroup(new GroupRequest("me", name), app, (GroupsInteractor.GroupsCallback) callback());
        // The group is left through the interactor after the screen has loaded, so the row still
        // shown is stale when it is tapped.
        assertEquals("handleGroupLeft", awaitResult(result));
        tapFirstGroup(activity, R.id.content);

        assertEquals(name, ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        // Details of the ended group still show its name, but show the no-data view instead of
        // figures.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void userLeavesAGroupFromItsDetailsOnceOnlineAgain() throws Exception {
        myGroup();
        AppActivity activity = openGroups();
        tapFirstGroup(activity, R.id.content);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, the quit button leaves the user on the details screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_quit).performClick();
        settle();
        assertEquals(R.id.ChallengeDetailsProFragment, activity.getNavController().getCurrentDestination().getId());

        // With the network restored, the same button succeeds and returns to the groups screen.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.bt_quit).performClick();
        settle();
        // back on the groups screen, which reloads the user's groups: none left
        assertEquals(R.id.challengesFragment, activity.getNavController().getCurrentDestination().getId());
        // After the reload the user belongs to no group, so the empty-state view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_challenge_view).getVisibility());
    }

    @Test
    public void userTakesPartInTheGroupRankingAndLeavesIt() throws Exception {
        myGroup();
        AppActivity activity = openGroups();
        tapFirstGroup(activity, R.id.content);
        // Taking part opens the overall ranking.
        activity.findViewById(R.id.bt_participate).performClick();
        settle();

        assertEquals(R.id.challengeOverallRankingFragment, activity.getNavController().getCurrentDestination().getId());
        RecyclerView ranking = activity.findViewById(R.id.members);
        assertEquals(user.driver.getUserName(), rowText(ranking, 0, R.id.name));
        // The user's own row is first and marked as selected.
        assertTrue(ranking.findViewHolderForAdapterPosition(0).itemView.isSelected());

        activity.findViewById(R.id.bt_quit).performClick();
        settle();
        // Quitting the ranking returns to the details, where the button offers to take part again.
        assertEquals(R.id.ChallengeDetailsProFragment, activity.getNavController().getCurrentDestination().getId());
        assertEquals(app.getString(R.string.challenge_overall_ranking_participate),
                ((TextView) activity.findViewById(R.id.bt_participate)).getText().toString());
    }

    @Test
    public void userSharesTheirWeekendTripsWithAGroupToo() throws Exception {
        myGroup();
        // 60 km cycled on the last Saturday
        uploadBicycleTrip(60, (Instant.now().minusSeconds(3600).atZone(ZoneId.of("Europe/Paris")).getDayOfWeek().getValue() + 1) % 7);
        AppActivity activity = openGroups();
        // The row's more menu must be open before its sharing settings button can be touched.
        tapFirstGroup(activity, R.id.bt_more);
        tapFirstGroup(activity, R.id.bt_confidentiality);
        View when = activity.findViewById(R.id.confidentialityWhen);
        // By default the sharing settings read as weekdays only.
        assertEquals(app.getString(R.string.confidentiality_when_weekdays), ((TextView) onScreen(when.findViewById(R.id.header_info))).getText().toString());
        // its header opens the days
        when.findViewById(R.id.header).performClick();
        settle();
        onScreen(when.findViewById(R.id.day6)).performClick();
        // Toggling day6 and day7 on adds the weekend, which later reads as all week.
        onScreen(when.findViewById(R.id.day7)).performClick();
        activity.findViewById(R.id.bt_validate).performClick();
        settle();
        // Validating saves the settings for this group and returns to the groups screen.
        assertEquals(R.id.challengesFragment, activity.getNavController().getCurrentDestination().getId());

        // the settings are the group's now: opened again, they come back from the backend
        tapFirstGroup(activity, R.id.bt_more);
        tapFirstGroup(activity, R.id.bt_confidentiality);
        when = activity.findViewById(R.id.confidentialityWhen);
        // Reopened, the header reads all week, which shows the saved weekend days came back from
        // the backend.
        assertEquals(app.getString(R.string.confidentiality_when_allweek), ((TextView) when.findViewById(R.id.header_info)).getText().toString());

        // Saturdays switched off: that day's km drop out of the group's figures
        when.findViewById(R.id.header).performClick();
        settle();
        // Toggles day6 off again, so Saturday is no longer shared.
        onScreen(when.findViewById(R.id.day6)).performClick();
        activity.findViewById(R.id.bt_validate).performClick();
        settle();
        tapFirstGroup(activity, R.id.content);
        // The only trip was on Saturday, so with Saturday off the group's km per day drops to 0.
        assertEquals("0", ((TextView) activity.findViewById(R.id.value_km_per_day)).getText().toString());
    }
}
