/*
 * Horizontal day strip with a month label, backed by an adapter of day scores and a provider that
 * loads older weeks on request. New items arrive through handleDays, are applied on the list's
 * message queue, and keep the selected day in view. Scrolling updates the label from the item near
 * the middle of the visible range and, once the end of the loaded items is visible, asks the
 * provider for another week. The loading flag blocks repeat requests until the next batch arrives,
 * and canLoadMoreDays follows the provider's first-date check.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.binding.DayPagingSelectorBinding;
import com.velvitix.gecoair.util.DateUtils;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.adapter.DayScoreAdapter;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

public class DayPagingSelector extends LinearLayout {
    private DayScoreAdapter adapter = null;
    private boolean canLoadMoreDays = true;
    /**
     * Starts true so no load can be requested before the first batch has been handled.
     */
    private boolean loadingDays = true;
    /**
     * Captured once at construction; labels for days in any other year also show the year.
     */
    private int currentYear = LocalDate.now().getYear();

    private void scrollToCurrentPosition() {
        scrollToSelectedDay(false);
    }

    DayPagingSelectorBinding  binding;

    private void onDaysLoaded(List<? extends BaseDayScore> daysScores){
        if(adapter == null)
            return;

        // Kept to detect whether replacing the items moved the selected day.
        int previousPos = adapter.getSelectedPosition();

        adapter.setItems(daysScores, canLoadMoreDays);
        updateMonthFromLayout(binding.daysScores);

        // The only place the loading flag is cleared, by asking the provider whether a load is
        // still running.
        loadingDays = scoreProvider != null && scoreProvider.isLoadingDaysScore();
        // Posted so the scroll runs after the list has laid out the new items; the selection
        // listener is not fired.
        if(previousPos != adapter.getSelectedPosition()){
            // selected day has changed, scroll to it
            binding.daysScores.post(this::scrollToCurrentPosition);
        }
    }

    private void onSelectedDayClicked(View view) {
        if(adapter == null)
            return;

        int pos = adapter.getSelectedPosition();
        if(pos != -1 && binding != null){
            binding.daysScores.smoothScrollToPosition(pos);
        }
    }

    public void handleDays(final List<? extends BaseDayScore> daysScores) {
        Log.d("DayPagingSelector", "handleDays() called with: daysScores = [" + daysScores + "]");
        // Computed before posting so the adapter gets the current value when the items are
        // applied.
        canLoadMoreDays = scoreProvider != null && !scoreProvider.hasReachFirstDate();
        // Without a binding the view is not inflated yet and the batch is dropped.
        if(binding != null){
            binding.daysScores.post(() -> onDaysLoaded(daysScores));
        }
    }

    public void loadNextDaysScores(){
        Log.d("DayPagingSelector", "loadNextDaysScores() mLoadingDays=" + loadingDays + ", mDayScoreProvider=" + scoreProvider);
        if (loadingDays)
            return;

        // Set before the request so a scroll callback fired meanwhile does not ask twice.
        loadingDays = true;
        if(scoreProvider != null){
            scoreProvider.loadNextWeekScores();
        }
    }

    public DayPagingSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScoreProvider{
        boolean isLoadingDaysScore();

        void loadNextWeekScores();

        boolean hasReachFirstDate();
    }


    private ScoreProvider scoreProvider;

    public void selectDateMillis(long millis){
        // -1 stands for today.
        LocalDate date = millis == -1 ? LocalDate.now() : DateUtils.millisToLocalDate(millis);
        selectDate(date);
    }

    public void selectDate(LocalDate localDate){
        selectDateAndScroll(localDate, false);
    }

    /**
     * The flag decides whether the adapter's listener hears about the selection; the smooth scroll
     * happens in both cases.
     */
    public void selectDateAndScroll(LocalDate localDate, boolean scroll){
        // This label never shows a year, unlike the one built while scrolling.
        String mois = TextHelper.capitalizeFirst(localDate.getMonth()
                .getDisplayName(TextStyle.FULL, Locale.getDefault()));
        if(binding != null){
            binding.selectedMonth.setText(mois);
        }

        if(adapter != null){
            adapter.setSelectedDate(localDate);
            scrollToSelectedDay(scroll);
        }
    }

    void scrollToSelectedDay(boolean launchListener){
        if(adapter == null)
            return;

        int pos = adapter.getSelectedPosition();
        if(binding != null && pos != -1){
            binding.daysScores.smoothScrollToPosition(pos);
            if(launchListener){
                BaseDayScore score = (BaseDayScore)adapter.getItemAt(pos);
                // When firing, the adapter must already have a listener.
                if(score != null)
                    adapter.getListener().onScoreSelected(score);
            }
        }
    }

    void updateMonthFromLayout(RecyclerView daysScores) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) daysScores.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            // Picks the item about half the visible count past the first one: first 10 with 7
            // children gives 10 + floor(3.5) = 13.
            int centerPos = firstPosition + (int)Math.floor(layoutManager.getChildCount() * 0.5);
            updateMonthLabel(centerPos);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding = DayPagingSelectorBinding.bind(this);
        RecyclerView.ItemAnimator itemAnimator = binding.daysScores.getItemAnimator();
        if (itemAnimator != null) {
            // Zero durations make item changes show at once instead of animating.
            itemAnimator.setRemoveDuration(0);
            itemAnimator.setAddDuration(0);
            itemAnimator.setMoveDuration(0);
        }

        // An adapter set before inflation is attached here.
        if(adapter != null)
            binding.daysScores.setAdapter(adapter);

        // Updates the month label and loads older days while scrolling
        binding.daysScores.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d("DayPagingSelector", "mCanLoadMoreDays=" + canLoadMoreDays);
                // Once no older days remain, the month label also stops following the scroll.
                if (!canLoadMoreDays)
                    return;

                updateMonthFromLayout(recyclerView);

                // Only negative dx checks for more days; a first visible index of 23 plus 7
                // visible items reaching a count of 30 triggers a load.
                if (dx < 0) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int visibleItemCount = llm.getChildCount();
                    int totalItemCount = llm.getItemCount();
                    int pastVisiblesItems = llm.findFirstVisibleItemPosition();

                    Log.d("DayPagingSelector", "mLoadingDays=" + loadingDays +", visibleItemCount=" + visibleItemCount + ", pastVisiblesItems=" + pastVisiblesItems + ", totalItemCount=" + totalItemCount);
                    if (!loadingDays) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadNextDaysScores();
                        }
                    }
                }
            }
        });

        binding.selectedMonth.setOnClickListener(this::onSelectedDayClicked);
    }

    void updateMonthLabel(int itemPosition) {
        if (adapter == null)
            return;

        // Positions outside the adapter's range leave the label unchanged.
        if(itemPosition <= -1 || itemPosition >= adapter.getItemCount())
            return;

        // A failed cast leaves the label as it was.
        try {
            // Get the month of displayed item
            BaseDayScore dayScore = (BaseDayScore)adapter.getItemAt(itemPosition);
            if(dayScore == null)
                return;

            String text = TextHelper.capitalizeFirst(dayScore.date.getMonth()
                    .getDisplayName(TextStyle.FULL, Locale.getDefault()));
            if(dayScore.date.getYear() != currentYear){
                text += " " + dayScore.date.getYear();
            }
            if(binding != null){
                binding.selectedMonth.setText(text);
            }
        } catch (ClassCastException ex) {
        }
    }


    public void setAdapter(@NonNull DayScoreAdapter adapter) {
        this.adapter = adapter;
        // Before inflation binding is null, so onFinishInflate attaches the adapter instead.
        if(adapter != null && binding != null)
            binding.daysScores.setAdapter(adapter);
    }

    public void setProvider(@NonNull ScoreProvider provider){
        this.scoreProvider = provider;
    }

}
