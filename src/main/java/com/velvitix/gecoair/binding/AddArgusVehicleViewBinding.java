/*
 * Holds typed references to the child views of an AddArgusVehicleView, so callers reach each child
 * through a field instead of looking it up by id. The static bind method searches the given root
 * for eight required ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. When every id is found, bind passes all the views to the
 * private constructor. Because bind is the only way to get an instance, every public field is
 * non-null from construction on. There is no inflate method, so bind must be given a view that
 * already exists and whose root is an AddArgusVehicleView.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.vehicle.AddArgusVehicleView;

public final class AddArgusVehicleViewBinding implements ViewBinding {
  @NonNull
  private final AddArgusVehicleView rootView;

  @NonNull
  public final AppCompatButton btSearch;

  @NonNull
  public final AppCompatButton btSearchWithoutImmatriculation;

  @NonNull
  public final EditText etVehicleImmatriculation;

  @NonNull
  public final EditText etVehicleName;

  @NonNull
  public final EditText etVehicleOwner;

  @NonNull
  public final LinearLayout focusableLayout;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final TextView title;

  private AddArgusVehicleViewBinding(@NonNull AddArgusVehicleView rootView,
      @NonNull AppCompatButton btSearch, @NonNull AppCompatButton btSearchWithoutImmatriculation,
      @NonNull EditText etVehicleImmatriculation, @NonNull EditText etVehicleName,
      @NonNull EditText etVehicleOwner, @NonNull LinearLayout focusableLayout,
      @NonNull RelativeLayout info, @NonNull TextView title) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.btSearchWithoutImmatriculation = btSearchWithoutImmatriculation;
    this.etVehicleImmatriculation = etVehicleImmatriculation;
    this.etVehicleName = etVehicleName;
    this.etVehicleOwner = etVehicleOwner;
    this.focusableLayout = focusableLayout;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public AddArgusVehicleView getRoot() {
    // Returns the same view given to bind, typed as AddArgusVehicleView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AddArgusVehicleViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, which skips the return and lands on the throw below; the return is reached only when
    // all eight lookups succeed.
    missingId: {
      id = R.id.bt_search;
      // Each cast assumes the view with this id has the matching type; a view of another class
      // with this id fails with ClassCastException rather than the missing-view error.
      AppCompatButton btSearch = (AppCompatButton) rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.bt_search_without_immatriculation;
      AppCompatButton btSearchWithoutImmatriculation = (AppCompatButton) rootView.findViewById(id);
      if (btSearchWithoutImmatriculation == null) {
        break missingId;
      }

      id = R.id.et_vehicle_immatriculation;
      EditText etVehicleImmatriculation = (EditText) rootView.findViewById(id);
      if (etVehicleImmatriculation == null) {
        break missingId;
      }

      id = R.id.et_vehicle_name;
      EditText etVehicleName = (EditText) rootView.findViewById(id);
      if (etVehicleName == null) {
        break missingId;
      }

      id = R.id.et_vehicle_owner;
      EditText etVehicleOwner = (EditText) rootView.findViewById(id);
      if (etVehicleOwner == null) {
        break missingId;
      }

      id = R.id.focusable_layout;
      LinearLayout focusableLayout = (LinearLayout) rootView.findViewById(id);
      if (focusableLayout == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = (RelativeLayout) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not an AddArgusVehicleView fails with
      // ClassCastException only after every child was found.
      return new AddArgusVehicleViewBinding((AddArgusVehicleView) rootView, btSearch,
          btSearchWithoutImmatriculation, etVehicleImmatriculation, etVehicleName, etVehicleOwner,
          focusableLayout, info, title);
    }
    // Because the checks run in order, only the first absent id is reported: with bt_search
    // present and bt_search_without_immatriculation absent, the message names the latter, and the
    // remaining six ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
