/*
 * One selectable statistics filter: a key, the label shown for it, and whether it is currently on.
 */
package com.velvitix.gecoair.view.modelviews;

public class StatsFilter {

    public String key;
    public String label;
    public boolean isActive;


    public StatsFilter(String key, String label, boolean isActive) {
        this.key = key;
        this.label = label;
        this.isActive = isActive;
    }

}
