/*
 * ButterKnife binding for PollutionScaleView, found by its class name when ButterKnife.bind runs.
 * The constructor looks up the value text and the pictogram by id, and unbind clears both.
 */
package com.velvitix.gecoair.view.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitix.gecoair.R;

public class PollutionScaleView_ViewBinding implements Unbinder
{
	private PollutionScaleView target;

	public PollutionScaleView_ViewBinding(PollutionScaleView target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another type.
		target.mPollutionValue = Utils.findRequiredViewAsType(source, R.id.scale_value, "field 'mPollutionValue'", TextView.class);
		target.mPollutionPicto = Utils.findRequiredViewAsType(source, R.id.scale_picto, "field 'mPollutionPicto'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		PollutionScaleView target = this.target;
		// target is cleared first, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPollutionValue = null;
		target.mPollutionPicto = null;
	}
}
