/*
 * Binding helper for AirQualityDetailsDialog. After the superclass binding runs, it looks up the
 * list, source logo and source name views in the given root and assigns them to the dialog's
 * fields.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class AirQualityDetailsDialog_ViewBinding extends FullScreenDialog_ViewBinding {
  private AirQualityDetailsDialog target;

  public AirQualityDetailsDialog_ViewBinding(AirQualityDetailsDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when a view id is absent or the view has a different type.
    target.mPollutantList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPollutantList'", RecyclerView.class);
    target.mSourceLogo = Utils.findRequiredViewAsType(source, R.id.source_logo, "field 'mSourceLogo'", ImageView.class);
    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'mSourceName'", TextView.class);
  }
}
