/*
 * Shows a user's work-commute statistics: summary figures, a seven-day bar graph that switches
 * between CO2 and duration, a pie chart of transport-mode shares and optional advice cards.
 * onFragmentReady wires the listeners, registers the user-data and work-data observers once per
 * instance, and asks the view model for data on every call. Each data emission goes through
 * showWorkData, which fills the text, rebuilds both bar series into fields and redraws the pie.
 * The unit switch then only swaps which cached series is drawn. Loader and pull-to-refresh
 * indicators are cleared either when data arrives or by the network-error handler.
 */
package com.velvitix.gecoair.view.fragment.work;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WorkAdviceBinding;
import com.velvitix.gecoair.binding.WorkBinding;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.work.WorkMobilityData;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.widgets.challenge.ChallengePieChart;
import com.velvitix.gecoair.view.widgets.charts.TinyGraphView;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WorkViewModel;

import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Work tab widget fragment
 */
public class WorkFragment extends WidgetFragment<WorkBinding> {

    /**
     * Obtained in onAttach. It stays null if the host is not an AppCompatActivity.
     */
    private WorkViewModel viewModel;
    /**
     * Set in setupModesChart and reused for the pie value text in updateDivisionChart, so the
     * chart setup has to run before data is drawn.
     */
    private Typeface typeface;

    /**
     * Ensures the observers are registered only once, even when onFragmentReady runs again for the
     * same instance.
     */
    private boolean dataLoaded = false;
    /**
     * Whether slice labels and the legend view are visible. Flipped by chart clicks and reapplied
     * when the chart is set up again.
     */
    private boolean modesChartShown = false;

    /**
     * Bar series cached by updateDailyValues. They stay null until the first data with daily
     * values arrives, and updateChart does nothing until then.
     */
    private List<TinyGraphView.LegendSegment> durationGraph;
    private List<TinyGraphView.LegendSegment> co2Graph;

    /**
     * Built once at construction from the default locale, in Monday-first order, which matches the
     * slot indices used in updateDailyValues.
     */
    private final List<String> dayNames = createDayNames();

