/*
 * Fills the FullScreenDialog view fields from the inflated view after the parent binder fills its
 * own. The title and loader are required and the lookup throws if they are absent. The description
 * and image may be missing and then become null, which is why FullScreenDialog checks
 * mDescription.
 */
package com.velvitix.gecoair.view.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class FullScreenDialog_ViewBinding extends BaseFullScreenDialog_ViewBinding
{
  private FullScreenDialog target;

  public FullScreenDialog_ViewBinding(FullScreenDialog target, View source)
  {
    super(target, source);
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mMainLoader = Utils.findRequiredView(source, R.id.main_loader, "field 'mMainLoader'");
  }
}
