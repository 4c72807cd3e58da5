/*
 * Gives typed access to a vehicle details dialog layout: a LinearLayout root holding a validate
 * button and a RecyclerView for the info list. inflate and bind share the same lookup, so a layout
 * missing either child fails the same way from both.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class DialogVehicleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btValidate;

  @NonNull
  public final RecyclerView infoList;

  private DialogVehicleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btValidate, @NonNull RecyclerView infoList) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.infoList = infoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the addView below runs only when the caller asks for it; a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // bt_validate is checked before infoList, so if both are missing only bt_validate is reported.
    missingId: {
      id = R.id.bt_validate;
      AppCompatButton btValidate = rootView.findViewById(id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.infoList;
      RecyclerView infoList = rootView.findViewById(id);
      if (infoList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogVehicleDetailsBinding((LinearLayout) rootView, btValidate, infoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
