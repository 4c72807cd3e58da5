/*
 * Carries a coordinate pair and a language for a weather query, plus a helper that picks the app
 * language code.
 */
package com.velvitix.gecoair.model.weather;

import java.util.Locale;

public class WeatherRequest {

    public double latitude;
    public double longitude;
    public String lang;

    public WeatherRequest(double latitude, double longitude, String lang) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.lang = lang;
    }

    /**
     * Maps the default locale's three-letter ISO language code to "FR" for French and to "EN" for
     * anything else, so "fra" gives "FR" and "deu" gives "EN".
     */
    public static String getLang() {
        String appLang;
        String localeLang = Locale.getDefault().getISO3Language().toLowerCase();

        switch (localeLang) {
            case "fra":
            case "fre":
            case "fr":
                appLang = "FR";
                break;
            default:
                appLang = "EN";
                break;
        }

        return appLang;
    }

}
