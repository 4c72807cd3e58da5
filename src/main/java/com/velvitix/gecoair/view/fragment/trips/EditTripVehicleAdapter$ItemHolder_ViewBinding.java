/*
 * Connects an EditTripVehicleAdapter.ItemHolder to the views of one row: the constructor looks up
 * five views by id and stores them in the holder's fields, and unbind releases them. The
 * constructor must run before the holder uses any of these fields, and unbind may run only once.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public final class EditTripVehicleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EditTripVehicleAdapter.ItemHolder target;

  @UiThread
  public EditTripVehicleAdapter$ItemHolder_ViewBinding(EditTripVehicleAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row layout lacks that id;
    // mPictoNew and mClickView are stored as plain View, so their type is not checked.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'mNameTv'", TextView.class);
    target.mPictoIv = Utils.findRequiredViewAsType(source, R.id.vehicle_picto, "field 'mPictoIv'", ImageView.class);
    target.mPictoNew = Utils.findRequiredView(source, R.id.vehicle_new_picto, "field 'mPictoNew'");
    target.mCountCarpool = Utils.findRequiredViewAsType(source, R.id.vehicle_carpool, "field 'mCountCarpool'", TextView.class);
    target.mClickView = Utils.findRequiredView(source, R.id.action_clickView, "field 'mClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTripVehicleAdapter.ItemHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPictoIv = null;
    target.mPictoNew = null;
    target.mCountCarpool = null;
    target.mClickView = null;
  }
}
