/*
 * ButterKnife binding for ConfidentialityExpandableView. The constructor assigns the header,
 * title, info, arrow and content fields from the source view, and unbind sets them back to null.
 * Each lookup throws when its view is missing or, for the typed lookups, when the view is not of
 * the expected class.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class ConfidentialityExpandableView_ViewBinding implements Unbinder {
    private ConfidentialityExpandableView target;

    public ConfidentialityExpandableView_ViewBinding(ConfidentialityExpandableView target, View source) {
        this.target = target;

        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerInfos = Utils.findRequiredViewAsType(source, R.id.header_info, "field 'headerInfos'", TextView.class);
        target.headerIndicator = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'headerIndicator'", ImageView.class);
        target.content = Utils.findRequiredView(source, R.id.item_content, "field 'content'");
    }

    @Override
    public void unbind() {
        ConfidentialityExpandableView target = this.target;
        // Unbinding twice throws, because the first call cleared the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.headerTitle = null;
        target.headerInfos = null;
        target.headerIndicator = null;
        target.content = null;
    }
}
