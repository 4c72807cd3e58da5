/*
 * Runs the exposure statistics screen. It shows a pie chart of pollution peaks per pollutant for
 * the chosen period, peak counts compared with four reference cities, a long-term exposure
 * message, and a day selector whose chosen day fills a row of pollutant badges. Data comes from
 * ExposureViewModel, which is fetched in onAttach. onFragmentReady wires the views and builds the
 * filter buttons, and on its first run only it registers the observers and requests data. Filter
 * clicks and pull-to-refresh ask the view model again. Badge drawing is delegated to
 * AirQualityViewUtils through the AirQualityPanelView methods.
 */
package com.velvitix.gecoair.view.fragment.airquality;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.velvitix.gecoair.GlobalDirections;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.CityPeaksBinding;
import com.velvitix.gecoair.binding.ExposureStatsBinding;
import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.airquality.Exposure;
import com.velvitix.gecoair.model.airquality.ExposureValues;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.ExposureDayScoreAdapter;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;
import com.velvitix.gecoair.view.modelviews.DayExposureScore;
import com.velvitix.gecoair.view.modelviews.StatsFilter;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;
import com.velvitix.gecoair.view.widgets.charts.ExposurePieChart;
import com.velvitix.gecoair.viewmodels.ExposureViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExposureStatsFragment extends WidgetFragment<ExposureStatsBinding> implements DayPagingSelector.ScoreProvider, AirQualityPanelView {

    /**
     * Created once, on the first onFragmentReady, and reattached to the day selector of each later
     * view.
     */
    private ExposureDayScoreAdapter adapter;
    /**
     * Assigned only in onAttach, and only when the host is an AppActivity; every data request goes
     * through it.
     */
    ExposureViewModel viewModel;
    /**
     * Copy of the last filter list shown. While it is null or empty, the next displayed list
     * auto-selects its first filter.
     */
    private List<StatsFilter> filters = null;
    /**
     * Makes displayFilterOption build the buttons once per view; onFragmentReady resets it to
     * false.
     */
    private boolean filtersLoaded = false;
    /**
     * Filter keys in button order, so an index in this list is also a button position in
     * filterOptions.
     */
    private final List<String> filterKeys = new ArrayList<>();
    /**
     * Outlives view recreation and decides between full setup and a plain refresh in
     * onFragmentReady.
     */
    boolean initialized = false;

    /**
     * Set once a day has been picked. After that, new day scores no longer scroll the selector
     * back to today.
     */
    private boolean exposureReceived = false;

    /**
     * Opens the link text from a string resource with ACTION_VIEW, leaving the choice of viewer to
     * the system.
     */
    private void openAllDaysInfoLink() {
        String more_info = getString(R.string.exposure_all_days_more_info_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(more_info));
        startActivity(intent);
    }

    /**
     * Observer for the stats. It hides both loading indicators and reselects the filter button
     * whose key the view model last loaded, so the selection follows the data shown. If the key is
     * unknown, the current selection is kept.
     */
    private void showStats(WidgetsList.ExposureStats summary) {
        String lastLoadedDO = viewModel.getCurrentStatsKey();
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        binding.mainLoader.setVisibility(View.GONE);
        binding.refreshContainer.setRefreshing(false);
        int index = filterKeys.indexOf(lastLoadedDO);
        if (index != -1)
            binding.filterOptions.setSelectedPosition(index);
        showExposureStats(summary);
    }

    /**
     * A count of 0 or 1 takes the singular unit string and anything above takes the plural. The
     * trailing space separates the number from the unit.
     */
    @SuppressLint("SetTextI18n")
    private void bindCompareRow(CityPeaksBinding holder, int peaksPerCity, String cityName) {
        holder.cityImage.setImageResource(getCityIcon(cityName));
        holder.cityName.setText(cityName);
        holder.cityNbPeaks.setText(peaksPerCity + " ");
        if (peaksPerCity <= 1)
            holder.peaksUnit.setText(R.string.exposure_compare_nb_peaks);
        else
            holder.peaksUnit.setText(R.string.exposure_compare_nb_peaks_plural);
    }

    /**
     * The three help methods open the same global help dialog, differing only in the title and
     * content strings they pass.
     */
    private void showHistoryHelp() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogSimpleHelp(
                R.string.exposure_help_history_title,R.string.exposure_help_history_content), this);
    }

    private void showPeaksHelp() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogSimpleHelp(
                R.string.exposure_help_peaks_title,R.string.exposure_help_peaks_content), this);
    }

    private void showLongtermHelp() {
        safeNavigateTo(GlobalDirections.actionGlobalDialogSimpleHelp(
                R.string.exposure_help_longterm_title,R.string.exposure_help_longterm_content), this);
    }

    /**
     * A null comparison zeroes all four city rows. Otherwise only rows whose city name exactly
     * matches a case are updated: unknown names are ignored, and a city absent from the list keeps
     * its previous values.
     */
    private void bindCompare(WidgetsList.ExposureStats.ExposureCompare compare) {
        if (getContext() == null)
            return;
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        // The summary arrangement is updated first, even for a null comparison, so both parts of
        // the widget reset together.
        updateCompareSummary(compare);
        if (compare == null) {
            bindCompareRow(binding.exposureCityAjaccio, 0, "Ajaccio");
            bindCompareRow(binding.exposureCityChamonix, 0, "Chamonix");
            bindCompareRow(binding.exposureCityParis, 0, "Paris");
            bindCompareRow(binding.exposureCitySaintMalo, 0, "Saint-Malo");
            return;
        }

        for (WidgetsList.ExposureStats.ExposureCityPeakMean cityPeaksMeans : compare.allIconicExposure) {
            String cityName = cityPeaksMeans.cityName;
            int meanPeaks = cityPeaksMeans.meanPeaks;
            switch (cityName) {
                case "Saint-Malo":
                    bindCompareRow(binding.exposureCitySaintMalo, meanPeaks, cityName);
                    break;
                case "Paris":
                    bindCompareRow(binding.exposureCityParis, meanPeaks, cityName);
                    break;
                case "Chamonix":
                    bindCompareRow(binding.exposureCityChamonix, meanPeaks, cityName);
                    break;
                case "Ajaccio":
                    bindCompareRow(binding.exposureCityAjaccio, meanPeaks, cityName);
                    break;
            }
        }
    }

    /**
     * Matches by substring in a fixed order, so a longer name containing "Paris" still maps to the
     * Paris icon. Any unmatched name gets the Saint-Malo icon.
     */
    private int getCityIcon(String cityName) {
        int cityIcon;
        if (cityName.contains("Ajaccio"))
            cityIcon = R.drawable.ic_city_ajaccio;
        else if (cityName.contains("Chamonix"))
            cityIcon = R.drawable.ic_city_chamonix;
        else if (cityName.contains("Paris"))
            cityIcon = R.drawable.ic_city_paris;
        else if (cityName.contains("Saint-Malo"))
            cityIcon = R.drawable.ic_city_saint_malo;
        else cityIcon = R.drawable.ic_city_saint_malo;
        return cityIcon;
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.EXPOSURE;
    }

    private void onFilterSelected(StatsFilter filter) {
        onFilterOptionClicked(filter.key);
    }

    private void onPeaksHelpClicked(View view) {
        showPeaksHelp();
    }

    private void onHistoryHelpClicked(View view) {
        showHistoryHelp();
    }

    @Override
    public ExposureStatsBinding initView(LayoutInflater inflater, ViewGroup container) {
        return ExposureStatsBinding.inflate(inflater, container, false);
    }

    /**
     * Ignores scores that are not DayExposureScore. For an exposure score, it marks that a day was
     * chosen, selects that date, and redraws the pollutant badges from that day's data.
     */
    private void onDayScoreSelected(BaseDayScore score) {
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        if (score instanceof DayExposureScore) {
            exposureReceived = true;
            getViews().daySelector.getRoot().selectDate(score.date);
            showPollutants(binding.pollutantsContainer, ((DayExposureScore) score).exposure.getPollutantData());
        }
    }

    private void openLongtermInfo() {
        String more_info = getString(R.string.exposure_longterm_more_info_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(more_info));
        startActivity(intent);
    }

    /**
     * The long-term message text acts only as a guard: when it is null or empty, the views are
     * left unchanged. The displayed sentence comes from a template instead.
     */
    private void showExposureMessage(ExposureValues exposureMessage) {
        ExposureStatsBinding views = getViews();
        if(views != null && exposureMessage != null &&
                exposureMessage.longtermExposureMessage != null && !exposureMessage.longtermExposureMessage.isEmpty()) {
            // The progress shows days exposed out of total days. For example, 12 and 30 read "12"
            // then "/ 30".
            views.longtermExposureRatio.getRoot().setProgressValue(exposureMessage.daysExposed, exposureMessage.nbTotalDays);
            views.longtermExposureRatio.progressCount.setText(""+exposureMessage.daysExposed);
            views.longtermExposureRatio.progressGoal.setText("/ "+exposureMessage.nbTotalDays);
            String template = getString(R.string.exposure_long_term_desc);
            int level = exposureMessage.exposureValues.exposureLevel;
            String levelName;
            // A level of 1 or below maps to level 1 text, exactly 2 to level 2, and anything
            // higher to level 3. For example, a level of 4 puts the level 3 name into the {level}
            // placeholder.
            if(level <= 1)
                levelName = getString(R.string.exposure_long_term_level_1);
            else if (level == 2)
                levelName = getString(R.string.exposure_long_term_level_2);
            else
                levelName = getString(R.string.exposure_long_term_level_3);
            template = template.replace("{level}", levelName);
            views.exposureMessage.setText(template);
        }
    }

    /**
     * After the base handling, it hides both loading indicators so the screen leaves its loading
     * state on failure.
     */
    @Override
    public void handleNetworkError(NetworkError error, String tag) {
        super.handleNetworkError(error, tag);
        ExposureStatsBinding views = getViews();
        if (views == null)
            return;
        views.mainLoader.setVisibility(View.GONE);
        views.refreshContainer.setRefreshing(false);
    }

    /**
     * Slices are drawn grey when the caller asks for it or when no entry has getValue() above zero. An
     * empty list hides the chart but keeps its space.
     */
    void setupPieChart(Context context, ExposurePieChart chart, List<PieEntry> entries, boolean allDefault) {
        // An empty list also counts as all default, because allDefault finds no positive entry.
        boolean toBeGray = allDefault || allDefault(entries);
        if (entries.size() == 0) chart.setVisibility(View.INVISIBLE);
        else chart.setVisibility(View.VISIBLE);

        // Gray mode replaces every value with 1, giving equal slices; otherwise negative values
        // are clamped to 0.
        List<PieEntry> newEntries = fixValues(entries, toBeGray);

        PieDataSet dataSet = new PieDataSet(newEntries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF());
        dataSet.setValueFormatter(new IntegerValueFormatter());
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.titilliumwebnumber_black_optim);
        dataSet.setValueTypeface(typeface);
        dataSet.setValueTextSize(20f);
        // The chart applies colors by slice position, cycling through the list. With five
        // pollutant slices, the sixth color is never reached.
        List<Integer> colors = Arrays.asList(
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_1_grey),
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_2_grey),
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_3_grey),
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_4_grey),
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_5_grey),
                androidx.core.content.ContextCompat.getColor(context, R.color.exposure_6_grey)
        );
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        chart.setData(data);

        // Clears any highlighted slice before the redraw that invalidate triggers.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * The day selector stops paging back once the view model reports that there is nothing more to
     * load.
     */
    @Override
    public boolean hasReachFirstDate() {
        return !viewModel.canLoadMore();
    }

    /**
     * Skipped when the fragment is detached, since the view model needs a context.
     */
    @Override
    public void loadNextWeekScores() {
        Context context = getContext();
        if (context == null)
            return;
        viewModel.loadNextWeekDayScores(context, this);
    }

    /**
     * The view model is fetched through the host activity, so it is shared at activity scope
     * rather than tied to this fragment's view.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            viewModel = ViewModelFactory.get((FragmentActivity) context, ExposureViewModel.class);
        }
    }

    // Pie chart exposure numerical values (eg: 300)
    private static class IntegerValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

        private final DecimalFormat formatter;

        public IntegerValueFormatter() {
            // The pattern prints no decimals and rounds, so 299.6 shows as "300" and 0.4 as "0".
            formatter = new DecimalFormat("##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry,
                        int dataSetIndex,
                        ViewPortHandler viewPortHandler) {
            return formatter.format(value);
        }
    }

    /**
     * Feeds the days to the selector. Until a day has been picked, it scrolls to today through
     * post, so that the scroll runs after the new days have been handled.
     */
    void onDayScores(List<DayExposureScore> scores) {
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        binding.daySelector.getRoot().handleDays(scores);
        if (!exposureReceived) {
            binding.daySelector.getRoot().post(() -> {
                binding.daySelector.getRoot().selectDateAndScroll(LocalDate.now(), true);
            });
        }
    }

    /**
     * Does nothing when detached; otherwise it asks the view model for the data behind this filter
     * key.
     */
    void onFilterOptionClicked(String key) {
        Context context = getContext();
        if (context == null)
            return;
        viewModel.getData(context, key, this);
    }

    /**
     * Runs for each new view. It sets up the listeners, the filters, the chart and the badge
     * layout, then either performs the one-time setup or refreshes.
     */
    @Override
    protected void onFragmentReady() {
        Context context = getContext();
        if (context == null)
            return;
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        binding.daySelector.getRoot().setProvider(this);

        // The loader stays visible until showStats or handleNetworkError hides it.
        binding.mainLoader.setVisibility(View.VISIBLE);
        binding.refreshContainer.setRefreshing(false);
        binding.btMoreInfo.setOnClickListener(view -> openAllDaysInfoLink());
        binding.btLongtermExposureInfo.setOnClickListener(view -> openLongtermInfo());

        binding.countryComparator.getRoot()
                .inflateRows(context, R.layout.item_comparator_exposure
                        , R.layout.item_comparator_exposure);
        binding.btShowHelpLongTermExposure.setOnClickListener(view -> showLongtermHelp());
        binding.btShowHelpPeaks.setOnClickListener(view -> onPeaksHelpClicked(view));
        binding.btShowHelpHistory.setOnClickListener(view -> onHistoryHelpClicked(view));
        // On the first non-empty list, displayFilterOption selects the first filter and requests
        // its data, in addition to the keyless request below.
        List<StatsFilter> filters = viewModel.getStatsFilter(context);
        // Reset first, so a recreated view gets its own filter buttons.
        filtersLoaded = false;
        displayFilterOption(filters);
        configurePieChart();
        setupWeightedLayout(binding.pollutantsContainer);
        // Observers are registered with the fragment as lifecycle owner and only on the first run,
        // so a recreated view does not add duplicate observers.
        if (!initialized) {
            // Shows the empty state and the default city comparison until real stats arrive.
            showExposureStats(null);
            adapter = new ExposureDayScoreAdapter(context);
            adapter.setListener(score -> onDayScoreSelected(score));
            binding.daySelector.getRoot().setAdapter(adapter);
            viewModel.getDayScores(context, this)
                    .observe(this, this::onDayScores);
            viewModel.getExposureMessages().observe(this, (ev) -> showExposureMessage(ev));
            viewModel.getExposureStats().observe(this,
                    this::showStats);
            binding.refreshContainer.setOnRefreshListener(this::onRefresh);
            viewModel.getData(context, this);
            binding.daySelector.getRoot()
                    .selectDateAndScroll(LocalDate.now(), true);
            initialized = true;
        } else {
            // A recreated view reuses the existing adapter and reloads through onRefresh instead
            // of registering observers again.
            binding.daySelector.getRoot().setAdapter(adapter);
            onRefresh();
        }
        // Set again after both branches so that the refresh listener is attached to every new
        // view.
        binding.refreshContainer.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Needs at least two entries in meanIconicExposure; otherwise the comparator falls back to its
     * default arrangement. Only the first two entries are used, in list order.
     */
    void updateCompareSummary(WidgetsList.ExposureStats.ExposureCompare compare) {
        if (getContext() == null)
            return;
        if (getViews() == null)
            return;
        if (compare == null || compare.meanIconicExposure.size() < 2) {
            getViews().countryComparator.getRoot().showDefaultArrangement();
            return;
        }
        // The maximum is rounded to the nearest whole number, for example 7.5 becomes 8.0.
        double maxWidgetValue = Math.round(compare.maxValue);
        WidgetsList.ExposureStats.ExposureCityPeakMean firstCityMeanPeaks = compare.meanIconicExposure.get(0);
        WidgetsList.ExposureStats.ExposureCityPeakMean secondCityMeanPeaks = compare.meanIconicExposure.get(1);
        int firstCityIcon = getCityIcon(firstCityMeanPeaks.cityName);
        int secondCityIcon = getCityIcon(secondCityMeanPeaks.cityName);
        getViews().countryComparator.getRoot()
                .arrangeWithGecoairFlag(firstCityIcon
                        , firstCityMeanPeaks.meanPeaks
                        , secondCityIcon
                        , secondCityMeanPeaks.meanPeaks
                        , maxWidgetValue);
    }

    /**
     * Reloads the stats and the day scores together. It is used both for pull-to-refresh and when
     * a view is recreated.
     */
    void onRefresh() {
        Context context = getContext();
        if (context == null)
            return;
        viewModel.getData(context, this);
        viewModel.refreshDayScores(context, this);
    }

    /**
     * Sets the toolbar title and routes the back press to popping this fragment.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null)
            return;
        getViews().toolbarContainer.getRoot()
                .setTitleRes(R.string.exposure_title, this);
        onBackPress(this, () -> popBack(this));
    }

    /**
     * A null exposure shows "0" peaks and a chart of five equal slices, because buildPollutantList
     * then uses 1 for each pollutant.
     */
    void showMyExposure(Exposure exposure) {
        Context context = getContext();
        if (context == null)
            return;
        ExposureStatsBinding binding = getViews();
        if (binding == null)
            return;
        binding.exposureChartContainer.setVisibility(View.VISIBLE);
        binding.noPeaksView.setVisibility(View.GONE);
        binding.periodPeaks.setText(exposure == null ? "0" : "" + exposure.peaksNumber);
        setupPieChart(context, binding.modesChart, buildPollutantList(exposure), false);
    }

    /**
     * Non-null stats must carry a summary with a non-null exposure. Zero peaks shows the empty
     * view instead of the chart, while the city comparison is still bound.
     */
    void showExposureStats(WidgetsList.ExposureStats stats) {
        if (stats == null) {
            showNoExposure();
            bindCompare(null);
        } else {
            Exposure exposure = stats.summary.myExposure;
            if (exposure.peaksNumber == 0)
                showNoExposure();
            else
                showMyExposure(exposure);
            bindCompare(stats.summary.compare);
        }
    }

    /**
     * Returns true when no entry is above zero, including for an empty list.
     */
    boolean allDefault(List<PieEntry> entries) {
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0)
                return false;
        }
        return true;
    }

    /**
     * The default value of 1 for each pollutant applies only to a null exposure. Once sorted, a
     * list with NOx 3, SO2 0, PM10 5, PM2.5 2 and O3 1 is ordered SO2, O3, PM2.5, NOx, PM10.
     */
    List<PieEntry> buildPollutantList(@Nullable Exposure exposure) {
        int no2 = 1;
        int o3 = 1;
        int pn10 = 1;
        int pn25 = 1;
        int so2 = 1;

        if (exposure != null) {
            no2 = exposure.nox;
            so2 = exposure.so2;
            pn10 = exposure.pm10;
            pn25 = exposure.pm25;
            o3 = exposure.o3;
        }

        List<PieEntry> values = Arrays.asList(
                createPollutantValue(PollutantDetailsAdapter.PollutantType.getPollutantName(PollutantDetailsAdapter.PollutantType.NOx),
                        no2),
                createPollutantValue(PollutantDetailsAdapter.PollutantType.getPollutantName(PollutantDetailsAdapter.PollutantType.SO2),
                        so2),
                createPollutantValue(PollutantDetailsAdapter.PollutantType.getPollutantName(PollutantDetailsAdapter.PollutantType.PN10_AQI),
                        pn10),
                createPollutantValue(PollutantDetailsAdapter.PollutantType.getPollutantName(PollutantDetailsAdapter.PollutantType.PN25_AQI),
                        pn25),
                createPollutantValue(PollutantDetailsAdapter.PollutantType.getPollutantName(PollutantDetailsAdapter.PollutantType.O3_AQI),
                        o3)
        );
        // Slices are ordered by ascending getValue().
        Collections.sort(values, (p1, p2) -> Float.compare(p1.getValue(), p2.getValue()));
        return values;
    }

    /**
     * firstLoad is read before this.filters is replaced, so only the first non-empty list
     * auto-selects position 0 and requests its data. Later views rely on showStats to restore the
     * selection.
     */
    void displayFilterOption(List<StatsFilter> filters) {
        boolean firstLoad = this.filters == null || this.filters.size() <= 0;
        if (filters != null && filters.size() > 0 && !filtersLoaded) {
            this.filters = new ArrayList<>(filters);
            ExposureStatsBinding binding = getViews();
            // Returns before filtersLoaded is set, so a later call can still build the buttons
            // once a view exists.
            if (binding == null)
                return;
            binding.filterOptions.clearButtons();
            filterKeys.clear();
            for (StatsFilter filter :
                    filters) {
                binding.filterOptions.addButtonText(
                        filter.label,
                        filter.isActive,
                        () -> onFilterSelected(filter)
                );
                // Keys are added in the same order as the buttons, which keeps indexes aligned for
                // showStats.
                filterKeys.add(filter.key);
            }
            if (firstLoad) {
                binding.filterOptions.setSelectedPosition(0);
                onFilterOptionClicked(filters.get(0).key);
            }
            filtersLoaded = true;
        }
    }

    /**
     * The count becomes the slice value and the pollutant name becomes the slice label.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    PieEntry createPollutantValue(String label, int value) {
        return new PieEntry(value, label);
    }

    /**
     * Hides the chart area and shows the no-peaks view instead; it does nothing without a context
     * or a view.
     */
    void showNoExposure() {
        if (getContext() == null)
            return;
        ExposureStatsBinding stats = getViews();
        if (stats == null)
            return;
        stats.exposureChartContainer.setVisibility(View.GONE);
        stats.noPeaksView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds new entries, keeping each label and icon. With the flag set, each value becomes 1.
     * Otherwise values of 0 or below become 0, so [-2, 0, 4] gives [0, 0, 4].
     */
    List<PieEntry> fixValues(List<PieEntry> entries, boolean allDefault) {
        List<PieEntry> newEntries = new ArrayList<>(entries.size());
        for (PieEntry entry : entries) {
            float initialValue = allDefault ? 1f : entry.getValue();
            if (initialValue <= 0)
                initialValue = 0f;
            newEntries.add(new PieEntry(initialValue, entry.getLabel(), entry.getIcon()));
        }
        return newEntries;
    }

    /**
     * Applies the chart's fixed look once per view. Tap highlighting is off but rotation is on,
     * the hole takes half the radius, the legend is disabled, and empty data shows no text.
     */
    void configurePieChart() {
        Context context = getContext();
        if (context == null)
            return;
        if (getViews() == null)
            return;
        ExposurePieChart chart = getViews().modesChart;
        chart.setTouchEnabled(true);
        // Initialises the chart library's utilities with the context before the styling calls that
        // follow.
        com.github.mikephil.charting.utils.Utils.init(context);
        chart.getDescription().setEnabled(false);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(0f);
        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setDrawInside(true);
        l.setEnabled(false);
        chart.setStairsEffect(0.6f);
        chart.setMaxRadiusScale(0.65f);
        chart.setValueOffset(20f);
        chart.setNoDataText("");
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.titilliumweb_regular_optim);
        chart.setEntryLabelTypeFace(typeface);
        chart.setEntryLabelTextSize(13f);
    }

    /**
     * Always reports false, so the selector never waits on a load from this provider.
     */
    @Override
    public boolean isLoadingDaysScore() {
        return false;
    }

    /**
     * The five panel methods forward to AirQualityViewUtils with this fragment as the panel, so
     * the helpers call back into these overrides. The inflater comes from the fragment's own
     * getLayoutInflater.
     */
    @Override
    public void clearLayout(LinearLayout layout) {
        AirQualityViewUtils.clearLayout(this, layout);
    }

    @Override
    public void setupWeightedLayout(LinearLayout layout) {
        AirQualityViewUtils.setupWeightedLayout(this, layout);
    }

    @Override
    public void addPollutant(LinearLayout layout, AirQualityPollutantData pollutant) {
        AirQualityViewUtils.addPollutant(this, layout, pollutant);
    }

    @Override
    public void setIndexColor(View indexView, int index) {
        AirQualityViewUtils.setIndexColor(this, indexView, index);
    }

    @Override
    public void showPollutants(LinearLayout pollutantsContainer, List list) {
        AirQualityViewUtils.showPollutants(this, pollutantsContainer, list);
    }

}
