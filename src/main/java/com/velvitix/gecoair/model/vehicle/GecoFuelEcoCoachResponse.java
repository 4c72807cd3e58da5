/*
 * Response wrapper whose only content is the list of GecoFuelEcoCoach results.
 */
package com.velvitix.gecoair.model.vehicle;

import java.util.List;

public class GecoFuelEcoCoachResponse {

    public List<GecoFuelEcoCoach> gecoFuelEcoCoachList;

}
