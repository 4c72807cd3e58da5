package com.velvitix.gecoair.view.widgets.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvitix.gecoair.StyleableIds;

import java.text.DecimalFormat;

/**
 * Widget circle progress view.
 */
public class WheelProgressView extends FrameLayout {

    /**
     * Bounding rectangle for the progress arc.
     */
    private final RectF bounds = new RectF();

    /**
     * Path used to draw the progress track background.
     */
    private Path backgroundPath = new Path();

    /**
     * Path used to draw the progress.
     */
    private Path progressPath = new Path();

    /**
     * Diameter of the progress wheel.
     * Computed in onMeasure().
     */
    private int diameter;

    /**
     * Whether the starting angle and sweep arc have been overridden in XML attributes.
     * If so, don't compute them automatically in onMeasure().
     */
    private boolean customAngles = false;

    /**
     * Width of the track ring.
     */
    private float ringWidth;

    /**
     * Progress arc thickness.
     */
    private float progressWidth;

    /**
     * Angle of the full arc to be drawn, eg. 360 for a full circle.
     */
    private float sweepAngle;

    /**
     * Rotation angle applied to the canvas before drawing the arcs.
     */
    private float startAngle;

    /**
     * Starting percentage of the total arc, e.g., 0 means start drawing the arc at the beginning of startAngle.
     */
    private float arcStart;

    /**
     * Percentage (0..100) of the arc to be drawn.
     */
    private float percent;

    /**
     * Format to display the percentage.
     */
    private DecimalFormat percentFormat = new DecimalFormat("0'%'");

    /**
     * The {@link android.animation.ValueAnimator} used to animate to a given progress.
     */
    protected ValueAnimator animator;

    /**
     * Animation set used in indeterminate mode.
     */
    protected AnimatorSet animatorSet;

