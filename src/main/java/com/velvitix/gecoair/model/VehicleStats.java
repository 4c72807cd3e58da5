/*
 * Bundles one vehicle's garage summary with its trip totals and averages, plus per-trip scores
 * read through getScores.
 */
package com.velvitix.gecoair.model;

import java.util.stream.IntStream;

public class VehicleStats {
    public WidgetsList.MyGarage.MyGarageSummary element;
    public Vehicle vehicle;
    public int totalTrips;
    public double totalDistance;
    public long totalDuration;
    public double totalCO2Kg;
    public double averageDistPerTrip;
    public long averageDurPerTrip;
    public int[] tripScores;

    /**
     * A null tripScores is replaced in place with six zeros; reverse returns a new array read from
     * the end, e.g. {1,2,3} gives {3,2,1}, leaving the stored one unchanged.
     */
    public int[] getScores(boolean reverse) {
        if (tripScores == null)
            tripScores = new int[]{0, 0, 0, 0, 0, 0};

        if (reverse)
            return IntStream.rangeClosed(1, tripScores.length).map(i -> tripScores[tripScores.length - i]).toArray();
        return tripScores;
    }
}
