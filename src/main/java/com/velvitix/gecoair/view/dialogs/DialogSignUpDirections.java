/*
 * Provides a single navigation action, with no arguments, from the sign-up dialog to the
 * cguFragment destination.
 */
package com.velvitix.gecoair.view.dialogs;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velvitix.gecoair.R;

public class DialogSignUpDirections {
  @NonNull
  public static NavDirections actionToCguFragment() {
    return new ActionOnlyNavDirections(R.id.action_dialogSignUp_to_cguFragment);
  }
}
