/*
 * Binds the fragment_exposure_stats layout, rooted at a RelativeLayout, to typed fields for every
 * child the exposure statistics screen uses. These include buttons and help areas, a pie chart of
 * modes, a pollutants container, a swipe-refresh wrapper around a NestedScrollView, and a progress
 * loader. Eight of the fields are nested bindings built from includes: a country comparator, a day
 * selector, four city-peak blocks, a progress wheel and a toolbar container. inflate creates the
 * view tree and passes its root to bind. bind resolves all twenty-six IDs in alphabetical resource
 * order, wrapping each include as soon as it is found, and either returns the filled binding or
 * throws for the first missing ID.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.SelectionButtonsContainer;
import com.velvitix.gecoair.view.widgets.charts.ExposurePieChart;

public final class ExposureStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btLongtermExposureInfo;

  @NonNull
  public final AppCompatButton btMoreInfo;

  @NonNull
  public final LinearLayout btShowHelpHistory;

  @NonNull
  public final ConstraintLayout btShowHelpLongTermExposure;

  @NonNull
  public final LinearLayout btShowHelpPeaks;

  /**
   * Holds a binding, not a view, so the comparator's own children are reached through it. The same
   * applies to daySelector, the four city fields, longtermExposureRatio and toolbarContainer.
   */
  @NonNull
  public final CountryComparatorBinding countryComparator;

  /**
   * The type is DayPagingSelectorBinding2 and is distinct from DayPagingSelectorBinding. Which of
   * the two is used follows from the day_selector include as bound below.
   */
  @NonNull
  public final DayPagingSelectorBinding2 daySelector;

  @NonNull
  public final ConstraintLayout exposureChartContainer;

  /**
   * Four fields share the CityPeaksBinding type, each built from a separate include ID. A change
   * to the shared include layout therefore affects all four at once.
   */
  @NonNull
  public final CityPeaksBinding exposureCityAjaccio;

  @NonNull
  public final CityPeaksBinding exposureCityChamonix;

  @NonNull
  public final CityPeaksBinding exposureCityParis;

  @NonNull
  public final CityPeaksBinding exposureCitySaintMalo;

  @NonNull
  public final AutoFormatTextView exposureMessage;

  @NonNull
  public final AutoFormatTextView exposureMessageNote;

  @NonNull
  public final SelectionButtonsContainer filterOptions;

  @NonNull
  public final TextView labelLongtermExposure;

  @NonNull
  public final WheelProgressBinding longtermExposureRatio;

  /**
   * Here main_loader is bound as a ProgressBar, so the view with this ID in
   * fragment_exposure_stats must be assignable to ProgressBar for the findViewById assignment to
   * succeed.
   */
  @NonNull
  public final ProgressBar mainLoader;

  @NonNull
  public final NestedScrollView mainScrollContainer;

  @NonNull
  public final ExposurePieChart modesChart;

  @NonNull
  public final LinearLayout noPeaksView;

  @NonNull
  public final ImageView noPicIllu;

  @NonNull
  public final TextView periodPeaks;

  @NonNull
  public final LinearLayout pollutantsContainer;

  /**
   * The refresh container and the scroll container are kept as separate fields, so code can
   * control the pull-to-refresh state apart from the scroll position.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  private ExposureStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btLongtermExposureInfo, @NonNull AppCompatButton btMoreInfo,
      @NonNull LinearLayout btShowHelpHistory, @NonNull ConstraintLayout btShowHelpLongTermExposure,
      @NonNull LinearLayout btShowHelpPeaks, @NonNull CountryComparatorBinding countryComparator,
      @NonNull DayPagingSelectorBinding2 daySelector,
      @NonNull ConstraintLayout exposureChartContainer,
      @NonNull CityPeaksBinding exposureCityAjaccio,
      @NonNull CityPeaksBinding exposureCityChamonix,
      @NonNull CityPeaksBinding exposureCityParis,
      @NonNull CityPeaksBinding exposureCitySaintMalo,
      @NonNull AutoFormatTextView exposureMessage,
      @NonNull AutoFormatTextView exposureMessageNote,
      @NonNull SelectionButtonsContainer filterOptions, @NonNull TextView labelLongtermExposure,
      @NonNull WheelProgressBinding longtermExposureRatio, @NonNull ProgressBar mainLoader,
      @NonNull NestedScrollView mainScrollContainer, @NonNull ExposurePieChart modesChart,
      @NonNull LinearLayout noPeaksView, @NonNull ImageView noPicIllu,
      @NonNull TextView periodPeaks, @NonNull LinearLayout pollutantsContainer,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull ToolbarContainerBinding toolbarContainer) {
    this.rootView = rootView;
    this.btLongtermExposureInfo = btLongtermExposureInfo;
    this.btMoreInfo = btMoreInfo;
    this.btShowHelpHistory = btShowHelpHistory;
    this.btShowHelpLongTermExposure = btShowHelpLongTermExposure;
    this.btShowHelpPeaks = btShowHelpPeaks;
    this.countryComparator = countryComparator;
    this.daySelector = daySelector;
    this.exposureChartContainer = exposureChartContainer;
    this.exposureCityAjaccio = exposureCityAjaccio;
    this.exposureCityChamonix = exposureCityChamonix;
    this.exposureCityParis = exposureCityParis;
    this.exposureCitySaintMalo = exposureCitySaintMalo;
    this.exposureMessage = exposureMessage;
    this.exposureMessageNote = exposureMessageNote;
    this.filterOptions = filterOptions;
    this.labelLongtermExposure = labelLongtermExposure;
    this.longtermExposureRatio = longtermExposureRatio;
    this.mainLoader = mainLoader;
    this.mainScrollContainer = mainScrollContainer;
    this.modesChart = modesChart;
    this.noPeaksView = noPeaksView;
    this.noPicIllu = noPicIllu;
    this.periodPeaks = periodPeaks;
    this.pollutantsContainer = pollutantsContainer;
    this.refreshContainer = refreshContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExposureStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root suitable layout parameters without
    // adding it yet. It also means the value returned is the RelativeLayout root that bind later
    // casts.
    View root = inflater.inflate(R.layout.fragment_exposure_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExposureStatsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // Each lookup overwrites id before calling findViewById, so a break always leaves id holding
    // the ID that failed. For example, if everything through exposure_message is present but
    // exposure_message_note is absent, the exception names exposure_message_note. By then the
    // country comparator, day selector and four city bindings have already been built.
    missingId: {
      id = R.id.bt_longterm_exposure_info;
      AppCompatButton btLongtermExposureInfo = rootView.findViewById(id);
      if (btLongtermExposureInfo == null) {
        break missingId;
      }

      id = R.id.bt_more_info;
      AppCompatButton btMoreInfo = rootView.findViewById(id);
      if (btMoreInfo == null) {
        break missingId;
      }

      id = R.id.bt_show_help_history;
      LinearLayout btShowHelpHistory = rootView.findViewById(id);
      if (btShowHelpHistory == null) {
        break missingId;
      }

      id = R.id.bt_show_help_long_term_exposure;
      ConstraintLayout btShowHelpLongTermExposure = rootView.findViewById(id);
      if (btShowHelpLongTermExposure == null) {
        break missingId;
      }

      id = R.id.bt_show_help_peaks;
      LinearLayout btShowHelpPeaks = rootView.findViewById(id);
      if (btShowHelpPeaks == null) {
        break missingId;
      }

      id = R.id.countryComparator;
      View countryComparator = rootView.findViewById(id);
      if (countryComparator == null) {
        break missingId;
      }
      // The include is wrapped right after its null check. Any exception from
      // CountryComparatorBinding.bind is not caught here and stops the remaining lookups.
      CountryComparatorBinding binding_countryComparator = CountryComparatorBinding.bind(countryComparator);

      id = R.id.day_selector;
      View daySelector = rootView.findViewById(id);
      if (daySelector == null) {
        break missingId;
      }
      // The day selector include goes through DayPagingSelectorBinding2.bind, and only the
      // resulting binding is kept.
      DayPagingSelectorBinding2 binding_daySelector = DayPagingSelectorBinding2.bind(daySelector);

      id = R.id.exposure_chart_container;
      ConstraintLayout exposureChartContainer = rootView.findViewById(id);
      if (exposureChartContainer == null) {
        break missingId;
      }

      // The four city includes are handled identically: find by ID, stop on null, then wrap with
      // CityPeaksBinding.bind. They run in the order ajaccio, chamonix, paris, saint_malo, so a
      // missing chamonix is reported only after ajaccio has been bound.
      id = R.id.exposure_city_ajaccio;
      View exposureCityAjaccio = rootView.findViewById(id);
      if (exposureCityAjaccio == null) {
        break missingId;
      }
      CityPeaksBinding binding_exposureCityAjaccio = CityPeaksBinding.bind(exposureCityAjaccio);

      id = R.id.exposure_city_chamonix;
      View exposureCityChamonix = rootView.findViewById(id);
      if (exposureCityChamonix == null) {
        break missingId;
      }
      CityPeaksBinding binding_exposureCityChamonix = CityPeaksBinding.bind(exposureCityChamonix);

      id = R.id.exposure_city_paris;
      View exposureCityParis = rootView.findViewById(id);
      if (exposureCityParis == null) {
        break missingId;
      }
      CityPeaksBinding binding_exposureCityParis = CityPeaksBinding.bind(exposureCityParis);

      id = R.id.exposure_city_saint_malo;
      View exposureCitySaintMalo = rootView.findViewById(id);
      if (exposureCitySaintMalo == null) {
        break missingId;
      }
      CityPeaksBinding binding_exposureCitySaintMalo = CityPeaksBinding.bind(exposureCitySaintMalo);

      id = R.id.exposure_message;
      AutoFormatTextView exposureMessage = rootView.findViewById(id);
      if (exposureMessage == null) {
        break missingId;
      }

      id = R.id.exposure_message_note;
      AutoFormatTextView exposureMessageNote = rootView.findViewById(id);
      if (exposureMessageNote == null) {
        break missingId;
      }

      id = R.id.filter_options;
      SelectionButtonsContainer filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.label_longterm_exposure;
      TextView labelLongtermExposure = rootView.findViewById(id);
      if (labelLongtermExposure == null) {
        break missingId;
      }

      id = R.id.longterm_exposure_ratio;
      View longtermExposureRatio = rootView.findViewById(id);
      if (longtermExposureRatio == null) {
        break missingId;
      }
      // The long-term exposure include becomes a WheelProgressBinding, which is the value stored
      // in the longtermExposureRatio field.
      WheelProgressBinding binding_longtermExposureRatio = WheelProgressBinding.bind(longtermExposureRatio);

      id = R.id.main_loader;
      ProgressBar mainLoader = rootView.findViewById(id);
      if (mainLoader == null) {
        break missingId;
      }

      id = R.id.main_scroll_container;
      NestedScrollView mainScrollContainer = rootView.findViewById(id);
      if (mainScrollContainer == null) {
        break missingId;
      }

      id = R.id.modesChart;
      // The chart is typed as ExposurePieChart, so the view with this ID in the layout must be
      // that class or a subclass for the assignment to succeed.
      ExposurePieChart modesChart = rootView.findViewById(id);
      if (modesChart == null) {
        break missingId;
      }

      id = R.id.no_peaks_view;
      LinearLayout noPeaksView = rootView.findViewById(id);
      if (noPeaksView == null) {
        break missingId;
      }

      id = R.id.no_pic_illu;
      ImageView noPicIllu = rootView.findViewById(id);
      if (noPicIllu == null) {
        break missingId;
      }

      id = R.id.period_peaks;
      TextView periodPeaks = rootView.findViewById(id);
      if (periodPeaks == null) {
        break missingId;
      }

      id = R.id.pollutants_container;
      LinearLayout pollutantsContainer = rootView.findViewById(id);
      if (pollutantsContainer == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container is the last lookup and the last include wrapped. Reaching the next
      // statement means all twenty-six IDs resolved.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      // The arguments follow the constructor's parameter order exactly. Many share a type, such as
      // the four CityPeaksBinding values and several LinearLayouts, so a swapped pair would still
      // compile and silently assign the wrong views.
      return new ExposureStatsBinding((RelativeLayout) rootView, btLongtermExposureInfo, btMoreInfo,
          btShowHelpHistory, btShowHelpLongTermExposure, btShowHelpPeaks, binding_countryComparator,
          binding_daySelector, exposureChartContainer, binding_exposureCityAjaccio,
          binding_exposureCityChamonix, binding_exposureCityParis, binding_exposureCitySaintMalo,
          exposureMessage, exposureMessageNote, filterOptions, labelLongtermExposure,
          binding_longtermExposureRatio, mainLoader, mainScrollContainer, modesChart, noPeaksView,
          noPicIllu, periodPeaks, pollutantsContainer, refreshContainer, binding_toolbarContainer);
    }
    // The message uses the full resource name from getResourceName, in package:type/entry form, so
    // the missing entry in fragment_exposure_stats can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
