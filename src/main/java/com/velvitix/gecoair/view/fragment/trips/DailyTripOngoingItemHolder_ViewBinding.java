/*
 * Binds the click view of the ongoing trip row onto its holder after the parent binding has bound
 * the base holder's views; a layout without that id fails when the binding is built.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.view.View;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter$BaseItemHolder_ViewBinding;

public class DailyTripOngoingItemHolder_ViewBinding extends SimpleBaseAdapter$BaseItemHolder_ViewBinding {
  private DailyTripOngoingItemHolder target;

  public DailyTripOngoingItemHolder_ViewBinding(DailyTripOngoingItemHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mClickView = Utils.findRequiredView(source, R.id.clickView, "field 'mClickView'");
  }
}
