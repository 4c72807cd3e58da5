/*
 * Robolectric tests on a tall phone configuration that start as a signed-in user. They check that
 * the update notes show on the first start and not on the next, that the menu shows all of them,
 * that a page's button opens the store, and that the account screen renames the user. setUp puts
 * an account on a fresh server and stores its token and driver, so launch opens on the signed-in
 * path. Each test clicks views, settles, then reads the nav controller's destination, the latest
 * dialog or the backend account.
 */
package com.velvitix.gecoair.view.dialogs;

import static com.velvitix.gecoair.JobTestSupport.dialogView;
import static com.velvitix.gecoair.JobTestSupport.launch;
import static com.velvitix.gecoair.JobTestSupport.onScreen;
import static com.velvitix.gecoair.JobTestSupport.settle;
import static com.velvitix.gecoair.JobTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.backend.Account;
import com.velvitix.gecoair.backend.BackendServer;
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

/**
 * From the dashboard of a signed-in user against the stand-in backend: the update notes shown once
 * on their own and all of them from the menu, and the user name changed from the account screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WhatsNewAndUserNameJobTest {
    /**
     * Robolectric's application, used for strings, the package name and the preferences the app
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The backend's account object, read directly to see what the app saved.
     */
    private Account account;

    @Before
    public void setUp() {
        BackendServer server = startBackend();
        account = server.getState().addAccount("driver" + System.nanoTime() + "@example.org", "secret12");
        // Token and driver are stored before any launch so the app starts signed in; the driver
        // goes under the "user" key.
        UserTokenStore.saveUserToken(app, server.getState().issueToken(account));
        PreferenceStore.saveDriver("user", account.driver, app);
    }

    private static void tap(Dialog dialog, int id) throws InterruptedException {
        // Click then settle, so the click's effects have run when tap returns.
        dialog.findViewById(id).performClick();
        settle();
    }

    /** The titles of the update notes' pages. */
    private static String pageTitles(Dialog dialog) {
        // ViewPager2's first child is its internal RecyclerView, and a page has a view holder only
        // once laid out.
        RecyclerView pages = (RecyclerView) ((ViewPager2) dialog.findViewById(R.id.pager)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pages.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(i);
            // An unbound page adds "?" instead of failing, so a missing page shows in the compared
            // string. For example, two bound pages titled A and B give "A|B|".
            titles.append(page == null ? "?" : ((TextView) page.itemView.findViewById(R.id.update_title)).getText()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void newUpdateNotesShowOnceAndAllOfThemFromTheMenu() throws Exception {
        AppActivity activity = launch();
        // With the notes not yet offered, the first launch lands on the notes dialog.
        assertEquals(R.id.dialogWhatsNew, activity.getNavController().getCurrentDestination().getId());
        Dialog notes = ShadowDialog.getLatestDialog();
        onScreen(dialogView(notes).findViewById(R.id.update_title));
        assertEquals("Weather for your trips|A new version is out|", pageTitles(notes));
        // The negative button's label is compared with the string resource.
        assertEquals(app.getString(R.string.whats_new_try), ((TextView) notes.findViewById(R.id.bt_negative)).getText().toString());
        // Closing the dialog returns to the dashboard.
        tap(notes, R.id.bt_close);
        assertEquals(R.id.dashboardFragment, activity.getNavController().getCurrentDestination().getId());

        // the notes were offered: a new start does not show them again
        AppActivity again = launch();
        assertEquals(R.id.dashboardFragment, again.getNavController().getCurrentDestination().getId());
        again.findViewById(R.id.bt_menu).performClick();
        // The menu entry opens every note, not only new ones, so the same two pages are listed.
        again.findViewById(R.id.bt_whats_new).performClick();
        settle();
        assertEquals(R.id.dialogWhatsNew, again.getNavController().getCurrentDestination().getId());
        Dialog all = ShadowDialog.getLatestDialog();
        assertEquals("Weather for your trips|A new version is out|", pageTitles(all));

        // the second page needs the new version: its button opens the app's page in the store
        ((ViewPager2) all.findViewById(R.id.pager)).setCurrentItem(1, false);
        settle();
        tap(all, R.id.bt_negative);
        Intent store = shadowOf(again).getNextStartedActivity();
        // getNextStartedActivity removes intents from the queue in order, and the loop skips every
        // one whose action is not ACTION_VIEW. If none matches, store becomes null and the loop
        // throws.
        while (!Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(again).getNextStartedActivity(); // past the start checks' own requests
        }
        // The expected data is the store URI built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void theAccountScreenChangesTheUserName() throws Exception {
        AppActivity activity = launch();
        // The first start shows the notes dialog, which is closed before the menu is used.
        tap(ShadowDialog.getLatestDialog(), R.id.bt_close);
        activity.findViewById(R.id.bt_menu).performClick();
        activity.findViewById(R.id.bt_my_account).performClick();
        settle();
        // The edit button opens the name dialog, checked right after.
        activity.findViewById(R.id.bt_edit).performClick();
        settle();
        assertEquals(R.id.dialogEditUserName, activity.getNavController().getCurrentDestination().getId());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.input)).getEditText().setText("Alice Martin");
        // In this dialog, bt_negative is the button that saves the name.
        tap(dialog, R.id.bt_negative);
        // The backend account's driver carries the new name.
        assertEquals("Alice Martin", account.driver.getUserName());
        assertEquals(R.id.accountFragment, activity.getNavController().getCurrentDestination().getId());
        // The account screen shows the new name once the dialog closes.
        assertEquals("Alice Martin", ((TextView) activity.findViewById(R.id.username)).getText().toString());
    }
}
