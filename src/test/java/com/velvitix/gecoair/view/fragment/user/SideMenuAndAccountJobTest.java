/*
 * Runs the app's activity through the dashboard's side menu and the account screen, and checks
 * both the screen it lands on and what the backend holds afterwards. Before every test, setUp
 * starts the backend and calls updateNotesShown. Each test first arranges accounts or a sign-in,
 * then launches, acts through a menu button or the password form, and answers the dialog that
 * opens. signsIn sends the app's own authentication request to show which password the backend now
 * accepts.
 */
package com.velvitix.gecoair.view.fragment.user;

import static com.velvitix.gecoair.JobTestSupport.awaitResult;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.signIn;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.tap;
import static com.velvitix.gecoair.JobTestSupport.updateNotesShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.AuthService;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The dashboard's side menu and the account screen, from the launcher against the stand-in
 * backend: logout, account deletion (guest and user), the guest's way to sign in, the links and
 * legal terms, and the password change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SideMenuAndAccountJobTest {
    /**
     * Serves as the Context for string resources, the token and preference stores, and
     * AuthService.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by setUp before every test; tests add and look up accounts through its
     * getState().
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = startBackend();
        updateNotesShown();
    }

    /** A user signed in earlier on this phone, with a password of capitals too. */
    private Account signedInUser() {
        // The nanoTime suffix gives every call a different mail, so addAccount never meets an
        // existing one. The password "Secret12" is the one the password tests later change or
        // expect to still work.
        return signIn(server, server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "Secret12"));
    }

    /** The dashboard's menu opened, over the dashboard, and one of its buttons tapped. */
    private static void menu(AppActivity activity, int buttonId) throws InterruptedException {
        tap(activity.findViewById(R.id.bt_menu));
        // Fails with this message before the button tap if the opened menu view has no background
        // drawable.
        assertNotNull("the menu has a background", activity.findViewById(R.id.menu).getBackground());
        // The button is passed through onScreen first, and what onScreen returns is the view that
        // gets tapped.
        tap(onScreen(activity.findViewById(buttonId)));
    }

    /** The shown yes / no dialog answered yes, with the text typed in its field when it has one. */
    private static void answerYes(String input) throws InterruptedException {
        // Only the most recent dialog is answered, so this must run right after the tap that
        // opened the wanted dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means the dialog has no text field, as for logout or the guest's deletion. The cast
        // and lookup run only when text is given.
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.dialog_input)).setText(input);
        }
        tap(dialog.findViewById(R.id.dialog_button_yes));
    }

    /** Whether the backend gives a token for the mail and password, through the app's own request. */
    private boolean signsIn(String mail, String password) throws InterruptedException {
        // Hands the callback's outcome to the test thread: a String token on success or the
        // NetworkError on failure. awaitResult waits until one of them is set.
        AtomicReference<Object> result = new AtomicReference<>();
        // onDriverFetched is left empty because only the token, or its absence, decides the
        // answer.
        new AuthService().authenticate(mail, password, app, new AuthService.AuthListener() {
            @Override
            public void onDriverFetched(Driver driver) {
            }

            @Override
            public void onTokenReceived(String token) {
                result.set(token);
            }

            @Override
            public void handleError(NetworkError error, String message) {
                result.set(error);
            }
        });
        // True only for a token. A stored NetworkError gives false.
        return awaitResult(result) instanceof String;
    }

    @Test
    public void logoutReturnsToTheWelcomeScreenAndANewLaunchStaysThere() throws Exception {
        // Signs in before launch, so the launched app starts signed in and the stored token is
        // this user's.
        signedInUser();
        // Read before logout, because afterwards the server is checked for having dropped this
        // very token.
        String token = UserTokenStore.getUserToken(app);
        AppActivity activity = launch();
        menu(activity, R.id.bt_logout);
        answerYes(null);

        assertEquals(R.id.welcomeFragment, destination(activity));
        // The server no longer maps the old token to any account.
        assertNull(server.getState().accountForToken(token));
        // A second launch shows that the signed-out state persists and the app does not return to
        // the dashboard.
        assertEquals(R.id.welcomeFragment, destination(launch()));
    }

    @Test
    public void theMenuOpensThePrivacyPageTheMoreInfoPageAndTheLegalTerms() throws Exception {
        signedInUser();
        AppActivity activity = launch();
        menu(activity, R.id.bt_privacy);
        // getNextStartedActivity takes the intent the tap started, so each link is compared with
        // its own URL string.
        assertEquals(app.getString(R.string.menu_privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        menu(activity, R.id.bt_about);
        assertEquals(app.getString(R.string.more_info_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // Unlike the two links, the legal terms open inside the app, as a navigation destination.
        menu(activity, R.id.bt_legals);

        assertEquals(R.id.cguFragment, destination(activity));
    }

    @Test
    public void aGuestDeletesTheDemoAccountWithAYes() throws Exception {
        AppActivity activity = launch();
        // The new-user button makes a demo account. Its mail is read back from the driver stored
        // under "user".
        tap(activity.findViewById(R.id.bt_new_user));
        String mail = PreferenceStore.loadDriver("user", app).getTrueMail();
        menu(activity, R.id.bt_delete_account);
        answerYes(null);

        // The guest's demo account is gone from the server.
        assertNull(server.getState().findAccount(mail));
        assertEquals(R.id.welcomeFragment, destination(activity));
    }

    @Test
    public void aGuestWhoAlreadyHasAnAccountLeavesTheDemoForTheSignIn() throws Exception {
        AppActivity activity = launch();
        tap(activity.findViewById(R.id.bt_new_user));
        String mail = PreferenceStore.loadDriver("user", app).getTrueMail();
        menu(activity, R.id.bt_i_already_have_an_account);
        answerYes(null);

        assertNull(server.getState().findAccount(mail));
        // The guest lands on the sign-in dialog rather than the welcome screen.
        assertEquals(R.id.dialogSignIn, destination(activity));
    }

    @Test
    public void deletingAnAccountWithAWrongPasswordIsRefusedAndTheAccountStays() throws Exception {
        Account account = signedInUser();
        AppActivity activity = launch();
        menu(activity, R.id.bt_delete_account);
        // One character off the account's "Secret12", so the deletion is refused.
        answerYes("Secret13");

        // The same dialog stays open and now shows the invalid-password text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(app.getString(R.string.invalid_password), message.getText().toString());
        assertNotNull(server.getState().findAccount(account.driver.getTrueMail()));
        assertEquals(R.id.dashboardFragment, destination(activity));
    }

    /** The account screen's password form filled in and saved. */
    private AppActivity changePassword(String oldPassword, String newPassword) throws Exception {
        AppActivity activity = launch();
        menu(activity, R.id.bt_my_account);
        // Checked before typing, so a failed navigation is reported here and not as a missing
        // field.
        assertEquals(R.id.accountFragment, destination(activity));
        ((TextInputLayout) activity.findViewById(R.id.edit_current_password)).getEditText().setText(oldPassword);
        ((TextInputLayout) activity.findViewById(R.id.edit_new_password)).getEditText().setText(newPassword);
        tap(activity.findViewById(R.id.bt_save));
        return activity;
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        String mail = signedInUser().driver.getTrueMail();
        // 7 characters, capitals and small letters: the app's rule
        changePassword("Secret12", "Secret7");

        assertTrue(signsIn(mail, "Secret7"));
        assertFalse(signsIn(mail, "Secret12"));
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        String mail = signedInUser().driver.getTrueMail();
        // The current password is wrong, while "Secret34" is a valid new one. Only the current
        // password can cause the refusal.
        AppActivity activity = changePassword("Secret13", "Secret34");

        TextInputLayout current = activity.findViewById(R.id.edit_current_password);
        assertEquals(app.getString(R.string.old_pwd_wrong), current.getError().toString());
        // The old password still signs in, so nothing changed on the server.
        assertTrue(signsIn(mail, "Secret12"));
    }
}
