package com.velvitix.gecoair.model.userdata;

import com.velvitix.gecoair.model.trips.TripObj;

import java.util.List;

public class UserDayData {

    /**
     * Resumé des informations du jour.
     */
    public DaySteps daySteps;
    /**
     * Informations des trajets de la journée. Peut être null.
     */
    public List<TripObj> trips;

    public static class DaySteps {

        public int dayAverageMsg; // Message sur la mobilité d'un jour
        public int distance;

        public int duration;

        public int impactNoteOver100; // Impact environnemental [note /100]
        public double savedCO2Kg;
        public int totalSteps;
        public int impactNoteOver100Weighted = -1; // Impact environnemental pondéré [note /100] : -1 => non renseigné
    }

    /**
     * Returns -1 when there is no summary or no trip. A weighted note of 0 or more wins, even 0.
     * Otherwise the raw note is used.
     */
    public int getImpactNoteOver100() {
        if (daySteps == null) {
            return -1;
        }
        if (trips == null || trips.size() == 0) {
            return -1;
        }
        if (daySteps.impactNoteOver100Weighted >= 0) {
            return daySteps.impactNoteOver100Weighted;
        } else {
            return daySteps.impactNoteOver100;
        }
    }

}
