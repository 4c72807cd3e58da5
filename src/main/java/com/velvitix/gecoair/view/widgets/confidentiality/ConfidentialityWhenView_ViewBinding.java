/*
 * Binds the day-selector field of ConfidentialityWhenView from the inflated view, after the parent
 * binding has handled the inherited fields.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.view.View;

import butterknife.internal.Utils;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.WeekDaySelectorView;

public class ConfidentialityWhenView_ViewBinding extends ConfidentialityExpandableView_ViewBinding {
    private ConfidentialityWhenView target;

    public ConfidentialityWhenView_ViewBinding(ConfidentialityWhenView target, View source) {
        super(target, source);
        this.target = target;
        // With Butter Knife this fails at bind time if the id is missing or its view is not a
        // WeekDaySelectorView.
        target.mDaySelector = Utils.findRequiredViewAsType(source, R.id.week_day_selector, "field 'mDaySelector'", WeekDaySelectorView.class);
    }
}
