/*
 * Holds exposure values for five pollutants plus a level and a peak count, and derives two views
 * from them: the single largest value, and a list of display entries where negative values are
 * skipped.
 */
package com.velvitix.gecoair.model.airquality;

import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class Exposure
{
  public int exposureLevel;
  public int peaksNumber;

  public int nox;
  public int so2;
  public int pm25;
  public int pm10;
  public int o3;


  public int getHigherValue() {
    // Starting at 0 means the result is 0 when every pollutant is zero or negative; for example,
    // nox 3, pm10 7 and o3 5 give 7.
    int max = 0;

    if (nox > 0) max = nox;
    if (so2 > max) max = so2;
    if (pm10 > max) max = pm10;
    if (pm25 > max) max = pm25;
    if (o3 > max) max = o3;

    return max;
  }

  public List<AirQualityPollutantData> getPollutantData()
  {
   // Entries follow the fixed order NOx, SO2, PM10, PM2.5, O3. A negative value drops its entry
   // while 0 is kept, and the third argument is always 0.0.
   List<AirQualityPollutantData> pollutants = new ArrayList<>(5);

   if(nox > -1)
     pollutants.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.NOx, nox, 0.0));
   if(so2 > -1)
     pollutants.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.SO2, so2, 0.0));
   if(pm10 > -1)
     pollutants.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.PN10_AQI, pm10, 0.0));
   if(pm25 > -1)
     pollutants.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.PN25_AQI, pm25, 0.0));
   if(o3 > -1)
     pollutants.add(new AirQualityPollutantData(PollutantDetailsAdapter.PollutantType.O3_AQI, o3, 0.0));

   return pollutants;
  }
}
