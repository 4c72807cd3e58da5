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

import b.c.a.a.d.j;
import b.c.a.a.d.k;
import b.c.a.a.d.p;
import b.c.a.a.g.b.h_2;
import b.c.a.a.i.m;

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

public class ChallengeDetailsSummaryFragment extends Fragment implements GroupDetailsCallback, NetworkErrorHandler {
    /**
     * The same key is used by newInstance to store the details and by getDetailsFromArguments to
     * read them.
     */
    private static String detailsArgumentKey = "EXTRA_CHALLENGE_GROUP";

    private static DecimalFormat integerFormat = new DecimalFormat("##0");

    private Typeface chartTypeface;

    private GroupDetailsPresenter presenter;

    GroupsViewModel groupsViewModel;

    @BindView
    TextView mNbMembers;
    @BindView
    TextView mNbTripsPerDay;
    @BindView
    TextView mNbKmPerDay;
    @BindView
    TextView mNbHoursPerDay;
    @BindView
    TextView mPollutantChartTitle;

    @BindView
    ChallengePieChart mChartModes;
    @BindView
    View mLegend;

    @BindView
    TextView mSwitchPollutants;
    @BindView
    TextView mSwitchC02;
    @BindView
    SwitchCompat mSwitchChart;
    @BindView
    ChallengeLineChart mChartPollution;

    @BindView
    LinearLayout mChartPollutionParent;

    @BindView
    RecyclerView mListAdvices;

    private AdvicesListAdapter advicesAdapter;

    private ChallengeGroupDetails groupDetails;
    private PollutantGraph pollutantGraph;

    private boolean modesChartExpanded = false;
    private boolean quitting = false;

    /**
     * X index of each pollution chart point mapped to its date label. Written by
     * buildPollutantEntries, read by MonthAxisFormatter.
     */
    private Map<Float, String> pollutantLabels = new HashMap<>();

    private SimpleDateFormat monthFormat;

