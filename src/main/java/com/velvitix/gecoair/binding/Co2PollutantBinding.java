/*
 * Binds the fragment_co2_pollutant layout, whose root is a RelativeLayout, into a holder of typed
 * references. It holds sixteen child views plus three nested bindings: countryComparator,
 * pollutionScale and toolbar. inflate creates the tree and passes it to bind. bind looks up every
 * id in a fixed order and throws, naming the id, at the first one absent. Each nested binding is
 * built from its found view at the moment it is reached, before the lookups that follow it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public final class Co2PollutantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton sinceAWeekButton;

  @NonNull
  public final AppCompatButton sinceStartButton;

  @NonNull
  public final AutoFormatTextView countryAverage;

  /**
   * Kept as a CountryComparatorBinding built from the view under R.id.countryComparator, so that
   * subtree's children are reached through this object.
   */
  @NonNull
  public final CountryComparatorBinding countryComparator;

  @NonNull
  public final TextView didYouKnowLabel;

  @NonNull
  public final ProgressBar loader;

  /**
   * The four dot and value pairs (fr, gecoair, sw, us) all use the pollutant_ id prefix. bind
   * looks up each dot just before its value, so a missing dot is reported ahead of its value.
   */
  @NonNull
  public final ImageView frDot;

  @NonNull
  public final AutoFormatTextView frValue;

  @NonNull
  public final ImageView gecoairDot;

  @NonNull
  public final AutoFormatTextView gecoairValue;

  @NonNull
  public final ImageView swDot;

  @NonNull
  public final AutoFormatTextView swValue;

  @NonNull
  public final ImageView usDot;

  @NonNull
  public final AutoFormatTextView usValue;

  @NonNull
  public final TextView pollutionMessage;

  /**
   * Holds the wrapper built from the view under R.id.pollution_scale, not that view itself.
   */
  @NonNull
  public final PollutionScaleViewBinding pollutionScale;

  @NonNull
  public final AutoFormatTextView sinceAYearExplanation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarContainerBinding toolbar;

  /**
   * Every argument is positional. Nine AutoFormatTextView or ImageView parameters share types, so
   * a reordering here or in the call from bind compiles silently but binds the wrong view to the
   * field.
   */
  private Co2PollutantBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton sinceAWeekButton, @NonNull AppCompatButton sinceStartButton,
      @NonNull AutoFormatTextView countryAverage,
      @NonNull CountryComparatorBinding countryComparator, @NonNull TextView didYouKnowLabel,
      @NonNull ProgressBar loader, @NonNull ImageView frDot, @NonNull AutoFormatTextView frValue,
      @NonNull ImageView gecoairDot, @NonNull AutoFormatTextView gecoairValue,
      @NonNull ImageView swDot, @NonNull AutoFormatTextView swValue, @NonNull ImageView usDot,
      @NonNull AutoFormatTextView usValue, @NonNull TextView pollutionMessage,
      @NonNull PollutionScaleViewBinding pollutionScale,
      @NonNull AutoFormatTextView sinceAYearExplanation, @NonNull TextView title,
      @NonNull ToolbarContainerBinding toolbar) {
    this.rootView = rootView;
    this.sinceAWeekButton = sinceAWeekButton;
    this.sinceStartButton = sinceStartButton;
    this.countryAverage = countryAverage;
    this.countryComparator = countryComparator;
    this.didYouKnowLabel = didYouKnowLabel;
    this.loader = loader;
    this.frDot = frDot;
    this.frValue = frValue;
    this.gecoairDot = gecoairDot;
    this.gecoairValue = gecoairValue;
    this.swDot = swDot;
    this.swValue = swValue;
    this.usDot = usDot;
    this.usValue = usValue;
    this.pollutionMessage = pollutionMessage;
    this.pollutionScale = pollutionScale;
    this.sinceAYearExplanation = sinceAYearExplanation;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Co2PollutantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_co2_pollutant, parent, false);
    // The inflater never attaches by itself; attaching is done here, before bind, so a failing
    // bind leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Co2PollutantBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.bt_since_a_week;
      AppCompatButton sinceAWeekButton = rootView.findViewById(id);
      if (sinceAWeekButton == null) {
        break missingId;
      }

      id = R.id.bt_since_start;
      AppCompatButton sinceStartButton = rootView.findViewById(id);
      if (sinceStartButton == null) {
        break missingId;
      }

      id = R.id.countryAverage;
      AutoFormatTextView countryAverage = rootView.findViewById(id);
      if (countryAverage == null) {
        break missingId;
      }

      // Found as a plain View because only its CountryComparatorBinding is kept; this is the first
      // nested binding built, while the didYouKnowLabel lookup has not yet run.
      id = R.id.countryComparator;
      View countryComparator = rootView.findViewById(id);
      if (countryComparator == null) {
        break missingId;
      }
      CountryComparatorBinding binding_countryComparator = CountryComparatorBinding.bind(countryComparator);

      id = R.id.didYouKnowLabel;
      TextView didYouKnowLabel = rootView.findViewById(id);
      if (didYouKnowLabel == null) {
        break missingId;
      }

      // Here the shared main_loader id must resolve to a ProgressBar, the type this field and
      // lookup declare.
      id = R.id.main_loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pollutant_fr_dot;
      ImageView frDot = rootView.findViewById(id);
      if (frDot == null) {
        break missingId;
      }

      id = R.id.pollutant_fr_value;
      AutoFormatTextView frValue = rootView.findViewById(id);
      if (frValue == null) {
        break missingId;
      }

      id = R.id.pollutant_gecoair_dot;
      ImageView gecoairDot = rootView.findViewById(id);
      if (gecoairDot == null) {
        break missingId;
      }

      id = R.id.pollutant_gecoair_value;
      AutoFormatTextView gecoairValue = rootView.findViewById(id);
      if (gecoairValue == null) {
        break missingId;
      }

      id = R.id.pollutant_sw_dot;
      ImageView swDot = rootView.findViewById(id);
      if (swDot == null) {
        break missingId;
      }

      id = R.id.pollutant_sw_value;
      AutoFormatTextView swValue = rootView.findViewById(id);
      if (swValue == null) {
        break missingId;
      }

      id = R.id.pollutant_us_dot;
      ImageView usDot = rootView.findViewById(id);
      if (usDot == null) {
        break missingId;
      }

      id = R.id.pollutant_us_value;
      AutoFormatTextView usValue = rootView.findViewById(id);
      if (usValue == null) {
        break missingId;
      }

      id = R.id.pollution_message;
      TextView pollutionMessage = rootView.findViewById(id);
      if (pollutionMessage == null) {
        break missingId;
      }

      id = R.id.pollution_scale;
      // Like countryComparator, this included view is kept only through the binding built on the
      // next line.
      View pollutionScale = rootView.findViewById(id);
      if (pollutionScale == null) {
        break missingId;
      }
      PollutionScaleViewBinding binding_pollutionScale = PollutionScaleViewBinding.bind(pollutionScale);

      id = R.id.since_a_year_explanation;
      AutoFormatTextView sinceAYearExplanation = rootView.findViewById(id);
      if (sinceAYearExplanation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is the last child checked, so any missing view earlier in the sequence is
      // reported before the toolbar's presence is tested.
      id = R.id.toolbar_container;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarContainerBinding binding_toolbar = ToolbarContainerBinding.bind(toolbar);

      // The cast needs a RelativeLayout root; the three nested bindings go in as binding objects,
      // in the positions the constructor expects.
      return new Co2PollutantBinding((RelativeLayout) rootView, sinceAWeekButton, sinceStartButton,
          countryAverage, binding_countryComparator, didYouKnowLabel, loader, frDot, frValue,
          gecoairDot, gecoairValue, swDot, swValue, usDot, usValue, pollutionMessage,
          binding_pollutionScale, sinceAYearExplanation, title, binding_toolbar);
    }
    // Only the first missing id reaches this point. For example, with both pollution_message and
    // title missing, the message names pollution_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
