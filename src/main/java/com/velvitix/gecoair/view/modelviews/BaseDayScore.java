/*
 * Common base for one day's entry in the views: the day's Score, its date and the preformatted
 * weekday and day-of-month labels. Identity is the date alone, while each subclass defines
 * sameContent to compare what the day actually holds, so a same-day item and an unchanged one can
 * be told apart.
 */
package com.velvitix.gecoair.view.modelviews;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

abstract public class BaseDayScore {
    public Score score;
    public LocalDate date;
    public String dayName;
    public String dayDate;

    public BaseDayScore(Score score, LocalDate date, String dayName, String dayDate) {
        this.score = score;
        this.date = date;
        this.dayName = dayName;
        this.dayDate = dayDate;
    }

    abstract public boolean sameContent(BaseDayScore other);

    /**
     * Equal only for the same concrete class and date; score and labels are ignored, so a day
     * whose value changed still counts as the same item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BaseDayScore dayScore = (BaseDayScore) o;
        return date.equals(dayScore.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date);
    }

    /**
     * Unlike equals, ignores the concrete class, and returns false for null.
     */
    public boolean sameDate(BaseDayScore other) {
        if (other == null)
            return false;
        return date.isEqual(other.date);
    }

    @Override
    public String toString() {
        // Score.toString prints the threshold number, so this reads e.g. score=75 rather than a
        // name.
        return "BaseDayScore{" + "score=" + score
                + ", date=" + date.format(DateTimeFormatter.ISO_DATE) + '}';
    }
}
