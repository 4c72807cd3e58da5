/*
 * Binds the group summary screen's views and click handlers to the fragment. The constructor looks
 * up each required view in the source view by id and assigns it to a fragment field. It also
 * attaches debounced click listeners that call the fragment's modes-chart and quit handlers.
 * unbind undoes this by nulling the fields and detaching both listeners. It works once per binding
 * and throws if called again.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.challenge.ChallengeLineChart;
import com.velvitix.gecoair.view.widgets.challenge.ChallengePieChart;

public class ChallengeDetailsSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected and rejected.
   */
  private ChallengeDetailsSummaryFragment target;

  /**
   * Kept only so unbind can detach the listener that was attached to this view.
   */
  private View modesChartClickView;

  private View quitButtonView;

  public ChallengeDetailsSummaryFragment_ViewBinding(final ChallengeDetailsSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class; the quoted string names the field in that error.
    target.mChartPollutionParent = Utils.findRequiredViewAsType(source, R.id.parallax_background, "field 'mChartPollutionParent'", LinearLayout.class);
    target.mChartPollution = Utils.findRequiredViewAsType(source, R.id.pollutionChart, "field 'mChartPollution'", ChallengeLineChart.class);
    target.mChartModes = Utils.findRequiredViewAsType(source, R.id.modesChart, "field 'mChartModes'", ChallengePieChart.class);
    // The legend is bound as a plain View, so no class check is made for it.
    target.mLegend = Utils.findRequiredView(source, R.id.legend, "field 'mLegend'");
    target.mNbMembers = Utils.findRequiredViewAsType(source, R.id.value_members, "field 'mNbMembers'", TextView.class);
    target.mNbTripsPerDay = Utils.findRequiredViewAsType(source, R.id.value_trip_per_day, "field 'mNbTripsPerDay'", TextView.class);
    target.mNbKmPerDay = Utils.findRequiredViewAsType(source, R.id.value_km_per_day, "field 'mNbKmPerDay'", TextView.class);
    target.mNbHoursPerDay = Utils.findRequiredViewAsType(source, R.id.value_hours_per_day, "field 'mNbHoursPerDay'", TextView.class);
    target.mListAdvices = Utils.findRequiredViewAsType(source, R.id.list_advices, "field 'mListAdvices'", RecyclerView.class);
    target.mPollutantChartTitle = Utils.findRequiredViewAsType(source, R.id.pollutionChart_title, "field 'mPollutantChartTitle'", TextView.class);
    target.mSwitchChart = Utils.findRequiredViewAsType(source, R.id.pollutantSwitch, "field 'mSwitchChart'", SwitchCompat.class);
    target.mSwitchC02 = Utils.findRequiredViewAsType(source, R.id.switchCO2, "field 'mSwitchC02'", TextView.class);
    target.mSwitchPollutants = Utils.findRequiredViewAsType(source, R.id.switchPollutants, "field 'mSwitchPollutants'", TextView.class);
    // Here the description names the handler method rather than a field, for the error raised if
    // clickView is missing.
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onModesChartClick'");
    modesChartClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs onModesChartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModesChartClick();
      }
    });
    // The quit button uses the same debouncing, so one burst of taps asks onWantQuit only once.
    view = Utils.findRequiredView(source, R.id.bt_quit, "method 'onWantQuit'");
    quitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWantQuit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any work, so the checks and
    // clearing below run at most once.
    ChallengeDetailsSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartPollutionParent = null;
    target.mChartPollution = null;
    target.mChartModes = null;
    target.mLegend = null;
    target.mNbMembers = null;
    target.mNbTripsPerDay = null;
    target.mNbKmPerDay = null;
    target.mNbHoursPerDay = null;
    target.mListAdvices = null;
    target.mPollutantChartTitle = null;
    target.mSwitchChart = null;
    target.mSwitchC02 = null;
    target.mSwitchPollutants = null;

    // Detaching the listeners drops the anonymous listeners, which hold the fragment through the
    // captured final target.
    modesChartClickView.setOnClickListener(null);
    modesChartClickView = null;
    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
  }
}
