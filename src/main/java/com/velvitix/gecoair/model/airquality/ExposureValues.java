package com.velvitix.gecoair.model.airquality;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * One day's exposure, with the long-term message over the days counted so far.
 */
public class ExposureValues
{
  public String date;
  public Exposure exposureValues;
  public String longtermExposureMessage;
  public int daysExposed;
  public int nbTotalDays;

  /**
   * The ISO day, or null when missing or unreadable.
   */
  public LocalDate getLocalDate() {
    if (date == null)
      return null;
    try {
      return LocalDate.parse(date);
    } catch (DateTimeParseException e) {
      return null;
    }
  }
}
