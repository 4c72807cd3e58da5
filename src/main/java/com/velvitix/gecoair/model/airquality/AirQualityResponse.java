/*
 * Models an air-quality reply as a tree of public fields: outputs holds a city, an area code
 * string and two per-day readings, and comments holds an error code, message, severity and date.
 * Each nested class prints its own fields on tab-indented lines in toString, and the outer
 * toString joins the two parts. getRealArea is the one place where a raw string is turned into a
 * typed AREA value.
 */
package com.velvitix.gecoair.model.airquality;

import com.velvitix.gecoair.model.AREA;

public class AirQualityResponse
{
  public AirQualityOutputs outputs;
  public AirQualityComments comments;

  @Override
  public String toString()
  {
    return "{\t\n outputs=" + outputs +
        ",\t\n comments=" + comments +
        "\n}";
  }

  public static class AirQualityComments
  {
    public int errorCode;
    public String comment;
    public String severity;
    public String date;

    @Override
    public String toString()
    {
      return "{\t\n errorCode=" + errorCode +
          ",\t\n comment='" + comment + '\'' +
          ",\t\n severity='" + severity + '\'' +
          ",\t\n date='" + date + '\'' +
          "\n}";
    }
  }

  public static class AirQualityOutputs
  {
    public String city;
    public String area;
    public AirQualityDay jp0;
    public AirQualityDay jp1;
    public String messageQA;

    public AREA getRealArea() {
      // The match is exact and case-sensitive: only "ATMO" and "AIRPARIF" map to their own
      // constants, and any other text, such as "atmo", falls through to WORLD. A null area throws
      // NullPointerException, because a switch on a null String does.
      switch(area)
      {
        case "ATMO":
          return AREA.ATMO;
        case "AIRPARIF":
          return AREA.AIRPARIF;
        default:
          return AREA.WORLD;
      }
    }

    @Override
    public String toString()
    {
      return "{\t\n city='" + city + '\'' +
          ",\t\n area='" + area + '\'' +
          ",\t\n jp0=" + jp0 +
          ",\t\n jp1=" + jp1 +
          "\n}";
    }
  }

  /**
   * One day's readings: an index plus five pollutant values, all ints that default to 0 when
   * absent.
   */
  public static class AirQualityDay
  {
    public int indice;
    public int no2Value;
    public int pm10Value;
    public int o3Value;
    public int pm25Value;
    public int so2Value;

    @Override
    public String toString()
    {
      return "{\t\n indice=" + indice +
          ",\t\n no2Value=" + no2Value +
          ",\t\n pm10Value=" + pm10Value +
          ",\t\n o3Value=" + o3Value +
          ",\t\n pm25Value=" + pm25Value +
          ",\t\n so2Value=" + so2Value +
          "\n}";
    }
  }
}
