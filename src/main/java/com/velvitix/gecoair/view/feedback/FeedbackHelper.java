/*
 * Shows short user feedback: a styled long toast, and snackbars built from either a string
 * resource or plain text. Each snackbar entry point fills in defaults and passes down its own
 * chain, resource or text. The duration defaults to long and the callback to null. Both chains end
 * in attachCallbackAndShow, which hooks the optional dismiss callback, shows the bar and returns
 * it so the caller can still act on it.
 */
package com.velvitix.gecoair.view.feedback;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppLogger;
import com.velvitix.gecoair.util.AppUtils;

public class FeedbackHelper {

    /**
     * Only shows anything when called on the main thread. From any other thread it logs a warning
     * and the message is dropped, so callers on worker threads must post to the main looper first.
     */
    public static void showToast(Context context, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast geocairToastMessage = Toast.makeText(context, message, Toast.LENGTH_LONG);
            // The y offset is 100 dp passed through AppUtils.dpToPx, since Toast offsets are given
            // in pixels.
            geocairToastMessage.setGravity(Gravity.BOTTOM, 0, AppUtils.dpToPx(100));
            View toastView = geocairToastMessage.getView();
            // getView may return null; the toast is then shown with the platform's default look,
            // without the custom background and white text.
            if (toastView != null) {
                toastView.setBackgroundResource(R.drawable.toast_gecoair);
                TextView geocairToastMessageTextView = toastView.findViewById(android.R.id.message);
                geocairToastMessageTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            }
            geocairToastMessage.show();
        } else {
            AppLogger.warn("GecoairToast", "not called on UI thread!!");
        }
    }

    /**
     * Called once the snackbar is dismissed, whatever the reason, since the Material event code is
     * not passed on.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    public static Snackbar showSnackbarRes(View view, @StringRes int message) {
        return showSnackbarResDuration(view, message, BaseTransientBottomBar.LENGTH_LONG);
    }

    public static Snackbar showSnackbarResDuration(View view, @StringRes int message, int duration) {
        return showSnackbarResWithCallback(view, message, duration, null);
    }

    public static Snackbar showSnackbarResWithCallback(View view, @StringRes int message, int duration, DismissCallback dismissCallback) {
        return attachCallbackAndShow(Snackbar.make(view, message, duration), dismissCallback);
    }

    public static Snackbar showSnackbarText(View view, String message) {
        return showSnackbarTextDuration(view, message, BaseTransientBottomBar.LENGTH_LONG);
    }

    public static Snackbar showSnackbarTextDuration(View view, String message, int duration) {
        return showSnackbarTextWithCallback(view, message, duration, null);
    }

    public static Snackbar showSnackbarTextWithCallback(View view, String message, int duration, DismissCallback dismissCallback) {
        return attachCallbackAndShow(Snackbar.make(view, message, duration), dismissCallback);
    }

    /**
     * With a null callback the snackbar is only shown. Otherwise the callback is added before
     * show(), and the event code is discarded, so a timeout, a swipe and a replacement by another
     * snackbar all trigger it alike.
     */
    private static Snackbar attachCallbackAndShow(Snackbar snackbar, DismissCallback dismissCallback) {
        if (dismissCallback != null) {
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    dismissCallback.onDismissed();
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                }
            });
        }
        snackbar.show();
        return snackbar;
    }

}
