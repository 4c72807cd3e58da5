/*
 * Wraps the fragment_challenge_overall_ranking layout, whose root is a ConstraintLayout, in an
 * object holding its views plus a nested ToolbarContainerBinding. bind looks up each child by id
 * in a fixed order and breaks to a single throw at the first missing one; for toolbar_container it
 * also passes the found view to ToolbarContainerBinding.bind and stores that result instead of the
 * view. inflate builds the layout and then defers to bind, so both entry points apply the same
 * checks.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatButton;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public final class ChallengeOverallRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AutoFormatButton quitButton;

  @NonNull
  public final FrameLayout groupPictureContainer;

  /**
   * Held as a plain View rather than a Guideline, so any view type under guideline_loader is
   * accepted.
   */
  @NonNull
  public final View loaderGuideline;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ProgressBar mainLoader;

  /**
   * A RecyclerView here; ChallengeGroupItemBinding reads the same members id as a TextView, which
   * works because each lookup stays within its own root.
   */
  @NonNull
  public final RecyclerView members;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final DistantImageView pictoView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  /**
   * Holds a nested binding object, not a view; the toolbar's view is reached through that object's
   * own root.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so instances come only from bind once each view has been found and the toolbar
   * binding built.
   */
  private ChallengeOverallRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull AutoFormatButton quitButton,
      @NonNull FrameLayout groupPictureContainer, @NonNull View loaderGuideline,
      @NonNull ImageView illustration, @NonNull ProgressBar mainLoader, @NonNull RecyclerView members,
      @NonNull TextView participantsCount, @NonNull DistantImageView pictoView,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitle,
      @NonNull ToolbarContainerBinding toolbarContainer, @NonNull View topDivider,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.quitButton = quitButton;
    this.groupPictureContainer = groupPictureContainer;
    this.loaderGuideline = loaderGuideline;
    this.illustration = illustration;
    this.mainLoader = mainLoader;
    this.members = members;
    this.participantsCount = participantsCount;
    this.pictoView = pictoView;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.toolbarContainer = toolbarContainer;
    this.topDivider = topDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeOverallRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root rather than parent; parent, if
    // non-null, lends its layout parameters.
    View root = inflater.inflate(R.layout.fragment_challenge_overall_ranking, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeOverallRankingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // Lookups run in this order and the first miss ends them, so the order fixes which id the
      // exception names.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bt_quit;
      AutoFormatButton quitButton = rootView.findViewById(id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.group_picture_container;
      FrameLayout groupPictureContainer = rootView.findViewById(id);
      if (groupPictureContainer == null) {
        break missingId;
      }

      id = R.id.guideline_loader;
      View loaderGuideline = rootView.findViewById(id);
      if (loaderGuideline == null) {
        break missingId;
      }

      id = R.id.illu;
      ImageView illustration = rootView.findViewById(id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.members;
      RecyclerView members = rootView.findViewById(id);
      if (members == null) {
        break missingId;
      }

      id = R.id.nb_participants;
      TextView participantsCount = rootView.findViewById(id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.picto;
      DistantImageView pictoView = rootView.findViewById(id);
      if (pictoView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Found as a plain View because the nested binding, not this class, decides how its children
      // are typed.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarContainerBinding.bind never gets null from here;
      // whatever it throws leaves this method directly, bypassing the missingId path, and the
      // later lookups are then skipped.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // Checked after the nested bind, so a missing top_divider is reported only when the toolbar
      // binding succeeded.
      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ChallengeOverallRankingBinding((ConstraintLayout) rootView, bottomDivider,
          quitButton, groupPictureContainer, loaderGuideline, illustration, mainLoader, members,
          participantsCount, pictoView, scrollView, subtitle, binding_toolbarContainer, topDivider,
          verticalDivider);
    }
    // id still names the failed lookup; if scrollview is missing, the nine earlier lookups succeed
    // and the message ends in package:id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
