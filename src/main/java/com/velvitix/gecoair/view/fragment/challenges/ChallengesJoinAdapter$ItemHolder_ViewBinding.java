/*
 * Attaches the join-list row views to the holder's fields from the inflated row view, after the
 * parent binding has filled the fields that the base holder declares. Every lookup is required, so
 * a missing id or a view of the wrong type makes construction throw with a message naming the
 * field.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter$BaseItemHolder_ViewBinding;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public final class ChallengesJoinAdapter$ItemHolder_ViewBinding extends SimpleBaseAdapter$BaseItemHolder_ViewBinding {
  private ChallengesJoinAdapter.ItemHolder target;

  public ChallengesJoinAdapter$ItemHolder_ViewBinding(ChallengesJoinAdapter.ItemHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mPicto = Utils.findRequiredViewAsType(source, R.id.picto, "field 'mPicto'", DistantImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMembers = Utils.findRequiredViewAsType(source, R.id.members, "field 'mMembers'", TextView.class);
    target.mBtJoin = Utils.findRequiredView(source, R.id.bt_join, "field 'mBtJoin'");
  }
}
