package common.android.toolkit.nav.util;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The app's navigation helper. Navigating is "safe": an action the current destination lacks (the
 * destination changed meanwhile, e.g. after a double tap) is logged and skipped instead of
 * crashing. Also hooks a fragment's back press.
 */
public final class SafeNavigation {
    private static final String TAG = "SafeNavigation";

    /**
     * Runs instead of the default back navigation while the fragment is started.
     */
    public interface BackPressCallback {
        void onBackPressed();
    }

    public static NavController findNavController(@NonNull Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Id of the current destination, 0 when there is none yet.
     */
    public static int currentDestinationId(@NonNull NavController navController) {
        NavDestination destination = navController.getCurrentDestination();
        return destination != null ? destination.getId() : 0;
    }

    /**
     * Back presses go to the callback while the fragment is started; a null callback navigates up.
     */
    public static void onBackPress(@NonNull Fragment fragment, @Nullable BackPressCallback callback) {
        fragment.requireActivity().getOnBackPressedDispatcher().addCallback(fragment, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (callback != null) {
                    callback.onBackPressed();
                } else {
                    findNavController(fragment).navigateUp();
                }
            }
        });
    }

    public static void navigate(@NonNull NavController navController, int actionId) {
        try {
            navController.navigate(actionId);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, e);
        }
    }

    public static void navigate(@NonNull NavController navController, @NonNull NavDirections directions) {
        try {
            navController.navigate(directions);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, e);
        }
    }

    public static void navigate(@NonNull Fragment fragment, int actionId) {
        navigate(findNavController(fragment), actionId);
    }

    public static void navigate(@NonNull Fragment fragment, @NonNull NavDirections directions) {
        navigate(findNavController(fragment), directions);
    }
}
