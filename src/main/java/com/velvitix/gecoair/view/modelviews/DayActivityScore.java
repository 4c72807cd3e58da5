/*
 * A day in the physical activity view: the step summary of that date and a score that only marks
 * whether totalSteps reached maxTotalSteps.
 */
package com.velvitix.gecoair.view.modelviews;

import com.velvitix.gecoair.model.WidgetsList.PhysicalActivity.PhysicalActivitySummary;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public class DayActivityScore extends BaseDayScore {

    public PhysicalActivitySummary summary;

    public DayActivityScore(Score score, PhysicalActivitySummary summary, LocalDate date, String dayName, String dayDate) {
        super(score, date, dayName, dayDate);
        this.summary = summary;
    }

    /**
     * Without a summary the rate stays -1. Math.max keeps the divisor at least 1 when
     * maxTotalSteps is 0 or negative. Only a rate of 100 or more gives VERY_GOOD; every other
     * case, no summary included, is NC. The day name is the short weekday in the default locale,
     * upper-cased with dots removed (English Monday gives MON), and dayDate is the day of month,
     * e.g. 7.
     */
    public static DayActivityScore build(PhysicalActivitySummary summary, LocalDate date) {
        int stepsRate = -1;
        if (summary != null) {
            stepsRate = (summary.totalSteps / Math.max(1, summary.maxTotalSteps)) * 100;
        }
        Score score = stepsRate >= 100 ? Score.VERY_GOOD : Score.NC;
        return new DayActivityScore(score, summary,
                LocalDate.from(date),
                date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase().replace(".", ""),
                String.valueOf(date.getDayOfMonth()));
    }

    /**
     * Needs the same date and both summaries present, with equal totalSteps and maxTotalSteps. If
     * either summary is null the result is false, even when both are null.
     */
    @Override
    public boolean sameContent(BaseDayScore other) {
        if (other == null)
            return false;
        if (!(other instanceof DayActivityScore))
            return false;
        boolean sameContent = false;
        if (sameDate(other)) {
            if (((DayActivityScore) other).summary != null) {
                if (summary != null
                        && summary.totalSteps == ((DayActivityScore) other).summary.totalSteps
                        && summary.maxTotalSteps == ((DayActivityScore) other).summary.maxTotalSteps)
                    sameContent = true;
            }
        }
        return sameContent;
    }
}
