/*
 * Connects ChallengeDetailsChallengesFragment's annotated fields to views in its inflated layout.
 * It also routes the participate and quit buttons to onParticipateClick and onWantQuit. The
 * constructor does all the lookups and wiring. unbind clears every field and listener, and may run
 * only once.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class ChallengeDetailsChallengesFragment_ViewBinding implements Unbinder {
  private ChallengeDetailsChallengesFragment target;

  private View participateView;

  private View quitView;

  public ChallengeDetailsChallengesFragment_ViewBinding(final ChallengeDetailsChallengesFragment target,
      View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is absent from the
    // layout.
    target.mHistoryTitle = Utils.findRequiredView(source, R.id.list_history_challenges_title, "field 'mHistoryTitle'");
    target.mListsSeparator = Utils.findRequiredView(source, R.id.lists_separator, "field 'mListsSeparator'");
    target.mChallenges = Utils.findRequiredViewAsType(source, R.id.list_ongoing_challenges, "field 'mChallenges'", RecyclerView.class);
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.list_history_challenges, "field 'mHistory'", RecyclerView.class);
    target.mNbObjectivesAchieved = Utils.findRequiredViewAsType(source, R.id.nb_objectives_achieved, "field 'mNbObjectivesAchieved'", TextView.class);
    target.mLabelObjectivesAchieved = Utils.findRequiredViewAsType(source, R.id.label_objectives_achieved, "field 'mLabelObjectivesAchieved'", TextView.class);
    target.mNbParticipants = Utils.findRequiredViewAsType(source, R.id.ranking_participants, "field 'mNbParticipants'", TextView.class);
    // The participate view serves both as a field and as a click source, so it is cast separately
    // and also kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.bt_participate, "field 'mBtParticipate' and method 'onParticipateClick'");
    target.mBtParticipate = Utils.castView(view, R.id.bt_participate, "field 'mBtParticipate'", TextView.class);
    participateView = view;
    // The debouncing listener ignores a tap that arrives right after another, which limits double
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParticipateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quit, "method 'onWantQuit'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWantQuit();
      }
    });

  }

  @Override
  public void unbind() {
    ChallengeDetailsChallengesFragment target = this.target;
    // A second unbind is an error, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryTitle = null;
    target.mListsSeparator = null;
    target.mChallenges = null;
    target.mHistory = null;
    target.mNbObjectivesAchieved = null;
    target.mLabelObjectivesAchieved = null;
    target.mNbParticipants = null;
    target.mBtParticipate = null;

    // Listeners are removed so the views stop holding a reference to the fragment.
    participateView.setOnClickListener(null);
    participateView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
