/*
 * Gives menu screens three shared actions that each hand off to another app through an Intent:
 * composing a contact mail, opening notification settings after a confirmation dialog, and viewing
 * the support page. Subclasses inherit these methods, and none of them keeps state between calls.
 */
package com.velvitix.gecoair.view.activity.v2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.notifications.NotificationChannels;
import com.velvitix.gecoair.view.dialogs.NewYesNoDialog;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

/**
 * Abstract class for menu pages commun actions.
 */
public abstract class MenuActivity extends AppCompatActivity {

    /**
     * Builds a send-to intent with recipient, subject and an empty body, then lets the user pick a
     * mail app through a chooser.
     */
    void contactUs() {
        final Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_title));
        i.putExtra(Intent.EXTRA_TEXT, "");
        i.setData(Uri.parse("mailto:contact@mail.example"));

        // If starting the chooser throws ActivityNotFoundException, it is caught and a toast is
        // shown so the activity keeps running.
        try {
            startActivity(Intent.createChooser(i, getString(R.string.send)));
        } catch (ActivityNotFoundException ex) {
            FeedbackHelper.showToast(this, "No mail app found");
        }
    }

    /**
     * Asks for confirmation first. Only the positive button builds and starts a settings intent,
     * and both buttons dismiss the dialog.
     */
    protected void onWantNotificationSettings() {
        final NewYesNoDialog yesNo = new NewYesNoDialog(this, getString(R.string.notifications_settings), getString(R.string.notification_popup_explain),
                dialog -> {
                    dialog.dismiss();

                    Intent intent = new Intent();

                    // From API 26 both branches open the background channel's settings. Only API 28 and up add
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) // API 28
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannels.backgroundChannelId);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) // API 26
                    {
                        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannels.backgroundChannelId);
                    } else {
                        // Below API 26 there are no notification channels, so the app's details
                        // settings page is opened instead, addressed by a package URI.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }

                    startActivity(intent);
                },
                dialog -> dialog.dismiss()
        );

        yesNo.setButtonTexts(getString(R.string.open_settings), getString(R.string.cancel));
        yesNo.show();
    }


    /**
     * The URL comes from a string resource and is opened by whatever app handles ACTION_VIEW for
     * it.
     */
    void showSupport() {
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url)));
        startActivity(i);
    }
}
