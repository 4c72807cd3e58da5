/*
 * A day in the impact score view: an impact value out of 100, its Score band and, once set through
 * update, the full UserDayData.
 */
package com.velvitix.gecoair.view.modelviews;

import com.velvitix.gecoair.model.userdata.UserDayData;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

public class DayScore extends BaseDayScore {
    public UserDayData data = null;
    public int value;


    public DayScore(Score score, int value, LocalDate date, String dayName, String dayDate) {
        super(score, date, dayName, dayDate);
        this.value = value;
    }

    /**
     * The value is kept raw and banded by Score.from, e.g. 60 gives AVERAGE.
     */
    public static DayScore build(int impactscore, LocalDate date) {
        return new DayScore(Score.from(impactscore), impactscore,
                LocalDate.from(date),
                date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase().replace(".", ""),
                String.valueOf(date.getDayOfMonth()));

    }

    /**
     * Compares date and value only; data is not checked.
     */
    @Override
    public boolean sameContent(BaseDayScore other) {
        if (other == null)
            return false;
        if (!(other instanceof DayScore))
            return false;
        return sameDate(other) && value == ((DayScore) other).value;
    }

    @Override
    public String toString() {
        return "DayScore{" + "value=" + value
                + ", date=" + date.format(DateTimeFormatter.ISO_DATE) + '}';
    }

    /**
     * A non-null day replaces value and re-derives score from it. A null day leaves value and
     * score as they were but still clears data.
     */
    public void update(UserDayData day) {
        if (day != null) {
            value = day.getImpactNoteOver100();
            score = Score.from(value);
        }
        data = day;
    }

}
