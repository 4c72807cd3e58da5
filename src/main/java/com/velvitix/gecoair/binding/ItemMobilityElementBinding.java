/*
 * Binds one mobility item layout whose RelativeLayout root holds a ConstraintLayout content area
 * with fifteen looked-up views. These include three AutoFormatTextView values, co2, distance and
 * time, each paired with a ProgressBar, plus nbTrips, a name, images, a guideline and a divider.
 * inflate builds item_mobility_element and passes it to bind. bind searches the ids in a fixed
 * order inside a labeled block and either returns a binding with every field set or throws, naming
 * the first id it could not find.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.DistantImageView;

public final class ItemMobilityElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView under the bt_more id, not a Button as the id might suggest.
   */
  @NonNull
  public final ImageView btMore;

  @NonNull
  public final AutoFormatTextView co2;

  /**
   * Each of co2, distance and time has its own ProgressBar, found under an id ending in _progress.
   * Each value and bar in a pair is checked separately, so a layout with one but not the other
   * still fails bind.
   */
  @NonNull
  public final ProgressBar co2Progress;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AutoFormatTextView distance;

  @NonNull
  public final ProgressBar distanceProgress;

  @NonNull
  public final ImageView favStar;

  /**
   * A ConstraintLayout Guideline is a View too, so it is looked up and null-checked like the other
   * children.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView name;

  @NonNull
  public final AutoFormatTextView nbTrips;

  @NonNull
  public final DistantImageView photo;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final AutoFormatTextView time;

  @NonNull
  public final ProgressBar timeProgress;

  @NonNull
  public final View verticalDivider;

  /**
   * Private; bind calls it only after all fifteen lookups have returned non-null views.
   */
  private ItemMobilityElementBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btMore,
      @NonNull AutoFormatTextView co2, @NonNull ProgressBar co2Progress,
      @NonNull ConstraintLayout content, @NonNull AutoFormatTextView distance,
      @NonNull ProgressBar distanceProgress, @NonNull ImageView favStar,
      @NonNull Guideline guidelineCenter, @NonNull TextView name,
      @NonNull AutoFormatTextView nbTrips, @NonNull DistantImageView photo,
      @NonNull ImageView picto, @NonNull AutoFormatTextView time,
      @NonNull ProgressBar timeProgress, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btMore = btMore;
    this.co2 = co2;
    this.co2Progress = co2Progress;
    this.content = content;
    this.distance = distance;
    this.distanceProgress = distanceProgress;
    this.favStar = favStar;
    this.guidelineCenter = guidelineCenter;
    this.name = name;
    this.nbTrips = nbTrips;
    this.photo = photo;
    this.picto = picto;
    this.time = time;
    this.timeProgress = timeProgress;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent supplies layout params, then adds the root
   * manually when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ItemMobilityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobility_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobilityElementBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.bt_more;
      ImageView btMore = rootView.findViewById(id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.co2;
      AutoFormatTextView co2 = rootView.findViewById(id);
      if (co2 == null) {
        break missingId;
      }

      id = R.id.co2_progress;
      ProgressBar co2Progress = rootView.findViewById(id);
      if (co2Progress == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.distance;
      AutoFormatTextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_progress;
      ProgressBar distanceProgress = rootView.findViewById(id);
      if (distanceProgress == null) {
        break missingId;
      }

      id = R.id.fav_star;
      ImageView favStar = rootView.findViewById(id);
      if (favStar == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nb_trips;
      AutoFormatTextView nbTrips = rootView.findViewById(id);
      if (nbTrips == null) {
        break missingId;
      }

      id = R.id.photo;
      // If the photo id exists but refers to a view that is not a DistantImageView, the generic
      // findViewById throws ClassCastException at this assignment instead of taking the null
      // branch.
      DistantImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = rootView.findViewById(id);
      if (picto == null) {
        break missingId;
      }

      id = R.id.time;
      AutoFormatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_progress;
      ProgressBar timeProgress = rootView.findViewById(id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      // Typed as a plain View, so any view class under vertical_divider satisfies this lookup.
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the passed view is a RelativeLayout.
      return new ItemMobilityElementBinding((RelativeLayout) rootView, btMore, co2, co2Progress,
          content, distance, distanceProgress, favStar, guidelineCenter, name, nbTrips, photo,
          picto, time, timeProgress, verticalDivider);
    }
    // getResourceName yields a package:type/entry string. Dropping vertical_divider from the
    // layout, for example, gives a message ending in id/vertical_divider, raised only after the
    // other fourteen lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
