/*
 * Binds the fragment_challenges layout into a holder of typed references: ten child views plus a
 * nested toolbar binding, all of them required. inflate creates the tree and delegates to bind.
 * bind checks the ids in a fixed order, stops at the first one not found and throws with that id's
 * resource name. So when both desc and title are missing, only desc is reported, because it comes
 * earlier in the sequence.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class ChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton createGroupButton;

  @NonNull
  public final AppCompatButton joinGroupButton;

  @NonNull
  public final ImageView challengePic;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView groupsList;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout noChallengeView;

  @NonNull
  public final TextView title;

  /**
   * Stored as a binding object rather than a view, so the toolbar's own children are reached
   * through it instead of through this class.
   */
  @NonNull
  public final ToolbarContainerBinding toolbar;

  /**
   * Arguments are positional, and bind passes them in field order. Two buttons and two ImageViews
   * share a type, so swapping them in either place would still compile but would wire the wrong
   * views.
   */
  private ChallengesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton createGroupButton, @NonNull AppCompatButton joinGroupButton,
      @NonNull ImageView challengePic, @NonNull TextView description,
      @NonNull RecyclerView groupsList, @NonNull ImageView imageView2,
      @NonNull RelativeLayout loader, @NonNull TextView mainTitle,
      @NonNull RelativeLayout noChallengeView, @NonNull TextView title,
      @NonNull ToolbarContainerBinding toolbar) {
    this.rootView = rootView;
    this.createGroupButton = createGroupButton;
    this.joinGroupButton = joinGroupButton;
    this.challengePic = challengePic;
    this.description = description;
    this.groupsList = groupsList;
    this.imageView2 = imageView2;
    this.loader = loader;
    this.mainTitle = mainTitle;
    this.noChallengeView = noChallengeView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    // addView runs before bind, so if bind then throws, the new view is already a child of parent;
    // a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.bt_create_group;
      AppCompatButton createGroupButton = rootView.findViewById(id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.bt_join_group;
      AppCompatButton joinGroupButton = rootView.findViewById(id);
      if (joinGroupButton == null) {
        break missingId;
      }

      id = R.id.challenge_pic;
      ImageView challengePic = rootView.findViewById(id);
      if (challengePic == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.groupsList;
      RecyclerView groupsList = rootView.findViewById(id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The main_loader id resolves to a RelativeLayout in this layout, so the field holds a
      // container rather than a progress widget.
      id = R.id.main_loader;
      RelativeLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.no_challenge_view;
      RelativeLayout noChallengeView = rootView.findViewById(id);
      if (noChallengeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The included toolbar is fetched as a plain View, because only its wrapper binding is
      // stored. A null result exits through the same path as any other missing child.
      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs before the return, so the toolbar's binding is built before this binding is
      // constructed.
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      // The root must be a LinearLayout, or the cast throws ClassCastException after every lookup
      // has already succeeded.
      return new ChallengesBinding((LinearLayout) rootView, createGroupButton, joinGroupButton,
          challengePic, description, groupsList, imageView2, loader, mainTitle, noChallengeView,
          title, binding_toolbar);
    }
    // getResourceName yields the package:type/entry form, so a missing desc view produces a
    // message ending in ":id/desc" rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
