/*
 * Binds a view tree rooted at a WheelProgressView to two spaces, two text views and an icon. There
 * is no inflate method, so callers pass an existing view to bind. Bind looks up bottomSpace,
 * steps_count, steps_goal, steps_icon and top_space in that order, and throws on the first id it
 * cannot find.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.WheelProgressView;

/**
 * A view binding class.
 */
public final class StepsWheelBinding implements ViewBinding {
  /**
   * The root is typed as WheelProgressView, so getRoot returns that class directly and callers
   * need no cast.
   */
  @NonNull
  private final WheelProgressView rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView stepsCount;

  @NonNull
  public final TextView stepsGoal;

  @NonNull
  public final ImageView stepsIcon;

  @NonNull
  public final Space topSpace;

  /**
   * Reached only from bind after all five lookups succeed.
   */
  private StepsWheelBinding(@NonNull WheelProgressView rootView, @NonNull Space bottomSpace,
      @NonNull TextView stepsCount, @NonNull TextView stepsGoal, @NonNull ImageView stepsIcon,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.stepsCount = stepsCount;
    this.stepsGoal = stepsGoal;
    this.stepsIcon = stepsIcon;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public WheelProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Searches rootView and its descendants. A view under this id that is not a Space throws
      // ClassCastException.
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.steps_count;
      TextView stepsCount = rootView.findViewById(id);
      if (stepsCount == null) {
        break missingId;
      }

      id = R.id.steps_goal;
      TextView stepsGoal = rootView.findViewById(id);
      if (stepsGoal == null) {
        break missingId;
      }

      id = R.id.steps_icon;
      ImageView stepsIcon = rootView.findViewById(id);
      if (stepsIcon == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast to WheelProgressView throws ClassCastException if bind was given a different root
      // type.
      return new StepsWheelBinding((WheelProgressView) rootView, bottomSpace, stepsCount,
          stepsGoal, stepsIcon, topSpace);
    }
    // id still holds the first missing id; if steps_goal is absent, for instance, the message
    // names steps_goal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
