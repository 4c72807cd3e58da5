package common.android.toolkit.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * The app's keyboard helper: hides the soft keyboard from a view, a fragment or a dialog; also tints
 * a view's background with a colour resource.
 */
public final class KeyboardHelper {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Fragment fragment) {
        if (fragment.getView() != null) {
            hideKeyboard(fragment.getView());
        }
    }

    /**
     * Hides the keyboard of the dialog's focused view, or of the given view when none has focus.
     */
    public static void hideFromDialog(View view, Dialog dialog) {
        View focused = dialog != null ? dialog.getCurrentFocus() : null;
        hideKeyboard(focused != null ? focused : view);
    }

    public static void setBackgroundTint(View view, int colorRes) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }
}
