/*
 * Gives typed access to the layout fragment_mode_first_choice: a ConstraintLayout root that holds
 * six CardViews named for transport families, a FrameLayout, a progress bar, a title and a
 * Toolbar. inflate builds the tree from that layout and passes it to bind, which looks up the ten
 * children in the order of the constructor's parameters. Each lookup that returns null ends the
 * labelled block, and the resource name of that id goes into the thrown NullPointerException. Only
 * when all ten are found is the root cast and the instance built.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;

public final class ModeFirstChoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six bt_family fields share one type, so nothing in the types tells them apart; two ids
   * swapped in the layout would still compile and bind without error.
   */
  @NonNull
  public final CardView btFamilyBike;

  @NonNull
  public final CardView btFamilyCar;

  @NonNull
  public final CardView btFamilyKickscooter;

  @NonNull
  public final CardView btFamilyMotorbike;

  @NonNull
  public final CardView btFamilyPublic;

  @NonNull
  public final CardView btFamilyWalk;

  @NonNull
  public final FrameLayout interactionBlocker;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView title;

  /**
   * This is the AppCompat Toolbar; a platform android.widget.Toolbar under this id would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ModeFirstChoiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btFamilyBike, @NonNull CardView btFamilyCar,
      @NonNull CardView btFamilyKickscooter, @NonNull CardView btFamilyMotorbike,
      @NonNull CardView btFamilyPublic, @NonNull CardView btFamilyWalk,
      @NonNull FrameLayout interactionBlocker, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btFamilyBike = btFamilyBike;
    this.btFamilyCar = btFamilyCar;
    this.btFamilyKickscooter = btFamilyKickscooter;
    this.btFamilyMotorbike = btFamilyMotorbike;
    this.btFamilyPublic = btFamilyPublic;
    this.btFamilyWalk = btFamilyWalk;
    this.interactionBlocker = interactionBlocker;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeFirstChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; the optional addView keeps
    // that root as what bind receives.
    View root = inflater.inflate(R.layout.fragment_mode_first_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeFirstChoiceFragmentBinding bind(@NonNull View rootView) {
    // Worked case: if bt_family_walk were missing, the five earlier card lookups succeed, id holds
    // R.id.bt_family_walk when the check breaks, and the message names it. interactionBlocker and
    // the later ids are never looked up.
    int id;
    missingId: {
      id = R.id.bt_family_bike;
      CardView btFamilyBike = rootView.findViewById(id);
      if (btFamilyBike == null) {
        break missingId;
      }

      id = R.id.bt_family_car;
      CardView btFamilyCar = rootView.findViewById(id);
      if (btFamilyCar == null) {
        break missingId;
      }

      id = R.id.bt_family_kickscooter;
      CardView btFamilyKickscooter = rootView.findViewById(id);
      if (btFamilyKickscooter == null) {
        break missingId;
      }

      id = R.id.bt_family_motorbike;
      CardView btFamilyMotorbike = rootView.findViewById(id);
      if (btFamilyMotorbike == null) {
        break missingId;
      }

      id = R.id.bt_family_public;
      CardView btFamilyPublic = rootView.findViewById(id);
      if (btFamilyPublic == null) {
        break missingId;
      }

      id = R.id.bt_family_walk;
      CardView btFamilyWalk = rootView.findViewById(id);
      if (btFamilyWalk == null) {
        break missingId;
      }

      id = R.id.interactionBlocker;
      FrameLayout interactionBlocker = rootView.findViewById(id);
      if (interactionBlocker == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten non-null checks pass; a root that is not a ConstraintLayout
      // throws a ClassCastException at this cast.
      return new ModeFirstChoiceFragmentBinding((ConstraintLayout) rootView, btFamilyBike,
          btFamilyCar, btFamilyKickscooter, btFamilyMotorbike, btFamilyPublic, btFamilyWalk,
          interactionBlocker, progressBar, title, toolbar);
    }
    // id still holds the failed lookup, because every assignment to it comes right before its own
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
