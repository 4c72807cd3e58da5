package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvitix.gecoair.binding.WeekdaySelectorBinding;
import com.velvitix.gecoair.util.TextHelper;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Provides a toggle button for selecting days of the week.
 */
public class WeekDaySelectorView extends FrameLayout {

    /**
     * Interface definition for a callback to be invoked when day selection changes.
     */
    public interface DaySelectionListener {
        /**
         * Called when a day selection has changed.
         *
         * @param position Selected day.
         * @param selected New day state.
         */
        void onDaySelectionChanged(int position, boolean selected, boolean[] days);
    }

    /**
     * Shared by all instances and filled once; an empty first entry means not yet filled.
     */
    private static final String[] dayLabels = {
            "", "", "", "", "", "", ""
    };
    private DaySelectionListener changeListener;

    private WeekdaySelectorBinding binding;

    public WeekDaySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void onDayClicked(int position, final View view) {
        toggleDay(position, view);
    }

    /**
     * Clears days selection.
     */
    public void clearSelection() {
        // Does not notify the change listener.
        setDaysSelection(new boolean[]{false, false, false, false, false, false, false});
    }

    /**
     * Drops a trailing period from abbreviated names before capitalizing.
     */
    String formatDayLabel(String input) {
        if (input.endsWith(".")) {
            return TextHelper.capitalizeFirst(input.substring(0, input.length() - 1));
        } else {
            return TextHelper.capitalizeFirst(input);
        }
    }

    /**
     * Gets the label for the given day.
     *
     * @param position Day index
     *
     * @return Day name.
     */
    public String getDayLabel(int position) {
        // Positions past 6 give an empty label; a negative position throws.
        return position < dayLabels.length ? dayLabels[position] : "";
    }

    boolean isDaySelected(int index) {
        final View day = getDayView(index);
        // Indexes without a day view read as not selected.
        return day != null && day.isSelected();
    }

    TextView getDayTextView(int index) {
        // Expects each day view to be a ViewGroup whose first child is the label; index must be 0
        // to 6.
        return (TextView) ((ViewGroup) getDayView(index)).getChildAt(0);
    }

    /**
     * Index 0 is Monday through 6 for Sunday.
     */
    View getDayView(int index) {
        final View day;
        switch (index) {
            case 0:
                day = binding.day1;
                break;
            case 1:
                day = binding.day2;
                break;
            case 2:
                day = binding.day3;
                break;
            case 3:
                day = binding.day4;
                break;
            case 4:
                day = binding.day5;
                break;
            case 5:
                day = binding.day6;
                break;
            case 6:
                day = binding.day7;
                break;
            default:
                day = null;
                break;
        }
        return day;
    }

    void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = WeekdaySelectorBinding.inflate(inflater, this, false);
        addView(binding.getRoot());
        // Initialize the day labels once, starting with Monday.
        if (dayLabels[0].equals("")) {
            // This array is indexed by Calendar day numbers, with 1 for Sunday and 2 for Monday,
            // so it is reordered to start on Monday.
            final String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
            dayLabels[0] = formatDayLabel(weekdays[2]);
            dayLabels[1] = formatDayLabel(weekdays[3]);
            dayLabels[2] = formatDayLabel(weekdays[4]);
            dayLabels[3] = formatDayLabel(weekdays[5]);
            dayLabels[4] = formatDayLabel(weekdays[6]);
            dayLabels[5] = formatDayLabel(weekdays[7]);
            dayLabels[6] = formatDayLabel(weekdays[1]);
        }
        for (int i = 0; i <= 6; i++) {
            final int position = i;
            // Uses a final copy of i so each click handler keeps its own index.
            getDayView(i).setOnClickListener(view -> onDayClicked(position, view));
            getDayTextView(i).setText(getDayLabel(i));
        }
    }

    /**
     * Returns the currently set day listener for change events.
     *
     * @return Currently set day listener.
     */
    public DaySelectionListener getChangeListener() {
        return changeListener;
    }

    /**
     * Returns an array of the currently selected days.
     *
     * The array contains the selection state for each day. Thus this function will always return
     * an array consisting of 7 elements.
     *
     * @return Array of selection states.
     */
    public boolean[] getSelectedDays() {
        // Monday-first order, matching setDaysSelection.
        return new boolean[]{
                isMonday(),
                isTuesday(),
                isWednesday(),
                isThursday(),
                isFriday(),
                isSaturday(),
                isSunday()
        };
    }

    /**
     * Gets the Friday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isFriday() {
        return isDaySelected(4);
    }

    /**
     * Gets the Monday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isMonday() {
        return isDaySelected(0);
    }

    /**
     * Gets the Saturday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isSaturday() {
        return isDaySelected(5);
    }

    /**
     * Gets the Sunday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isSunday() {
        return isDaySelected(6);
    }

    /**
     * Gets the Thursday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isThursday() {
        return isDaySelected(3);
    }

    /**
     * Gets the Tuesday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isTuesday() {
        return isDaySelected(1);
    }

    /**
     * Gets the Wednesday selection state.
     *
     * @return True for selected otherwise false.
     */
    public boolean isWednesday() {
        return isDaySelected(2);
    }

    void toggleDay(int position, View view) {
        // The new state is read from the view itself, so the view holds the only copy of the
        // selection.
        final boolean newState = !view.isSelected();
        setDaySelected(position, newState);
        // Only clicks notify the listener; the setters never do. The listener gets a fresh array.
        if (changeListener != null)
            changeListener.onDaySelectionChanged(position, isDaySelected(position), getSelectedDays());
    }

    /**
     * Selects or deselects a specific day.
     *
     * @param index    Index of the day to selected or deselected.
     * @param selected Selection state of the day.
     */
    public void setDaySelected(int index, boolean selected) {
        final View day = getDayView(index);
        // Indexes outside 0 to 6 are ignored.
        if (day != null) {
            day.setSelected(selected);
        }
    }

    /**
     * Set the day listener for change events.
     *
     * @param changeListener DayListener implementation.
     */
    public void setChangeListener(DaySelectionListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Sets the selection state of the days, in array order.
     *
     * The array first index will select the first day (Monday).
     * Use this to update multiple days selection at once.
     *
     * @param selectedDays Array of selectionStates.
     */
    public void setDaysSelection(boolean[] selectedDays) {
        // Extra entries past seven are ignored; a shorter array leaves the remaining days
        // unchanged.
        for (int i = 0; i < selectedDays.length; i++) {
            setDaySelected(i, selectedDays[i]);
        }

    }
}
