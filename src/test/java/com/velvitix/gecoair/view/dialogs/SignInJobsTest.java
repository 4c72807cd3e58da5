/*
 * Robolectric tests that drive the app from its launcher intent through sign-in, the demo account,
 * sign-up, the terms link, forgot password and the messaging token. They check the navigation
 * destination, the driver stored in preferences and the backend account's state. Before each test,
 * setUp starts a fresh server and gives the package a signature. Tests then chain launch, clicks,
 * type and tap, running settle after each step so replies reach the main looper before any
 * assertion. dialogTexts reads what the newest dialog shows by walking its whole view tree.
 */
package com.velvitix.gecoair.view.dialogs;

import static android.os.Looper.getMainLooper;
import static com.velvitix.gecoair.JobTestSupport.destination;
import static com.velvitix.gecoair.JobTestSupport.launcherIntent;
import static com.velvitix.gecoair.JobTestSupport.start;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static com.velvitix.gecoair.JobTestSupport.updateNotesShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.presenter.UserTokenStore;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.activity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Getting in, from the launcher against the stand-in backend: sign in, demo account, sign-up,
 * forgot password, and the Firebase id stored on the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /** A self-signed certificate, as an installed app is signed: sign-in sends its fingerprint. */
    private static final String CERTIFICATE = "MIIBNzCB3aADAgECAggkUfUbHya9JDAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRUZXN0MCAXDTI2"
            + "MTIxNzA0MjUyOVoYDzIxMjYxMTIzMDQyNTI5WjAPMQ0wCwYDVQQDEwRUZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAECmPp"
            + "ezzH8ZkJQYh6i1uoDbu/Thx0eh+Tct+5ezNIbPIUzBeG7R+Jev2Mh3TmgbdaR7RsmB6GkEANSvVuYLPvTKMhMB8wHQYDVR0OBBYE"
            + "FF5XApnepK3slY4L9DZ2LgA6Uy6JMAoGCCqGSM49BAMCA0kAMEYCIQCqYSAgAvXEMs5R5YQhcyAvt4KzDX0htEPJ/RqN/rqYFwIh"
            + "ANGUUDeN62FcqUUQqZwSRVBrm3UWSDC07+3nQEBTfUuR";

    /**
     * Robolectric's application: it gives the resources, the package manager and the preferences
     * that the app under test also uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before each test; every account, token and lookup below goes through this
     * instance's state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test, so the accounts one test creates are read back only from this
        // instance.
        server = startBackend();
        // Replaces the package info's signatures with a single Signature built from the decoded
        // certificate bytes, so code reading the app's signatures finds exactly one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.getDecoder().decode(CERTIFICATE))};
        // Runs before any launch; the sign-up test repeats it right after clearing the default
        // preferences, so what it records lives there.
        updateNotesShown();
    }

    private Account account(String password) {
        // System.nanoTime in the mail gives each account created in one run its own address, so no
        // two tests share an account.
        return server.getState().addAccount("driver" + System.nanoTime() + "@example.org", password);
    }

    private AppActivity launch() throws Exception {
        // start returns a value whose get() yields the launched activity, cast here to
        // AppActivity.
        AppActivity activity = (AppActivity) start(launcherIntent()).get();
        // Lets the start-up requests answer before the caller inspects the screen.
        settle();
        return activity;
    }

    /** Runs the main looper while the backend's replies come in. */
    private static void settle() throws InterruptedException {
        // 60 rounds of 25 ms make about 1.5 s of wall time: each sleep gives background threads
        // time to post their results, and each idle runs what they posted. A reply slower than
        // that would be missed by the next assertion.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static Dialog shownDialog() {
        // Every dialog helper acts on the most recently shown dialog, so after a navigation opens
        // a new sheet they follow it.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * layoutId must name a TextInputLayout; the text goes into its inner EditText, and any other
     * view type fails the cast.
     */
    private static void type(int layoutId, String text) {
        ((TextInputLayout) shownDialog().findViewById(layoutId)).getEditText().setText(text);
    }

    private static void tap(Dialog dialog, int id) throws InterruptedException {
        // Click first, then settle, so whatever the click sends has answered when tap returns.
        dialog.findViewById(id).performClick();
        settle();
    }

    private static List<String> texts(View view, List<String> found) {
        // Only TextViews that are shown (isShown also checks every ancestor) and have non-empty
        // text are kept.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        // The loop condition doubles as the type check: a leaf view runs zero iterations. The
        // order is pre-order, parent before children, and the same list is filled and returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static List<String> dialogTexts() {
        // Starts at the window's decor view, so titles and buttons outside the content layout are
        // read too.
        return texts(shownDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Welcome screen -> sign-in button -> the sign-in sheet filled in and sent. */
    private AppActivity signIn(String mail, String password) throws Exception {
        AppActivity activity = launch();
        // The welcome screen's sign-in button opens the sign-in sheet; settle lets it show before
        // its fields are looked up.
        activity.findViewById(R.id.bt_auth).performClick();
        settle();
        type(R.id.login_email_et, mail);
        type(R.id.login_password_et, password);
        // Sending is the last step, so destination and preferences already reflect the backend's
        // answer when signIn returns.
        tap(shownDialog(), R.id.login_tv);
        return activity;
    }

    @Test
    public void signInWithTheRightPasswordLandsOnTheDashboard() throws Exception {
        Account account = account("secret12");
        // Signs in with getTrueMail, while the assertions below compare getMail.
        AppActivity activity = signIn(account.driver.getTrueMail(), "secret12");

        assertEquals(R.id.dashboardFragment, destination(activity));
        // "user" is the preference key under which the signed-in driver is read, as the other
        // tests save it.
        assertEquals(account.driver.getMail(), PreferenceStore.loadDriver("user", app).getMail());
    }

    @Test
    public void signInKeepsTheProfilePictureOnThePhone() throws Exception {
        Account account = account("secret12");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A 4×4 ARGB bitmap compressed to PNG at quality 100; its bytes are base64-encoded into
        // the account's picture, so the sign-in reply carries one.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        account.driver.setProfilPicture(Base64.getEncoder().encodeToString(picture.toByteArray()));
        signIn(account.driver.getTrueMail(), "secret12");

        // The directory is read from preferences under the key "profile.jpg" and joined with the
        // same file name.
        assertTrue(new File(PreferenceStore.loadString("profile.jpg", app), "profile.jpg").isFile());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        // The password differs by its last character, so only the password check can fail.
        AppActivity activity = signIn(account("secret12").driver.getTrueMail(), "secret13");

        assertTrue(dialogTexts().contains(app.getString(R.string.your_email_or_password_is_incorrect)));
        // The refusal leaves the user on the sign-in sheet rather than navigating.
        assertEquals(R.id.dialogSignIn, destination(activity));
    }

    @Test
    public void emptyEmailShowsTheFieldError() throws Exception {
        AppActivity activity = signIn("", "secret12");

        TextInputLayout email = shownDialog().findViewById(R.id.login_email_et);
        // An empty mail is rejected on the form itself, as an error on the e-mail field.
        assertEquals(app.getString(R.string.mail_not_valid), email.getError().toString());
        assertEquals(R.id.dialogSignIn, destination(activity));
    }

    @Test
    public void newUserLandsOnADemoDashboard() throws Exception {
        AppActivity activity = launch();
        activity.findViewById(R.id.bt_new_user).performClick();
        settle();

        assertEquals(R.id.dashboardFragment, destination(activity));
        Driver user = PreferenceStore.loadDriver("user", app);
        assertTrue(user.isDemoAccount());
        // Both the local copy and the backend's account carry the demo flag.
        assertTrue(server.getState().findAccount(user.getTrueMail()).driver.isDemoAccount());
    }

    /** A new demo user opens the sign-up sheet from the dashboard's menu. */
    private AppActivity demoUserOpensSignUp() throws Exception {
        AppActivity activity = launch();
        activity.findViewById(R.id.bt_new_user).performClick();
        settle();
        activity.findViewById(R.id.bt_menu).performClick();
        // No settle between the two clicks: the create-account button must already be findable
        // right after the menu click.
        activity.findViewById(R.id.bt_create_account).performClick();
        settle();
        assertEquals(R.id.dialogSignUp, destination(activity));
        return activity;
    }

    @Test
    public void signUpTurnsTheDemoAccountIntoARealOneThatCanThenSignIn() throws Exception {
        demoUserOpensSignUp();
        Driver demo = PreferenceStore.loadDriver("user", app);
        // Captured before sign-up, so the object found under the new mail can be compared by
        // identity.
        Account demoAccount = server.getState().findAccount(demo.getTrueMail());
        type(R.id.register_username_et, "Ana");
        type(R.id.register_email_et, "ana.signup@example.org");
        type(R.id.register_password_et, "Secret12");
        tap(shownDialog(), R.id.bt_register);

        // assertSame shows that sign-up changed the existing demo account in place rather than
        // creating a second one.
        assertSame(demoAccount, server.getState().findAccount("ana.signup@example.org"));
        assertFalse(demoAccount.driver.isDemoAccount());

        // on another phone: the new credentials open the same account
        PreferenceStore.getDefaultPreferences(app).edit().clear().commit();
        updateNotesShown();
        AppActivity activity = signIn("ana.signup@example.org", "Secret12");
        assertEquals(R.id.dashboardFragment, destination(activity));
        // The signed-in user's mail matches the demo driver's mail read before sign-up.
        assertEquals(demo.getMail(), PreferenceStore.loadDriver("user", app).getMail());
    }

    @Test
    public void signUpLegalLinkShowsTheTerms() throws Exception {
        AppActivity activity = demoUserOpensSignUp();
        TextView legals = shownDialog().findViewById(R.id.legals_tv);
        Spanned text = (Spanned) legals.getText();
        // Calls the first ClickableSpan in the legal text directly with the TextView, as a tap on
        // the link would. If the text has no span, the index fails.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(legals);
        settle();

        assertEquals(R.id.cguFragment, destination(activity));
        WebView page = activity.findViewById(R.id.webview);
        // The WebView shadow keeps the last loadDataWithBaseURL call; its data must hold the terms
        // heading.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
    }

    /** Welcome screen -> sign-in sheet -> its forgot-password button -> the e-mail sent. */
    private void forgotPassword(String mail) throws Exception {
        AppActivity activity = launch();
        activity.findViewById(R.id.bt_auth).performClick();
        settle();
        // The forgot-password button sits inside the sign-in sheet and navigates to a separate
        // dialog.
        tap(shownDialog(), R.id.forgot_pw_button);
        assertEquals(R.id.dialogSignInForgotPassword, destination(activity));
        type(R.id.pw_email_et, mail);
        tap(shownDialog(), R.id.pw_send);
    }

    @Test
    public void forgotPasswordAnswersThatTheMailIsSent() throws Exception {
        // An existing account's mail, so the backend accepts the request.
        forgotPassword(account("secret12").driver.getTrueMail());

        assertTrue(dialogTexts().contains(app.getString(R.string.password_sent_msg)));
    }

    @Test
    public void forgotPasswordWithAnUnknownMailShowsTheErrorText() throws Exception {
        // No account has this mail, so the error text is expected.
        forgotPassword("nobody@example.org");

        assertTrue(dialogTexts().contains(app.getString(R.string.check_email)));
    }

    @Test
    public void firebaseTokenIsStoredOnTheUser() throws Exception {
        Account account = account("secret12");
        // Token and driver are stored before launch, so the app starts as this signed-in user.
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app);
        // Google Play services' part: the messaging token is handed out when the test says so
        TaskCompletionSource<String> token = new TaskCompletionSource<>();
        // Reflection puts an anonymous implementation in FirebaseMessaging's private "iid" field.
        // Its getTokenTask returns the pending task of the TaskCompletionSource, and its other
        // methods return fixed values or do nothing.
        Field iid = FirebaseMessaging.class.getDeclaredField("iid");
        iid.setAccessible(true);
        iid.set(FirebaseMessaging.getInstance(), new FirebaseInstanceIdInternal() {
            public String getId() {
                return "installation-1";
            }

            public String getToken() {
                return null;
            }

            public Task<String> getTokenTask() {
                return token.getTask();
            }

            public void deleteToken(String senderId, String scope) {
            }

            public void addNewTokenListener(NewTokenListener listener) {
            }
        });
        // The launch completes while the token task is still pending.
        launch();

        // Completing the task only now makes the token arrive after start-up; settle lets its
        // listeners and the backend update run.
        token.setResult("fcm-token-1");
        settle();
        // account.driver is the backend's own object, so this reads the stored value directly.
        assertEquals("fcm-token-1", account.driver.getFirebaseUserId());
    }
}