    public ChallengeDetailsSummaryFragment() {
        // The newline is required: TwoLineXAxisRenderer splits labels on it and reads the second
        // part.
        monthFormat = new SimpleDateFormat("MMMM\nyyyy");
    }
    private interface PollutantValueSelector {
        int getValue(PollutantGraphPoint point);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_details_summary, container, false);
        ButterKnife.bind(this, view);
        setupCharts();
        setupAdvicesList();
        return view;
    }

    public static ChallengeDetailsSummaryFragment newInstance(ChallengeGroupDetails details) {
        ChallengeDetailsSummaryFragment fragment = new ChallengeDetailsSummaryFragment();

        Bundle arguments = new Bundle(1);
        arguments.putParcelable(detailsArgumentKey, details);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Checked means NOx+PM is shown and its label highlighted; unchecked means CO2. The stored
     * graph is then redrawn for the new selection.
     */
    private void updateChartSwitchColors(boolean isChecked) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        int selectedColor = a.g.e.a_2.d(activity, R.color.challenge_chart_purpleDark);
        int unselectedColor = a.g.e.a_2.d(activity, R.color.grey_text);

        mSwitchC02.setTextColor(isChecked ? unselectedColor : selectedColor);
        mSwitchPollutants.setTextColor(isChecked ? selectedColor : unselectedColor);

        showPollutantGraph(pollutantGraph);
    }

    /**
     * Data is still set when the list is empty; only the chart is hidden.
     */
    private void showModesChart(ArrayList<p> values) {
        if (values.size() == 0) {
            mChartModes.setVisibility(View.INVISIBLE);
        } else {
            mChartModes.setVisibility(View.VISIBLE);
        }

        b.c.a.a.d.o dataSet = new b.c.a.a.d.o(values, "");

        dataSet.U0(0f);
        dataSet.T0(0);

        List<Integer> colors = new ArrayList<>();

        for (p entry : values) {
            // Every entry must carry a TransportModeEntry, as createPart builds them.
            int color = ((TransportModeEntry) entry.a()).getColor();
            colors.add(color);
        }

        dataSet.I0(colors);
        dataSet.W0(b.c.a.a.d.o.a_2.INSIDE_SLICE);

        b.c.a.a.d.g_2<h_2> data = new b.c.a.a.d.n(dataSet);
        data.u(new PercentValueFormatter());
        data.w(16f);
        data.v(Color.WHITE);
        data.x(chartTypeface);

        mChartModes.setData(data);

        mChartModes.r(null);
        mChartModes.invalidate();
    }

    /**
     * Values must not be empty, because the last entry's x value is read at the end.
     * showPollutantGraph ensures at least two. maxValue is passed to the left axis.
     */
    private void showPollutionChart(List<Pair<Long, Integer>> values, float maxValue) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        mChartPollution.getAxisLeft().C(maxValue);
        mChartPollution.getXAxis().H(values.size());

        final ArrayList<b.c.a.a.d.i> entries = new ArrayList<b.c.a.a.d.i>();

        for (Pair<Long, Integer> pair : values)
        {
            // turn your data into Entry objects
            entries.add(new b.c.a.a.d.i(pair.first, pair.second));
        }

        k dataSet = new k(entries, "DataSet 1");
        dataSet.k0(false);
        dataSet.K0(false);
        dataSet.Y0(false);
        dataSet.a1(k.a_2.HORIZONTAL_BEZIER);
        dataSet.H0(Color.WHITE);
        dataSet.S0(a.g.e.a_2.d(context, R.color.challenge_chart_purpleDark));
        dataSet.T0(4);
        dataSet.X0(1f);
        dataSet.w(9f);
        dataSet.U0(true);
        // The fill callback ignores its arguments and returns the left axis value from
        // getLeftAxisMinimum.
        dataSet.Z0((entry, viewPortHandler) -> getLeftAxisMinimum(entry, viewPortHandler));
        if (b.c.a.a.j.i.u() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // drawables only supported on api level 18 and above
            Drawable drawable = a.g.e.a_2.f(context, R.drawable.fade_purple);
            dataSet.W0(drawable);
        } else {
            dataSet.V0(a.g.e.a_2.d(context, R.color.purple));
        }

        ArrayList<b.c.a.a.g.b.e_2> dataSets = new ArrayList<b.c.a.a.g.b.e_2>();
        dataSets.add(dataSet); // add the data to the datasets

        // create a data object with the datasets
        j data = new j(dataSets);

        mChartPollution.setData(data);
        mChartPollution.f(1500);

        // The x value of the last entry, which is the highest index because entries are in date
        // order.
        mChartPollution.o(entries.get(entries.size() - 1).f(), 0);
    }

    /**
     * Returns an empty list when there is no activity or no parts. Parts with an unknown itinerary
     * type are skipped.
     */
    private ArrayList<p> buildTransportParts(List<VehiclePart> vehicleParts) {
        Context context = getActivity();
        if (context == null) {
            return new ArrayList<>(0);
        }

        if (vehicleParts == null) {
            return new ArrayList<>(0);
        }

        ArrayList<p> entries = new ArrayList<>(vehicleParts.size());

        p entry;

        for (VehiclePart vehiclePart : vehicleParts) {
            // Truncates the percentage, e.g. 33.9 becomes 33.
            int value = (int)vehiclePart.getPercentValue();

            entry = null;

            // A null itinerary type throws here.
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

        // Arguments are swapped to give descending order of h().
        Collections.sort(entries, (p1, p2) -> Float.compare(p2.h(), p1.h()));

        return entries;
    }

    /**
     * The TransportModeEntry carries the resolved colour that showModesChart reads back.
     */
    p createPart(Context context, int drawableId, String text, int value, int color) {
        return new p(value, text, context.getResources().getDrawable(drawableId), new TransportModeEntry(text, value, a.g.e.a_2.d(context, color)));
    }

    /**
     * Load results can arrive after the fragment is detached, so nothing is touched unless it is
     * added and has an activity.
     */
    private void showDetails(ChallengeGroupDetails group) {
        if (!isAdded()) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }

        mNbMembers.setText(String.valueOf(group.getUserNumber()));
        // "##0" rounds to a whole number using half-even rounding, e.g. 3.6 gives "4" and 2.5
        // gives "2".
        mNbTripsPerDay.setText(integerFormat.format(group.getTripsPerDay()));
        mNbKmPerDay.setText(integerFormat.format(group.getDistancePerDay()));
        mNbHoursPerDay.setText(AppUtils.formatHours(group.getDurationPerDay()));

        showTransportModes(context, group.getTransportModeGraph());
        showPollutantGraph(group.getPollutantGraph());

        // The pollution chart container is set to GONE after each load.
        mChartPollutionParent.setVisibility(View.GONE);

        advicesAdapter.setAdviceList(group.getAdvices());
    }

    @OnClick
    public void onWantQuit() {
        // quitting blocks repeated quit requests. It is cleared by navigateBack on success and by
        // handleNetworkError on failure.
        if (getActivity() != null && !quitting) {
            quitting = true;
            // Needs groupDetails, which is set only in onGroupDetailsLoaded.
            groupsViewModel.quitGroup(getContext(), groupDetails.getGroupName(), () -> {
                this.navigateBack();
            }, this);
        }
    }

    private void showTransportModes(Context context, TransportModeGraph transportModeGraph) {
        if (transportModeGraph == null) {
            ArrayList<p> values = buildTransportParts(null);

            showModesChart(values);
        } else {
            ArrayList<p> values = buildTransportParts(transportModeGraph.getVehicleParts());

            showModesChart(values);

            Score.from((int) transportModeGraph.getNoteOver100());

            mChartModes.setScoreCircleColor(a.g.e.a_2.d(context, R.color.white));
            mChartModes.setCenterText(buildCenterText(integerFormat.format(transportModeGraph.getNoteOver100())));
            mChartModes.setDrawCenterText(false);
        }
    }

    /**
     * Stores the graph before validating it, so later switch toggles redraw it. Uses the first
     * series (month, then week, then day) with at least two points. Returns false with the
     * previous chart left as is when none qualifies.
     */
    private boolean showPollutantGraph(PollutantGraph pollutantGraph) {
        if (pollutantGraph == null) {
            return false;
        }

        this.pollutantGraph = pollutantGraph;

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

        // The switch unchecked means CO2.
        boolean co2Selected = !mSwitchChart.isChecked();

        PollutantValueSelector selector;

        if (co2Selected) {
            // CO2 is divided by 1000 and truncated, e.g. 2999 becomes 2. The chart title switches
            // to the kg string to match.
            selector = point -> (int) (point.getCo2Value() / 1000.0);
        } else {
            // NOx and PM are summed, then truncated, e.g. 1.4 + 0.9 gives 2.
            selector = point -> (int) (point.getNoxValue() + point.getPmValue());
        }

        float maxValue = getMaxPollutantValue(points, selector);
        List<Pair<Long, Integer>> values = buildPollutantEntries(points, selector);

        showPollutionChart(values, maxValue);

        mPollutantChartTitle.setText(co2Selected ? R.string.challenge_pollutant_evolution_in_kg : R.string.challenge_pollutant_evolution_in_g);

        return true;
    }

    private SpannableString buildCenterText(String value) {
        Typeface tf = a.g.e.e.f_2.c(getContext(), R.font.titilliumweb_regular_optim);

        // e.g. value "72" gives "72\n/100". "72" is drawn at 1.1x, and "\n/100" at 0.5x in the
        // regular font.
        SpannableString spannableString = new SpannableString(value + "\n/100");
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, value.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), value.length(), spannableString.length(), 0);
        spannableString.setSpan(new FontTypefaceSpan(tf), value.length(), spannableString.length(), 0);

        return spannableString;
    }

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

        // Starting from 0 means the result is never negative, and an empty list yields 0.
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
     * X values are positions 0..n-1 after sorting by date, not the dates themselves. Dates reach
     * the axis only through pollutantLabels, which is rebuilt here. This must run before the chart
     * draws its axis.
     */
    private List<Pair<Long, Integer>> buildPollutantEntries(List<PollutantGraphPoint> points, PollutantValueSelector valueSelector) {
        if (points == null) {
            return new ArrayList<>(0);
        }

        // Sorts a copy, so the caller's list keeps its order.
        ArrayList<PollutantGraphPoint> sortedPoints = new ArrayList<>(points);

        // Sort points by date in ascending order.
        Collections.sort(sortedPoints, (point1, point2) -> Long.compare(point1.getDate(), point2.getDate()));

        List<Pair<Long, Integer>> dataPairs = new ArrayList<>();

        float index = 0;
        pollutantLabels.clear();

        double currentValue;

        for (PollutantGraphPoint point : sortedPoints) {
            currentValue = valueSelector.getValue(point);

            // Keys are whole floats (0f, 1f, …) so that MonthAxisFormatter's rounded lookup finds
            // them.
            pollutantLabels.put(index, monthFormat.format(point.getDate()));
            dataPairs.add(new Pair<>((long) index, (int) currentValue));

            index++;
        }

        return dataPairs;
    }

    /**
     * e.g. 42.6 is shown as "43 %".
     */
    public class PercentValueFormatter implements b.c.a.a.e.f_2 {

        private DecimalFormat percentFormat;

        public PercentValueFormatter() {
            percentFormat = new DecimalFormat("##0");
        }

        @Override
        public String a(float value, b.c.a.a.d.i entry, int dataSetIndex,
                                        b.c.a.a.j.j viewPortHandler) {
            return percentFormat.format(value) + " %";
        }
    }

    /**
     * Rounds the axis value to the nearest point index, e.g. 2.49 reads label 2. An index with no
     * label gets null from the map, not the catch fallback.
     */
    public class MonthAxisFormatter implements b.c.a.a.e.d_2 {

        @Override
        public String a(float value, b.c.a.a.c.a_2 axis) {
            try {
                return pollutantLabels.get((float) Math.round(value));
            } catch (Exception ex) {
                return String.valueOf(value);
            }
        }
    }

    /**
     * Draws each x label as two lines, the first capitalised in firstLineColor and the second one
     * text size lower in secondLineColor. Every label must contain a newline, or lines[1] throws.
     */
    public class TwoLineXAxisRenderer extends m {
        int firstLineColor;
        int secondLineColor;

        public TwoLineXAxisRenderer(b.c.a.a.j.j viewPortHandler, b.c.a.a.c.i xAxis, b.c.a.a.j.g_2 trans, int firstLineColor, int secondLineColor) {
            super(viewPortHandler, xAxis, trans);

            this.firstLineColor = firstLineColor;
            this.secondLineColor = secondLineColor;
        }

        @Override
        protected void f(Canvas c, String texts, float x, float y, b.c.a.a.j.e_2 anchor, float angleDegrees) {
            String[] lines = TextHelper.capitalizeFirst(texts).split("\n");

            e.setColor(firstLineColor);
            b.c.a.a.j.i.g(c, lines[0], x, y, e, anchor, angleDegrees);

            e.setColor(secondLineColor);
            b.c.a.a.j.i.g(c, lines[1], x, y + e.getTextSize(), e, anchor, angleDegrees);
        }
    }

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

    public class PollutantMarkerView extends b.c.a.a.c.h_2 {
        private final TextView contentView;

        public PollutantMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            this.contentView = findViewById(R.id.tvContent);
        }

        @Override
        public void a(b.c.a.a.d.i entry, b.c.a.a.f.c_2 highlight) {
            contentView.setText(b.c.a.a.j.i.h(entry.c(), 0, false));
            super.a(entry, highlight);
        }

        @Override
        public b.c.a.a.j.e_2 getOffset() {
            // Shifts the marker by half its size so it is centred on the point, e.g. 80×40 gives
            // (-40, -20).
            return new b.c.a.a.j.e_2(-(getWidth() / 2), -(getHeight() / 2));
        }
    }

    @OnClick
    public void onModesChartClick() {
        modesChartExpanded = !modesChartExpanded;

        mChartModes.showExpanded(modesChartExpanded);
        mChartModes.invalidate();

        // The legend is visible only while the chart is expanded.
        mLegend.setVisibility(modesChartExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    private void navigateBack() {
        quitting = false;
        NavHostFragment.findNavController(this).w();
    }

    private void setupAdvicesList() {
        mListAdvices.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        advicesAdapter = new AdvicesListAdapter(getActivity());

        mListAdvices.setAdapter(advicesAdapter);
    }

    /**
     * The listener is registered before setChecked(false). setChecked does not fire the listener
     * when the switch is already unchecked, so colours are set explicitly. pollutantGraph is still
     * null here, so no graph is drawn yet.
     */
    private void setupChartSwitch() {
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

        mChartModes.applyStyle(context);
        mChartModes.setUsePercentValues(true);
        mChartModes.getDescription().g(false);
        mChartModes.setRotationEnabled(false);
        mChartModes.setHighlightPerTapEnabled(false);

        mChartModes.setDrawHoleEnabled(true);
        mChartModes.setHoleColor(Color.WHITE);
        mChartModes.setHoleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_hole_radius));

        mChartModes.setTransparentCircleRadius(0);

        mChartModes.setScoreCircleRadius(context.getResources().getInteger(R.integer.challenge_modes_chart_score_radius));

        // Stored for showModesChart, which relies on this setup having run first.
        chartTypeface = a.g.e.e.f_2.c(context, R.font.titilliumwebnumber_black);
        mChartModes.setCenterTextTypeface(chartTypeface);
        mChartModes.setCenterTextColor(Color.WHITE);
        mChartModes.setCenterTextSizePixels(context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_score_size));

        b.c.a.a.c.e_2 legend = mChartModes.getLegend();
        legend.I(b.c.a.a.c.e_2.g_2.BOTTOM);
        legend.G(b.c.a.a.c.e_2.d_2.LEFT);
        legend.H(b.c.a.a.c.e_2.e_3.VERTICAL);
        legend.E(false);
        legend.g(false);

        float legendOffset = context.getResources().getDimensionPixelSize(R.dimen.challenge_modes_chart_horizontal_offset);
        mChartModes.y(legendOffset, 0, legendOffset, 0);

        mChartModes.showExpanded(modesChartExpanded);
    }

    private void setupPollutionChart() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        mChartPollution.setBackgroundColor(Color.WHITE);

        mChartPollution.getDescription().g(false);
        mChartPollution.getLegend().g(false);

        mChartPollution.setDrawGridBackground(false);

        mChartPollution.setTouchEnabled(true);

        mChartPollution.setDragEnabled(false);
        mChartPollution.setScaleXEnabled(false);
        mChartPollution.setScaleYEnabled(false);
        mChartPollution.setPinchZoom(false);

        // create a custom marker view and specify the layout to use for it
        b.c.a.a.c.h_2 mv = new PollutantMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(mChartPollution);
        mChartPollution.setMarker(mv); // Set the marker to the chart

        b.c.a.a.c.i xAxis = mChartPollution.getXAxis();
        xAxis.E(false);
        xAxis.O(b.c.a.a.c.i.a_2.BOTTOM);
        xAxis.K(new MonthAxisFormatter());
        xAxis.G(true);

        xAxis.F(1);
        mChartPollution.setXAxisRenderer(new TwoLineXAxisRenderer(mChartPollution.getViewPortHandler(), mChartPollution.getXAxis(), mChartPollution.a(b.c.a.a.c.j.a_2.LEFT),
                a.g.e.a_2.d(context, R.color.dark_text), a.g.e.a_2.d(context, R.color.light_text)));
        // Leaves room for the second line of the x labels.
        mChartPollution.setExtraBottomOffset(20);

        b.c.a.a.c.a_2 leftAxis = mChartPollution.getAxisLeft();

        mChartPollution.getAxisRight().g(false);
        mChartPollution.getAxisLeft().g(false);

        mChartPollution.getAxisRight().E(false);
        mChartPollution.getAxisLeft().E(false);

        // The pollution axis starts at 0, which is also the level the fill reaches through
        // getLeftAxisMinimum.
        leftAxis.D(0);
        leftAxis.K((value, axis) -> {
            // Axis labels are shown without decimals.
            return new DecimalFormat("0").format(value);
        });

        setupChartSwitch();
    }

    private void onChartSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        updateChartSwitchColors(isChecked);
    }

    private float getLeftAxisMinimum(b.c.a.a.g.b.e_2 dataSet, b.c.a.a.g.a.d_2 axisDependency) {
        return mChartPollution.getAxisLeft().l();
    }

    /**
     * The presenter made here is used by onResume. It is rebuilt on every start.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            presenter = new GroupDetailsPresenter((AppCompatActivity) getActivity(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Details are reloaded from the arguments on every resume.
            presenter.loadGroupDetails((AppCompatActivity) getActivity(), getDetailsFromArguments(getArguments()));
        }
    }

    @Override
    public void onGroupDetailsLoaded(ChallengeGroupDetails details) {
        groupDetails = details;
        showDetails(details);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // groupsViewModel stays null unless the host is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            groupsViewModel = ViewModelFactory.get((FragmentActivity)context, GroupsViewModel.class);
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String action) {
        handleNetworkError(getActivity(), error, action);

        // Clears quitting after a failed quit so the user can try again. This only happens when
        // the activity implements ChallengeActionListener.
        if (quitting && getActivity() != null && getActivity() instanceof ChallengeActionListener) {
            ((ChallengeActionListener) getActivity()).onActionRequested();
            quitting = false;
        }
    }

    @Override
    public void handleNetworkError(Context context, NetworkError error, String action) {
        NetworkErrors.handleNetworkError(this, context, error, action);
    }

    @Override
    public void updateToken() {
        NetworkErrors.updateToken(this);
    }
}
