/*
 * A day in the bicycle view, scored VERY_GOOD when it holds a bicycle trip and NC otherwise.
 */
package com.velvitix.gecoair.view.modelviews;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public class DayBicycleScore extends BaseDayScore {

    public boolean hasBicycleTrip;

    public DayBicycleScore(Score score, boolean hasBicycleTrip, LocalDate date, String dayName, String dayDate) {
        super(score, date, dayName, dayDate);
        this.hasBicycleTrip = hasBicycleTrip;
    }

    /**
     * Labels are formatted as in the other day scores: upper-cased short weekday without dots, and
     * the day of month.
     */
    public static DayBicycleScore build(boolean hasBicycleTrip, LocalDate date) {
        Score score = hasBicycleTrip ? Score.VERY_GOOD : Score.NC;
        return new DayBicycleScore(score, hasBicycleTrip,
                LocalDate.from(date),
                date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase().replace(".", ""),
                String.valueOf(date.getDayOfMonth()));
    }

    /**
     * Same content means same date and the same trip flag; the score follows from the flag, so it
     * needs no separate check.
     */
    @Override
    public boolean sameContent(BaseDayScore other) {
        if (other == null)
            return false;
        if (!(other instanceof DayBicycleScore))
            return false;
        return sameDate(other) && ((DayBicycleScore) other).hasBicycleTrip == hasBicycleTrip;
    }
}
