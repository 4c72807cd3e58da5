// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A pie slice's value, with an optional label and icon. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value) {
        this(value, null, null, null);
    }

    public PieEntry(float value, Object data) {
        this(value, null, null, data);
    }

    public PieEntry(float value, String label) {
        this(value, label, null, null);
    }

    public PieEntry(float value, String label, Drawable icon) {
        this(value, label, icon, null);
    }

    public PieEntry(float value, String label, Drawable icon, Object data) {
        super(0f, value, icon, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
