/*
 * A day in the exposure view, carrying its air quality level and the Exposure data for that date.
 */
package com.velvitix.gecoair.view.modelviews;

import com.velvitix.gecoair.model.airquality.Exposure;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public class DayExposureScore extends BaseDayScore {

    public AirQuality airQuality;
    public Exposure exposure;

    public DayExposureScore(Score score, AirQuality airQuality, LocalDate date, String dayName, String dayDate, Exposure exposure) {
        super(score, date, dayName, dayDate);
        this.airQuality = airQuality;
        this.exposure = exposure;
    }

    /**
     * The score is always NC here; the day's level is carried in airQuality instead.
     */
    public static DayExposureScore build(AirQuality airQuality, Exposure exposure, LocalDate date) {
        return new DayExposureScore(Score.NC, airQuality,
                LocalDate.from(date),
                date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase().replace(".", ""),
                String.valueOf(date.getDayOfMonth()),
                exposure);
    }

    /**
     * Compares date and airQuality only, so two days whose Exposure objects differ but share the
     * same level count as the same content.
     */
    @Override
    public boolean sameContent(BaseDayScore other) {
        if (other == null)
            return false;
        if (!(other instanceof DayExposureScore))
            return false;
        return sameDate(other) && ((DayExposureScore) other).airQuality == airQuality;
    }
}
