/*
 * Binds the view_weekday_selector layout, a ConstraintLayout root holding seven required
 * FrameLayouts under ids day1 to day7. inflate builds the tree and delegates to bind. bind looks
 * up the seven ids in ascending order and throws at the first missing one, so with day3 and day6
 * both absent only day3 is named.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class WeekdaySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout day1;

  @NonNull
  public final FrameLayout day2;

  @NonNull
  public final FrameLayout day3;

  @NonNull
  public final FrameLayout day4;

  @NonNull
  public final FrameLayout day5;

  @NonNull
  public final FrameLayout day6;

  @NonNull
  public final FrameLayout day7;

  /**
   * All seven day parameters share the FrameLayout type, so the compiler cannot catch a reordering
   * here or in the call from bind. The dayN field only matches the R.id.dayN view while both lists
   * keep ascending order.
   */
  private WeekdaySelectorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout day1,
      @NonNull FrameLayout day2, @NonNull FrameLayout day3, @NonNull FrameLayout day4,
      @NonNull FrameLayout day5, @NonNull FrameLayout day6, @NonNull FrameLayout day7) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weekday_selector, parent, false);
    // Attaching is done by hand before bind, so a failing bind leaves the view in parent, and a
    // null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdaySelectorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.day1;
      FrameLayout day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      FrameLayout day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      FrameLayout day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      FrameLayout day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      FrameLayout day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      FrameLayout day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      // day7 is checked last, so reaching the return means all seven ids were found in this tree.
      id = R.id.day7;
      FrameLayout day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown even
      // though every day view was found.
      return new WeekdaySelectorBinding((ConstraintLayout) rootView, day1, day2, day3, day4, day5,
          day6, day7);
    }
    // The id left set when the block was exited names the missing view, for example one ending
    // ":id/day5" when day1 to day4 were present and day5 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
