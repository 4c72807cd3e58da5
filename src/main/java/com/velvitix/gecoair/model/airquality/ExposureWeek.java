/*
 * Wraps the list of ExposureValues that makes up one week's exposure payload.
 */
package com.velvitix.gecoair.model.airquality;

import java.util.List;

public class ExposureWeek
{
  public List<ExposureValues> exposures;
}
