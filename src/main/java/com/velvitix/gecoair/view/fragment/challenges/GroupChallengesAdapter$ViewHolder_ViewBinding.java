/*
 * Connects the six challenge row views to the holder's fields and releases them again. The
 * constructor looks up each view by id and fails if any view is absent or of the wrong type; the
 * participants text is the view with id time_remaining. unbind may be called only once. It clears
 * the stored target first and then nulls every field, so the holder no longer references the
 * views.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

public class GroupChallengesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupChallengesAdapter.ViewHolder target;

  public GroupChallengesAdapter$ViewHolder_ViewBinding(GroupChallengesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mNbParticipants = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'mNbParticipants'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", WheelProgressView.class);
    target.mBtJoin = Utils.findRequiredView(source, R.id.bt_join, "field 'mBtJoin'");
    target.mBtQuit = Utils.findRequiredView(source, R.id.bt_quit, "field 'mBtQuit'");
  }

  @Override
  public void unbind() {
    GroupChallengesAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDesc = null;
    target.mNbParticipants = null;
    target.mProgressView = null;
    target.mBtJoin = null;
    target.mBtQuit = null;
  }
}
