/*
 * Collects fourteen required views of the fragment_challenge_details_pro layout, rooted in a
 * ConstraintLayout, into public final fields, including a pager with its tab layout and a toolbar
 * held as a nested ToolbarContainerBinding. inflate creates the layout and hands the result to
 * bind, which looks up every child by ID in a fixed order inside a labeled block. The first ID
 * that finds nothing breaks out of the block, and the code after it turns that ID into a resource
 * name and throws, so a binding is only built with every view present.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.GroupImageView;

public final class FragmentChallengeDetailsProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout groupPictureContainer;

  @NonNull
  public final View guidelineLoader;

  @NonNull
  public final ProgressBar mainLoader;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final GroupImageView picto;

  @NonNull
  public final ProgressBar startProgressbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLayoutDivider;

  /**
   * Built from the view found under toolbar_container, not under an ID named toolbar.
   */
  @NonNull
  public final ToolbarContainerBinding toolbar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View verticalDivider;

  private FragmentChallengeDetailsProBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull FrameLayout groupPictureContainer,
      @NonNull View guidelineLoader, @NonNull ProgressBar mainLoader, @NonNull LinearLayout noData,
      @NonNull ViewPager pager, @NonNull GroupImageView picto,
      @NonNull ProgressBar startProgressbar, @NonNull TextView subtitle,
      @NonNull TabLayout tabLayout, @NonNull View tabLayoutDivider,
      @NonNull ToolbarContainerBinding toolbar, @NonNull View topDivider,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.groupPictureContainer = groupPictureContainer;
    this.guidelineLoader = guidelineLoader;
    this.mainLoader = mainLoader;
    this.noData = noData;
    this.pager = pager;
    this.picto = picto;
    this.startProgressbar = startProgressbar;
    this.subtitle = subtitle;
    this.tabLayout = tabLayout;
    this.tabLayoutDivider = tabLayoutDivider;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailsProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // from parent without adding it; the add happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_challenge_details_pro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID, so inflate never returns a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailsProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the ID that found
      // nothing; views after that point are never looked up.
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.group_picture_container;
      FrameLayout groupPictureContainer = rootView.findViewById(R.id.group_picture_container);
      if (groupPictureContainer == null) {
        break missingId;
      }

      id = R.id.guideline_loader;
      View guidelineLoader = rootView.findViewById(R.id.guideline_loader);
      if (guidelineLoader == null) {
        break missingId;
      }

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(R.id.main_loader);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pager;
      // A layout lacking pager breaks out with id = R.id.pager, and the thrown message ends in
      // id/pager.
      ViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.picto;
      // findViewById is generic, so if the picto ID belongs to a view that is not a GroupImageView
      // the assignment throws ClassCastException rather than breaking out.
      GroupImageView picto = rootView.findViewById(R.id.picto);
      if (picto == null) {
        break missingId;
      }

      id = R.id.start_progressbar;
      ProgressBar startProgressbar = rootView.findViewById(R.id.start_progressbar);
      if (startProgressbar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutDivider;
      View tabLayoutDivider = rootView.findViewById(R.id.tabLayoutDivider);
      if (tabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(R.id.toolbar_container);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarContainerBinding.bind propagates from here, before top_divider
      // and vertical_divider are checked.
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = rootView.findViewById(R.id.vertical_divider);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a ConstraintLayout; any other type throws
      // ClassCastException here even after all children were found.
      return new FragmentChallengeDetailsProBinding((ConstraintLayout) rootView, bottomDivider,
          groupPictureContainer, guidelineLoader, mainLoader, noData, pager, picto,
          startProgressbar, subtitle, tabLayout, tabLayoutDivider, binding_toolbar, topDivider,
          verticalDivider);
    }
    // getResourceName turns the last ID tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
