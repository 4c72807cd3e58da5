/*
 * Gives typed, non-null access to the child views of the item_air_quality layout. It does this by
 * looking each one up by id once and keeping it in a public final field. Callers either call
 * inflate, which builds the layout and then delegates to bind, or call bind on a view tree they
 * already hold. Bind checks ids in a fixed order and stops at the first one that is absent. Five
 * ids are not kept as plain views: advice_separator, the four index views and quality_gauge. Each
 * of these is wrapped in its own nested binding, created from that view. When everything is found,
 * the private constructor stores the results; otherwise bind throws and no binding object exists.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * A view binding class for the layout <code>item_air_quality.xml</code>
 */
public final class AirQualityItemBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout adviceContainerBad;

  @NonNull
  public final LinearLayout adviceContainerGood;

  @NonNull
  public final TextView adviceMessage;

  /**
   * Holds a nested binding, not a View; the separator's own children are reached through its
   * fields.
   */
  @NonNull
  public final FrameRootBinding adviceSeparator;

  @NonNull
  public final TextView airQualityWarning;

  @NonNull
  public final AppCompatButton moreButton;

  @NonNull
  public final LinearLayout cities;

  @NonNull
  public final ConstraintLayout gaugeContainer;

  /**
   * The four index fields each hold a separate nested binding, built from the views with ids
   * index_1 to index_4 in that order.
   */
  @NonNull
  public final PlaceMarkerBinding index1;

  @NonNull
  public final PlaceMarkerBinding index2;

  @NonNull
  public final PlaceMarkerBinding index3;

  @NonNull
  public final PlaceMarkerBinding index4;

  @NonNull
  public final AppCompatButton physicalActivityButton;

  @NonNull
  public final TextView physicalActivitySuggestion;

  @NonNull
  public final LinearLayout pollutantsContainer;

  @NonNull
  public final LinearLayout pollutionContainer;

  @NonNull
  public final AutoFormatTextView pollutionExplanations;

  @NonNull
  public final ImageView pollutionGraph;

  @NonNull
  public final ConstraintLayout pollutionGraphContainer;

  @NonNull
  public final TextView pollutionGraphSource;

  @NonNull
  public final AutoFormatTextView pollutionName;

  /**
   * A nested binding for the gauge view, built only after the quality_gauge view itself was found.
   */
  @NonNull
  public final QualityGaugeBinding qualityGauge;

  @NonNull
  public final TextView reportDatePlace;

  @NonNull
  public final ImageView verygoodQualityBg;

  @NonNull
  public final ImageView verygoodQualityFg;

  /**
   * Only bind calls this constructor, and only after all 25 lookups succeed. As a result, every
   * public field is non-null and stays fixed for the life of the binding.
   */
  private AirQualityItemBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout adviceContainerBad, @NonNull LinearLayout adviceContainerGood,
      @NonNull TextView adviceMessage, @NonNull FrameRootBinding adviceSeparator,
      @NonNull TextView airQualityWarning, @NonNull AppCompatButton moreButton,
      @NonNull LinearLayout cities, @NonNull ConstraintLayout gaugeContainer,
      @NonNull PlaceMarkerBinding index1, @NonNull PlaceMarkerBinding index2,
      @NonNull PlaceMarkerBinding index3, @NonNull PlaceMarkerBinding index4,
      @NonNull AppCompatButton physicalActivityButton,
      @NonNull TextView physicalActivitySuggestion, @NonNull LinearLayout pollutantsContainer,
      @NonNull LinearLayout pollutionContainer, @NonNull AutoFormatTextView pollutionExplanations,
      @NonNull ImageView pollutionGraph, @NonNull ConstraintLayout pollutionGraphContainer,
      @NonNull TextView pollutionGraphSource, @NonNull AutoFormatTextView pollutionName,
      @NonNull QualityGaugeBinding qualityGauge, @NonNull TextView reportDatePlace,
      @NonNull ImageView verygoodQualityBg, @NonNull ImageView verygoodQualityFg) {
    this.rootView = rootView;
    this.adviceContainerBad = adviceContainerBad;
    this.adviceContainerGood = adviceContainerGood;
    this.adviceMessage = adviceMessage;
    this.adviceSeparator = adviceSeparator;
    this.airQualityWarning = airQualityWarning;
    this.moreButton = moreButton;
    this.cities = cities;
    this.gaugeContainer = gaugeContainer;
    this.index1 = index1;
    this.index2 = index2;
    this.index3 = index3;
    this.index4 = index4;
    this.physicalActivityButton = physicalActivityButton;
    this.physicalActivitySuggestion = physicalActivitySuggestion;
    this.pollutantsContainer = pollutantsContainer;
    this.pollutionContainer = pollutionContainer;
    this.pollutionExplanations = pollutionExplanations;
    this.pollutionGraph = pollutionGraph;
    this.pollutionGraphContainer = pollutionGraphContainer;
    this.pollutionGraphSource = pollutionGraphSource;
    this.pollutionName = pollutionName;
    this.qualityGauge = qualityGauge;
    this.reportDatePlace = reportDatePlace;
    this.verygoodQualityBg = verygoodQualityBg;
    this.verygoodQualityFg = verygoodQualityFg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, but leaves the actual
    // attaching to the explicit addView below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_air_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView. If a required view is missing, the exception arrives
    // with the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static AirQualityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Labels and local variables use separate namespaces in Java, so the String named missingId
    // below does not clash with this label. Every break comes after id is assigned, which lets id
    // be read after the block.
    missingId: {
      id = R.id.advice_container_bad;
      // findViewById searches rootView and all its descendants. The result is assigned to the
      // declared type, so a view of a different class under this id throws ClassCastException
      // instead of taking the break.
      LinearLayout adviceContainerBad = rootView.findViewById(id);
      if (adviceContainerBad == null) {
        break missingId;
      }

      id = R.id.advice_container_good;
      LinearLayout adviceContainerGood = rootView.findViewById(id);
      if (adviceContainerGood == null) {
        break missingId;
      }

      id = R.id.advice_message;
      TextView adviceMessage = rootView.findViewById(id);
      if (adviceMessage == null) {
        break missingId;
      }

      id = R.id.advice_separator;
      View adviceSeparator = rootView.findViewById(id);
      if (adviceSeparator == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. If that sub-layout lacks one of its own
      // ids, its exception comes out before any of the later ids here are checked.
      FrameRootBinding binding_adviceSeparator = FrameRootBinding.bind(adviceSeparator);

      id = R.id.air_quality_warning;
      TextView airQualityWarning = rootView.findViewById(id);
      if (airQualityWarning == null) {
        break missingId;
      }

      id = R.id.bt_more;
      AppCompatButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.cities;
      LinearLayout cities = rootView.findViewById(id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.gauge_container;
      ConstraintLayout gaugeContainer = rootView.findViewById(id);
      if (gaugeContainer == null) {
        break missingId;
      }

      id = R.id.index_1;
      View index1 = rootView.findViewById(id);
      if (index1 == null) {
        break missingId;
      }
      PlaceMarkerBinding binding_index1 = PlaceMarkerBinding.bind(index1);

      id = R.id.index_2;
      View index2 = rootView.findViewById(id);
      if (index2 == null) {
        break missingId;
      }
      PlaceMarkerBinding binding_index2 = PlaceMarkerBinding.bind(index2);

      id = R.id.index_3;
      View index3 = rootView.findViewById(id);
      if (index3 == null) {
        break missingId;
      }
      PlaceMarkerBinding binding_index3 = PlaceMarkerBinding.bind(index3);

      id = R.id.index_4;
      View index4 = rootView.findViewById(id);
      if (index4 == null) {
        break missingId;
      }
      PlaceMarkerBinding binding_index4 = PlaceMarkerBinding.bind(index4);

      id = R.id.physical_activity_button;
      AppCompatButton physicalActivityButton = rootView.findViewById(id);
      if (physicalActivityButton == null) {
        break missingId;
      }

      id = R.id.physical_activity_suggestion;
      TextView physicalActivitySuggestion = rootView.findViewById(id);
      if (physicalActivitySuggestion == null) {
        break missingId;
      }

      id = R.id.pollutants_container;
      LinearLayout pollutantsContainer = rootView.findViewById(id);
      if (pollutantsContainer == null) {
        break missingId;
      }

      id = R.id.pollution_container;
      LinearLayout pollutionContainer = rootView.findViewById(id);
      if (pollutionContainer == null) {
        break missingId;
      }

      id = R.id.pollution_explanations;
      AutoFormatTextView pollutionExplanations = rootView.findViewById(id);
      if (pollutionExplanations == null) {
        break missingId;
      }

      id = R.id.pollution_graph;
      ImageView pollutionGraph = rootView.findViewById(id);
      if (pollutionGraph == null) {
        break missingId;
      }

      id = R.id.pollution_graph_container;
      ConstraintLayout pollutionGraphContainer = rootView.findViewById(id);
      if (pollutionGraphContainer == null) {
        break missingId;
      }

      id = R.id.pollution_graph_source;
      TextView pollutionGraphSource = rootView.findViewById(id);
      if (pollutionGraphSource == null) {
        break missingId;
      }

      id = R.id.pollution_name;
      AutoFormatTextView pollutionName = rootView.findViewById(id);
      if (pollutionName == null) {
        break missingId;
      }

      id = R.id.quality_gauge;
      View qualityGauge = rootView.findViewById(id);
      if (qualityGauge == null) {
        break missingId;
      }
      QualityGaugeBinding binding_qualityGauge = QualityGaugeBinding.bind(qualityGauge);

      id = R.id.report_date_place;
      TextView reportDatePlace = rootView.findViewById(id);
      if (reportDatePlace == null) {
        break missingId;
      }

      id = R.id.verygood_quality_bg;
      ImageView verygoodQualityBg = rootView.findViewById(id);
      if (verygoodQualityBg == null) {
        break missingId;
      }

      id = R.id.verygood_quality_fg;
      ImageView verygoodQualityFg = rootView.findViewById(id);
      if (verygoodQualityFg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a NestedScrollView.
      // That check only happens once every id has been found.
      return new AirQualityItemBinding((NestedScrollView) rootView, adviceContainerBad,
          adviceContainerGood, adviceMessage, binding_adviceSeparator, airQualityWarning,
          moreButton, cities, gaugeContainer, binding_index1, binding_index2, binding_index3,
          binding_index4, physicalActivityButton, physicalActivitySuggestion, pollutantsContainer,
          pollutionContainer, pollutionExplanations, pollutionGraph, pollutionGraphContainer,
          pollutionGraphSource, pollutionName, binding_qualityGauge, reportDatePlace,
          verygoodQualityBg, verygoodQualityFg);
    }
    // Reached only through a break, with id holding the first missing view. For example, if both
    // advice containers exist but advice_message does not, id is R.id.advice_message and the name
    // comes back in the form package:id/advice_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
