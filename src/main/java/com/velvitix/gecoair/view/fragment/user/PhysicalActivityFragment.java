/*
 * Shows one day of step activity: step count against a goal, distance and duration, walk/run/bike
 * times, and a comparison with country and app averages. All data comes from a
 * PhysicalActivityViewModel obtained when the fragment attaches. The first onFragmentReady
 * registers observers for the loading flag, the focused day and the day scores, then focuses
 * today; later calls only reattach the adapter and refresh. Day clicks and goal updates go to the
 * view model, and each focused-day update returns through displayDay, onData, showData and
 * showComparator. The fragment also acts as the day selector's ScoreProvider, which lets it page
 * in older weeks.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.PhysicalActivityBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.adapter.DayScoreAdapter;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.DayActivityScore;
import com.velvitix.gecoair.view.widgets.DayPagingSelector;
import com.velvitix.gecoair.view.widgets.comparator.CountryComparatorView;
import com.velvitix.gecoair.viewmodels.PhysicalActivityViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.List;

public class PhysicalActivityFragment extends WidgetFragment<PhysicalActivityBinding> implements DayPagingSelector.ScoreProvider {

    /**
     * Number of goal picker entries; with the 1000-step spacing built in onFragmentReady they run
     * from 1000 to 15000.
     */
    static final int GOAL_COUNT = 15;

    /**
     * Compared against the lowercased countryName of a compare entry to pick the flag dot and the
     * country name string.
     */
    private static final String COUNTRY_CODE_FRANCE = "fr";
    private static final String COUNTRY_CODE_SWEDEN = "se";
    /**
     * An entry whose countryName equals this value supplies the app-wide mean rather than a
     * country mean.
     */
    private static final String COUNTRY_CODE_GECOAIR = "gecoair";
    private static final String COUNTRY_CODE_US = "en-us";

    /**
     * Lives on the fragment instance, not the view, so a recreated view does not register the
     * observers a second time.
     */
    boolean mIsInit = false;
    private DayScoreAdapter mDaysAdapter;
    String[] mGoalValues = new String[GOAL_COUNT];
    /**
     * Set when a goal update is sent and cleared either by the next onData, which then scrolls to
     * the top, or by a network error.
     */
    boolean mUpdateGoalPending = false;

    PhysicalActivityViewModel mPhysicalActivityViewModel;

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.PHYSICAL_ACTIVITY;
    }

    @Override
    public PhysicalActivityBinding initView(LayoutInflater inflater, ViewGroup container) {
        return PhysicalActivityBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null) return;
        getViews().toolbarContainer.getRoot().setTitleRes(R.string.physical_activity_title, this);

        this.onBackPress(this, () -> this.popBack(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Obtain ViewModel from the parent activity
        if(context instanceof AppActivity)
            mPhysicalActivityViewModel = ViewModelFactory.get(((FragmentActivity)context), PhysicalActivityViewModel.class);
    }

    @Override
    protected void onFragmentReady() {
        Context context = getContext();
        if(context == null) return;
        if(getViews() == null) return;

        // Create the goal values
        for(int i = 0; i < GOAL_COUNT; i++){
            // Index i holds (i + 1) * 1000, so picker index 0 shows "1000" and index 14 shows
            // "15000".
            mGoalValues[i] = String.valueOf((i + 1) * 1000);
        }
        getViews().goalPicker.setDisplayedValues(mGoalValues);
        getViews().goalPicker.setMinValue(0);
        getViews().goalPicker.setMaxValue(GOAL_COUNT - 1);
        getViews().goalPicker.setWrapSelectorWheel(false);

        getViews().countryComparator.startBound.setImageResource(R.drawable.smiley_sad);
        getViews().countryComparator.endBound.setImageResource(R.drawable.smiley_happy);

        getViews().btUpdateGoal.setOnClickListener(v -> onWantUpdateGoal());

        // Setup days view
        getViews().daySelector.getRoot().setProvider(this);

        if(!mIsInit) {
            // The adapter is kept across view recreation and reattached in the else branch.
            mDaysAdapter = new DayScoreAdapter(context);
            mDaysAdapter.setShowDetails(false);
            mDaysAdapter.setListener(score -> onDayClicked(score.date));
            getViews().daySelector.getRoot().setAdapter(mDaysAdapter);

            // Observers use the fragment as lifecycle owner and are registered only here, guarded
            // by mIsInit, so each LiveData fires once per change.
            mPhysicalActivityViewModel.getIsLoading().observe(this, loading -> {
                if (getViews() == null) return;
                getViews().mainLoader.setVisibility(loading ? View.VISIBLE : View.GONE);
            });
            mPhysicalActivityViewModel.getFocusedActivityDay().observe(this, this::displayDay);
            mPhysicalActivityViewModel.getDayScores(context, this).observe(this, daysList -> {
                if (getViews() == null) return;
                getViews().daySelector.getRoot().handleDays(daysList);
            });

            mIsInit = true;

            // Focuses today first; its data arrives through the getFocusedActivityDay observer.
            onDayClicked(LocalDate.now());
        }
        else{
            getViews().daySelector.getRoot().setAdapter(mDaysAdapter);
            // Observers already exist, so reloading the data is enough to repaint the new view.
            mPhysicalActivityViewModel.refreshData(context, this);
        }
    }

    @Override
    public void handleNetworkError(NetworkError error, String statusCode) {
        // Cleared so that a later unrelated data update does not scroll to the top.
        mUpdateGoalPending = false;
        super.handleNetworkError(error, statusCode);
    }

    @Override
    public void loadNextWeekScores() {
        Context context = getContext();
        if(context == null) return;

        mPhysicalActivityViewModel.loadNextWeekDayScores(context, this);
    }

    @Override
    public boolean isLoadingDaysScore() {
        return mPhysicalActivityViewModel.isDayLoading();
    }

    @Override
    public boolean hasReachFirstDate() {
        // The selector has reached the first date once the view model can load no more.
        return !mPhysicalActivityViewModel.canLoadMore();
    }

    void onWantUpdateGoal(){
        Context context = getContext();
        if(context == null) return;
        if(getViews() == null) return;

        int goalIndex = getViews().goalPicker.getValue();
        // The picker value is an index into mGoalValues; for example index 5 gives "6000", sent as
        // 6000.
        String goalValue = mGoalValues[goalIndex];

        mUpdateGoalPending = true;
        mPhysicalActivityViewModel.updateStepsGoal(Integer.parseInt(goalValue), context, this);
    }

    //--------------------------------------------------------------------------
    // Display
    //--------------------------------------------------------------------------

    private void displayDay(DayActivityScore score) {
        // A null day is ignored, so the previous display stays on screen.
        if(score == null) return;
        onData(score.summary, score.date);
    }

    void onData(WidgetsList.PhysicalActivity.PhysicalActivitySummary newData, LocalDate date){
        if(getViews() == null) return;

        showData(newData);
        // A null summary passes null, which hides the comparison block.
        showComparator(newData != null ? newData.compare : null);

        // After a goal update's data arrives, scrolls to the top so the refreshed progress is
        // visible.
        if(mUpdateGoalPending) {
            getViews().mainScrollContainer.smoothScrollTo(0, 0);
            mUpdateGoalPending = false;
        }

        // Select the correct day
        getViews().daySelector.getRoot().selectDate(date);
    }

    @SuppressLint("SetTextI18n")
    void showData(WidgetsList.PhysicalActivity.PhysicalActivitySummary newData){
        if(getContext() == null) return;
        if(getViews() == null) return;

        // Fill values
        int goalIndex = 0;
        int steps = 0;
        // Defaults used when there is no summary: 0 steps against a 6000 goal, giving 0%.
        int goal = 6000;
        if (newData != null) {
            steps = newData.totalSteps;
            goal = newData.maxTotalSteps;

            String duration = AppUtils.formatDuration(newData.duration);
            String distance = AppUtils.formatDistance(newData.distance / 1000.0);
            getViews().info.setText(distance + " | " + duration);

            // Finds the picker entry equal to the goal; a goal outside 1000..15000 or not a
            // multiple of 1000 leaves index 0, which shows 1000.
            for (int i = 0; i < mGoalValues.length; i++) {
                if (Integer.parseInt(mGoalValues[i]) == goal) {
                    goalIndex = i;
                    break;
                }
            }

            displaySoftMobilityDetail(newData.durationWalkingS, newData.durationBicycleS, newData.durationRunningS);
        }
        else{
            displaySoftMobilityDetail(0, 0, 0);
        }

        // Percentage clamped to 0..100: 4500 of 6000 gives 75, and 9000 of 6000 gives 150, shown
        // as 100.
        float progressPercent = Math.max(0, Math.min(((float)steps / (float)goal) * 100, 100));
        // A goal of 0 with 0 steps gives 0/0 = NaN, which min/max pass through, so it is reset
        // here.
        if (Float.isNaN(progressPercent)) progressPercent = 0f;

        getViews().progress.stepsCount.setText(String.valueOf(steps));
        // Formatted with the default locale's grouping, so 10000 may show as "10,000".
        getViews().progress.stepsGoal.setText("/"+ NumberFormat.getInstance().format(goal));
        getViews().progress.getRoot().setProgressPercent(progressPercent);

        getViews().goalPicker.setValue(goalIndex);
    }

    void showComparator(WidgetsList.PhysicalActivity.PhysicalActivityCompare compareData){
        Context context = getContext();
        if(context == null) return;
        if(getViews() == null) return;

        // Fill values
        if(compareData != null) {
            getViews().compareContainer.setVisibility(View.VISIBLE);

            int steps = compareData.steps;

            // Extract the first two means if available
            WidgetsList.PhysicalActivity.PhysicalActivityMean firstInfo = compareData.countryMeanStepsList.size() > 0 ? compareData.countryMeanStepsList.get(0) : null;
            WidgetsList.PhysicalActivity.PhysicalActivityMean secondInfo = compareData.countryMeanStepsList.size() > 1 ? compareData.countryMeanStepsList.get(1) : null;

            // Find the app mean and the country mean
            double countryMean = 0;
            double appMean = 0;
            int comparePhraseId = R.string.physical_activity_compare_1;
            String countryCode = "";
            // Only the first two entries are read; the app mean comes from the first one named
            // "gecoair", and each mean stays 0 if no such entry exists.
            if(firstInfo != null && firstInfo.countryName.equals(COUNTRY_CODE_GECOAIR)){
                appMean = Math.round(firstInfo.meanSteps);
            }
            else if(secondInfo != null && secondInfo.countryName.equals(COUNTRY_CODE_GECOAIR)){
                appMean = Math.round(secondInfo.meanSteps);
            }
            // The country mean and code come from the first of the two entries that is not
            // "gecoair".
            if(firstInfo != null && !firstInfo.countryName.equals(COUNTRY_CODE_GECOAIR)){
                countryMean = Math.round(firstInfo.meanSteps);
                countryCode = firstInfo.countryName.toLowerCase();
            }
            else if(secondInfo != null && !secondInfo.countryName.equals(COUNTRY_CODE_GECOAIR)){
                countryMean = Math.round(secondInfo.meanSteps);
                countryCode = secondInfo.countryName.toLowerCase();
            }

            // Defaults apply to any unmatched code, including "" when no country entry exists: the
            // app dot with the French name string.
            int countryId = R.drawable.comparator_dot_gecoair;
            int countryNameId = R.string.summary_compare_fr;
            switch (countryCode){
                case COUNTRY_CODE_FRANCE:
                    countryId = R.drawable.comparator_dot_france;
                    countryNameId = R.string.summary_compare_fr;
                    break;
                case COUNTRY_CODE_SWEDEN:
                    countryId = R.drawable.comparator_dot_sweden;
                    countryNameId = R.string.summary_compare_sw;
                    break;
                case COUNTRY_CODE_US:
                    countryId = R.drawable.comparator_dot_us;
                    countryNameId = R.string.summary_compare_us;
            }

            // get List of items
            List<CountryComparatorView.ComparatorValueType> list = getViews().countryComparator.getRoot().arrangeValues(countryId, countryMean, appMean, steps);

            // Calculate message
            int userId = 0;
            // The index of USER in the arranged list picks the phrase; if USER is absent the index
            // stays 0.
            for(int currIndex = 0; currIndex < list.size(); currIndex++){
                if(list.get(currIndex).equals(CountryComparatorView.ComparatorValueType.USER)){
                    userId = currIndex;
                    break;
                }
            }

            // USER at index 0 picks phrase 4 and at index 2 phrase 3; any other index picks phrase
            // 2 when COUNTRY is first, otherwise phrase 1.
            switch (userId){
                case 0:
                    comparePhraseId = R.string.physical_activity_compare_4;
                    break;
                case 2:
                    comparePhraseId = R.string.physical_activity_compare_3;
                    break;
                default:
                    if(!list.get(0).equals(CountryComparatorView.ComparatorValueType.COUNTRY))
                        comparePhraseId = R.string.physical_activity_compare_1;
                    else
                        comparePhraseId = R.string.physical_activity_compare_2;
                    break;
            }

            // Display text
            String countryName = context.getString(countryNameId);
            // The country name is the format argument of the chosen phrase, and the result is
            // rendered as HTML.
            getViews().countryAverage.setHtmlString(context.getString(comparePhraseId, countryName));
        }
        else {
            getViews().compareContainer.setVisibility(View.GONE);
        }
    }

    void onDayClicked(LocalDate date){
        Context context = getContext();
        if(context == null) return;

        // The view model loads the day and publishes it as the focused day, which reaches
        // displayDay through the observer.
        mPhysicalActivityViewModel.setFocusedActivityDay(date, context, this);
    }

    // ----------------------------------
    // Soft Mobility
    // ----------------------------------

    void displaySoftMobilityDetail(double walkingS, double bikingS, double runningS){
        Context context = getContext();
        if (context == null) return;
        if(getViews() == null) return;

        int colorID;
        // The icon is grey only when the time is exactly zero; any other value turns it blue.
        if (walkingS == 0) colorID = R.color.grey_text;
        else colorID = R.color.deep_sky_blue;
        ImageViewCompat.setImageTintList(getViews().iconWalkByDay, ColorStateList.valueOf(ContextCompat.getColor(context, colorID)));
        Pair<String, String> walkingValue = timeShortConversion(walkingS);
        getViews().valueWalkByDay.setText(walkingValue.first);
        getViews().valueWalkByDayUnit.setText(walkingValue.second);

        if (runningS == 0)  colorID = R.color.grey_text;
        else colorID = R.color.deep_sky_blue;
        ImageViewCompat.setImageTintList(getViews().iconRunByDay, ColorStateList.valueOf(ContextCompat.getColor(context, colorID)));
        Pair<String, String> runningValue = timeShortConversion(runningS);
        getViews().valueRunByDay.setText(runningValue.first);
        getViews().valueRunByDayUnit.setText(runningValue.second);

        if (bikingS == 0)   colorID = R.color.grey_text;
        else colorID = R.color.deep_sky_blue;
        ImageViewCompat.setImageTintList(getViews().iconBikeByDay, ColorStateList.valueOf(ContextCompat.getColor(context, colorID)));
        Pair<String, String> bikingValue = timeShortConversion(bikingS);
        getViews().valueBikeByDay.setText(bikingValue.first);
        getViews().valueBikeByDayUnit.setText(bikingValue.second);
    }

    /**
     * Picks one unit and floors the value into it: 0 or less gives "0" "min", 45.7 gives "45"
     * "sec", 150 gives "2" "min", and 5400 gives "1" "h", dropping the 30 minutes.
     */
    Pair<String, String> timeShortConversion(double TimeInSec) {
        String timeValue;
        String timeUnit = "min";

        if (TimeInSec <= 0) timeValue = "0";
        else if (TimeInSec < 60) {
            timeUnit = "sec";
            timeValue = ((int) TimeInSec) + "";
        } else if (TimeInSec < 3600) {
            timeValue = ((int) Math.floor(TimeInSec / 60)) + "";
        } else {
            timeUnit = "h";
            timeValue = ((int) Math.floor(TimeInSec / (3600))) + "";
        }
        return new Pair<>(timeValue, timeUnit);
    }
}
