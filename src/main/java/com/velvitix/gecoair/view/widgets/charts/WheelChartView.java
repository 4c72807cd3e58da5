/*
 * Draws a ring chart of weighted segments as stroked arcs on a square canvas, lays out child views
 * inside the ring, and reports taps on a segment to a listener. setModels turns each segment's
 * value into a start percentage and a length percentage of the total. onMeasure then sets the
 * square size, each segment's arc bounds, the gap angle and, unless fixed by attributes, the start
 * and sweep angles. onDraw rotates the canvas by the start angle and draws the segments from last
 * to first, and onTouchEvent maps touch angles back onto the same percentages. Call order matters:
 * percentages and bounds must exist before drawing, so setModels requests a new layout.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class WheelChartView<T extends WheelChartView.WheelSegment> extends FrameLayout {
    /**
     * Holds a segment's value, colors and optional icon, plus per-draw state: arc bounds set in
     * onMeasure, the path and its end points set in updateArc, cached scaled and rotated icons,
     * and the percentages computed by setModels.
     */
    public static class WheelSegment implements Parcelable {

        private int mValue;

        private Bitmap mIcon;
        private int mColor;
        private int mPressedColor;

        private final RectF mBounds = new RectF();
        private final Path mPath = new Path();
        private final PathMeasure mPathMeasure = new PathMeasure();

        private final float[] mStartPos = new float[2];
        private final float[] mPos = new float[2];
        private final float[] mTan = new float[2];

        private final Matrix mMatrix = new Matrix();

        /**
         * Both are caches: updateScaledIcons rebuilds the scaled icon and resets the rotated one,
         * which drawIcon then recreates lazily.
         */
        private Bitmap mScaledIcon;
        private Bitmap mIconRotated;
        /**
         * Percentages of the chart's total value, 0 to 100, turned into degrees by percentToAngle.
         */
        private float mStartProgressPercent;
        private float mProgressPercent;

        public WheelSegment(int value, int color, int pressedColor, Bitmap icon) {
            setValue(value);
            setColor(color);
            setPressedColor(pressedColor);
            setIcon(icon);
        }

        int getColor() {
            return mColor;
        }

        Bitmap getIcon() {
            return mIcon;
        }

        int getPressedColor() {
            return mPressedColor;
        }

        float getValue() {
            return mValue;
        }

        void setColor(int color) {
            mColor = color;
        }

        void setIcon(Bitmap icon) {
            mIcon = icon;
        }

        void setPressedColor(int pressedColor) {
            mPressedColor = pressedColor;
        }

        void setValue(int value) {
            // Negative values are stored as 0, so a segment never takes a negative share of the
            // total.
            mValue = Math.max(0, value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mValue);
            dest.writeParcelable(this.mIcon, flags);
            dest.writeInt(this.mColor);
            dest.writeInt(this.mPressedColor);
            dest.writeFloat(this.mStartProgressPercent);
            dest.writeFloat(this.mProgressPercent);
        }

        protected WheelSegment(Parcel in) {
            this.mValue = in.readInt();
            this.mIcon = in.readParcelable(Bitmap.class.getClassLoader());
            this.mColor = in.readInt();
            this.mPressedColor = in.readInt();
            this.mStartProgressPercent = in.readFloat();
            this.mProgressPercent = in.readFloat();
        }

    }

    public interface WheelClickListener<T> {
        void onWheelClick(T item);
    }


    /**
     * Touch states: NONE before a gesture, VALID while the press stays on one segment, INVALID
     * once it misses or moves onto another segment, which ignores the rest of the gesture.
     */
    private static final int TOUCH_NONE = 2;
    private static final int TOUCH_INVALID_POINT = 1;
    private static final int TOUCH_VALID_POINT = 3;

    private float startAngle;
    private float sweepAngle;
    private int size;
    private float strokeWidth;
    private float gapAngle;   // Angle between two chart arc
    private float ringWidth;  // Width of the ring chart
    private WheelClickListener<T> clickListener;
    private boolean fixedAngles = false;
    private int touchState = TOUCH_NONE;
    /**
     * Index into models of the pressed segment, or -1 when none; drawn with the pressed color.
     */
    private int selectedIndex = -1;
    private List<T> models = new ArrayList<>();
    private int defaultColor = Color.LTGRAY;
    private boolean displayIcons = true;
    private double iconScale = 1.0;
    /**
     * Round caps make each arc end extend by half the stroke width past its geometric endpoint,
     * which the gap angle computations account for.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setStyle(Paint.Style.STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeJoin(Join.ROUND);
        }
    };

    /**
     * SRC_OUT with a transparent source leaves the destination transparent wherever it draws, so
     * this paint punches holes rather than painting.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setStyle(Paint.Style.FILL);
            setColor(getResources().getColor(android.R.color.transparent));
            setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
    };

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setFilterBitmap(true);
            setDither(true);
        }
    };

    /**
     * Full-circle placeholder drawn in the default color when there are no models.
     */
    private WheelSegment emptySegment;

    public WheelChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
        // A hardware layer gives the view its own offscreen buffer, so clearPaint erases only this
        // view's pixels and not what lies behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WheelChartView);
        try {
            // Dimensions and angles come from the WheelChartView styleable by index, with the
            // defaults shown when an attribute is absent.
            applyAttributes(ta.getDimensionPixelSize(4, 50),   // Stroke width
                    ta.getDimensionPixelSize(0, 16),   // Default ring padding
                    ta.getInteger(3, 0),               // Start angle
                    ta.getInteger(2, 0));              // Sweep angle
            setDefaultColor(ta.getColor(1, Color.LTGRAY));  // Color
        } finally {
            ta.recycle();
        }

        // Must exist before setModels runs, because setModels writes the placeholder's
        // percentages.
        emptySegment = new WheelSegment(100, defaultColor, defaultColor, null);

        if (isEmpty())
            setModels(new ArrayList<>(0));
    }

    /**
     * Rescales every model icon with iconScale and drops the rotated copy so drawIcon rotates the
     * new size on its next draw.
     */
    private void updateScaledIcons() {
        if (models != null)
            for (WheelSegment segment : models) {
                segment.mScaledIcon = segment.mIcon != null ? scaleBitmap(segment.mIcon, iconScale) : null;
                segment.mIconRotated = null;
            }
    }

    /**
     * Returns the touch angle around the center in degrees, measured from startAngle in the same
     * frame as the arcs. First the raw angle is normalized to 0–360, then startAngle is subtracted
     * and re-normalized through atan2 of sine and cosine. Example: startAngle 270 and a touch
     * straight right of center gives 0 − 270 = −270, normalized to 90.
     */
    private float touchAngle(float x, float y) {
        float a = (float) ((Math.toDegrees(atan2(y - (size * .5f), x - (size * .5f))) + 360) % 360);
        if (a < 0)
            a += 2 * PI;
        a = (float) ((Math.toDegrees(atan2((float) (size * .5 * sin((a - startAngle) / 180f * PI)), (float) (size * .5 * cos((a - startAngle) / 180f * PI)))) + 360) % 360);
        if (a < 0)
            a += 2 * PI;
        return a;
    }

    /**
     * Hit band is the full ringWidth, padding included, from the outer edge inward, which is wider
     * than the stroked arc itself.
     */
    private boolean isInsideRing(float x, float y) {
        int r = size / 2;
        double d = sqrt(abs(pow(x - r, 2) + pow(y - r, 2)));
        return d <= r && d >= r - ringWidth;
    }

    /**
     * A zero-sized source yields a blank 1×1 bitmap, and a failed rotation returns the source
     * unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap original, float degrees) {
        if (original.getWidth() == 0 || original.getHeight() == 0)
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap ret;
        try {
            ret = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        } catch (IllegalArgumentException e) {
            ret = original;
        }
        return ret;
    }

    /**
     * Truncates to whole pixels, e.g. 48×48 at ratio 0.5 gives 24×24.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double ratio) {
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio), false);
    }

    private boolean isEmpty() {
        return models == null || models.size() == 0;
    }

    /**
     * Angle subtended at the arc radius by a chord of twice (stroke/2 − padding), doubled.
     * Example: stroke 50, padding 16, size 400, p 41: radius 159, asin(9/159) ≈ 3.24°, so the gap
     * is about 6.5°.
     */
    float computeArcGap(float p) {
        float radius = (size * .5f) - p;
        return (float) (Math.toDegrees(asin(((strokeWidth * .5f) - (ringWidth - strokeWidth) * .5f) / radius)) * 2);
    }

    /**
     * Builds the segment's arc path in degrees relative to the rotated canvas origin and records
     * its start and end points. The flag is true for the placeholder and for index 0; that arc
     * keeps its start and is shortened by gapAngle when more than one segment is shown.
     */
    void updateArc(WheelSegment segment, boolean isEmpty, int index, int size) {
        float b = percentToAngle(segment.mProgressPercent);
        float a = percentToAngle(segment.mStartProgressPercent);
        if (isEmpty) {
            if (size > 0)
                b -= gapAngle;
        } else {
            // Other segments are shifted back and lengthened by shares of gapAngle. Example: three
            // models, size 2, gapAngle 10: index 1 starts 10° earlier, index 2 starts 5° earlier,
            // both 5° longer.
            float angle = gapAngle / size;
            a = a - gapAngle + (index - 1) * angle;
            b += angle;
        }
        segment.mPath.reset();
        segment.mPath.addArc(segment.mBounds, a, b);

        // Update helpers
        segment.mPathMeasure.setPath(segment.mPath, false);
        // mStartPos feeds drawCenter and mPos places the icon at the arc's end; the tangent output
        // is not used afterward.
        segment.mPathMeasure.getPosTan(0, segment.mStartPos, segment.mTan);
        segment.mPathMeasure.getPosTan(segment.mPathMeasure.getLength(), segment.mPos, segment.mTan);
    }

    /**
     * The pressed color is used only while a listener is set, so without one presses give no
     * visual feedback.
     */
    void drawSegmentPath(WheelSegment segment, boolean isHighlighted, Canvas canvas) {
        strokePaint.setStrokeWidth(strokeWidth);
        if (isHighlighted && clickListener != null)
            strokePaint.setColor(segment.getPressedColor());
        else
            strokePaint.setColor(segment.getColor());
        canvas.drawPath(segment.mPath, strokePaint);
    }

    /**
     * Except for index 0 and the placeholder, a hole is cleared at the segment's start after its
     * stroke, and the segments drawn later (lower indices) paint over whatever they overlap.
     */
    void drawSegment(WheelSegment segment, boolean isEmpty, int index, int size, Canvas canvas) {
        updateArc(segment, isEmpty, index, size);
        drawSegmentPath(segment, index == selectedIndex, canvas);
        if (!isEmpty)
            drawCenter(segment, canvas);
        drawIcon(segment, canvas);
    }

    /**
     * The icon is pre-rotated by −startAngle to cancel the canvas rotation in onDraw, then
     * centered on the arc's end point.
     */
    void drawIcon(WheelSegment segment, Canvas canvas) {
        if (segment.mScaledIcon != null && displayIcons) {
            if (segment.mIconRotated == null)
                segment.mIconRotated = rotateBitmap(segment.mScaledIcon, -startAngle);
            double x = segment.mPos[0] - segment.mIconRotated.getWidth() * .5;
            double y = segment.mPos[1] - segment.mIconRotated.getHeight() * .5;
            segment.mMatrix.reset();
            segment.mMatrix.postTranslate((int) x, (int) y);
            canvas.drawBitmap(segment.mIconRotated, segment.mMatrix, iconPaint);
        }
    }

    void drawCenter(WheelSegment segment, Canvas canvas) {
        canvas.drawCircle(segment.mStartPos[0], segment.mStartPos[1], ringWidth / 2f, clearPaint);
    }

    /**
     * Example: 25% of a 336° sweep is 84°.
     */
    float percentToAngle(float p) {
        return (p / 100f) * sweepAngle;
    }

    /**
     * Angle subtended by half the ring width at the arc radius, doubled; with the numbers above,
     * 2·asin(41/159) ≈ 29.9°.
     */
    float computeInnerGap(float p) {
        float radius = size * .5f - p;
        return (float) (Math.toDegrees(asin((ringWidth * .5f) / radius)) * 2);
    }

    void setDefaultColor(int color) {
        defaultColor = color;
    }

    /**
     * ringWidth covers the stroke plus padding on both sides, e.g. 50 and 16 give 82.
     */
    void applyAttributes(float width, float ringPadding, int start, int sweep) {
        strokeWidth = width;
        ringWidth = width + ringPadding * 2;
        // Angles stay fixed only when both attributes are non-zero; otherwise onMeasure recomputes
        // them from the ring size.
        fixedAngles = start != 0 && sweep != 0;
        // Attributes are offsets: sweep is added to 360 and start to 270 (the top, as Android
        // angles run clockwise from three o'clock), each clamped to 0–360. Sweep −90 gives 270.
        sweepAngle = Math.max(0, Math.min((sweep + 360f), 360));
        startAngle = Math.max(0, Math.min((start + 270f), 360));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int r = size;
        // Clears the whole disc first so the layer starts transparent before arcs and holes are
        // drawn.
        canvas.drawCircle((float) (r * .5), (float) (r * .5), (float) (r * .5), clearPaint);

        canvas.save();
        // After this rotation, angle 0 in every arc and in touchAngle corresponds to startAngle on
        // screen.
        canvas.rotate(startAngle, (float) (size * .5), (float) (size * .5));

        if (isEmpty()) {
            drawSegment(emptySegment, true, 0, 0, canvas);
        } else {
            int i, n = models.size();
            // Drawing from the last segment down to index 0 leaves lower indices on top where the
            // extended arcs overlap.
            for (i = n - 1; i >= 0; i--)
                drawSegment(models.get(i), i == 0, i, n - 1, canvas);
        }
        canvas.restore();
    }

    /**
     * Places every visible child at its top-left margin inside the padding, offset by ringWidth,
     * ignoring gravity. With size 400 and ringWidth 82, a child measured to 236 spans 82 to 318,
     * centered inside the ring.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int btm) {
        int count = getChildCount();

        int t = (int) ringWidth;
        int cL = getPaddingLeft();
        int cT = getPaddingTop();

        cL += t;
        cT += t;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Consider only the size
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            int cLeft = cL + lp.leftMargin;
            int cTop = cT + lp.topMargin;
            child.layout(cLeft, cTop, cLeft + w, cTop + h);
        }
    }

    @Override
    protected void onMeasure(int w, int h) {
        // Takes the smaller of the two spec sizes regardless of mode, so the view is always
        // square.
        size = Math.min(MeasureSpec.getSize(w), MeasureSpec.getSize(h));
        float m = ringWidth * .5f;
        emptySegment.mBounds.set(m, m, size - m, size - m);
        for (int i = 0; i < models.size(); i++) {
            WheelSegment segment = models.get(i);
            segment.mBounds.set(m, m, size - m, size - m);
        }
        // Arcs run along a circle inset by half the ring width, so every bounds rectangle and gap
        // uses that radius.
        gapAngle = computeArcGap(m);
        // Spreads an opening of 0.8 times the inner gap evenly around the top. Example: 29.9°
        // gives sweep 336.1° and start 282°, so the chart ends at 258°, the same distance left of
        // 270.
        if (!fixedAngles) {
            float CG = computeInnerGap(m);
            sweepAngle = Math.max(0, Math.min(360 - CG * .8f, 360));
            startAngle = Math.max(0, Math.min(270 + CG * .4f, 360)); //multiplied by 0.4
        }
        // Children get the inner square left inside the ring on both sides, less padding and
        // margins, measured EXACTLY and never below 0.
        int diameter = (int) (size - ringWidth * 2);
        setMeasuredDimension(size, size);

        int cCount = getChildCount();
        int cD = diameter;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();

            int cw = cD - horizontalPadding;
            int ch = cD - verticalPadding;
            //Measure child with new bounds
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cw - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, ch - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Returning false on a missed ACTION_DOWN makes the view stop receiving that gesture, and once
     * the state is INVALID later moves are consumed without re-testing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        if (isEmpty())
            return ret;

        // Every new gesture starts from NONE, clearing an INVALID state left by the previous one.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            touchState = TOUCH_NONE;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (touchState != TOUCH_INVALID_POINT) {
                    ret = false;

                    float c1 = touchAngle(event.getX(), event.getY());
                    float v = percentToAngle(100);

                    // Angles in the opening beyond the sweep are consumed without changing the
                    // selection.
                    if (c1 > v && c1 < 360) {
                        ret = true;
                    } else {
                        for (int i = 0; i < models.size(); i++) {
                            WheelSegment segment = models.get(i);

                            if (isInsideRing(event.getX(), event.getY())) {
                                // A segment owns the angles after its start up to and including
                                // its end.
                                if (c1 > percentToAngle(segment.mStartProgressPercent) && c1 <= percentToAngle(segment.mStartProgressPercent + segment.mProgressPercent)) {
                                    ret = true;
                                    if (selectedIndex == -1) {
                                        touchState = TOUCH_VALID_POINT;
                                        selectedIndex = i;
                                        postInvalidate();
                                    } else if (selectedIndex != i) {
                                        touchState = TOUCH_INVALID_POINT;
                                        selectedIndex = -1;
                                        postInvalidate();
                                    }
                                    break;
                                }
                            }
                        }
                        if (!ret) {
                            touchState = TOUCH_INVALID_POINT;
                            selectedIndex = -1;
                            postInvalidate();
                        }
                    }
                } else
                    ret = true;
                break;
            case MotionEvent.ACTION_UP:
                ret = true;
                // The size check guards against a model list replaced by setModels during the
                // gesture.
                if (touchState == TOUCH_VALID_POINT && clickListener != null && models.size() > selectedIndex)
                    clickListener.onWheelClick(models.get(selectedIndex));
                selectedIndex = -1;
                touchState = TOUCH_NONE;
                postInvalidate();
                break;
            // Any other action, such as a cancel, drops the selection without notifying the
            // listener.
            default:
                ret = true;
                touchState = TOUCH_NONE;
                selectedIndex = -1;
                postInvalidate();
        }
        return ret;
    }

    /**
     * The animate flag only decides whether a redraw is posted now.
     */
    public void setIconScale(double scale, boolean animate) {
        iconScale = scale;
        updateScaledIcons();
        if (animate)
            postInvalidate();
    }

    /**
     * Changes the ring geometry; the following layout pass recomputes bounds and gaps and, unless
     * angles are fixed, start and sweep.
     */
    public void setRingSize(int stroke, int padding) {
        strokeWidth = stroke;
        ringWidth = stroke + 2 * padding;
        requestLayout();
        postInvalidate();
    }

    /**
     * No redraw is requested, so the change shows on the next draw.
     */
    public void setDisplayIcons(boolean displayIcons) {
        this.displayIcons = displayIcons;
    }

    /**
     * Keeps the given list by reference and writes percentages into its segments. Example: values
     * 1 and 3 give a total of 4, so the first starts at 0 with 25% and the second starts at 25
     * with 75%; a zero total gives every segment 0.
     */
    public void setModels(List<T> models) {
        selectedIndex = -1;
        // Clears the previously held list when a different one is passed.
        if (this.models != models)
            this.models.clear();
        this.models = models;
        float s = 0;
        if (isEmpty()) {
            emptySegment.mStartProgressPercent = 0;
            emptySegment.mProgressPercent = 100;
        } else {
            for (T segment : this.models)
                s += segment.getValue();
            int v = 0;
            for (WheelSegment segment : this.models) {
                segment.mStartProgressPercent = s > 0 ? (v / s) * 100 : 0;
                segment.mProgressPercent = s > 0 ? (segment.mValue / s) * 100 : 0;
                v += segment.mValue;
            }
            updateScaledIcons();
        }
        requestLayout();
        postInvalidate();
    }

    public void setOnWheelClickListener(WheelClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
