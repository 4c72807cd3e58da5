/*
 * Wraps a GeoJSON feature collection with the source it came from and turns it into one indice and
 * a hex colour string. getIndice reads the last feature's properties under a key that depends on
 * the source, and getWillbeeColor() feeds that value into source-specific colour bands. setSource
 * must be called before either method gives a meaningful result: the source starts as NULL, which
 * makes getIndice return -1.
 */
package com.velvitix.gecoair.model;

import com.velvitix.gecoair.model.geojson.Feature;
import com.velvitix.gecoair.model.geojson.FeatureCollection;

public class AirQualityRealTimeData {
    private FeatureCollection featureCollection;
    private SOURCE source = SOURCE.NULL;

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    /**
     * Get indice value
     **/
    public double getIndice() {
        // For AIR_PARIF, a valeur_moy_indice of 80 is above 75 and is returned, while 60 falls
        // back to valeur_no2. AQICN returns valeur_indice.
        if(getSource().equals(SOURCE.AIR_PARIF) || getSource().equals(SOURCE.AQICN)) { // Air Parif & AQICN
            // get the last Feature of the collection
            Feature feature = getFeatureCollection().getFeatures().get(getFeatureCollection().getFeatures().size() - 1 );
            if(feature!=null) {
                if(getSource().equals(SOURCE.AIR_PARIF)) {
                    if( (double) feature.getProperties().get("valeur_moy_indice") > 75)  // return valeur moyenne si > 75 else return NO2
                        return (double) feature.getProperties().get("valeur_moy_indice");
                    else
                        return (double) feature.getProperties().get("valeur_no2");
                } else {
                    return (double) feature.getProperties().get("valeur_indice");
                }
            }
        } else if(getSource().equals(SOURCE.ATMO)) {  // Atmo
            Feature feature = getFeatureCollection().getFeatures().get(getFeatureCollection().getFeatures().size() - 1 );
            if(feature!=null) {
                return (double) feature.getProperties().get("indice_multipolluant_valeur");
            }
        }
        // The float literal widens to exactly -1.0, the value getWillbeeColor checks for as no
        // measure.
        return -1.0f;  // Default
    }

    public SOURCE getSource() {
        return source;
    }

    public String getWillbeeColor() {
        return getWillbeeColor(getIndice());
    }

    public void setFeatureCollection(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }
    public void setSource(SOURCE source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "AirQualityRealTimeData{" +
                "featureCollection=" + featureCollection +
                ", source='" + source + '\'' +
                '}';
    }


    /**
     * Get hexa Color from indice value and SOURCE
     **/
    public String getWillbeeColor(double indice) {
        // No Measure
        if(indice == -1) {  return "#00000000"; }

        // AQICN uses bands at 50, 100, 150 and 200, and any other source, including NULL, uses
        // bands at 20, 39, 59 and 79. For example, 45 gives the first AQICN colour but the third
        // colour on the other scale.
        if(getSource().equals(SOURCE.AQICN)) {
            if (indice < 50)
                return "#1FFF00";
            else if (indice < 100)
                return "#7F7F00";
            else if (indice < 150)
                return "#FF3900";
            else if (indice < 200)
                return "#FF0000";
            else
                return "#400050";
        } else {   // Atmo & default Air Parif
            if (indice < 20)
                return "#007F3F";
            else if (indice < 39)
                return "#00FF1F";
            else if (indice < 59)
                return "#1FFF00";
            else if (indice < 79)
                return "#7F7F00";
            else
                return "#FF0000";
        }
    }

    public enum SOURCE {
        AIR_PARIF("AIR_PARIF"),
        ATMO("ATMO"),
        AQICN("AQICN"),
        NULL("null");

        private String source;

        SOURCE(String source){
            this.source = source;
        }

        @Override
        public String toString() {
            // Returns the label, so NULL prints as the text null in toString.
            return this.source;
        }
    }
}
