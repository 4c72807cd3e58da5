/*
 * Binds the children of a DashboardFirstWidgetTutorialView (an arrow image, a guideline, two text
 * lines and an inner ConstraintLayout) to typed final fields. bind resolves each id in order and
 * records the current one in id, so the thrown message names the first absent child. Otherwise it
 * casts the root and calls the private constructor. The class offers no inflate method, so the
 * view must already be created before bind is used.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.fragment.dashboard.DashboardFirstWidgetTutorialView;

public final class DashboardFirstWidgetTutorialBinding implements ViewBinding {
  @NonNull
  private final DashboardFirstWidgetTutorialView rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A Guideline draws nothing; it only serves as an anchor for sibling constraints, so moving it
   * from code shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView line1;

  @NonNull
  public final MaterialTextView line2;

  @NonNull
  public final ConstraintLayout viewAddFirst;

  private DashboardFirstWidgetTutorialBinding(@NonNull DashboardFirstWidgetTutorialView rootView,
      @NonNull ImageView arrow, @NonNull Guideline guideline, @NonNull MaterialTextView line1,
      @NonNull MaterialTextView line2, @NonNull ConstraintLayout viewAddFirst) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.guideline = guideline;
    this.line1 = line1;
    this.line2 = line2;
    this.viewAddFirst = viewAddFirst;
  }

  @Override
  @NonNull
  public DashboardFirstWidgetTutorialView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFirstWidgetTutorialBinding bind(@NonNull View rootView) {
    // The lookup order decides only which id the error names when several children are missing:
    // the first one missing in this sequence wins.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line1;
      MaterialTextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      MaterialTextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.view_add_first;
      ConstraintLayout viewAddFirst = rootView.findViewById(id);
      if (viewAddFirst == null) {
        break missingId;
      }

      // The root must itself be a DashboardFirstWidgetTutorialView, otherwise this cast throws a
      // ClassCastException after all five children were found.
      return new DashboardFirstWidgetTutorialBinding((DashboardFirstWidgetTutorialView) rootView,
          arrow, guideline, line1, line2, viewAddFirst);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
