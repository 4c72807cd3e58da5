/*
 * ButterKnife binding for CountryComparatorView. The constructor looks up the three slot
 * containers in the source view and assigns them to the target, and unbind clears them again. A
 * missing view, or one that is not a ViewGroup, makes the lookup throw.
 */
package com.velvitix.gecoair.view.widgets.comparator;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class CountryComparatorView_ViewBinding implements Unbinder {

  private CountryComparatorView target;

  public CountryComparatorView_ViewBinding(CountryComparatorView target, View source) {
    this.target = target;

    target.mMinValue = Utils.findRequiredViewAsType(source, R.id.min_value, "field 'mMinValue'", ViewGroup.class);
    target.mMiddleValue = Utils.findRequiredViewAsType(source, R.id.middle_value, "field 'mMiddleValue'", ViewGroup.class);
    target.mMaxValue = Utils.findRequiredViewAsType(source, R.id.max_value, "field 'mMaxValue'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CountryComparatorView target = this.target;
    // A second unbind throws, since the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinValue = null;
    target.mMiddleValue = null;
    target.mMaxValue = null;
  }
}
