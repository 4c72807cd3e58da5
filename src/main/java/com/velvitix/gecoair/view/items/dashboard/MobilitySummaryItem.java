/*
 * View holder that shows a mobility summary as a pie chart of motorised, public and green
 * transport. The constructor makes the chart ignore touches, sets it up and shows the all-null
 * state. setData later turns a summary into pie entries and pushes them to the chart. Setup, entry
 * building, zero checks and value fixes are all forwarded to MobilityPieChartHelper, with this
 * holder passed in as the MobilityPieValueProvider.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieEntry;

import com.velvitix.gecoair.binding.MobilitySummaryBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieChart;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieChartHelper;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieValueProvider;

import java.util.List;

public class MobilitySummaryItem extends RecyclerView.ViewHolder
        implements MobilityPieValueProvider, SubItemHandler {
    MobilitySummaryBinding mBinding;

    public MobilitySummaryItem(MobilitySummaryBinding aBinding) {
        super(aBinding.getRoot());

        mBinding = aBinding;

        // Clickable, focusable and touch are all switched off so the chart itself does not react
        // to presses.
        mBinding.modesChart.setClickable(false);
        mBinding.modesChart.setFocusable(false);
        mBinding.modesChart.setTouchEnabled(false);

        Context ctx = mBinding.getRoot().getContext();
        // Without a context, chart setup and the first data pass are both skipped.
        if (ctx != null) {
            initModesChart(ctx, mBinding.modesChart);
            // Starts in the all-null state, with no sub view to link.
            setData(null, true, null);
        }
    }

    static public MobilitySummaryItem create(LayoutInflater inflater, ViewGroup parent) {
        MobilitySummaryBinding binding = MobilitySummaryBinding.inflate(inflater, parent, false);
        return new MobilitySummaryItem(binding);
    }

    /**
     * All three values stay 0 unless a summary is given and aSetAllNull is false. They are passed
     * as motorised, public, green, which is the v1, v2, v3 order getPieEntries receives, not the
     * order the fields are read in.
     */
    List<PieEntry> convertModesData(Context ctx,
                                     WidgetsList.Mobility.MobilitySummary aMobilitySummary,
                                     boolean aSetAllNull) {

        double motorised = 0;
        double green = 0;
        double publicTransports = 0;
        if (aMobilitySummary != null && !aSetAllNull) {
            motorised = aMobilitySummary.motorisedTransport;
            green = aMobilitySummary.greenTransport;
            publicTransports = aMobilitySummary.publicTransport;
        }

        return getPieEntries(ctx, motorised, publicTransports, green, aSetAllNull);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setData(WidgetsList.Mobility.MobilitySummary aMobilitySummary, boolean aSetAllNull, View subView) {
        Context ctx = mBinding.getRoot().getContext();

        // Without a context neither the chart nor the press handlers are updated.
        if (ctx == null)
            return;

        // Set modes chart data
        setModesData(ctx, mBinding.modesChart, convertModesData(ctx, aMobilitySummary, aSetAllNull), aSetAllNull);

        // Press handling is attached on each call, after the chart data is set.
        handleMainItem(mBinding.getRoot(), subView);
    }

    @Override
    public boolean allDefault(List<PieEntry> entries) {
        return MobilityPieChartHelper.isAllZero(this, entries);
    }

    @Override
    public List<PieEntry> fixValues(List<PieEntry> entries, boolean allDefault) {
        return MobilityPieChartHelper.normalizeValues(this, entries, allDefault);
    }

    /**
     * Forwards the three values and the all-default flag unchanged to the helper's default entry
     * builder.
     */
    public List<PieEntry> getPieEntries(Context ctx, double v1, double v2, double v3, boolean allDefault) {
        return MobilityPieChartHelper.createDefaultEntries(this, ctx, v1, v2, v3, allDefault);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public PieEntry getPieEntry(Context ctx, int index, double value) {
        return MobilityPieChartHelper.createPieEntry(this, ctx, index, value);
    }

    @Override
    public void handleMainItem(View mainView, View subView) {
        PressFeedbackBinder.attachPressHandlers(this, mainView, subView);
    }

    /**
     * Chart init
     */
    public void initModesChart(Context ctx, MobilityPieChart aChart) {
        MobilityPieChartHelper.setupChart(this, ctx, aChart);
    }

    /**
     * Set modes data
     */
    public void setModesData(Context ctx, MobilityPieChart aChart, List<PieEntry> pieData, boolean aSetAllNull) {
        MobilityPieChartHelper.updateChart(this, ctx, aChart, pieData, aSetAllNull);
    }
}
