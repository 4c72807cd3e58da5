/*
 * Expandable settings section where the user picks days of the week on a day-selector widget, with
 * a summary of the choice in its header. getConfig reads the selector into a WeekConfig snapshot,
 * with Monday at index 0 through Sunday at index 6, and setConfig writes one back. Each selection
 * change or setConfig call refreshes the header, and getHeaderInfoText rebuilds its text from a
 * fresh snapshot. setupViews registers this view as the selector's listener, so the selector must
 * already be bound when it runs.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.WeekDaySelectorView;

import java.util.ArrayList;

public class ConfidentialityWhenView extends ConfidentialityExpandableView
        implements WeekDaySelectorView.DaySelectionListener {

    @BindView(R.id.week_day_selector)
    WeekDaySelectorView mDaySelector;

    public static class WeekConfig {
        /**
         * Seven flags in Monday-to-Sunday order; the array is package-private so the enclosing
         * view reads it and hands it to the selector directly.
         */
        boolean[] days = new boolean[7];

        public WeekConfig(boolean monday, boolean tuesday, boolean wednesday,
                          boolean thursday, boolean friday, boolean saturday, boolean sunday) {
            days[0] = monday;
            days[1] = tuesday;
            days[2] = wednesday;
            days[3] = thursday;
            days[4] = friday;
            days[5] = saturday;
            days[6] = sunday;
        }

        public boolean isFriday() {
            return days[4];
        }

        public boolean isMonday() {
            return days[0];
        }

        public boolean isSaturday() {
            return days[5];
        }

        public boolean isSunday() {
            return days[6];
        }

        public boolean isThursday() {
            return days[3];
        }

        public boolean isTuesday() {
            return days[1];
        }

        public boolean isWednesday() {
            return days[2];
        }
    }

    public ConfidentialityWhenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDaySelectionChanged(int day, boolean selected, boolean[] selectedDays) {
        // The arguments are not used because the header is rebuilt from the selector's whole
        // state.
        updateHeaderInfo();
    }

    @Override
    void setupViews() {
        super.setupViews();
        // Without this registration, toggling a day would leave the header summary stale.
        mDaySelector.setChangeListener(this);
    }

    public WeekConfig getConfig() {
        // Builds a new snapshot on each call, so a config already returned does not follow later
        // taps.
        return new WeekConfig(mDaySelector.isMonday(), mDaySelector.isTuesday(),
                mDaySelector.isWednesday(), mDaySelector.isThursday(), mDaySelector.isFriday(),
                mDaySelector.isSaturday(), mDaySelector.isSunday());
    }

    @Override
    int getHeaderTitleRes() {
        return R.string.confidentiality_when;
    }

    @Override
    String getHeaderInfoText() {
        WeekConfig config = getConfig();
        boolean isAll = config.days[0] && config.days[1] && config.days[2] && config.days[3] &&
                config.days[4] && config.days[5] && config.days[6];
        boolean isNever = !(config.days[0] || config.days[1] || config.days[2] || config.days[3] ||
                config.days[4] || config.days[5] || config.days[6]);
        boolean isWorkingDaysOnly = config.days[0] && config.days[1] && config.days[2] &&
                config.days[3] && config.days[4] && !config.days[5] && !config.days[6];


        // The three named cases cannot overlap, because all-week needs Saturday and Sunday set and
        // weekdays-only needs both clear, so the order of checks does not change the result.
        if (isAll) {
            return getContext().getString(R.string.confidentiality_when_allweek);
        } else if (isWorkingDaysOnly) {
            return getContext().getString(R.string.confidentiality_when_weekdays);
        } else if (isNever) {
            return getContext().getString(R.string.confidentiality_when_never);
        } else {
            // Any other mix lists the selected day labels in Monday-to-Sunday order, for example
            // Monday and Wednesday give label 0 and label 2 joined by ", ".
            ArrayList<String> selectedDaysStr = new ArrayList<>(7);

            for (int i = 0; i < config.days.length; i++) {
                if (config.days[i]) {
                    selectedDaysStr.add(mDaySelector.getDayLabel(i));
                }
            }

            return TextUtils.join(", ", selectedDaysStr);
        }
    }

    void applyConfig(WeekConfig config) {
        mDaySelector.setDaysSelection(config.days);
    }

    public void setConfig(WeekConfig config) {
        // applyConfig only updates the selector, so the header is refreshed here as well.
        applyConfig(config);
        updateHeaderInfo();
    }
}
