/*
 * Holds a list of widget name strings and keeps the caller's list reference.
 */
package com.velvitix.gecoair.model;

import java.util.List;

public class WidgetsListRequest {
    public List<String> widgets;

    public WidgetsListRequest(List<String> list) {
        widgets = list;
    }
}
