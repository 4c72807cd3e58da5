/*
 * Connects ChallengeFindGroupActivity's five view fields to views found by id, by default under
 * the window's decor view, and clears them again on unbind. Every lookup is required, so a missing
 * id throws with the field name in the message, and the typed lookups also check the view's class.
 */
package com.velvitix.gecoair.view.activity.v2.challenge;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class ChallengeFindGroupActivity_ViewBinding implements Unbinder {
  private ChallengeFindGroupActivity target;

  public ChallengeFindGroupActivity_ViewBinding(ChallengeFindGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeFindGroupActivity_ViewBinding(ChallengeFindGroupActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoader = Utils.findRequiredView(source, R.id.main_loader, "field 'mLoader'");
    target.mGroupsList = Utils.findRequiredViewAsType(source, R.id.groupsList, "field 'mGroupsList'", RecyclerView.class);
    target.mBtSearch = Utils.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ChallengeFindGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.mToolbar = null;
    target.mLoader = null;
    target.mGroupsList = null;
    target.mBtSearch = null;
    target.mSearch = null;
  }
}
