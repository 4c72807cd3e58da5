/*
 * ButterKnife binding for ConfidentialityGPSView. The superclass constructor binds the shared
 * header and content fields first, and then the GPS switch and status label are looked up. Each
 * lookup throws if its view is missing or of another class.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class ConfidentialityGPSView_ViewBinding extends ConfidentialityExpandableView_ViewBinding {
    private ConfidentialityGPSView target;

    public ConfidentialityGPSView_ViewBinding(ConfidentialityGPSView target, View source) {
        super(target, source);
        this.target = target;

        target.mGpsSwitch = Utils.findRequiredViewAsType(source, R.id.gpsSwitch, "field 'mGpsSwitch'", SwitchCompat.class);
        target.mGpsStatus = Utils.findRequiredViewAsType(source, R.id.gpsStatus, "field 'mGpsStatus'", TextView.class);
    }
}
