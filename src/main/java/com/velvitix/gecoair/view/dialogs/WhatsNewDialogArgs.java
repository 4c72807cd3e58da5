/*
 * Turns the Bundle handed to the what's-new dialog into a typed object with one boolean, showAll.
 * The flag is optional and defaults to false. The map therefore always holds the key, which is
 * what makes the unboxing in getShowAll safe.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class WhatsNewDialogArgs {
  private final HashMap arguments = new HashMap();

  private WhatsNewDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WhatsNewDialogArgs fromBundle(@NonNull Bundle bundle) {
    WhatsNewDialogArgs __result = new WhatsNewDialogArgs();
    // Kept for the same shape as the other argument parsers, though only a primitive boolean is
    // read here.
    bundle.setClassLoader(WhatsNewDialogArgs.class.getClassLoader());
    if (bundle.containsKey("showAll")) {
      boolean showAll = bundle.getBoolean("showAll");
      __result.arguments.put("showAll", showAll);
    } else {
      // When the key is absent, false is stored, so an empty bundle yields getShowAll() == false.
      __result.arguments.put("showAll", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowAll() {
    // Never sees null, because fromBundle writes the key on both branches.
    return (boolean) arguments.get("showAll");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WhatsNewDialogArgs that = (WhatsNewDialogArgs) object;
    if (arguments.containsKey("showAll") != that.arguments.containsKey("showAll")) {
      return false;
    }
    if (getShowAll() != that.getShowAll()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 when showAll is true and 31 when it is false.
    result = 31 * result + (getShowAll() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DialogWhatsNewArgs{"
        + "showAll=" + getShowAll()
        + "}";
  }
}
