/*
 * Draws a small row of vertical rounded bars, one per LegendSegment, each with a shortened label
 * centred in a band under its bar. Style attributes set spacing, inset, corner radius, bottom
 * margin, label length and two text appearances. initPaints turns the appearances into paints and
 * fixes labelHeight, which layoutBars subtracts from the drawable height. Bars are rebuilt
 * whenever data arrives through replaceItems or the view is measured, and onDraw pairs bars[i]
 * with items[i], giving the last bar the second label paint.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TinyGraphView extends View {

	TextPaint legendPaint;
	Paint fillPaint;
	TextPaint legendLastPaint;

	List<LegendSegment> items = new ArrayList<>();
	List<RectF> bars = new ArrayList<>();
	int barSpacing = 0;
	int barInset = 0;
	int bottomMargin = 0;
	int cornerRadius = 0;
	int labelHeight = 0;
	/**
	 * Maximum number of label characters drawn; with 1, "Mon" is drawn as "M".
	 */
	int labelCharCount = 1;

	public TinyGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ts = context.obtainStyledAttributes(attrs, StyleableIds.TinyGraphView);
		try {
			setUp(ts);
		} finally {
			ts.recycle();
		}
	}

	private void setUp(TypedArray attrs) {
		int legendStyleResource = R.style.WidgetWeekStatsLegend;
		int legendLastStyleResource = R.style.WidgetWeekStatsLegendLast;

		if (attrs != null) {
			barSpacing = attrs.getDimensionPixelSize(4, 0);
			barInset = attrs.getDimensionPixelSize(3, 0);
			cornerRadius = attrs.getDimensionPixelSize(0, 0);
			bottomMargin = attrs.getDimensionPixelSize(6, 0);
			labelCharCount = attrs.getInt(5, 1);
			legendStyleResource = attrs.getResourceId(2, R.style.WidgetWeekStatsLegend);
			legendLastStyleResource = attrs.getResourceId(1, R.style.WidgetWeekStatsLegendLast);
		} else {
			barSpacing = 0;
			barInset = 0;
			cornerRadius = 0;
			bottomMargin = 0;
			labelCharCount = 1;
		}

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);

		// Paints are built before any layout, because initPaints sets the labelHeight that
		// layoutBars subtracts.
		initPaints(legendStyleResource, legendLastStyleResource);
	}

	void layoutBars(List<LegendSegment> segments) {
		bars.clear();
		// Before measurement there is no size to divide, so the list stays empty and onMeasure
		// lays the bars out later.
		if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
			return;
		}
		int segmentCount = segments.size();
		if (segmentCount == 0) {
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		// Width left after padding and gaps is shared equally, and integer division drops the
		// rest: 300 px, 7 bars and spacing 6 give (300 - 36) / 7 = 37 px each, leaving 5 px unused
		// on the right.
		int defaultSegmentWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (segmentCount - 1) * barSpacing) / segmentCount;
		int bottom = getMeasuredHeight() - getPaddingBottom() - labelHeight - bottomMargin;
		int spaceAllowed = bottom - top - barInset;

		for (LegendSegment item : segments) {
			// Out-of-range percentages are clamped, so 120 draws as 100 and -5 as 0.
			int percent = Math.max(0, Math.min(item.percent, 100));
			// With 100 px available, 86 percent gives 86 px; the top also rises by barInset, so a
			// 0 percent bar is still barInset tall and a 100 percent bar reaches the top padding.
			int itemHeight = Math.round(spaceAllowed * (percent / 100f));
			bars.add(new RectF(left, bottom - itemHeight - barInset, left + defaultSegmentWidth, bottom));
			left += defaultSegmentWidth + barSpacing;
		}
	}

	void drawLabel(Canvas canvas, LegendSegment item, RectF bar) {
		this.drawLabelText(canvas, item, bar, legendPaint);
	}

	void drawLabelText(Canvas canvas, LegendSegment item, RectF bar, TextPaint paint) {
		int x = (int) (bar.left + bar.width() / 2);
		int textVerticalCenter = labelHeight / 2;
		// Places the baseline so the text's vertical middle sits at the centre of the label band;
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
		int y = (int) (bar.bottom + bottomMargin + textVerticalCenter - (paint.descent() + paint.ascent()) / 2);
		String label = item.label.substring(0, Math.min(item.label.length(), labelCharCount));
		canvas.drawText(label, x, y, paint);
	}

	void drawLastLabel(Canvas canvas, LegendSegment item, RectF bar) {
		this.drawLabelText(canvas, item, bar, legendLastPaint);
	}

	protected TextPaint createLabelPaint(int legendStyleResource) {
		// A throwaway text view resolves the text appearance style, and its paint is then used as
		// the label paint, with the resolved text color copied onto it.
		TextView textView = new AppCompatTextView(getContext());
		androidx.core.widget.TextViewCompat.setTextAppearance(textView, legendStyleResource);
		TextPaint paint = textView.getPaint();
		paint.setColor(textView.getCurrentTextColor());
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	protected void initPaints(int legendStyleResource, int legendLastStyleResource) {
		legendPaint = createLabelPaint(legendStyleResource);
		legendLastPaint = createLabelPaint(legendLastStyleResource);

		Rect bounds = new Rect();
		Rect lastBounds = new Rect();
		// Measures a capital M in both paints so the label band fits whichever style is taller.
		legendPaint.getTextBounds("M", 0, 1, bounds);
		legendLastPaint.getTextBounds("M", 0, 1, lastBounds);
		labelHeight = Math.max(bounds.height(), lastBounds.height());
	}

	public void replaceItems(List<LegendSegment> items, boolean reverse) {
		// Copies the list, so reversing it never changes the caller's list.
		this.items = new ArrayList<>(items);
		if (reverse) {
			Collections.reverse(this.items);
		}
		layoutBars(this.items);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int barCount = bars.size();
		for (int i = 0; i < bars.size(); i++) {
			RectF bar = bars.get(i);
			LegendSegment item = items.get(i);

			this.fillPaint.setColor(item.color);
			canvas.drawRoundRect(bar, cornerRadius, cornerRadius, fillPaint);
			// Only the final bar uses legendLastPaint; after setData reverses the list, that bar
			// is the first segment the caller passed.
			if (i < (barCount - 1)) {
				drawLabel(canvas, item, bar);
			} else { // We draw the last label differently
				this.drawLastLabel(canvas, item, bar);
			}

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor, fills the view with seven sample segments so the preview shows
		// bars.
		if (this.isInEditMode()) {
			Context context = this.getContext();
			setData(Arrays.asList(
					new LegendSegment("V", 50, androidx.core.content.ContextCompat.getColor(context, R.color.new_tangerine)),
					new LegendSegment("S", 86, androidx.core.content.ContextCompat.getColor(context, R.color.new_greeny_yellow)),
					new LegendSegment("D", 99, androidx.core.content.ContextCompat.getColor(context, R.color.new_green_apple)),
					new LegendSegment("L", 65, androidx.core.content.ContextCompat.getColor(context, R.color.new_sunflower_yellow)),
					new LegendSegment("M", 33, androidx.core.content.ContextCompat.getColor(context, R.color.new_bright_orange)),
					new LegendSegment("M", 0, androidx.core.content.ContextCompat.getColor(context, R.color.new_red)),
					new LegendSegment("J", 81, androidx.core.content.ContextCompat.getColor(context, R.color.new_greeny_yellow))
			));

		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs layout again now that the measured size is known, covering data set before the
		// first measure.
		layoutBars(items);
	}

	public void setData(List<LegendSegment> weeklyDays) {
		replaceItems(weeklyDays, true);
	}

	static
	public class LegendSegment {
		String label;
		int percent;
		int color;

		public LegendSegment(String label, int percent, int color) {
			this.label = label;
			this.percent = percent;
			this.color = color;
		}
	}

}
