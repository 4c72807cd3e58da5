/*
 * Wraps the item_challenge_group layout, whose root is a RelativeLayout, in an object holding
 * fourteen child views: buttons, text views, dividers, a guideline and a GroupImageView. inflate
 * builds the layout and hands its root to bind; bind looks each child up by id in a fixed order,
 * stops at the first one missing and throws with that id's resource name, otherwise it builds the
 * instance through the private constructor. Every child field of a returned object is therefore
 * non-null and of the declared type.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.GroupImageView;

public final class ChallengeGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view type under action_divider and the lookup
   * still succeeds.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confidentialityButton;

  @NonNull
  public final Button deleteButton;

  /**
   * An ImageButton here, while AtmoIndexViewBinding reads the same bt_more id as an
   * AutoFormatButton; each bind searches only its own root, so each layout decides the type.
   */
  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView groupRange;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * A TextView in this layout; ChallengeOverallRankingBinding reads the same members id as a
   * RecyclerView, which works because lookups stay within one root.
   */
  @NonNull
  public final TextView members;

  @NonNull
  public final TextView myRank;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final GroupImageView pictoView;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so instances come only from bind after all fourteen arguments have passed their null
   * checks.
   */
  private ChallengeGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionDivider, @NonNull LinearLayout actionsLayout,
      @NonNull ImageButton closeButton, @NonNull Button confidentialityButton,
      @NonNull Button deleteButton, @NonNull ImageButton moreButton,
      @NonNull ConstraintLayout content, @NonNull TextView groupRange,
      @NonNull Guideline centerGuideline, @NonNull TextView members, @NonNull TextView myRank,
      @NonNull TextView nameText, @NonNull GroupImageView pictoView, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.actionsLayout = actionsLayout;
    this.closeButton = closeButton;
    this.confidentialityButton = confidentialityButton;
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.content = content;
    this.groupRange = groupRange;
    this.centerGuideline = centerGuideline;
    this.members = members;
    this.myRank = myRank;
    this.nameText = nameText;
    this.pictoView = pictoView;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Returns the RelativeLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which is what bind
    // expects; parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_challenge_group, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeGroupItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_divider;
      // The lookup order decides which id is reported when several views are missing, since only
      // the first failure is reached.
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actionsLayout = rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bt_confidentiality;
      Button confidentialityButton = rootView.findViewById(id);
      if (confidentialityButton == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bt_more;
      ImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group_range;
      TextView groupRange = rootView.findViewById(id);
      if (groupRange == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // Stored as a Guideline, so the view under guideline_center must be one or the assignment
      // throws ClassCastException.
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.members;
      TextView members = rootView.findViewById(id);
      if (members == null) {
        break missingId;
      }

      id = R.id.my_rank;
      TextView myRank = rootView.findViewById(id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.picto;
      GroupImageView pictoView = rootView.findViewById(id);
      if (pictoView == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RelativeLayout; a root of another type
      // fails here even after every child was found.
      return new ChallengeGroupItemBinding((RelativeLayout) rootView, actionDivider, actionsLayout,
          closeButton, confidentialityButton, deleteButton, moreButton, content, groupRange,
          centerGuideline, members, myRank, nameText, pictoView, verticalDivider);
    }
    // id holds the failed lookup; if bt_delete is missing, the four earlier lookups succeed, the
    // break leaves id at R.id.bt_delete and the message names package:id/bt_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
