/*
 * Binds a trip summary card whose root is the custom SummaryItineraryCard view, exposing its
 * arrow, trip line, date, label, title, score and start and end location texts. There is no
 * inflate method, so the caller must supply a view tree already inflated with a
 * SummaryItineraryCard root and pass it to bind. bind checks all nine children before building the
 * binding and throws on the first one missing.
 */
package com.velvitix.gecoair.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.TripLineView;
import com.velvitix.gecoair.view.widgets.SummaryItineraryCard;

public final class SummaryItineraryCardBinding implements ViewBinding {
  @NonNull
  private final SummaryItineraryCard rootView;

  @NonNull
  public final ImageView tripArrow;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView tripLabel;

  @NonNull
  public final TripLineView tripLine;

  @NonNull
  public final TextView tripLocationEnd;

  @NonNull
  public final TextView tripLocationStart;

  @NonNull
  public final FrameLayout tripLocations;

  @NonNull
  public final TextView tripScore;

  @NonNull
  public final TextView tripTitle;

  private SummaryItineraryCardBinding(@NonNull SummaryItineraryCard rootView,
      @NonNull ImageView tripArrow, @NonNull TextView tripDate, @NonNull TextView tripLabel,
      @NonNull TripLineView tripLine, @NonNull TextView tripLocationEnd,
      @NonNull TextView tripLocationStart, @NonNull FrameLayout tripLocations,
      @NonNull TextView tripScore, @NonNull TextView tripTitle) {
    this.rootView = rootView;
    this.tripArrow = tripArrow;
    this.tripDate = tripDate;
    this.tripLabel = tripLabel;
    this.tripLine = tripLine;
    this.tripLocationEnd = tripLocationEnd;
    this.tripLocationStart = tripLocationStart;
    this.tripLocations = tripLocations;
    this.tripScore = tripScore;
    this.tripTitle = tripTitle;
  }

  @Override
  @NonNull
  public SummaryItineraryCard getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItineraryCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups follow this fixed order; a null result breaks out with id naming that view, and no
    // later children are looked up.
    missingId: {
      id = R.id.trip_arrow;
      ImageView tripArrow = rootView.findViewById(id);
      if (tripArrow == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = rootView.findViewById(id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_label;
      TextView tripLabel = rootView.findViewById(id);
      if (tripLabel == null) {
        break missingId;
      }

      id = R.id.trip_line;
      TripLineView tripLine = rootView.findViewById(id);
      if (tripLine == null) {
        break missingId;
      }

      id = R.id.trip_location_end;
      TextView tripLocationEnd = rootView.findViewById(id);
      if (tripLocationEnd == null) {
        break missingId;
      }

      id = R.id.trip_location_start;
      TextView tripLocationStart = rootView.findViewById(id);
      if (tripLocationStart == null) {
        break missingId;
      }

      // trip_locations is required in addition to the start and end texts; a layout lacking this
      // container fails here even if both texts exist.
      id = R.id.trip_locations;
      FrameLayout tripLocations = rootView.findViewById(id);
      if (tripLocations == null) {
        break missingId;
      }

      id = R.id.trip_score;
      TextView tripScore = rootView.findViewById(id);
      if (tripScore == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = rootView.findViewById(id);
      if (tripTitle == null) {
        break missingId;
      }

      // The cast to SummaryItineraryCard throws ClassCastException if the view passed to bind has
      // any other root type.
      return new SummaryItineraryCardBinding((SummaryItineraryCard) rootView, tripArrow, tripDate,
          tripLabel, tripLine, tripLocationEnd, tripLocationStart, tripLocations, tripScore,
          tripTitle);
    }
    // Only reached through a break; id is then the id of the first missing child, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
