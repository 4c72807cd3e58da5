/*
 * Expandable section with a fixed title and no header info text, with all of its expand and
 * collapse behavior taken from the base class.
 */
package com.velvitix.gecoair.view.widgets.confidentiality;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;

public class ConfidentialityWhatView extends ConfidentialityExpandableView {

    public ConfidentialityWhatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getHeaderTitleRes() {
        return R.string.confidentiality_what;
    }

    @Override
    String getHeaderInfoText() {
        // no text
        return "";
    }
}
