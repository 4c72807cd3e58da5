package com.velvitix.gecoair.view.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

/**
 * Add extension functions to handle correct navigation within the fragments
 */
public interface Navigator {

  /**
   * Data Uri of the deep-link Intent, or null when there is none.
   */
  Uri getDeepLink(Bundle bundle);

  /**
   * Null for a null bundle or when the bundle carries no deep-link Intent.
   */
  Intent getDeepLinkIntent(Bundle bundle);

  /**
   * True exactly when getDeepLinkIntent returns non-null for the same bundle.
   */
  boolean hasDeeplink(Bundle bundle);

  /**
   * Navigate to the previous fragment if there is any. If not navigate to the login, and if
   * that fails start the AppActivity.
   */
  void navigateUp(Fragment origin);

  /**
   * callback may be null.
   */
  void onBackPress(@NonNull Fragment origin, @Nullable SafeNavigation.BackPressCallback callback);

  /**
   * Navigate to the previous destination if there is one. If not finish the main activity.
   */
  void popBack(@NonNull Fragment origin);

  /**
   * Post a popBack action to the main looper.
   */
  void postPopBack(@NonNull Fragment origin);

  /**
   * Switches to next fragment using action id, assuming that no previous or next fragment backstack operation is performed
   *
   * @param destinationId id of next fragment
   * @param origin        fragment where this call is done
   */
  void safeNavigateTo(int destinationId, @NonNull Fragment origin);

  /**
   * Switches to next fragment using a directions object
   *
   * @param destinationDirection directions object for the destination
   * @param origin               fragment where this call is done
   */
  void safeNavigateTo(NavDirections destinationDirection, @NonNull Fragment origin);
}
