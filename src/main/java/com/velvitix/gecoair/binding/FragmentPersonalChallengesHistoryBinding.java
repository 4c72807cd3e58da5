/*
 * Wraps the fragment_personal_challenges_history layout: a LinearLayout root with the
 * finished-challenges RecyclerView and a nested toolbar binding. A caller either inflates the
 * layout, which ends in bind, or calls bind on an existing view. bind checks the list first and
 * the toolbar second, and the failure message names whichever id was missing first.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FragmentPersonalChallengesHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView finishedChallengesList;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  private FragmentPersonalChallengesHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView finishedChallengesList,
      @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.finishedChallengesList = finishedChallengesList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalChallengesHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created with parent for layout params but left detached; only a true
    // attachToParent adds it, and that path dereferences parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_personal_challenges_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalChallengesHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.list_finished_challenges;
      RecyclerView finishedChallengesList = rootView.findViewById(id);
      if (finishedChallengesList == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // The container is looked up as a plain View and handed to ToolbarContainerBinding.bind,
      // which resolves and checks the toolbar's inner views. A missing inner view therefore throws
      // from that call, not from this method's own exception at the end.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      return new FragmentPersonalChallengesHistoryBinding((LinearLayout) rootView,
          finishedChallengesList, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
