package com.velvitix.gecoair.model.weather;

import java.util.List;

/**
 * Weather reply: the forecast near the user first, then one per programmed trip.
 */
public class WeatherData {
    public List<WeatherForecast> summaries;
}
