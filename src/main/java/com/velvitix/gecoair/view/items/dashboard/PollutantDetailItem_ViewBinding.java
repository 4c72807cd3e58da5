/*
 * Binds and releases the five views of a PollutantDetailItem. The constructor looks each one up by
 * id in the source view and stores it in the holder's field, and unbind clears them again.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class PollutantDetailItem_ViewBinding implements Unbinder {
  private PollutantDetailItem target;

  @UiThread
  public PollutantDetailItem_ViewBinding(PollutantDetailItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type, so a layout lacking any of the five views fails at bind time.
    target.mFormula = Utils.findRequiredViewAsType(source, R.id.formula_pollutant, "field 'mFormula'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label_pollutant, "field 'mLabel'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc_pollutant, "field 'mDesc'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value_pollutant, "field 'mValue'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level_pollutant, "field 'mLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollutantDetailItem target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mFormula = null;
    target.mLabel = null;
    target.mDesc = null;
    target.mValue = null;
    target.mLevel = null;
  }
}
