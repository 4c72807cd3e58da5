/*
 * Binds the list and source views of PollutionDetailsDialog after the FullScreenDialog binder
 * fills the title, description, image and loader. The list is required. The source logo and name
 * are optional and become null when the layout lacks them, which setupContent checks before hiding
 * them.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class PollutionDetailsDialog_ViewBinding extends FullScreenDialog_ViewBinding
{
  private PollutionDetailsDialog target;

  public PollutionDetailsDialog_ViewBinding(PollutionDetailsDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.mPollutantList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPollutantList'", RecyclerView.class);
    target.mSourceLogo = Utils.findOptionalViewAsType(source, R.id.source_logo, "field 'mSourceLogo'", ImageView.class);
    target.mSourceName = Utils.findOptionalViewAsType(source, R.id.source_name, "field 'mSourceName'", TextView.class);
  }
}
