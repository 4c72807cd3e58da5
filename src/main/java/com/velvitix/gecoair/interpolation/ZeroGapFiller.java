package com.velvitix.gecoair.interpolation;

import java.util.List;

public class ZeroGapFiller {

    // Replaces an isolated zero lying between two values above 5 by the mean of its neighbours.
    static public void fillZeroGaps(List<Double> l){
        for (int i = 1; i < l.size()-1; i++) {
            if (l.get(i) == 0 && l.get(i-1) > 5 && l.get(i+1) > 5){

                // Updates the list in place. Example: 6, 0, 10 becomes 6, 8, 10.
                l.set(i, (l.get(i-1) + l.get(i+1)) * 0.5);
            }
        }
    }
}
