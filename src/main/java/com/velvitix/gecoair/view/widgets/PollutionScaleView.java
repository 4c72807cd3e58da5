/*
 * Shows a number beside a pictogram. setWeight fills in both, and showPlaceholder resets them to a
 * dash and a feather icon.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

import java.text.DecimalFormat;

/**
 * View with an icon and a value (2,3)
 */
public class PollutionScaleView extends ConstraintLayout
{

	/**
	 * Shared formatter with up to two optional decimals and the default locale's separator, so 0.5
	 * shows as 0.5 and 0.456 as 0.46.
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

	@BindView(R.id.scale_value)
	TextView mPollutionValue;

	@BindView(R.id.scale_picto)
	ImageView mPollutionPicto;

	public PollutionScaleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// The annotated fields stay null until this runs, so setWeight and showPlaceholder need
		// inflation to have finished.
		ButterKnife.bind(this);
	}

	public void setWeight(double value, @DrawableRes int pictoRes)
	{
		// Values of 1 or more are rounded to whole numbers, so 2.5 becomes 3. Smaller values,
		// including negatives, keep up to two decimals.
		if (value >= 1)
		{
			value = Math.round(value);
		}
		String valueString = DECIMAL_FORMAT.format(value);

		mPollutionValue.setText(valueString);
		mPollutionPicto.setImageResource(pictoRes);
	}

	public void showPlaceholder()
	{
		mPollutionValue.setText("-");
		mPollutionPicto.setImageResource(R.drawable.ic_scale_feather);
	}
}
