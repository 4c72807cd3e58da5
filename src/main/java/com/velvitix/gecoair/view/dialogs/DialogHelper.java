/*
 * Static shortcuts that build one of the app's dialogs, configure it and show it at once from a
 * Context. Each method does nothing when the context is null, and the ones that return a dialog
 * return null instead. In the demo warning the positive button sends the user to the sign-up
 * dialog through the given fragment's navigation. Every other button here only dismisses its
 * dialog.
 */
package com.velvitix.gecoair.view.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.base.WidgetFragment;

public class DialogHelper {
    /**
     * fragment is used only when the positive button is clicked, so it must still be able to
     * navigate at that moment.
     */
    public static void showDemoWarning(Context context, WidgetFragment<?> fragment) {
        if (context != null) {
            NewYesNoDialog dlg = new NewYesNoDialog(
                    context,
                    context.getString(R.string.demo_warning_title),
                    context.getString(R.string.demo_warning_message),
                    v -> {
                        // Navigation is requested first, and the dialog instance passed in as v is
                        // dismissed afterwards.
                        fragment.safeNavigateTo(R.id.action_global_dialogSignUp, fragment);
                        v.dismiss();
                    },
                    Dialog::dismiss
            );
            // Replaces the default labels: the positive button offers demo registration and the
            // negative one cancels.
            dlg.setButtonTexts(context.getString(R.string.menu_item_register_demo), context.getString(R.string.cancel));
            dlg.setDialogCancelable(true);
            dlg.show();
        }
    }

    /**
     * Delegates to showYesDialog and drops the returned dialog, so it shows the same single-button
     * dialog.
     */
    public static void showDetailDialog(Context context, String title, String shortMessage) {
        showYesDialog(context, title, shortMessage);
    }

    /**
     * Returns the dialog already shown, so the caller can still change or dismiss it; returns null
     * when context is null.
     */
    public static NewDetailDialog createDetailDialog(Context context, String title, String shortMessage) {
        if (context != null) {
            NewDetailDialog dlg = new NewDetailDialog(
                    context,
                    title,
                    shortMessage,
                    Dialog::dismiss
            );
            dlg.setDialogCancelable(true);
            dlg.show();
            return dlg;
        }
        return null;
    }

    /**
     * Same pattern as createDetailDialog, but with the single-button dialog type whose button only
     * dismisses.
     */
    public static NewYesDialog showYesDialog(Context context, String title, String detailsMessage) {
        if (context != null) {
            NewYesDialog dlg = new NewYesDialog(
                    context,
                    title,
                    detailsMessage,
                    Dialog::dismiss
            );
            dlg.setDialogCancelable(true);
            dlg.show();
            return dlg;
        }
        return null;
    }
}
