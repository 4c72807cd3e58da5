/*
 * Checks util's date and formatting helpers: local-day conversion to and from epoch seconds,
 * calendar-day differences, duration text and colon-hex output of bytes.
 */
package com.velvitix.gecoair.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/**
 * Rules the day screens and sign-in rest on: day conversions, durations and the certificate
 * fingerprint format.
 */
public class UtilRulesTest {
    /**
     * The default zone from before the test, put back after each one since tests change it for the
     * whole process.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void dayTimestampsRoundTripInTheLocalZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        LocalDate day = LocalDate.of(2024, 3, 31);
        long seconds = DateUtils.toEpochSeconds(day);
        assertEquals(day, DateUtils.fromEpochSeconds(seconds));
        // 86399 is the day's last second, and 86400 is the next day's midnight.
        assertEquals(day, DateUtils.fromEpochSeconds(seconds + 86399));
        assertEquals(day.plusDays(1), DateUtils.fromEpochSeconds(seconds + 86400));
    }

    @Test
    public void daysBetweenCountsCalendarDaysAcrossDaylightSaving() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        ZoneId paris = ZoneId.of("Europe/Paris");
        long saturdayNoon = ZonedDateTime.of(2025, 3, 29, 12, 0, 0, 0, paris).toInstant().toEpochMilli();
        long mondayOne = ZonedDateTime.of(2025, 3, 31, 1, 0, 0, 0, paris).toInstant().toEpochMilli();
        // The Sunday between is the spring clock change, so the 36 hours of real time still count
        // as 2 calendar days.
        assertEquals(2, DateUtils.daysBetween(saturdayNoon, mondayOne));
        assertEquals(-2, DateUtils.daysBetween(mondayOne, saturdayNoon));
    }

    @Test
    public void anHourAndOneMinuteShowsItsMinute() {
        // 3660 s is 3600 + 60, one hour and one minute, with a trailing space.
        assertEquals("1h 1 min ", AppUtils.formatDuration(3660));
    }

    @Test
    public void colonHexPadsAndTrimsEachByte() {
        // Each byte gives two upper-case hex digits: 0 pads to 00 and -1 prints FF, not a
        // sign-extended value.
        assertEquals("0B:B2:00:FF", SignatureUtils.toColonHex(new byte[] {0x0B, (byte) 0xB2, 0, -1}));
        assertEquals("", SignatureUtils.toColonHex(new byte[0]));
    }
}
