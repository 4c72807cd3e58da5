/*
 * Checks backend rules through the app's interactors: a merge of trips from two days, a group join
 * with the wrong password, details of an unknown group and a widget layout with an unknown name.
 * Each test signs a fresh account in by saving its token and issues a request. Its callback puts
 * the outcome, a success object or an error, into the shared result. awaitResult then idles the
 * paused main looper until that value is set, and clears it again. The assertions check the kind
 * of outcome, and for errors the NetworkError and the message text the caller is handed.
 */
package com.velvitix.gecoair.api;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.group.GroupBalanceInteractor;
import com.velvitix.gecoair.api.group.GroupsInteractor;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.AirIndex;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.MergeTripRequest;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WidgetsListRequest;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.group.GroupNew;
import com.velvitix.gecoair.model.group.GroupRequest;
import com.velvitix.gecoair.model.group.UserGroupsStats;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.upload.UpdateItineraryInteractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Rules of the stand-in backend that the interactors' callers rely on, seen through the
 * interactors.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorRulesTest {

    private Context context;
    private Account account;
    /**
     * Holds the outcome of the request in flight; awaitResult takes and clears it, so one test can
     * wait on two requests in a row.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each test its own mail address, so addAccount never meets an
        // account from an earlier test.
        account = BackendServer.start().getState().addAccount("user" + System.nanoTime() + "@example.org", "secret12");
        // Saving the issued token is what signs the account in: the interactors send it with their
        // requests.
        UserTokenStore.saveUserToken(context, BackendServer.start().getState().issueToken(account));
    }

    /**
     * Puts a car trip straight into the account's stored trips, with no upload, so the test picks
     * its id and its day; the AirIndex is left empty.
     */
    private Itinerary storedTrip(String id, String day) {
        Itinerary trip = new Itinerary();
        trip.setId(id);
        trip.setDateDay(day);
        trip.setItineraryType("car");
        trip.setAirindex(new AirIndex());
        account.trips.add(trip);
        return trip;
    }

    private GroupsInteractor.GroupsCallback groupsCallback() {
        return new GroupsInteractor.GroupsCallback() {
            public void handleFriendGroupAdded(GroupNew friendGroup) {
                result.set(friendGroup);
            }

            public void handleProGroupAdded(GroupNew proGroup) {
                result.set(proGroup);
            }

            public void handleGroupJoined(String[] groupNames) {
                result.set(groupNames);
            }

            public void handleGroupLeft(String[] groupNames) {
                result.set(groupNames);
            }

            public void handleUserGroupStats(UserGroupsStats userGroupsStats) {
                result.set(userGroupsStats);
            }

            public void handleError(NetworkError error, String message) {
                // Errors become one string, the NetworkError then the message, so a test checks
                // kind and text at once, for example "BAD_REQUEST: " followed by the
                // message_code_11 text.
                result.set(error + ": " + message);
            }
        };
    }

    @Test
    public void tripsOfDifferentDaysAreNotMerged() throws Exception {
        storedTrip("a", "2024-03-04");
        storedTrip("b", "2024-03-05");

        // Asks to merge trip a with trip b, which lie on consecutive days.
        new UpdateItineraryInteractor().mergeTrips(new MergeTripRequest(account.driver.getMail(), "a", "b"), context,
                new UpdateItineraryInteractor.UpdateItineraryCallback() {
                    public void handleResult(Itinerary itinerary) {
                        result.set(itinerary);
                    }

                    public void handleError(NetworkError error, String message) {
                        result.set(error);
                    }
                });

        assertEquals(NetworkError.BAD_REQUEST, awaitResult(result));
        // The refused merge leaves both stored trips in place, so neither is dropped.
        assertEquals(2, account.trips.size());
    }

    @Test
    public void wrongGroupPasswordIsRefused() throws Exception {
        GroupRequest creation = new GroupRequest(account.driver.getMail(), "Locked" + System.nanoTime());
        creation.setGroupPassword("open sesame");
        new GroupsInteractor().createFriendGroup(creation, context, groupsCallback());
        // Waiting here also clears the result, so the join's outcome below is not mixed up with
        // the creation's.
        assertTrue(awaitResult(result) instanceof GroupNew);
        Account other = BackendServer.start().getState().addAccount("other" + System.nanoTime() + "@example.org", "secret12");
        // From here the saved token is the other account's, so the join is sent by a user who did
        // not create the group.
        UserTokenStore.saveUserToken(context, BackendServer.start().getState().issueToken(other));

        GroupRequest join = new GroupRequest(other.driver.getMail(), creation.getGroupName());
        join.setGroupPassword("guess");
        new GroupsInteractor().joinGroup(join, context, groupsCallback());

        // A wrong password is refused as BAD_REQUEST, with the text of message code 11 as the
        // message.
        assertEquals("BAD_REQUEST: " + context.getString(R.string.message_code_11), awaitResult(result));
    }

    @Test
    public void unknownGroupDetailsSayNotFound() throws Exception {
        new GroupBalanceInteractor().loadGroupDetails(new GroupRequest(account.driver.getMail(), "Nowhere"), context,
                new GroupBalanceInteractor.GroupBalanceCallback() {
                    public void handleGroupDetails(ChallengeGroupDetails groupDetails) {
                        result.set(groupDetails);
                    }

                    public void handleError(NetworkError error, String message) {
                        result.set(error + " " + message);
                    }
                });

        String error = (String) awaitResult(result);
        // An unknown group comes back as SERVER_ERROR, not as a separate not-found error: only the
        // message names NOT_FOUND.
        assertTrue(error, error.startsWith("SERVER_ERROR") && error.contains("NOT_FOUND"));
    }

    @Test
    public void layoutWithUnknownWidgetIsRefused() throws Exception {
        // One known widget and one unknown: the whole layout is refused as BAD_REQUEST, not saved
        // in part.
        new UserDataInteractor().setWidgets(new WidgetsListRequest(Arrays.asList("WEEK_STATS", "NO_SUCH_WIDGET")), context,
                new UserDataInteractor.UserDataCallback() {
                    public void handleWidgetsUpdated() {
                        result.set("updated");
                    }

                    public void handleUserData(UserDataV3 data) {
                        result.set(data);
                    }

                    public void handleError(NetworkError error, String message) {
                        result.set(error);
                    }
                });

        assertEquals(NetworkError.BAD_REQUEST, awaitResult(result));
    }
}