    /**
     * The progress paint.
     */
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setStyle(Style.STROKE);
        // Round caps extend each end by half the stroke width beyond the arc's angles.
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Join.ROUND);
    }};

    /**
     * The track paint.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setDither(true);
        setStyle(Style.STROKE);
        setStrokeCap(Paint.Cap.ROUND);
        setStrokeJoin(Join.ROUND);
    }};

    /**
     * The label view.
     */
    private TextView labelView;

    /**
     * Indicates when the animation should be run in indeterminate mode.
     */
    private boolean indeterminate;

    /**
     * Class constructor with view and set of attributes.
     * @param context The context of the current state of the application/object.
     * @param attrs A collection of attributes, as found associated with a tag in an XML document.
     */
    public WheelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Updates the state of the animation for a spin frame change.
     * @param animation The current state of the animation.
     */
    private void onSpinFrame(ValueAnimator animation) {
        percent = (float) animation.getAnimatedValue();
        // The spin phase grows the arc from the start of the sweep, so any offset left by the tail
        // phase is cleared.
        arcStart = 0;
        invalidate();
    }

    /**
     * Updates the state of the animation for a tail frame change.
     * @param animation The current state of the animation.
     */
    private void onTailFrame(ValueAnimator animation) {
        arcStart = (float) animation.getAnimatedValue();
        // The arc start moves forward while the length shrinks by the same amount, so the arc's
        // far end stays at the full sweep. At arcStart 40 the arc covers 40..100 %.
        percent = 100f - arcStart;
        invalidate();
    }

    /**
     * Starts the animation sequence.
     */
    private void startSequence() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Updates the state of the animation for a progress frame change.
     * @param animation The current state of the animation.
     */
    private void onProgressFrame(ValueAnimator animation) {
        percent = (float) animation.getAnimatedValue();
        updateLabel();
        invalidate();
    }

    /**
     * Starts the animation of the progress wheel view in indeterminate mode.
     */
    void startIndeterminate() {
        cancelAnimations();

        ValueAnimator spin = ValueAnimator.ofFloat(0, 100);
        spin.setInterpolator(new AccelerateDecelerateInterpolator());
        spin.setDuration(1200);
        spin.addUpdateListener(this::onSpinFrame);

        ValueAnimator tail = ValueAnimator.ofFloat(0, 100);
        tail.setInterpolator(new AccelerateInterpolator());
        tail.setDuration(600);
        tail.addUpdateListener(this::onTailFrame);
        tail.addListener(new AnimatorListenerAdapter() {

            /**
             * Restarts the animation sequence.
             */
            private void restartSequence() {
                if (animatorSet != null) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorSet != null) {
                    // Posting defers the restart out of the tail's end callback. The sequence
                    // repeats only while animatorSet still holds a set.
                    post(this::restartSequence);
                }
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(spin, tail);

        // Started through post so the sequence begins from the view's message queue, also when
        // called from the constructor.
        post(this::startSequence);
    }

    /**
     * Animates the current view to a given progress.
     * @param percent value to set as the new progress.
     */
    void animateToPercent(float percent) {
        cancelAnimations();

        // Each call starts again from 0, not from the current percent. Animating to 75 runs 0→75
        // over 1000 ms.
        animator = ValueAnimator.ofFloat(0, percent);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(0);
        animator.addUpdateListener(this::onProgressFrame);
        animator.start();
    }

    /**
     * Set the Path for an arc.
     * @param path The path to define.
     * @param startPercent start percent of the arc
     * @param endPercent end percent of the arc.
     */
    void buildArc(Path path, float startPercent, float endPercent) {
        float startLen = percentToLength(startPercent);
        float endLen = percentToLength(endPercent);
        path.reset();
        // Path.addArc takes a start angle then a sweep, so the second percent sets where the arc
        // begins and the first sets how far it runs. With sweepAngle 300, buildArc(p, 50, 20)
        // starts at 60° and sweeps 150°.
        path.addArc(bounds, endLen, startLen);
    }

    /**
     * Updates the label with the current percentage.
     */
    public void updateLabel() {
        if (labelView != null) {
            // The quotes make % a literal, so DecimalFormat does not multiply by 100. 42.6 shows
            // as "43%".
            labelView.setText(percentFormat.format(percent));
        }
    }

    /**
     * Draw the track arc.
     * @param canvas The canvas used to draw the wheel.
     */
    void drawTrack(Canvas canvas) {
        if (backgroundPath == null) {
            backgroundPath = new Path();
            buildArc(backgroundPath, 100, 0);
        }

        drawArc(backgroundPath, ringWidth, trackPaint, canvas);
    }

    /**
     * Draw a path element.
     * @param path The path.
     * @param width The width to prepare the pen.
     * @param paint The stroke and width current paint.
     * @param canvas The canvas used to draw.
     */
    void drawArc(Path path, float width, Paint paint, Canvas canvas) {
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }

    /**
     * Draw the progress arc.
     * @param percent The value to display.
     * @param canvas The canvas used to draw the wheel.
     */
    void drawProgress(float percent, Canvas canvas) {
        if (progressPath == null) {
            progressPath = new Path();
        }

        buildArc(progressPath, percent, arcStart);
        drawArc(progressPath, progressWidth, progressPaint, canvas);
    }

    /**
     * Convert a percent to an angle along the arc.
     * @param percent The value to convert.
     * @return Return the angle of the arc.
     */
    float percentToLength(float percent) {
        return percent / 100f * sweepAngle;
    }

    /**
     * Calculate 2 * arcsin(ringWidth / (radius - halfProgressWidth)) in degrees.
     * @param halfProgressWidth The half width of the track ring.
     * @return Returns the computed angle.
     */
    float computeSweepAngle(float halfProgressWidth) {
        // Requires ringWidth <= diameter / 2 - halfProgressWidth, otherwise the asin argument
        // leaves -1..1 and the result is NaN. Example: diameter 400, ringWidth 50, half 25 gives
        // asin(50 / 175) = 16.6°, so 33.2°.
        return (float) (Math.toDegrees(Math.asin(ringWidth / (diameter * 0.5f - halfProgressWidth))) * 2.0);
    }

    /**
     * Set colors.
     * @param color The track background color.
     * @param progressColor The value progression color.
     */
    void setColors(final int color, final int progressColor) {
        trackPaint.setColor(color);
        progressPaint.setColor(progressColor);
    }

    /**
     * Initialization for custom attributes.
     * @param widthTrack The width of the track rim.
     * @param widthProgress The width of the progress rim.
     * @param startAngleCustom The starting angle of the progress arc.
     * @param sweepAngleCustom The angle (in degrees) of the whole progress arc.
     */
    void configure(float widthTrack, float widthProgress, int startAngleCustom, int sweepAngleCustom) {
        ringWidth = widthTrack;
        progressWidth = widthProgress;

        trackPaint.setStrokeWidth(widthTrack);
        progressPaint.setStrokeWidth(widthProgress / 2f);

        // Angles count as custom only when both attributes are non-zero. Otherwise onMeasure
        // recomputes both from the ring width.
        customAngles = (startAngleCustom != 0) && (sweepAngleCustom != 0);
        // The attribute is an offset from a full circle, clamped to 0..360. -60 gives 300°, and
        // any positive value gives 360°.
        sweepAngle = Math.max(0f, Math.min(sweepAngleCustom + 360f, 360f));
        // The attribute is an offset from 270°, the top of the canvas, clamped to 0..360. 30 gives
        // 300°.
        startAngle = Math.max(0f, Math.min(startAngleCustom + 270f, 360f));
    }

    /**
     * Draws the track and the progress arc, rotated by the start angle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        float radian = 0.5f * diameter;
        // Rotates about the centre of the square so the arcs turn in place. save/restore keeps the
        // rotation from reaching anything drawn after onDraw.
        canvas.rotate(startAngle, radian, radian);
        // Draw circle
        drawTrack(canvas);
        // Draw progress arc
        drawProgress(percent, canvas);
        // Restore origin painter
        canvas.restore();
    }

    /**
     * Layout widget.
     * @param changed Has layout has changed.
     * @param l Left position relative to parent.
     * @param t Top position relative to parent.
     * @param r Right position relative to parent.
     * @param b Bottom position relative to parent.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        // The offset matches the inset used in onMeasure, so children sit at the top-left corner
        // inside the ring. Gravity is not applied.
        int parentLeft = getPaddingLeft() + (int) ringWidth;
        int parentTop = getPaddingTop() + (int) ringWidth;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                int childLeft = parentLeft + lp.leftMargin;
                int childTop = parentTop + lp.topMargin;

                // Place the child.
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side is used, except that a zero height falls back to the width.
        if (measureWidth > measureHeight && measureHeight > 0) {
            diameter = measureHeight;
        } else {
            diameter = measureWidth;
        }

        float halfProgressWidth = ringWidth / 2.0f;
        // Insetting by half the ring width keeps the track stroke inside the square. With diameter
        // 400 and ring 50 the oval spans 25..375.
        bounds.set(halfProgressWidth, halfProgressWidth, diameter - halfProgressWidth, diameter - halfProgressWidth);

        if (!customAngles) {
            float fullRadius = computeSweepAngle(halfProgressWidth);
            // The gap left open is 0.8 of the computed angle. With 33.2° the arc sweeps 333.4° and
            // leaves a 26.6° gap.
            sweepAngle = Math.max(0, Math.min(360.0f - 0.8f * fullRadius, 360));

            float radius = 0.40f * fullRadius;
            // Rotating by 0.4 of the angle past 270 centres the gap at the top. With 33.2° the arc
            // runs from 283.3° to 256.7°, so the gap spans 256.7..283.3 around 270.
            startAngle = Math.max(0, Math.min(radius + 270.0f, 360));
        }

        // Will be rebuilt in drawTrack with the latest angles and path.
        backgroundPath = null;

        setMeasuredDimension(diameter, diameter);
        // Children get the square inside the ring. Diameter 400 with ring 50 leaves 300 px, less
        // padding and margins, never below 0.
        int widthWithoutPadding = (int) (diameter - ringWidth * 2.0f);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, widthWithoutPadding - horizontalPadding - layoutParams.leftMargin - layoutParams.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, widthWithoutPadding - verticalPadding - layoutParams.topMargin - layoutParams.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Keeps a reference to the label child when it is added.
     * @param child The children view.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a TextView with id text1 becomes the label. Children added after construction, such
        // as inflated XML children, are picked up here.
        if (child.getId() == android.R.id.text1 && child instanceof TextView) {
            labelView = (TextView) child;

            updateLabel();
        }
    }

    /**
     * Sets whether the indeterminate mode should be set or not.
     * If the user selects an indeterminate mode, we hide the text display.
     * @param indeterminate Sets the indeterminate mode or not.
     */
    public void setIndeterminate(final boolean indeterminate) {
        this.indeterminate = indeterminate;

        if (indeterminate) {

            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }

            startIndeterminate();
        } else {

            if (labelView != null) {
                labelView.setVisibility(View.VISIBLE);
            }

            cancelAnimations();
        }
    }

    /**
     * Sets the progress displayed format.
     * @param percentFormat The decimal format (%).
     */
    public void setPercentFormat(final DecimalFormat percentFormat) {
        this.percentFormat = percentFormat;

        updateLabel();
    }

    /**
     * Sets the color of the progress arc and of the label at the center of this view.
     * @param color The progress color.
     */
    public void setProgressColor(final int color) {
        progressPaint.setColor(color);
        if (labelView != null) {
            labelView.setTextColor(color);
        }
    }

    /**
     * Set the progress to a specific value.
     * @param progress The progress value.
     */
    public void setProgressPercent(final float progress) {
        setProgressAnimated(progress, false);
    }

    /**
     * Set the progress to a specific value.
     * @param progress The progress value.
     * @param total The total value.
     */
    public void setProgressValue(final float progress, final float total) {
        indeterminate = false;
        final float maxTotal = Math.max(0f, total);
        final float absoluteValue = Math.max(0f, Math.min(progress, maxTotal));
        // total must be above 0, since 0 gives 0/0 = NaN. progress is clamped to 0..total, so 30
        // of 120 gives 25 and 150 of 120 gives 100.
        percent = absoluteValue / maxTotal * 100f;

        updateLabel();
        requestLayout();
        postInvalidate();
    }

    /**
     * Set the progress to a specific value,
     * optionally animates the progress wheel to the new value.
     * @param progress The progress percent to display.
     * @param animate Whether the animation is to be activated or not.
     */
    public void setProgressAnimated(final float progress, final boolean animate) {
        indeterminate = false;

        if (animate) {
            animateToPercent(Math.max(0f, Math.min(progress, 100f)));
            return;
        }

        cancelAnimations();
        // Unlike setIndeterminate, this path leaves the label visibility unchanged.
        setProgressValue(progress, 100f);
    }

    /**
     * Cancel the current indeterminate or linear animation if any.
     */
    void cancelAnimations() {
        if (animator != null) {
            animator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            // Clearing the field stops the tail listener from posting another restart. The plain
            // animator is kept and only cancelled.
            animatorSet = null;
            arcStart = 0;
        }
    }

    /**
     * Class constructor with view, set of attributes and style.
     * @param context The context of the current state of the application/object.
     * @param attrs A collection of attributes, as found associated with a tag in an XML document.
     * @param defStyle Reference a style resource defining default values for a view.
     */
    public WheelProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default, and the arcs are drawn only there.
        setWillNotDraw(false);
        configure(50, 36, 0, 0);
        setColors(Color.LTGRAY, Color.RED);
         // Defaults
        int value = -1;
        indeterminate = false;

        // The attribute indices are positions in StyleableIds.WheelProgressView and must follow
        // its order. configure and setColors run before this with the same defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.WheelProgressView);
        try {
            configure(
                    array.getDimensionPixelSize(7, 50),
                    array.getDimensionPixelSize(6, 36),
                    array.getInteger(3, 0),
                    array.getInteger(2, 0)
            );

            setColors(
                    array.getColor(0, Color.LTGRAY),
                    array.getColor(5, Color.RED)
            );
            value = array.getInteger(4, value);
            indeterminate = array.getBoolean(1, false);
        }
        finally {
            array.recycle();
        }

        labelView = (TextView) findViewById(android.R.id.text1);

        // value matters only here. Without that attribute the layout preview shows 50 %.
        if (isInEditMode() && value < 0) {
            percent = 50f;
        }

        setProgressPercent(percent);

        if (indeterminate) {
            startIndeterminate();
        }
    }
}
