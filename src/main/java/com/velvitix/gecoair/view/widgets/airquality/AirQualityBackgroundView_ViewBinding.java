/*
 * ButterKnife binding that looks up content_stub in the source view as a ViewGroup and stores it
 * in mContent. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.velvitix.gecoair.view.widgets.airquality;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class AirQualityBackgroundView_ViewBinding implements Unbinder {
    private AirQualityBackgroundView target;

    public AirQualityBackgroundView_ViewBinding(AirQualityBackgroundView target, View source) {
        this.target = target;

        // The required lookup fails if the id is absent or not a ViewGroup.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_stub, "field 'mContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AirQualityBackgroundView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
    }
}
