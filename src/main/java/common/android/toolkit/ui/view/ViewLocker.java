package common.android.toolkit.ui.view;

import android.view.View;

import java.util.List;

/**
 * The app's view locker: disables a group of views while a request is pending and enables them
 * again afterwards.
 */
public final class ViewLocker {

    public static void lock(List<View> views) {
        for (View view : views) {
            view.setEnabled(false);
        }
    }

    public static void unlock(List<View> views) {
        for (View view : views) {
            view.setEnabled(true);
        }
    }
}
