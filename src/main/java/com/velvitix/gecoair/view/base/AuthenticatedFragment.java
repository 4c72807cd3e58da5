/*
 * Base fragment that tracks the signed-in driver and forwards navigation and network-error calls
 * to shared helpers. onAttach fetches an activity-scoped UserViewModel, onStart copies the current
 * driver into mUser and subscribes mDriverObserver, and each emitted driver passes through
 * onUserChange, which compares it with the hasUser flag and fires onUserConnect or
 * onUserDisconnect only on a transition. The Navigator, NetworkErrorHandler and AuthProvider
 * methods pass this fragment to NavigationHelper, NetworkErrors and AuthUtils, and NetworkErrors
 * calls back into updateToken on it, so an override there takes effect.
 */
package com.velvitix.gecoair.view.base;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import common.android.toolkit.nav.util.SafeNavigation;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.NetworkErrorListener;
import com.velvitix.gecoair.view.AuthProvider;
import com.velvitix.gecoair.view.AuthUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.viewmodels.UserViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

public abstract class AuthenticatedFragment<T extends ViewBinding> extends ViewBindingFragment<T>
    implements AuthProvider, NetworkErrorListener, NetworkErrorHandler, Navigator {
  @Nullable
  protected Driver mUser;

  protected UserViewModel mUserViewModel;
  /**
   * True once a connect has been reported and no disconnect since; onUserChange compares it with
   * mUser, so repeated emissions of the same state fire no callback.
   */
  private boolean hasUser = false;

  /**
   * Single driver observer, so registering it again on each start adds nothing new.
   */
  private final Observer<Driver> mDriverObserver = user -> {
    Driver previous = mUser;
    mUser = user;

    // When both old and new drivers exist and their mail differs, the flag is cleared;
    // onUserChange then sees no reported user and a non-null mUser, so it calls onUserConnect for
    // the new account rather than onUserDisconnect.
    if (hasUser && previous != null && user != null && !user.getMail().equals(previous.getMail())) {
      hasUser = false; // if changed, trigger disconnection by invalidating user state
    }

    onUserChange();
  };

  protected boolean checkAuth() {
    return checkAuth(mUser, isAuthRequired(), isGuestAllowed());
  }

  @Nullable
  protected AppActivity getAppActivity() {
    FragmentActivity activity = getActivity();
    if (activity instanceof AppActivity) {
      return (AppActivity) activity;
    }
    return null;
  }

  public Driver getUser(Context context) {
    // The context argument is not used; the value comes from the view model, so mUserViewModel
    // must have been set in onAttach.
    return mUserViewModel.getDriverValue(true);
  }

  @Override
  public void handleNetworkError(NetworkError error, String message) {
    // Errors arriving while the fragment is not added are dropped here instead of reaching the
    // dialog code.
    if (isAdded()) {
      handleNetworkError(getContext(), error, message); // default implementation
    }
  }

  protected boolean isGuest() {
    return isGuest(mUser);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The view model is looked up only for an activity context, and scoping it to the activity
    // lets every fragment of that activity share the same driver data.
    if (context instanceof FragmentActivity) {
      // get or create ViewModel to retrieve the current user
      mUserViewModel = new ViewModelProvider((FragmentActivity) context, new ViewModelFactory(context)).get(UserViewModel.class);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    Context context = getContext();
    if (context == null) {
      return;
    }

    // mUser is set without going through onUserChange; the connect or disconnect callback comes
    // from the observer below when the LiveData delivers its value.
    mUser = getUser(context);

    // refresh automatically upon changes
    mUserViewModel.getDriver().observe(this, mDriverObserver);
  }

  protected void onUserChange() {
    // Only a change of state counts: null after a reported user calls onUserDisconnect, a user
    // when none was reported calls onUserConnect, and anything else changes nothing.
    if (hasUser && mUser == null) {
      hasUser = false;
      onUserDisconnect();
    } else if (!hasUser && mUser != null) {
      hasUser = true;
      onUserConnect();
    }
  }

  protected void onUserDisconnect() {
    AppActivity activity = getAppActivity();
    if (activity != null) {
      activity.disconnectUser();
    }
    // Fragments overriding isAuthRequired to false stay on screen after a disconnect; others go to
    // the welcome screen, with navigation errors logged and swallowed by NavigationHelper.
    if (isAuthRequired()) {
      safeNavigateTo(GlobalDirections.actionGlobalWelcomeFragment(), this);
    }
  }

  /**
   * Call back when a valid user connected.
   */
  protected void onUserConnect() {
  }

  protected boolean checkAuth(boolean authRequired, boolean allowGuest) {
    return checkAuth(mUser, authRequired, allowGuest);
  }

  @Override
  public boolean checkAuth(Driver user, boolean authRequired, boolean allowGuest) {
    return AuthUtils.checkAuth(this, user, authRequired, allowGuest);
  }

  @Override
  public Driver createDemoUser(Context context) {
    return AuthUtils.createDemoUser(this, context);
  }

  @Override
  public Uri getDeepLink(Bundle args) {
    return NavigationHelper.resolveDeepLink(this, args);
  }

  @Override
  public Intent getDeepLinkIntent(Bundle args) {
    return NavigationHelper.resolveDeepLinkIntent(this, args);
  }

  @Override
  public void handleNetworkError(Context context, NetworkError error, String message) {
    // BAD_REQUEST and SERVER_ERROR show a dialog, SERVER_ERROR and Unauthorized are reported to
    // CrashReporter, Unauthorized also calls updateToken, and other errors are ignored.
    NetworkErrors.handleNetworkError(this, context, error, message);
  }

  @Override
  public boolean hasDeeplink(Bundle args) {
    return NavigationHelper.hasDeepLink(this, args);
  }

  /**
   * Gives information about authentication requirement
   *
   * @return true if fragment requires authentication
   */
  protected boolean isAuthRequired() {
    return true;
  }

  @Override
  public boolean isGuest(Driver user) {
    return AuthUtils.isGuest(this, user);
  }

  /**
   * Use this to determine if a fragment uses guest account
   *
   * @return true if fragment allow guest DemoUser, false otherwise
   */
  protected boolean isGuestAllowed() {
    return true;
  }

  @Override
  public void navigateUp(@NonNull Fragment origin) {
    NavigationHelper.navigateUpSafely(this, origin);
  }

  @Override
  public void onBackPress(@NonNull Fragment origin, @Nullable SafeNavigation.BackPressCallback callback) {
    NavigationHelper.handleBackPress(this, origin, callback);
  }

  @Override
  public void popBack(@NonNull Fragment origin) {
    NavigationHelper.popBackSafely(this, origin);
  }

  @Override
  public void postPopBack(@NonNull Fragment origin) {
    NavigationHelper.postPopBack(this, origin);
  }

  @Override
  public void safeNavigateTo(int destinationId, @NonNull Fragment origin) {
    NavigationHelper.safeNavigateToId(this, destinationId, origin);
  }

  @Override
  public void safeNavigateTo(NavDirections direction, @NonNull Fragment origin) {
    NavigationHelper.safeNavigateToDirection(this, direction, origin);
  }

  @Override
  public void updateToken() {
    // The default in NetworkErrors does nothing, so an Unauthorized error refreshes no token
    // unless a subclass overrides this.
    NetworkErrors.updateToken(this); // default implementation
  }
}
