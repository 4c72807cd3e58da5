package com.velvitix.gecoair.view.activity;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.PreferenceStore;
import com.velvitix.gecoair.view.dialogs.NewYesNoDialog;
import com.velvitix.gecoair.view.prompts.DozeWhiteListResultHandler;

/**
 * Helper class to check and prompt user about app rating.
 */
public final class RatingHelper {

    /**
     * Verify if it's time to ask user to rate app
     *
     * @param handler the rating handler
     * @param activity the current activity
     * @param delay delay before the rating prompt is shown
     */
    public static void promptForRating(final RatingHandler handler, final AppCompatActivity activity, final long delay) {
        // The handler is notified before any check, so it hears about the attempt even in
        // non-release builds or when no prompt follows.
        handler.ratingAsked();

        // Only release builds ever show the rating prompt.
        if (!AppUtils.isRelease()) {
            return;
        }

        final int attemptsNb = PreferenceStore.loadInt("RATING_ASKED_NUMBER", activity);
        // Seconds since the driver was created. The prompt needs this to be above 3 * 43200 =
        // 129600 s (1.5 days) and below 360 * 43200 = 15552000 s (180 days). It also needs the
        // last ask to be more than attemptsNb * 86400 s ago, so after 2 asks the wait is over 2
        // days.
        final double interval = AppUtils.currentTimeSeconds() - PreferenceStore.loadDriver("user", activity).getCreationDate();

        // To check if we delay ask regarding number of times asked before
        if ((AppUtils.currentTimeSeconds() - PreferenceStore.loadLong("RATING_ASKED_LAST_TIME", activity)) > attemptsNb * 86400L && interval > 3 * 43200 && interval < 360 * 43200) {
            // After the given delay, post a dialog asking to rate the app
            new Handler().postDelayed(() -> {

                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                // The counters are saved only when the delayed task runs, not when the checks
                // pass. A post that never runs leaves them untouched.
                PreferenceStore.saveInt("RATING_ASKED_NUMBER", attemptsNb + 1, activity);
                PreferenceStore.saveLong("RATING_ASKED_LAST_TIME", AppUtils.currentTimeSeconds(), activity);

                final NewYesNoDialog yesNo = new NewYesNoDialog(
                        activity,
                        activity.getString(R.string.ask_rating_title),
                        "",
                        dialog -> {
                            final NewYesNoDialog yesNo2 = new NewYesNoDialog(
                                    activity,
                                    activity.getString(R.string.ask_rating_2_title),
                                    "",
                                    dialog2 -> {
                                        // This runs only after a second "yes". Once the flow
                                        // started by manager.launchReviewFlow completes, the count is set to 999.
                                        // That pushes the next eligible time 999 * 86400 s out,
                                        // past the 180-day window.
                                        ReviewManager manager = ReviewManagerFactory.create(activity);
                                        manager.requestReviewFlow().addOnCompleteListener(task -> {
                                            if (task.isSuccessful()) // We can proceed the rating flow
                                            {
                                                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(result -> PreferenceStore.saveInt("RATING_ASKED_NUMBER", 999, activity));
                                            }
                                        });

                                        // The dialog closes right away and does not wait for the
                                        // asynchronous request above.
                                        dialog2.dismiss();
                                    },
                                    dialog2 -> dialog2.dismiss()
                            );
                            // "Later" only dismisses. The count was already raised, so the next
                            // ask waits one more day than before.
                            yesNo2.show();
                            yesNo2.setDialogCancelable(false);
                            yesNo2.setButtonTexts(activity.getString(R.string.yes), activity.getString(R.string.later));

                            // The first dialog is dismissed only after the second one is shown.
                            dialog.dismiss();
                        },
                        dialog -> {
                            dialog.dismiss();
                            // "No" sets the count to 999, which in effect stops further prompts.
                            PreferenceStore.saveInt("RATING_ASKED_NUMBER", 999, activity);
                        }
                );
                yesNo.show();
                yesNo.setDialogCancelable(false);
                yesNo.setButtonTexts(activity.getString(R.string.yes), activity.getString(R.string.no));

            }, delay);
        }
    }

    /**
     * Forwards an activity result to {@link DozeWhiteListResultHandler}.
     *
     * @param handler      the rating handler
     * @param activity     the current activity
     * @param requestCode  identifier of the request
     * @param resultCode   result of the request
     */
    public static void attachRatingHandler(final RatingHandler handler, final AppCompatActivity activity, final int requestCode, final int resultCode){
        // Result routing is shared with the update and server-check helpers.
        DozeWhiteListResultHandler.handleDozeWhiteListResult(handler, activity, requestCode, resultCode);
    }
}
