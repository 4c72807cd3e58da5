/*
 * A drag-list view holder that shows one of four sample dashboard widgets filled with fixed
 * values, so no model data is needed. bind(index) shows exactly one of four included layouts and
 * hides the other three, then calls the matching bindFakeN method to fill that layout's titles and
 * sample content. Every bindFakeN fills its titles through fillTitle. bindFake3 builds a new
 * mobility adapter on each call and feeds it the shared static mobilityData list.
 */
package com.velvitix.gecoair.view.items.dashboard;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AirQualityWidgetBinding;
import com.velvitix.gecoair.binding.DashboardMobilityWidgetBinding;
import com.velvitix.gecoair.binding.FakeAnimWidgetBinding;
import com.velvitix.gecoair.binding.ItemDashboardCarpoolingWidgetBinding;
import com.velvitix.gecoair.binding.ItemDashboardWeekstatsWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.HtmlResourceHelper;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.charts.TinyGraphView;
import com.woxthebox.draglistview.DragItemAdapter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DashboardAnimWidgetItem extends DragItemAdapter.ViewHolder {

    /**
     * Equals the number of fake layouts that bind can show: cases 1 to 3 plus the default case.
     */
    public static final int NB_LAYOUTS = 4;

    private FakeAnimWidgetBinding mBinding;

    DashboardMobilityWidgetItem.SummaryAdapter mMobilityAdapter;
    /**
     * A single immutable list shared by all instances, holding one "TRIP" summary with 1.0 for
     * each numeric value; bindFake3 passes it to the mobility adapter.
     */
    static final List<WidgetsList.Mobility.MobilitySummary> mobilityData = Collections.
            singletonList(new WidgetsList.Mobility.MobilitySummary("TRIP", 1d, 1d, 1d));

    public DashboardAnimWidgetItem(FakeAnimWidgetBinding b) {
        // The drag handle is looked up by R.id.sort_view, and false means dragging is not started
        // by a long press.
        super(b.getRoot(), R.id.sort_view, false);
        mBinding = b;
    }

    public static DashboardAnimWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        FakeAnimWidgetBinding b = FakeAnimWidgetBinding.inflate(inflater, parent, false);
        return new DashboardAnimWidgetItem(b);
    }

    /**
     * Index 1, 2 or 3 picks the matching fake item; any other value, such as 0, 4 or a negative
     * number, falls to the default case and shows the fourth. Each branch sets all four
     * visibilities, so when the holder is bound again with another index only one layout stays
     * visible.
     */
    public void bind(int index) {
        // Enable fake widget
        switch (index) {
            case 1:
                mBinding.fakeItemOne.getRoot().setVisibility(View.VISIBLE);
                mBinding.fakeItemTwo.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemThree.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemFour.getRoot().setVisibility(View.GONE);

                bindFake1();
                break;
            case 2:
                mBinding.fakeItemOne.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemTwo.getRoot().setVisibility(View.VISIBLE);
                mBinding.fakeItemThree.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemFour.getRoot().setVisibility(View.GONE);

                bindFake2();
                break;
            case 3:
                mBinding.fakeItemOne.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemTwo.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemThree.getRoot().setVisibility(View.VISIBLE);
                mBinding.fakeItemFour.getRoot().setVisibility(View.GONE);

                bindFake3();
                break;
            default:
                mBinding.fakeItemOne.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemTwo.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemThree.getRoot().setVisibility(View.GONE);
                mBinding.fakeItemFour.getRoot().setVisibility(View.VISIBLE);

                bindFake4();
                break;
        }
    }

    void bindFake1() {
        final Context context = mBinding.getRoot().getContext();
        ItemDashboardWeekstatsWidgetBinding binding = mBinding.fakeItemOne;

        // Titles
        fillTitle(R.string.widget_week_stats_title, binding.line1, binding.line2);

        // View
        binding.widgetTablet.setVisibility(View.VISIBLE);

        // A fixed score of 100 is shown as text, and the tablet is tinted with the VERY_GOOD
        // color.
        int score = 100;
        Score meanScore = Score.VERY_GOOD;
        binding.weekScore.setText(String.valueOf(score));
        int color = ContextCompat.getColor(context, meanScore.getColorRes());
        ViewCompat.setBackgroundTintList(binding.widgetTablet,
                ColorStateList.valueOf(color));

        // Tiny graph bars
        List<String> lastDays = getDaysInitialUntil(LocalDate.now(), 7);
        // Seven bars, one per day from lastDays: entry 0 is today and entry 6 is six days earlier.
        // Each bar has a fixed value and a color taken from a Score level. Calling get(6) needs at
        // least seven labels, which the request for 7 days above provides.
        List<TinyGraphView.LegendSegment> segments = Arrays.asList(
                new TinyGraphView.LegendSegment(lastDays.get(0), 100,
                        ContextCompat.getColor(context, Score.VERY_GOOD.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(1), 85,
                        ContextCompat.getColor(context, Score.GOOD.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(2), 66,
                        ContextCompat.getColor(context, Score.AVERAGE.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(3), 80,
                        ContextCompat.getColor(context, Score.GOOD.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(4), 87,
                        ContextCompat.getColor(context, Score.GOOD.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(5), 70,
                        ContextCompat.getColor(context, Score.AVERAGE.getColorRes())),
                new TinyGraphView.LegendSegment(lastDays.get(6), 100,
                        ContextCompat.getColor(context, Score.VERY_GOOD.getColorRes())));

        binding.tinyGraph.setData(segments);
    }

    void bindFake2() {
        AirQualityWidgetBinding binding = mBinding.fakeItemTwo;

        // Titles
        fillTitle(R.string.widget_air_quality_title, binding.line1, binding.line2);

        // Passes a fixed level to the air-quality default view instead of real data.
        binding.defaultView.getRoot().showQuality(2);
    }

    void bindFake3() {
        final Context context = mBinding.getRoot().getContext();
        DashboardMobilityWidgetBinding binding = mBinding.fakeItemThree;

        // Titles
        fillTitle(R.string.widget_mobilitystats_title, binding.line1, binding.line2);

        // A new adapter is created on every bind and replaces the one held in mMobilityAdapter.
        mMobilityAdapter = new DashboardMobilityWidgetItem.SummaryAdapter(context, itemView);

        // Line data
        binding.widgetTablet.setVisibility(View.VISIBLE);
        binding.summaryTypeIcon.setImageResource(R.drawable.ic_blue_route);
        binding.summaryList.setAdapter(mMobilityAdapter);
        // The flag is set before the items are supplied, so it is already in place when setItems
        // runs.
        mMobilityAdapter.isDefault = false;
        mMobilityAdapter.setItems(mobilityData);

        // INVISIBLE hides the dots but keeps their space in the layout.
        binding.tabDots.setVisibility(View.INVISIBLE);
    }

    /**
     * The carpooling sample needs only its titles filled.
     */
    void bindFake4() {
        ItemDashboardCarpoolingWidgetBinding binding = mBinding.fakeItemFour;

        // Titles
        fillTitle(R.string.widget_carpooling_title, binding.line1, binding.line2);
    }

    /**
     * Does nothing when the item view has no context. Otherwise it hands the string resource and
     * both text lines to HtmlResourceHelper.
     */
    protected void fillTitle(int resource, AutoFormatTextView line1, AutoFormatTextView line2) {
        if (itemView.getContext() != null) {
            HtmlResourceHelper.setHtmlSplitFromResource(itemView.getContext(), resource, line1, line2);
        }
    }

    /**
     * Returns nbDays uppercased narrow day names, starting with the given date and going back one
     * day per step. For example, a Wednesday with nbDays 3 in an English locale gives ["W", "T",
     * "M"]. An nbDays of 0 gives an empty list, and a negative value makes the ArrayList
     * constructor throw. The lint suppression covers toUpperCase being called without an explicit
     * locale.
     */
    @SuppressLint("DefaultLocale")
    List<String> getDaysInitialUntil(LocalDate date, int nbDays) {
        List<String> dates = new ArrayList<>(nbDays);

        for (int i = 0; i < nbDays; i++) {
            DayOfWeek day = date.getDayOfWeek();
            String s = day.getDisplayName(TextStyle.NARROW, Locale.getDefault()).toUpperCase();
            dates.add(s);
            date = date.minusDays(1L);
        }

        return dates;
    }

}
