/*
 * Turns the Bundle handed to the widget-removal dialog into an object holding the one required
 * WIDGET argument. The private constructor leaves fromBundle as the only way to build an instance.
 * It throws on a missing key or a null value before storing the value in the map. equals, hashCode
 * and toString all go through getWidget.
 */
package com.velvitix.gecoair.view.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.velvitix.gecoair.model.WIDGET;

import java.io.Serializable;
import java.util.HashMap;

public class DialogRemoveWidgetArgs {
  /**
   * Holds only the "widget" entry once fromBundle returns.
   */
  private final HashMap arguments = new HashMap();

  private DialogRemoveWidgetArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DialogRemoveWidgetArgs fromBundle(@NonNull Bundle bundle) {
    DialogRemoveWidgetArgs __result = new DialogRemoveWidgetArgs();
    // Setting the class loader lets the Bundle unmarshal the app's WIDGET type during get.
    bundle.setClassLoader(DialogRemoveWidgetArgs.class.getClassLoader());
    if (bundle.containsKey("widget")) {
      // Decided by the WIDGET class, not by the value, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(WIDGET.class) || Serializable.class.isAssignableFrom(WIDGET.class)) {
        WIDGET widget = (WIDGET) bundle.get("widget");
        if (widget == null) {
          throw new IllegalArgumentException("Argument \"widget\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("widget", widget);
      } else {
        throw new UnsupportedOperationException(WIDGET.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error, because no default value exists for this argument.
      throw new IllegalArgumentException("Required argument \"widget\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WIDGET getWidget() {
    // Non-null in practice, since fromBundle refuses to build an instance without a non-null
    // widget.
    return (WIDGET) arguments.get("widget");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DialogRemoveWidgetArgs that = (DialogRemoveWidgetArgs) object;
    // Compares whether each map holds the key before comparing the values.
    if (arguments.containsKey("widget") != that.arguments.containsKey("widget")) {
      return false;
    }
    if (getWidget() != null ? !getWidget().equals(that.getWidget()) : that.getWidget() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A single-field hash: 31 plus the widget's hash, or 31 when it is null.
    result = 31 * result + (getWidget() != null ? getWidget().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DialogRemoveWidgetArgs{"
        + "widget=" + getWidget()
        + "}";
  }
}
