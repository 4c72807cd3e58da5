/*
 * Contract for checking a driver's access, spotting guest accounts and creating a demo driver.
 */
package com.velvitix.gecoair.view;

import android.content.Context;

import com.velvitix.gecoair.model.Driver;

public interface AuthProvider {
  boolean checkAuth(Driver driver, boolean logged, boolean allowDemo);
  boolean isGuest(Driver currentUser);
  Driver createDemoUser(Context context);
}
