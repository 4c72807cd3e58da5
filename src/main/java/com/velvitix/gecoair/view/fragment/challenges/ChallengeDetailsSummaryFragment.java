/*
 * Shows a challenge group's summary: member count, per-day trips, distance and duration, a pie
 * chart of transport-mode shares, a line chart of pollutant values over time, and a list of
 * advices. onCreateView binds the views and configures both charts and the advice list. onStart
 * creates the presenter, and onResume asks it to load details for the group stored in the
 * arguments. onGroupDetailsLoaded keeps the result and fills the views through showDetails. The
 * CO2/pollutants switch redraws the line chart from the kept pollutantGraph. buildPollutantEntries
 * fills pollutantLabels, which MonthAxisFormatter reads when the x-axis is drawn, and the quitting
 * flag blocks repeated quit requests until navigateBack or a network error clears it.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.renderer.XAxisRenderer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.challenge.ChallengeGroupDetails;
import com.velvitix.gecoair.model.challenge.PollutantGraph;
import com.velvitix.gecoair.model.challenge.PollutantGraphPoint;
import com.velvitix.gecoair.model.challenge.TransportModeGraph;
import com.velvitix.gecoair.model.challenge.VehiclePart;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.presenter.GroupDetailsCallback;
import com.velvitix.gecoair.presenter.GroupDetailsPresenter;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.base.NetworkErrorHandler;
import com.velvitix.gecoair.view.base.NetworkErrors;
import com.velvitix.gecoair.view.fragment.trips.AdvicesListAdapter;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.modelviews.VehicleType;
import com.velvitix.gecoair.view.widgets.challenge.ChallengeLineChart;
import com.velvitix.gecoair.view.widgets.challenge.ChallengePieChart;
import com.velvitix.gecoair.viewmodels.GroupsViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengeDetailsSummaryFragment extends Fragment implements GroupDetailsCallback, NetworkErrorHandler, ChallengeActionListener {
    /**
     * Bundle key under which newInstance stores the group details and getDetailsFromArguments
     * reads them back.
     */
    private static String detailsArgumentKey = "EXTRA_CHALLENGE_GROUP";

    /**
     * Formats with no fraction digits, so a per-day value of 2.6 shows as "3"; it is shared by the
     * stat fields and the pie center text.
     */
    private static DecimalFormat integerFormat = new DecimalFormat("##0");

    /**
     * Set in setupModesChartStyle and used for the pie value labels; it stays null if that setup
     * returned early for lack of an activity.
     */
    private Typeface chartTypeface;

    private GroupDetailsPresenter presenter;

    GroupsViewModel groupsViewModel;

    @BindView(R.id.value_members)
    TextView mNbMembers;
    @BindView(R.id.value_trip_per_day)
    TextView mNbTripsPerDay;
    @BindView(R.id.value_km_per_day)
    TextView mNbKmPerDay;
    @BindView(R.id.value_hours_per_day)
    TextView mNbHoursPerDay;
    @BindView(R.id.pollutionChart_title)
    TextView mPollutantChartTitle;

    @BindView(R.id.modesChart)
    ChallengePieChart mChartModes;
    @BindView(R.id.legend)
    View mLegend;

    @BindView(R.id.switchPollutants)
    TextView mSwitchPollutants;
    @BindView(R.id.switchCO2)
    TextView mSwitchC02;
    @BindView(R.id.pollutantSwitch)
    SwitchCompat mSwitchChart;
    @BindView(R.id.pollutionChart)
    ChallengeLineChart mChartPollution;

    @BindView(R.id.parallax_background)
    LinearLayout mChartPollutionParent;

    @BindView(R.id.list_advices)
    RecyclerView mListAdvices;

    private AdvicesListAdapter advicesAdapter;

    private ChallengeGroupDetails groupDetails;
    /**
     * Last graph passed to showPollutantGraph, kept so flipping the switch can redraw the other
     * series without reloading the details.
     */
    private PollutantGraph pollutantGraph;

    /**
     * Flipped by onModesChartClick; while true the pie shows entry labels and the separate legend
     * view is visible.
     */
    private boolean modesChartExpanded = false;
    /**
     * Set when a quit request is sent so further taps are ignored; navigateBack clears it on
     * success and handleNetworkError clears it on failure.
     */
    private boolean quitting = false;

    /**
     * Maps each x index (0f, 1f, 2f...) of the pollution chart to its "month\nyear" label; rebuilt
     * on every redraw by buildPollutantEntries.
     */
    private Map<Float, String> pollutantLabels = new HashMap<>();

    private SimpleDateFormat monthFormat;

    public ChallengeDetailsSummaryFragment() {
        // The pattern puts the month and the year on two lines, which TwoLineXAxisRenderer splits
        // at the newline and draws in two colors.
        monthFormat = new SimpleDateFormat("MMMM\nyyyy");
    }
    /**
     * Turns one graph point into the integer y value to plot; showPollutantGraph picks the CO2 or
     * the NOx+PM variant from the switch state.
     */
    private interface PollutantValueSelector {
        int getValue(PollutantGraphPoint point);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_details_summary, container, false);
        // Binding must come first because the chart and list setup below read the bound views.
        ButterKnife.bind(this, view);
        setupCharts();
        setupAdvicesList();
        return view;
    }

    /**
     * The details travel through the arguments bundle, so onResume and onWantQuit can read them
     * back with getDetailsFromArguments.
     */
    public static ChallengeDetailsSummaryFragment newInstance(ChallengeGroupDetails details) {
        ChallengeDetailsSummaryFragment fragment = new ChallengeDetailsSummaryFragment();

        Bundle arguments = new Bundle(1);
        arguments.putParcelable(detailsArgumentKey, details);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Checked highlights the pollutants label and greys the CO2 label; unchecked does the reverse.
     * It then redraws the line chart for the new selection, and while pollutantGraph is still null
     * that redraw returns at once.
     */
    private void updateChartSwitchColors(boolean isChecked) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        int selectedColor = androidx.core.content.ContextCompat.getColor(activity, R.color.challenge_chart_purpleDark);
        int unselectedColor = androidx.core.content.ContextCompat.getColor(activity, R.color.grey_text);

        mSwitchC02.setTextColor(isChecked ? unselectedColor : selectedColor);
        mSwitchPollutants.setTextColor(isChecked ? selectedColor : unselectedColor);

        showPollutantGraph(pollutantGraph);
    }

    private void showModesChart(ArrayList<PieEntry> values) {
        // An empty list hides the pie with INVISIBLE, which keeps its layout space; the empty data
        // set is still assigned below.
        if (values.size() == 0) {
            mChartModes.setVisibility(View.INVISIBLE);
        } else {
            mChartModes.setVisibility(View.VISIBLE);
        }

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(values, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0);

        List<Integer> colors = new ArrayList<>();

        for (PieEntry entry : values) {
            // Each entry's data is the TransportModeEntry attached by createPart, so the slice
            // colors follow the list order; an entry built elsewhere without it would fail this
            // cast.
            int color = ((TransportModeEntry) entry.getData()).getColor();
            colors.add(color);
        }

        dataSet.setColors(colors);
        dataSet.setYValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.INSIDE_SLICE);

        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(dataSet);
        // Because setupModesChartStyle turns on percent values, the chart hands this formatter
        // each share of the total, e.g. raw values 30 and 10 are shown as "75 %" and "25 %".
        data.setValueFormatter(new PercentValueFormatter());
        data.setValueTextSize(16f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(chartTypeface);

        mChartModes.setData(data);

        // Clears any highlight left over from earlier data before the redraw.
        mChartModes.highlightValues(null);
        mChartModes.invalidate();
    }

    /**
     * Plots the (x index, value) pairs, with maxValue as the top of the left axis, whose bottom is
     * fixed at 0 in setupPollutionChart. The label count equals the number of points, so with
     * granularity 1 each index gets one label.
     */
    private void showPollutionChart(List<Pair<Long, Integer>> values, float maxValue) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        mChartPollution.getAxisLeft().setAxisMaximum(maxValue);
        mChartPollution.getXAxis().setLabelCount(values.size());

        final ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<com.github.mikephil.charting.data.Entry>();

        for (Pair<Long, Integer> pair : values)
        {
            // turn your data into Entry objects
            entries.add(new com.github.mikephil.charting.data.Entry(pair.first, pair.second));
        }

        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setDrawValues(false);
        dataSet.setDrawIcons(false);
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setColor(Color.WHITE);
        dataSet.setCircleColor(androidx.core.content.ContextCompat.getColor(context, R.color.challenge_chart_purpleDark));
        dataSet.setCircleRadius(4);
        dataSet.setLineWidth(1f);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(true);
        // Fills the area under the curve down to the left axis minimum, which is 0, so the fill
        // reaches the bottom of the chart.
        dataSet.setFillFormatter((entry, viewPortHandler) -> getLeftAxisMinimum(entry, viewPortHandler));
        // Gradient drawables as fills need API 18 or higher; older devices fall back to a plain
        // color.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // drawables only supported on api level 18 and above
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.fade_purple);
            dataSet.setFillDrawable(drawable);
        } else {
            dataSet.setFillColor(androidx.core.content.ContextCompat.getColor(context, R.color.purple));
        }

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        dataSets.add(dataSet); // add the data to the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // Assigning data replaces the previous series, so each switch flip shows only one series.
        mChartPollution.setData(data);
        mChartPollution.animateX(1500);

        // Highlights the last point so the marker shows the latest value; callers pass at least
        // two points, so the list is never empty here.
        mChartPollution.highlightValue(entries.get(entries.size() - 1).getX(), 0);
    }

    /**
     * Maps each vehicle part to a pie entry by comparing its itinerary type with the VehicleType
     * values; types that match none of the five are dropped. The result is sorted by value in
     * descending order, e.g. shares 20, 50, 30 come out as 50, 30, 20. A missing activity or a
     * null list gives an empty result, which hides the chart.
     */
    private ArrayList<PieEntry> buildTransportParts(List<VehiclePart> vehicleParts) {
        Context context = getActivity();
        if (context == null) {
            return new ArrayList<>(0);
        }

        if (vehicleParts == null) {
            return new ArrayList<>(0);
        }

        ArrayList<PieEntry> entries = new ArrayList<>(vehicleParts.size());

        PieEntry entry;

        for (VehiclePart vehiclePart : vehicleParts) {
            // The cast truncates, so a share of 33.9 becomes 33.
            int value = (int)vehiclePart.getPercentValue();

            entry = null;

            if (vehiclePart.getItineraryType().equals(VehicleType.CAR.getValue())) {
                entry = createPart(context, R.drawable.ic_challenge_chart_car, getString(R.string.challenge_car), value, R.color.challenge_chart_car);
            } else if (vehiclePart.getItineraryType().equals(VehicleType.PUBLIC_TRANSPORT.getValue())) {
                entry = createPart(context, R.drawable.ic_challenge_chart_commons, getString(R.string.challenge_commons), value, R.color.challenge_chart_commons);
            } else if (vehiclePart.getItineraryType().equals(VehicleType.BICYCLE.getValue())) {
                entry = createPart(context, R.drawable.ic_challenge_chart_bike, getString(R.string.challenge_bike), value, R.color.challenge_chart_bike);
            } else if (vehiclePart.getItineraryType().equals(VehicleType.WALKING.getValue())) {
                entry = createPart(context, R.drawable.ic_challenge_chart_walk, getString(R.string.challenge_walk), value, R.color.challenge_chart_walk);
            } else if (vehiclePart.getItineraryType().equals(VehicleType.MOTO.getValue())) {
                entry = createPart(context, R.drawable.ic_challenge_chart_moto, getString(R.string.challenge_two_wheels), value, R.color.challenge_chart_moto);
            }

            if (entry != null) {
                entries.add(entry);
            }
        }

        // Arguments are swapped to give descending order of getValue().
        Collections.sort(entries, (p1, p2) -> Float.compare(p2.getValue(), p1.getValue()));

        return entries;
    }

    /**
     * The color argument is a resource id resolved here; the entry carries the value, the label,
     * the icon and a TransportModeEntry that showModesChart reads for the slice color.
     */
    PieEntry createPart(Context context, int drawableId, String text, int value, int color) {
        return new PieEntry(value, text, context.getResources().getDrawable(drawableId), new TransportModeEntry(text, value, androidx.core.content.ContextCompat.getColor(context, color)));
    }

    private void showDetails(ChallengeGroupDetails group) {
        // Results can arrive after the fragment is detached, when the views and resources are no
        // longer usable.
        if (!isAdded()) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }

        mNbMembers.setText(String.valueOf(group.getUserNumber()));
        mNbTripsPerDay.setText(integerFormat.format(group.getTripsPerDay()));
        mNbKmPerDay.setText(integerFormat.format(group.getDistancePerDay()));
        mNbHoursPerDay.setText(AppUtils.formatHours(group.getDurationPerDay()));

        showTransportModes(context, group.getTransportModeGraph());
        // Besides drawing, this stores the graph for later switch flips and reports whether any
        // series had enough points.
        boolean hasPollutantGraph = showPollutantGraph(group.getPollutantGraph());

        // The pollution chart container shows only when the graph has data to draw.
        mChartPollutionParent.setVisibility(hasPollutantGraph ? View.VISIBLE : View.GONE);

        // The adapter exists from onCreateView, which runs before the onResume load that leads
        // here.
        advicesAdapter.setAdviceList(group.getAdvices());
    }

    @OnClick(R.id.bt_quit)
    public void onWantQuit() {
        // Prefers the loaded details and falls back to the group passed in the arguments when
        // nothing has loaded yet.
        final ChallengeGroupDetails group = groupDetails != null ? groupDetails : getDetailsFromArguments(getArguments());
        if (getActivity() != null && !quitting && group != null) {
            // Success runs navigateBack; this fragment is passed as the network error handler, so
            // a failure reaches handleNetworkError, which resets the flag.
            quitting = true;
            // Until onGroupDetailsLoaded sets groupDetails, the group passed in the arguments gives the name.
            groupsViewModel.quitGroup(getContext(), group.getGroupName(), () -> {
                this.navigateBack();
            }, this);
        }
    }

    /**
     * A null graph goes through the same path as an empty part list, so the pie is hidden.
     * Otherwise the score is formatted with no decimals for the center text, e.g. 72.4 gives "72"
     * above "/100".
     */
    private void showTransportModes(Context context, TransportModeGraph transportModeGraph) {
        if (transportModeGraph == null) {
            ArrayList<PieEntry> values = buildTransportParts(null);

            showModesChart(values);
        } else {
            ArrayList<PieEntry> values = buildTransportParts(transportModeGraph.getVehicleParts());

            showModesChart(values);

            Score.from((int) transportModeGraph.getNoteOver100());

            mChartModes.setScoreCircleColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
            mChartModes.setCenterText(buildCenterText(integerFormat.format(transportModeGraph.getNoteOver100())));
            mChartModes.setDrawCenterText(false);
        }
    }

    /**
     * Returns false without drawing when there is no graph or no series has two points, and
     * showDetails then hides the chart container.
     */
    private boolean showPollutantGraph(PollutantGraph pollutantGraph) {
        if (pollutantGraph == null) {
            return false;
        }

        this.pollutantGraph = pollutantGraph;

        // Preference runs month, week, day: with one month point and five week points, the week
        // points are drawn.
        List<PollutantGraphPoint> points;

        // Take month, week or day points, whichever has at least two points.
        if (pollutantGraph.getMonthPoints() != null && pollutantGraph.getMonthPoints().size() >= 2) {
            points = pollutantGraph.getMonthPoints();
        } else if (pollutantGraph.getWeekPoints() != null && pollutantGraph.getWeekPoints().size() >= 2) {
            points = pollutantGraph.getWeekPoints();
        } else if (pollutantGraph.getDayPoints() != null && pollutantGraph.getDayPoints().size() >= 2) {
            points = pollutantGraph.getDayPoints();
        } else {
            return false;
        }

        // The unchecked state means CO2, which matches the initial setChecked(false).
        boolean co2Selected = !mSwitchChart.isChecked();

        PollutantValueSelector selector;

        if (co2Selected) {
            // CO2 is divided by 1000 and truncated, e.g. 2500 plots as 2.
            selector = point -> (int) (point.getCo2Value() / 1000.0);
        } else {
            // NOx and PM are summed and then truncated, e.g. 1.4 + 2.3 plots as 3.
            selector = point -> (int) (point.getNoxValue() + point.getPmValue());
        }

        float maxValue = getMaxPollutantValue(points, selector);
        List<Pair<Long, Integer>> values = buildPollutantEntries(points, selector);

        showPollutionChart(values, maxValue);

        // The title's unit follows the series, kilograms for CO2 and grams for the pollutant sum.
        mPollutantChartTitle.setText(co2Selected ? R.string.challenge_pollutant_evolution_in_kg : R.string.challenge_pollutant_evolution_in_g);

        return true;
    }

    /**
     * Builds the pie center text as the score above "/100". The score is scaled to 1.1x, and the
     * "\n/100" tail is scaled to 0.5x in the regular font; for "72" the first span covers
     * characters 0 to 2 and the others cover 2 to 7.
     */
    private SpannableString buildCenterText(String value) {
        Typeface tf = androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.titilliumweb_regular_optim);

        SpannableString spannableString = new SpannableString(value + "\n/100");
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, value.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), value.length(), spannableString.length(), 0);
        spannableString.setSpan(new FontTypefaceSpan(tf), value.length(), spannableString.length(), 0);

        return spannableString;
    }

    /**
     * Returns null when there are no arguments or the key is absent; callers check for null before
     * use.
     */
    public static ChallengeGroupDetails getDetailsFromArguments(Bundle arguments) {
        if (arguments == null) {
            return null;
        }

        return arguments.getParcelable(detailsArgumentKey);
    }

    // Finds maximum pollutant value.
    private float getMaxPollutantValue(List<PollutantGraphPoint> points, PollutantValueSelector valueSelector) {
        if (points == null) {
            return 0;
        }

        // The maximum starts at 0, so an empty list, or one with only negative values, gives 0 as
        // the axis top.
        double maxValue = 0;
        double currentValue;

        for (PollutantGraphPoint point : points) {
            currentValue = valueSelector.getValue(point);

            if (maxValue <= currentValue) {
                maxValue = currentValue;
            }
        }

        return (float)maxValue;
    }

    /**
     * Copies the points, so the caller's list keeps its order, then sorts the copy by date. The x
     * value is the position after sorting, not the date, so three points plot at 0, 1 and 2 with
     * evenly spaced labels. pollutantLabels is cleared and refilled to match.
     */
    private List<Pair<Long, Integer>> buildPollutantEntries(List<PollutantGraphPoint> points, PollutantValueSelector valueSelector) {
        if (points == null) {
            return new ArrayList<>(0);
        }

        ArrayList<PollutantGraphPoint> sortedPoints = new ArrayList<>(points);

        // Sort points by date in ascending order.
        Collections.sort(sortedPoints, (point1, point2) -> Long.compare(point1.getDate(), point2.getDate()));

        List<Pair<Long, Integer>> dataPairs = new ArrayList<>();

        float index = 0;
        pollutantLabels.clear();

        double currentValue;

        for (PollutantGraphPoint point : sortedPoints) {
            currentValue = valueSelector.getValue(point);

            // The float key is the same index that MonthAxisFormatter looks up after rounding the
            // axis value.
            pollutantLabels.put(index, monthFormat.format(point.getDate()));
            dataPairs.add(new Pair<>((long) index, (int) currentValue));

            index++;
        }

        return dataPairs;
    }

    /**
     * Rounds to a whole number and appends a percent sign, e.g. 42.6 becomes "43 %".
     */
    public class PercentValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

        private DecimalFormat percentFormat;

        public PercentValueFormatter() {
            percentFormat = new DecimalFormat("##0");
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex,
                                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return percentFormat.format(value) + " %";
        }
    }

    /**
     * Rounds the axis value to the nearest index before the lookup, so 1.0 reads the label stored
     * at 1f; a value with no stored label gets null from the map.
     */
    public class MonthAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            try {
                return pollutantLabels.get((float) Math.round(value));
            } catch (Exception ex) {
                return String.valueOf(value);
            }
        }
    }

    /**
     * Splits each label at its newline and draws the capitalized first line (the month) in one
     * color, then the second line (the year) one text height lower in the other color. Labels must
     * contain a newline, which the month format supplies.
     */
    public class TwoLineXAxisRenderer extends XAxisRenderer {
        int firstLineColor;
        int secondLineColor;

        public TwoLineXAxisRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans, int firstLineColor, int secondLineColor) {
            super(viewPortHandler, xAxis, trans);

            this.firstLineColor = firstLineColor;
            this.secondLineColor = secondLineColor;
        }

        @Override
        protected void drawLabel(Canvas c, String texts, float x, float y, com.github.mikephil.charting.utils.MPPointF anchor, float angleDegrees) {
            String[] lines = TextHelper.capitalizeFirst(texts).split("\n");

            // The label paint is shared by both lines, so its color is set again before each draw.
            mAxisLabelPaint.setColor(firstLineColor);
            com.github.mikephil.charting.utils.Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees);

            mAxisLabelPaint.setColor(secondLineColor);
            com.github.mikephil.charting.utils.Utils.drawXAxisValue(c, lines[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    /**
     * Applies the typeface both when measuring and when drawing, so the measured width matches the
     * drawn glyphs.
     */
    private class FontTypefaceSpan extends MetricAffectingSpan {
        /**
         * An <code>android.graphics.Typeface</code>
         */
        private final Typeface typeface;

        FontTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        private void applyTypeface(Paint paint, Typeface tf) {
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            applyTypeface(textPaint, this.typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, this.typeface);
        }
    }






    /**
     * Attached as the data of each pie entry; the shown code reads only the color.
     */
    class TransportModeEntry {
        String label;

        int value;
        int color;

        public TransportModeEntry(String label, int propertyValue, int chartColor) {
            this.label = label;
            this.value = propertyValue;
            this.color = chartColor;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Marker over the highlighted point of the pollution chart, showing its y value with no
     * decimals.
     */
    public class PollutantMarkerView extends com.github.mikephil.charting.components.MarkerView {
        private final TextView contentView;

        public PollutantMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            this.contentView = findViewById(R.id.tvContent);
        }

        @Override
        public void refreshContent(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
            contentView.setText(com.github.mikephil.charting.utils.Utils.formatNumber(entry.getY(), 0, false));
            // The text is set before the superclass measures and lays out the marker, so its size
            // fits the new value.
            super.refreshContent(entry, highlight);
        }

        @Override
        public com.github.mikephil.charting.utils.MPPointF getOffset() {
            // Negative half width and height center the marker on the point, e.g. an 80x40 marker
            // is offset by (-40, -20).
            return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -(getHeight() / 2));
        }
    }

    @OnClick(R.id.clickView)
    public void onModesChartClick() {
        // Each tap flips between the compact pie and the one with labels and legend.
        modesChartExpanded = !modesChartExpanded;

        mChartModes.setEntryLabelsEnabled(modesChartExpanded);
        mChartModes.invalidate();

        mLegend.setVisibility(modesChartExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    private void navigateBack() {
        // Resets the flag before leaving so a reused instance can quit again.
        quitting = false;
        NavHostFragment.findNavController(this).popBackStack();
    }

    private void setupAdvicesList() {
        mListAdvices.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Created here and filled later by showDetails.
        advicesAdapter = new AdvicesListAdapter(getActivity());

        mListAdvices.setAdapter(advicesAdapter);
    }

    private void setupChartSwitch() {
        // The listener is attached before setChecked(false). Setting an unchanged state fires no
        // callback, so the colors are applied explicitly below.
        mSwitchChart.setOnCheckedChangeListener((compoundButton, isChecked) -> onChartSwitchChanged(compoundButton, isChecked));

        mSwitchChart.setChecked(false);

        updateChartSwitchColors(false);
    }

    private void setupCharts() {
        setupModesChartStyle();
        setupPollutionChart();
    }

    private void setupModesChartStyle() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Hole and score-circle radii come from integer resources, and the center text size comes
        // from a dimension.
        mChartModes.initMinAngleIconDisplay(context);
        mChartModes.setUsePercentValues(true);
        mChartModes.getDescription().setEnabled(false);
        mChartModes.setRotationEnabled(false);
        mChartModes.setHighlightPerTapEnabled(false);

        mChartModes.setDrawHoleEnabled(true);
        mChartModes.setHoleColor(Color.WHITE);
        mChartModes.setHoleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_hole_radius));

        mChartModes.setTransparentCircleRadius(0);

        mChartModes.setScoreCircleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_score_radius));

        chartTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.titilliumwebnumber_black);
        mChartModes.setCenterTextTypeface(chartTypeface);
        mChartModes.setCenterTextColor(Color.WHITE);
        mChartModes.setCenterTextSizePixels(context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_score_size));

        com.github.mikephil.charting.components.Legend legend = mChartModes.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The chart's own legend stays off; the separate mLegend view serves as the legend and is
        // toggled by onModesChartClick.
        legend.setEnabled(false);

        float legendOffset = context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_horizontal_offset);
        // Equal left and right padding keeps the pie centered.
        mChartModes.setExtraOffsets(legendOffset, 0, legendOffset, 0);

        // Applies the current flag, so a recreated view shows the same expanded state as before.
        mChartModes.setEntryLabelsEnabled(modesChartExpanded);
        mLegend.setVisibility(modesChartExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupPollutionChart() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        mChartPollution.setBackgroundColor(Color.WHITE);

        mChartPollution.getDescription().setEnabled(false);
        mChartPollution.getLegend().setEnabled(false);

        mChartPollution.setDrawGridBackground(false);

        // Touch stays on so taps can highlight points and show the marker, while dragging and
        // zooming are off.
        mChartPollution.setTouchEnabled(true);

        mChartPollution.setDragEnabled(false);
        mChartPollution.setScaleXEnabled(false);
        mChartPollution.setScaleYEnabled(false);
        mChartPollution.setPinchZoom(false);

        // create a custom marker view and specify the layout to use for it
        com.github.mikephil.charting.components.MarkerView mv = new PollutantMarkerView(context, R.layout.custom_marker_view);
        // The marker needs the chart reference to position itself within the chart bounds.
        mv.setChartView(mChartPollution);
        mChartPollution.setMarker(mv); // Set the marker to the chart

        com.github.mikephil.charting.components.XAxis xAxis = mChartPollution.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new MonthAxisFormatter());
        // Granularity 1 keeps the axis from labeling fractional positions between the integer
        // indices.
        xAxis.setGranularityEnabled(true);

        xAxis.setGranularity(1);
        // The custom renderer uses the left-axis transformer and draws the two-line labels in dark
        // and light text colors.
        mChartPollution.setXAxisRenderer(new TwoLineXAxisRenderer(mChartPollution.getViewPortHandler(), mChartPollution.getXAxis(), mChartPollution.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT),
                androidx.core.content.ContextCompat.getColor(context, R.color.dark_text), androidx.core.content.ContextCompat.getColor(context, R.color.light_text)));
        // Extra bottom space for the second label line.
        mChartPollution.setExtraBottomOffset(20);

        com.github.mikephil.charting.components.AxisBase leftAxis = mChartPollution.getAxisLeft();

        // Both y axes are hidden, but the left axis still sets the range: 0 here and the maximum
        // from showPollutionChart.
        mChartPollution.getAxisRight().setEnabled(false);
        mChartPollution.getAxisLeft().setEnabled(false);

        mChartPollution.getAxisRight().setDrawGridLines(false);
        mChartPollution.getAxisLeft().setDrawGridLines(false);

        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter((value, axis) -> {
            return new DecimalFormat("0").format(value);
        });

        // Runs last so the first color update sees the chart already configured.
        setupChartSwitch();
    }

    private void onChartSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        updateChartSwitchColors(isChecked);
    }

    /**
     * Ignores its arguments and always returns the left axis minimum, which is where the fill
     * ends.
     */
    private float getLeftAxisMinimum(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider axisDependency) {
        return mChartPollution.getAxisLeft().getAxisMinimum();
    }

    @Override
    public void onStart() {
        // A new presenter is built on every start, tied to the current activity, which must be an
        // AppCompatActivity.
        super.onStart();

        if (getActivity() != null) {
            presenter = new GroupDetailsPresenter((AppCompatActivity) getActivity(), this);
        }
    }

    @Override
    public void onResume() {
        // Reloads the group on every resume using the presenter from onStart, so returning to the
        // screen refreshes the figures.
        super.onResume();

        if (getActivity() != null) {
            presenter.loadGroupDetails((AppCompatActivity) getActivity(), getDetailsFromArguments(getArguments()));
        }
    }

    @Override
    public void onGroupDetailsLoaded(ChallengeGroupDetails details) {
        // Kept so onWantQuit can use the freshly loaded group name.
        groupDetails = details;
        showDetails(details);
    }

    @Override
    public void onAttach(Context context) {
        // The view model is fetched only when the context is a FragmentActivity; onWantQuit relies
        // on it.
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            groupsViewModel = ViewModelFactory.get((FragmentActivity)context, GroupsViewModel.class);
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String action) {
        // Errors are first handed to the shared handler with the current activity.
        handleNetworkError(getActivity(), error, action);

        // Clears quitting after a failed quit so the user can try again, and refreshes the details.
        if (quitting && getActivity() != null) {
            // The reload below runs only for a failed quit, not for errors from the details load
            // itself.
            quitting = false;
            onActionRequested();
        }
    }

    /**
     * Reloads the details from the arguments; it runs after a failed quit and whenever a retry
     * action is requested through the listener.
     */
    @Override
    public void onActionRequested() {
        presenter.loadGroupDetails((AppCompatActivity) getActivity(), getDetailsFromArguments(getArguments()));
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String action) {
        // Passes this fragment along so the shared helper can route the outcome back to it.
        NetworkErrors.handleNetworkError(this, context, error, action);
    }

    @Override
    public void updateToken() {
        // Token refresh is left to the shared helper with this fragment as the handler.
        NetworkErrors.updateToken(this);
    }
}
