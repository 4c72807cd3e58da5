/*
 * Wires TravelMapEditActivity's annotated view fields and click handlers to the inflated layout,
 * and undoes that wiring on unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument one looks up each id under the given root, and each lookup fails if the
 * view is missing. It also attaches debounced listeners to the start and end blocks, which call
 * editStart and editEnd.
 */
package com.velvitix.gecoair.view.activity.v2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class TravelMapEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TravelMapEditActivity target;

  private View startBlockView;
  private View endBlockView;

  public TravelMapEditActivity_ViewBinding(TravelMapEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelMapEditActivity_ViewBinding(final TravelMapEditActivity target, View source) {
    this.target = target;

    View view;
    // The description strings are used only in the error raised when a required view is missing.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapContainer = Utils.findRequiredView(source, R.id.travel_map_container, "field 'mMapContainer'");
    target.mCenterMarkerText = Utils.findRequiredViewAsType(source, R.id.marker_text, "field 'mCenterMarkerText'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'mEndAddress'", TextView.class);
    target.mAPoint = Utils.findRequiredViewAsType(source, R.id.APoint, "field 'mAPoint'", TextView.class);
    target.mBPoint = Utils.findRequiredViewAsType(source, R.id.BPoint, "field 'mBPoint'", TextView.class);
    target.mADot = Utils.findRequiredView(source, R.id.ADot, "field 'mADot'");
    target.mBDot = Utils.findRequiredView(source, R.id.BDot, "field 'mBDot'");
    view = Utils.findRequiredView(source, R.id.startBlock, "method 'editStart'");
    startBlockView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap runs editStart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.endBlock, "method 'editEnd'");
    endBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEnd();
      }
    });
  }

  @Override
  public void unbind() {
    TravelMapEditActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapContainer = null;
    target.mCenterMarkerText = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mAPoint = null;
    target.mBPoint = null;
    target.mADot = null;
    target.mBDot = null;

    // The block views are kept as fields only so their listeners can be removed here, which stops
    // them from keeping a reference to the activity.
    startBlockView.setOnClickListener(null);
    startBlockView = null;
    endBlockView.setOnClickListener(null);
    endBlockView = null;
  }
}
