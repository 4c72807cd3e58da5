package com.velvitix.gecoair.view.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.view.activity.AppActivity;

public final class NavigationHelper {

  // Handle deep links
  public static Uri resolveDeepLink(Navigator navigator, Bundle bundle) {
    // Null for a null bundle or when the bundle carries no deep-link Intent.
    Intent deepLinkIntent = navigator.getDeepLinkIntent(bundle);
    return deepLinkIntent != null ? deepLinkIntent.getData() : null;
  }

  public static Intent resolveDeepLinkIntent(Navigator navigator, Bundle bundle) {
    if (bundle == null) return null;

    // Key under which the navigation library stores the Intent that opened a deep link. Anything
    // that is not an Intent counts as no deep link.
    Parcelable parcel = bundle.getParcelable("android-support-nav:controller:deepLinkIntent");
    return parcel instanceof Intent ? (Intent) parcel : null;
  }

  public static boolean hasDeepLink(Navigator navigator, Bundle bundle) {
    return navigator.getDeepLinkIntent(bundle) != null;
  }


  // ------------------------------------------------------------------------------------
  // Function extension to handle navigation
  // ------------------------------------------------------------------------------------

  /**
   * Navigate to the previous fragment if there is any. If not navigate to the login, and if
   * that fails start the AppActivity.
   */
  public static void navigateUpSafely(Navigator navigator, @Nullable Fragment origin) {
    if (origin == null) {
      return;
    }

    // An IllegalStateException here ends the call without trying the login fallback.
    try {
      if (SafeNavigation.findNavController(origin).navigateUp()) {
        return;
      }
    } catch (IllegalStateException exc) {
      Log.w("NavigationFragment", exc);
      return;
    }
    // Reached only when the call above returned false. Falling back to AppActivity happens only if
    // safeNavigateTo throws, and the implementations here log rather than throw.
    try {
      navigator.safeNavigateTo(GlobalDirections.actionGlobalWelcomeFragment(), origin);
    } catch (Exception e) {
      try {
        // in case of navigation failure, start AppActivity
        Activity activity = origin.getActivity();
        if (activity != null) {
          activity.startActivity(new Intent(activity, AppActivity.class));
        }
      } catch (IllegalStateException exc) {
        Log.w("NavigationFragment", exc);
      }
    }
  }

  public static void handleBackPress(Navigator navigator, @NonNull Fragment origin, @Nullable SafeNavigation.BackPressCallback callback) {
    // navigator is not used here.
    SafeNavigation.onBackPress(origin, callback);
  }

  /**
   * Navigate to the previous destination if there is one. If not finish the main activity.
   */
  public static void popBackSafely(Navigator navigator, @Nullable Fragment origin) {
    if (origin == null) {
      return;
    }

    try {
      // The activity is finished only when this call returns false. A failure is only logged.
      if (!SafeNavigation.findNavController(origin).navigateUp()) {
        Activity activity = origin.getActivity();
        if (activity != null) {
          activity.finish();
        }
      }
    } catch (IllegalStateException exc) {
      Log.w("NavigationFragment", exc);
    }
  }

  /**
   * Post a navigateUp action to the main looper.
   */
  public static void postNavigateUp(Navigator navigator, @Nullable Fragment origin) {
    if (origin == null) {
      return;
    }

    // Runs on a later main-thread message, after the current callback returns. It goes through the
    // navigator's own navigateUp.
    new Handler(Looper.getMainLooper()).post(() -> navigator.navigateUp(origin));
  }

  /**
   * Post a popBack action to the main looper.
   */
  public static void postPopBack(Navigator navigator, @Nullable Fragment origin) {
    if (origin == null) {
      return;
    }

    new Handler(Looper.getMainLooper()).post(() -> navigator.popBack(origin));
  }

  /**
   * Switches to next fragment using action id, assuming that no previous or next fragment backstack operation is performed
   *
   * @param id         current action id, implying next fragment
   * @param fragOrigin fragment where this call is done
   */
  public static void safeNavigateToId(Navigator navigator, int id, @NonNull Fragment fragOrigin) {
    // Any failure is logged and the navigation is skipped; the caller gets no signal.
    try {
      SafeNavigation.navigate(fragOrigin, id);
    } catch (Exception e) {
      Log.w("NavigationFragment", e);
    }
  }

  /**
   * Switches to next fragment using a directions object
   *
   * @param direction  directions object for the destination
   * @param fragOrigin fragment where this call is done
   */
  public static void safeNavigateToDirection(Navigator navigator, NavDirections direction, @NonNull Fragment fragOrigin) {
    try {
      SafeNavigation.navigate(fragOrigin, direction);
    } catch (Exception e) {
      Log.w("NavigationFragment", e);
    }
  }
}