    /**
     * Initialize views
     *
     * @param inflater  layout inflater
     * @param container parent view group
     * @return view binding
     */
    @Override
    @Nullable
    public WorkBinding initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return WorkBinding.inflate(inflater, container, false);
    }

    /**
     * Get ViewModel
     *
     * @param context host activity
     */
    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        // Only an AppCompatActivity host supplies the view model.
        if (context instanceof AppCompatActivity)
            viewModel = ViewModelFactory.get((AppCompatActivity) context, WorkViewModel.class);
    }

    /**
     * setups toolbar
     *
     * @param view               initialized view
     * @param savedInstanceState last saved state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null)
            return;

        getViews().toolbarContainer.getRoot().setTitleRes(R.string.work_title, WorkFragment.this);

        // A back press pops this fragment off the navigation stack.
        onBackPress(this, () -> popBack(WorkFragment.this));
    }

    /**
     * Run after fragment creation
     */
    @Override
    protected void onFragmentReady() {

        Context context = getContext();

        if (context == null)
            return;

        if (getViews() == null)
            return;

        getViews().settingsButton.setOnClickListener(v -> navigateToSettings());
        getViews().switchDistributionUnit.setOnCheckedChangeListener(this::onTotalsToggled);

        // Runs before the observers are registered, so the typeface and chart options are ready
        // when the first data arrives.
        setupModesChart();

        if (!dataLoaded) {

            getViews().mainLoader.setVisibility(View.VISIBLE);

            // Watches the user profile so that a user whose work parameters are not configured is
            // sent to settings.
            mDashboardViewModel.getData(context, this).observe(this, this::onUserDataLoaded);
            viewModel.data.observe(this, this::showWorkData);

            dataLoaded = true;
        }

        // Issued on every ready call, outside the guard, so returning to this screen asks for the
        // data again.
        viewModel.getData(context, this);

        getViews().refreshContainer.setOnRefreshListener(this::refreshData);

        // Redraws any series already cached, for example after the view was re-created.
        updateChart();
    }

    /**
     * Go to work settings
     */
    private void navigateToSettings() {
        safeNavigateTo(WorkFragmentDirections.actionToWorkSettingsFragment(), this);
    }

    /**
     * Setup modes chart
     */
    private void setupModesChart() {

        Context context = getActivity();

        if (context == null)
            return;

        if (getViews() == null)
            return;

        ChallengePieChart chart = getViews().modesChart;

        chart.initMinAngleIconDisplay(context);

        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setHoleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_hole_radius));
        chart.setTransparentCircleRadius(0f);
        chart.setScoreCircleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_score_radius));

        typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.titilliumwebnumber_black);

        chart.setCenterTextTypeface(typeface);
        chart.setCenterTextColor(Color.WHITE);
        chart.setCenterTextSizePixels(context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_score_size));

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The chart's built-in legend is turned off; the separate legend view is shown or hidden
        // instead.
        l.setEnabled(false);

        float offset = (float) context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_horizontal_offset);
        chart.setExtraOffsets(offset, 0, offset, 0);
        // Label and legend visibility follow modesChartShown, so a toggled state survives view re-creation.
        chart.setEntryLabelsEnabled(modesChartShown);
        getViews().legend.setVisibility(modesChartShown ? View.VISIBLE : View.INVISIBLE);

        // Clicks are taken by an overlay view rather than the chart itself, and they toggle labels
        // and legend.
        getViews().clickView.setOnClickListener(this::handleModesChartClick);
    }

    /**
     * Handle clicks on modes chart
     * Show % value on chart slices
     *
     * @param v view
     */
    private void handleModesChartClick(View v) {
        onModesChartClick();
    }

    /**
     * Show bars corresponding to the toggled unit
     */
    private void onTotalsToggled(CompoundButton buttonView, boolean isChecked) {

        updateChart();
    }

    /**
     * Update graph data
     */
    private void updateChart() {

        if (getContext() == null)
            return;

        if (getViews() == null)
            return;

        if (co2Graph == null || durationGraph == null)
            return;

        // Checked shows the CO2 series, unchecked the duration series. Neither is rebuilt here.
        if (getViews().switchDistributionUnit.isChecked())
            getViews().tinyGraph.replaceItems(co2Graph, false);
        else
            getViews().tinyGraph.replaceItems(durationGraph, false);
    }

    /**
     * Show values returned by the server
     *
     * @param data data to show
     */
    @SuppressLint("SetTextI18n")
    private void showWorkData(WorkMobilityData data) {

        if (getContext() == null)
            return;

        if (getViews() == null)
            return;

        if (data == null || data.summary == null)
            return;

        WorkMobilityData.Summary summary = data.summary;

        // Data arrival ends both the pull-to-refresh spinner and the initial loader.
        getViews().refreshContainer.setRefreshing(false);
        getViews().mainLoader.setVisibility(View.GONE);

        getViews().valueTripPerDay.setText("" + summary.note);

        // Distances above 99 are capped in the display, so 150 shows as "99+".
        if (summary.distance > 99L)
            getViews().valueKmPerDay.setText("99+");
        else
            getViews().valueKmPerDay.setText("" + summary.distance);

        // Durations of 120 or more are divided by 60 and labelled "h", so 180 shows "3 h". Smaller
        // values are shown as they are with "min", so 119 shows "119 min". The hour figure is also
        // capped at "99+".
        if (summary.duration >= 60 * 2) {

            int mn = Math.round(summary.duration / 60);

            if (mn > 99)
                getViews().valueTimePerDay.setText("99+");
            else
                getViews().valueTimePerDay.setText("" + mn);

            getViews().valueTimePerDayUnit.setText("h");

        } else {

            getViews().valueTimePerDay.setText("" + summary.duration);
            getViews().valueTimePerDayUnit.setText("min");
        }

        // Updates the cached bar series. updateChart at the end of this method then draws the one
        // picked by the switch.
        updateDailyValues(summary.dailyValues);

        ArrayList<PieEntry> distribution = buildDivisionEntries(summary.divisionValues);

        updateDivisionChart(distribution);

        showAdvices(summary.advices);

        updateChart();
    }

    /**
     * Handle logged user information
     *
     * @param user connected user
     */
    private void onUserDataLoaded(UserDataV3 user) {

        if (user == null)
            return;

        // Redirects to the settings screen whenever the profile says work parameters are not set.
        if (!user.workParamsConfigured)
            navigateToSettings();
    }

    /**
     * Request data refresh
     */
    private void refreshData() {

        Context context = getContext();

        if (context == null)
            return;

        // The spinner is turned off again by showWorkData or handleNetworkError.
        getViews().refreshContainer.setRefreshing(true);

        viewModel.refreshData(context, this);
    }

    /////////////////////////////////////////
    // DAILY VALUES /////////////////////////
    /////////////////////////////////////////

    /**
     * Update daily values
     *
     * @param values data from server
     */
    private void updateDailyValues(Map<String, WorkMobilityData.DayValue> values) {

        if (values == null)
            return;

        // One slot per weekday, with Monday at 0. Days missing from the map keep the array default
        // of 0, while days with no duration are set to -1 below.
        long[] co2 = new long[7];
        long[] duration = new long[7];

        // Serves as a running maximum for CO2 and duration across all entries, starting from a
        // freshly constructed DayValue. These maxima become the 100% reference for the bars.
        WorkMobilityData.DayValue dv = new WorkMobilityData.DayValue();

        for (String day : values.keySet()) {

            WorkMobilityData.DayValue value = values.get(day);

            if (value == null)
                continue;

            int index;

            switch (day) {

                case "MONDAY":
                    index = 0;
                    break;

                case "TUESDAY":
                    index = 1;
                    break;

                case "WEDNESDAY":
                    index = 2;
                    break;

                case "THURSDAY":
                    index = 3;
                    break;

                case "FRIDAY":
                    index = 4;
                    break;

                case "SATURDAY":
                    index = 5;
                    break;

                case "SUNDAY":
                    index = 6;
                    break;

                default:
                    index = -1;
                    break;
            }

            // Keys that are not upper-case English weekday names are ignored.
            if (index == -1)
                continue;

            // A day with zero or negative duration counts as having no data, and both of its slots
            // are marked -1.
            boolean useValue = value.durationMn > 0;

            co2[index] = useValue ? value.co2Kg : -1;
            duration[index] = useValue ? value.durationMn : -1;

            // The maxima are taken over every entry, including days marked -1, so a day with CO2
            // but no duration still raises the CO2 reference.
            if (dv.co2Kg < value.co2Kg)
                dv.co2Kg = value.co2Kg;

            if (dv.durationMn < value.durationMn)
                dv.durationMn = value.durationMn;
        }

        co2Graph = buildGraphEntries(co2, dv.co2Kg);
        durationGraph = buildGraphEntries(duration, dv.durationMn);
    }

    /**
     * Create day of week names
     * Used in tiny graph
     *
     * @return day of week
     */
    private static List<String> createDayNames() {

        List<String> names = new ArrayList<>(7);

        DayOfWeek day;

        // DayOfWeek.of(1) is Monday and of(7) is Sunday, giving seven names in Monday-first order.
        for (int i = 1; i < 8; i++) {

            day = DayOfWeek.of(i);

            names.add(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase());
        }

        return names;
    }

    /**
     * Build data for bar graph
     *
     * @param values data from server
     * @param max    to calculate percentage
     * @return data for bar graph
     */
    List<TinyGraphView.LegendSegment> buildGraphEntries(long[] values, long max) {

        Context context = getContext();

        if (context == null)
            return Collections.emptyList();

        List<TinyGraphView.LegendSegment> entries = new ArrayList<>(dayNames.size());

        long dv;
        int perc, band;

        // Stops at the shorter of the values array and the name list, so the graph never has more
        // than seven bars.
        for (int i = 0; i < values.length && i < dayNames.size(); i++) {

            String day = dayNames.get(i);
            dv = values[i];
            // Uses integer percentage of the maximum, for example 3 with a max of 4 gives 75. A
            // maximum of 0 gives 0 for every day, and a -1 no-data marker gives -1.
            perc = (int) (dv >= 0 ? (max > 0 ? ((dv * 100) / max) : 0) : -1);
            // The color band comes from Score.from applied to 100 minus the percentage, so with
            // 75% the score input is 25. No-data days pass -1.
            band = Score.from(dv < 0 ? -1 : (100 - perc)).getColorRes();

            int color;

            // A no-data day is drawn with zero height in the VERY_GOOD color instead of its
            // computed band.
            if (perc == -1) {

                color = ContextCompat.getColor(context, Score.VERY_GOOD.getColorRes());
                perc = 0;
            } else
                color = ContextCompat.getColor(context, band);

            entries.add(new TinyGraphView.LegendSegment(day, perc, color));
        }

        return entries;
    }

    /////////////////////////////////////////
    // DIVISION /////////////////////////////
    /////////////////////////////////////////

    /**
     * Convert division data to chart entries
     *
     * @param divisions values
     * @return chart entries
     */
    private ArrayList<PieEntry> buildDivisionEntries(Map<String, Double> divisions) {

        Context context = getActivity();

        if (context == null)
            return new ArrayList<>(0);

        if (divisions == null)
            return new ArrayList<>(0);

        ArrayList<PieEntry> entries = new ArrayList<>(divisions.size());

        int val;
        PieEntry entry;

        for (String division : divisions.keySet()) {

            VehicleType type = VehicleType.getEnumBy(division);

            // The share is truncated toward zero when converted to int, so 42.9 becomes 42.
            val = (int) (double) divisions.get(division);

            entry = null;

            // Unknown keys get no entry. Each recognised key makes its own entry, and several
            // vehicle types share one icon, label and color, so for example CAR and TAXI give two
            // slices that look the same.
            if (type != null)
                switch (type) {

                    case CAR:
                    case CARPOOL:
                    case TAXI:

                        entry = createDivisionEntry(context, R.drawable.ic_challenge_chart_car, getString(R.string.challenge_car), val, R.color.challenge_chart_car);

                        break;

                    case MOTO:
                    case SCOOTER:

                        entry = createDivisionEntry(context, R.drawable.ic_challenge_chart_moto, getString(R.string.challenge_two_wheels), val, R.color.challenge_chart_moto);

                        break;

                    case RUNNING:
                    case WALKING:

                        entry = createDivisionEntry(context, R.drawable.ic_challenge_chart_walk, getString(R.string.challenge_walk), val, R.color.challenge_chart_walk);

                        break;

                    case ELEC_BICYCLE:
                    case KICKSCOOTER:
                    case SKATE:
                    case BICYCLE:

                        entry = createDivisionEntry(context, R.drawable.ic_challenge_chart_bike, getString(R.string.challenge_bike), val, R.color.challenge_chart_bike);

                        break;

                    case PUBLIC_TRANSPORT:
                    case TRAIN:
                    case PLANE:
                    case METRO:
                    case BUS:

                        entry = createDivisionEntry(context, R.drawable.ic_challenge_chart_commons, getString(R.string.challenge_commons), val, R.color.challenge_chart_commons);

                        break;
                    default:
                        break;
                }

            if (entry != null)
                entries.add(entry);
        }

        // Sorts the slices from largest to smallest value.
        Collections.sort(entries, (e1, e2) -> Float.compare(e2.getValue(), e1.getValue()));

        return entries;
    }

    /**
     * Build chart entry for distribution
     *
     * @param context host activity
     * @param icon    icon resource
     * @param label   text
     * @param value   value for this division
     * @param color   color of this division
     * @return chart entry
     */
    PieEntry createDivisionEntry(Context context, @DrawableRes int icon, String label, int value, @ColorRes int color) {

        // The SliceData payload carries the slice color, which updateDivisionChart reads back.
        // Every entry drawn there must therefore be built here.
        return new PieEntry(
                value,
                label,
                context.getResources().getDrawable(icon),
                new SliceData(label, value, ContextCompat.getColor(context, color))
        );
    }

    /////////////////////////////////////////
    // MODE CHART ///////////////////////////
    /////////////////////////////////////////

    /**
     * Update chart content
     *
     * @param data content
     */
    private void updateDivisionChart(ArrayList<PieEntry> data) {

        if (getViews() == null)
            return;

        ChallengePieChart chart = getViews().modesChart;

        // An empty list hides the chart, but the empty data set is still applied below.
        if (data.size() == 0)
            chart.setVisibility(View.INVISIBLE);
        else
            chart.setVisibility(View.VISIBLE);

        PieDataSet set = new PieDataSet(data, "");

        set.setSliceSpace(0f);
        set.setSelectionShift(0f);

        ArrayList<Integer> colors = new ArrayList<>();

        // The color list follows the entry order, so each slice keeps the color of its own
        // transport group.
        for (PieEntry entry : data)
            colors.add(((SliceData) entry.getData()).getColor());

        set.setColors(colors);
        set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        com.github.mikephil.charting.data.PieData n = new com.github.mikephil.charting.data.PieData(set);

        // With percent values enabled in setupModesChart, each slice shows its share of the total,
        // for example "33 %".
        n.setValueFormatter(new PercentValueFormatter());
        n.setValueTextSize(16f);
        n.setValueTextColor(Color.WHITE);
        n.setValueTypeface(typeface);

        chart.setData(n);
        // Clears any leftover highlight from earlier data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /////////////////////////////////////////
    // MISC /////////////////////////////////
    /////////////////////////////////////////

    /**
     * Add an advice card
     *
     * @param inflater layout inflater
     * @param target   where to show the card
     * @param title    text
     */
    private void addAdviceView(LayoutInflater inflater, LinearLayout target, String title, String content) {

        // A card is added only when both its title and its content are present.
        if (title == null || content == null)
            return;

        WorkAdviceBinding view = WorkAdviceBinding.inflate(inflater, target, false);

        view.adviceValue.setHtmlString(title);
        view.adviceDesc.setHtmlString(content);

        target.addView(view.getRoot());
    }

    /**
     * Show advices if got at least 2
     */
    private void showAdvices(List<WorkMobilityData.Advice> advices) {

        Context context = getActivity();

        if (context == null)
            return;

        if (getViews() == null)
            return;

        // Fewer than two advices hides the whole section, including the case of exactly one.
        if (advices == null || advices.size() <= 1) {

            getViews().advicesContainer.setVisibility(View.GONE);
            return;
        }

        getViews().advicesContainer.setVisibility(View.VISIBLE);
        // Old cards are removed so that repeated data emissions don't stack duplicate cards.
        getViews().advicesList.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        for (WorkMobilityData.Advice advice : advices) {

            if (advice != null)
                addAdviceView(inflater, getViews().advicesList, advice.title, advice.message);
        }

        // Hides the section again if every advice was skipped for a missing title or message.
        if (getViews().advicesList.getChildCount() <= 0)
            getViews().advicesContainer.setVisibility(View.GONE);
    }

    /**
     * Switch visibility of value text on chart slices
     */
    public void onModesChartClick() {

        if (getViews() == null)
            return;

        // Toggles the same flag that setupModesChart reads, so the choice survives view
        // re-creation.
        modesChartShown = !modesChartShown;

        getViews().modesChart.setEntryLabelsEnabled(modesChartShown);
        getViews().modesChart.invalidate();

        getViews().legend.setVisibility(modesChartShown ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Get widget type
     *
     * @return associated widget type
     */
    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.MY_WORK;
    }

    /**
     * Handle network errors
     *
     * @param code    error code
     * @param message error message
     */
    @Override
    public void handleNetworkError(NetworkError code, String message) {

        super.handleNetworkError(code, message);

        if (getViews() == null)
            return;

        // Clears both indicators so that a failed request doesn't leave them spinning.
        getViews().refreshContainer.setRefreshing(false);
        getViews().mainLoader.setVisibility(View.GONE);
    }

    /**
     * Formats pie chart values as percentages
     */
    public static class PercentValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

        /**
         * The "##0" pattern prints no decimals, so 33.4 formats as "33".
         */
        private final DecimalFormat formatter = new DecimalFormat("##0");

        @Override
        public String getFormattedValue(float value, Entry axis, int dataSetIndex, ViewPortHandler viewPortHandler) {

            return formatter.format(value) + " %";
        }
    }

    /**
     * Data attached to a pie chart slice
     */
    static class SliceData {

        String label;
        int value;
        int color;

        /**
         * Keeps the label, the integer value and the resolved color int. Only the color is read
         * back, through getColor.
         */
        public SliceData(final String label, int value, final int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
