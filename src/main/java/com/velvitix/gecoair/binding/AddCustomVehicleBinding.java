/*
 * Gives typed access to the description and title text views and the CustomViewPager inside an
 * already-inflated AddCustomVehicleView. bind either builds the holder or throws, naming the first
 * child it could not find.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.vehicle.AddCustomVehicleView;
import com.velvitix.gecoair.view.widgets.CustomViewPager;

public final class AddCustomVehicleBinding implements ViewBinding {
  @NonNull
  private final AddCustomVehicleView rootView;

  @NonNull
  public final TextView customVehicleDescription;

  @NonNull
  public final TextView customVehicleTitle;

  @NonNull
  public final CustomViewPager pager;

  private AddCustomVehicleBinding(@NonNull AddCustomVehicleView rootView,
      @NonNull TextView customVehicleDescription, @NonNull TextView customVehicleTitle,
      @NonNull CustomViewPager pager) {
    this.rootView = rootView;
    this.customVehicleDescription = customVehicleDescription;
    this.customVehicleTitle = customVehicleTitle;
    this.pager = pager;
  }

  @Override
  @NonNull
  public AddCustomVehicleView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomVehicleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the exception code. The checks run description, title, then pager, so only the first absent
    // view is named.
    missingId: {
      id = R.id.custom_vehicle_description;
      TextView customVehicleDescription = rootView.findViewById(id);
      if (customVehicleDescription == null) {
        break missingId;
      }

      id = R.id.custom_vehicle_title;
      TextView customVehicleTitle = rootView.findViewById(id);
      if (customVehicleTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast needs the root itself to be an AddCustomVehicleView; any other root type throws
      // ClassCastException here.
      return new AddCustomVehicleBinding((AddCustomVehicleView) rootView, customVehicleDescription,
          customVehicleTitle, pager);
    }
    // id still holds the lookup that failed, for example the pager constant when only the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
