/*
 * Renders a dashboard card that sums up a run of daily scores. It has a tablet showing the week
 * score in its score colour and a small graph with one segment per day, labelled by the weekday's
 * initial. setData drives it all: it swaps null for the default summary, updates the tablet
 * through displayScoreTablet, builds day initials ending at the summary's end date with
 * getDaysInitialUntil, then pairs them index by index with the scores in convert before handing
 * the segments to the graph. The constructor calls setData(null), so a new card already shows the
 * default summary.
 */
package com.velvitix.gecoair.view.items.dashboard;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardWeekstatsWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.widgets.charts.TinyGraphView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DashboardWeekStatsWidgetItem extends DashboardItem {
    private ItemDashboardWeekstatsWidgetBinding mBinding;

    public DashboardWeekStatsWidgetItem(ItemDashboardWeekstatsWidgetBinding aBinding) {
        super(aBinding.getRoot());

        mBinding = aBinding;

        // The title must be filled before setData runs, because the constructor ends by rendering
        // the default summary.
        fillTitle(R.string.widget_week_stats_title, mBinding.line1, mBinding.line2);
        setData(null);
    }

    static public DashboardWeekStatsWidgetItem create (LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardWeekstatsWidgetBinding binding = ItemDashboardWeekstatsWidgetBinding
                .inflate(inflater, parent, false);
        return new DashboardWeekStatsWidgetItem(binding);
    }

    /**
     * Builds one legend segment per day by index, so days.get(i) labels scores[i]. A length
     * mismatch logs a warning and returns an empty list, which leaves the graph with no segments.
     * When scoresAvailable is true, scoresInfos must hold at least days.size() entries, because
     * get(i) runs before the -1 check.
     */
    List<TinyGraphView.LegendSegment> convert(List<String> days, int[] scores, List<Score> scoresInfos, boolean scoresAvailable) {
        if(days.size() != scores.length) {
            Log.w("WeekStatsWidgetItem", "Difference between days names list and days scores count");

            return Collections.emptyList();
        }

        List<TinyGraphView.LegendSegment> segments = new ArrayList<>(days.size());
        Context ctx = mBinding.getRoot().getContext();

        for(int i = 0; i < days.size(); ++i) {
            String day = days.get(i);

            if(scoresAvailable) {
                int score = scores[i];
                int scoreColorRes = scoresInfos.get(i).getColorRes();
                int scoreColor;

                int finalScore;

                // A score of -1 is drawn with value 0 but in the VERY_GOOD colour, not the colour
                // from scoresInfos.
                if(score == -1) {
                    // day not yet available
                    finalScore = 0;
                    scoreColor = ContextCompat.getColor(ctx, Score.VERY_GOOD.getColorRes());
                } else {
                    finalScore = scores[i];
                    scoreColor = ContextCompat.getColor(ctx, scoreColorRes);
                }

                segments.add(new TinyGraphView.LegendSegment(day, finalScore, scoreColor));
            }
            else {
                // weekStats data is not available
                segments.add(new TinyGraphView.LegendSegment(day, 0, 0));
            }
        }

        return segments;
    }

    @SuppressLint("SetTextI18n")
    /* package */
    void displayScoreTablet (int score, Score scoreInfo) {
        // NC hides the tablet with INVISIBLE, so it keeps its layout space.
        if(scoreInfo == Score.NC) {
            mBinding.widgetTablet.setVisibility(View.INVISIBLE);
        }
        else {

            mBinding.widgetTablet.setVisibility(View.VISIBLE);

            mBinding.weekScore.setText("" + score);
            int color = ContextCompat.getColor(mBinding.getRoot().getContext(), scoreInfo.getColorRes());

            // Tinting the background, rather than replacing it, keeps the tablet's drawable while
            // its colour follows the score band.
            ViewCompat.setBackgroundTintList(mBinding.widgetTablet, ColorStateList.valueOf(color));
        }

    }

    @Override
    /* package */
    View getTablet() {
        return mBinding.widgetTablet;
    }

    @Override
    /* package */
    View getClickView() {
        return mBinding.clickView;
    }

    @Override
    /* package */
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    @Override
    /* package */
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    /**
     * Walks backwards from lastDay, so index 0 holds lastDay's initial and later indices hold
     * earlier days. With an English default locale, a Sunday lastDay and a dayCount of 3 give S,
     * S, F. Narrow names can repeat, as here, so the letters are only labels.
     */
    List<String> getDaysInitialUntil(LocalDate lastDay, int dayCount) {
        List<String> days = new ArrayList<>(dayCount);
        LocalDate date = lastDay;

        for(int d = 0; d < dayCount; ++d) {
            DayOfWeek weekDay = date.getDayOfWeek();
            String initial = weekDay
                    .getDisplayName(TextStyle.NARROW, Locale.getDefault())
                    .toUpperCase();

            days.add(initial);

            date = date.minusDays(1);
        }

        return days;
    }

    public void setData(WidgetsList.WeekStats.WeekStatsSummary data) {
        if(data == null) {
            data = WidgetsList.WeekStats.WeekStatsSummary.getDefault();
        }

        displayScoreTablet(data.weekScore, data.getWeekScoreInfo());

        mBinding.tinyGraph.setVisibility(View.VISIBLE);

        // A summary without an end date is anchored on today, so index 0 is labelled with today's
        // initial.
        LocalDate right = data.getEndLocalDate() == null ? LocalDate.now() : data.getEndLocalDate();
        List<String> days = getDaysInitialUntil(right, data.scores.length);
        // hasAnyScore picks between real segments and all-zero placeholders, and the same flag
        // below toggles the no-stats message.
        mBinding.tinyGraph.setData(convert(days, data.scores, data.getScoresInfo(), data.hasAnyScore()));

        if(data.hasAnyScore()) {
            // at least one score found
            mBinding.noStats.setVisibility(View.GONE);
        }
        else {
            mBinding.noStats.setVisibility(View.VISIBLE);
        }
    }
}
