/*
 * Holds two lists, one of Long dates and one of type strings. Both start as empty ArrayLists, and
 * the getters hand back the live lists, so callers that add to them change this object directly.
 */
package com.velvitix.gecoair.model;

import java.util.ArrayList;
import java.util.List;

public class ItineraryTypeRoute {

    private List<Long> date = new ArrayList<>();
    private List<String> type = new ArrayList<>();

    public ItineraryTypeRoute(){
    }

    public List<Long> getDate() {
        return date;
    }

    public List<String> getType() {
        return type;
    }

    public void setDate(List<Long> date) {
        this.date = date;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
