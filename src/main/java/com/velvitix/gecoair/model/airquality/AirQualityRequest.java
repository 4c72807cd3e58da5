/*
 * Holds the coordinates for an air-quality query; both are boxed Doubles, so either can stay null.
 */
package com.velvitix.gecoair.model.airquality;

public class AirQualityRequest
{
  public Double latitude;
  public Double longitude;

  public AirQualityRequest()
  {
  }

  public AirQualityRequest(Double latitude, Double longitude)
  {
    this.latitude = latitude;
    this.longitude = longitude;
  }


}
