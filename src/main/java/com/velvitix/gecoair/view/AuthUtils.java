/*
 * Static versions of the AuthProvider operations: reading the stored driver, telling guest
 * accounts apart, and building a demo driver with a random password and one vehicle.
 */
package com.velvitix.gecoair.view;

import android.content.Context;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.util.PreferenceStore;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AuthUtils {
  /**
   * When logged is true, a null driver fails. When allowDemo is false, the provider's isGuest
   * decides, so guests fail. Otherwise access passes, even for a null driver when logged is false.
   */
  public static boolean checkAuth(AuthProvider provider, Driver driver, boolean logged, boolean allowDemo) {
    if (logged) {
      if (driver == null) return false;
    }
    if (!allowDemo) {
      return !provider.isGuest(driver);
    }
    return true;
  }

  public static Driver getCurrentUser(AuthProvider provider, Context context) {
    Driver currentUser = PreferenceStore.loadDriver("user", context);
    // A stored driver without a mail address counts as signed out, so null is returned.
    boolean loggedIn = currentUser != null && currentUser.getMail() != null;
    if (loggedIn) return currentUser;
    return null;
  }

  public static boolean isGuest(AuthProvider provider, Driver currentUser) {
    if (currentUser == null) return false;
    return currentUser.isDemoAccount();
  }

  public static Driver createDemoUser(AuthProvider provider, Context context) {
    // create geco user
    //make max uniq demo passwd
    StringBuilder sb = new StringBuilder(10);
    // 64 distinct symbols, so each of the 10 SecureRandom draws is uniform over the set.
    char[] chars = "0123456789qwertyuiopasdfghjklzxcvbnmABCDEFGHIJKLMONPQRSTUVWXYZ!?".toCharArray();
    Random random = new SecureRandom();
    for (int i = 0; i < 10; i++) {
      sb.append(chars[random.nextInt(chars.length)]);
    }
    String passwd = sb.toString();

    Driver driver = new Driver("", "Demo", passwd, "", true);
    double current = System.currentTimeMillis();
    // Converts milliseconds to fractional seconds, e.g. 12345 ms becomes 12.345.
    current = current / 1000.0;
    driver.setLastDateChecked(current);
    driver.setCreationDate(current);

    //create geco user/demo vehicles
    Vehicle v = new Vehicle(context, true);

    List<Vehicle> vl = new ArrayList<>();
    vl.add(v);
    driver.setVehicles(vl);
    return driver;
  }

}
