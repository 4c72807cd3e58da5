/*
 * Animates rows of rounded horizontal line segments drifting left to right. Each row owns a fixed
 * pool of segments and a random speed, and onLayout sets each row's vertical center. Every onDraw
 * recycles segments past the right edge, places one inactive segment left of the row's leftmost
 * one, draws and moves the active ones, then invalidates. With prefill, the first frame spreads
 * the segments over the view instead of starting empty.
 */
package com.velvitix.gecoair.view.widgets.airquality.animations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvitix.gecoair.StyleableIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class LineCloudView extends View {

    private static final int DEFAULT_COLOR = Color.parseColor("#99999999");

    private Paint paint;

    /**
     * Pixels per frame for the fastest possible row. Each row gets a speed in [maxSpeed/2,
     * maxSpeed), so maxSpeed 1 gives 0.5 to 1.
     */
    private float maxSpeed;
    private int rowCount;
    private int cloudsPerRow;
    private float spawnSpread;

    private int lineWidth;
    private int lineColor;

    private int minLength;
    private int maxLength;

    /**
     * Half the line width, which is how far a round cap reaches past each end. It keeps spawned
     * segments fully off-screen and drops them only once the cap is gone.
     */
    private float strokeRadius;

    private List<CloudRow> rows;

    private Random random = new Random();

    private boolean prefill;
    private boolean prefillPending = false;

    /**
     * Gates movement only, so drawing continues while it is false.
     */
    private volatile AtomicBoolean animating = new AtomicBoolean(true);

    public LineCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.lineCloudViewAttrs);

        try {
            setUp(a);
        } finally {
            a.recycle();
        }

    }

    private void drawCloud(Canvas canvas, Cloud cloud, int pos) {
        canvas.drawLine(cloud.x, pos, cloud.x + cloud.length, pos, paint);
    }

    /**
     * Chains each row's segments leftward from x = 0 and then shifts them right by the view width
     * so they start spread across it. For example, with width 900 a segment placed at -188 ends at
     * 712.
     */
    private void prefillRows() {
        for (CloudRow row : rows) {
            float lastX = 0;

            for (Cloud cloud : row.clouds) {
                placeCloud(cloud, lastX, getWidth());
                cloud.active = true;
                // Track the leftmost cloud position.
                if (lastX > cloud.x) {
                    lastX = cloud.x;
                }
            }

        }

        for (CloudRow row : rows) {
            for (Cloud cloud : row.clouds) {
                if (cloud.active && animating.get()) {
                    cloud.x += getWidth();
                }
            }
        }
    }

    private void createRows() {

        rows = new ArrayList<>(rowCount);
        final float minSpeed = maxSpeed * .5f;

        for (int i = 0; i < rowCount; i++) {
            List<Cloud> clouds = new ArrayList<>(cloudsPerRow);

            for (int j = 0; j < cloudsPerRow; j++) {
                clouds.add(new Cloud());
            }

            float speed = random.nextFloat() * (maxSpeed - minSpeed) + minSpeed;

            rows.add(new CloudRow(clouds, speed));
        }

        // If prefilling is enabled, set it as pending.
        prefillPending = prefill;
    }

    private void setUpPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        strokeRadius = lineWidth / 2f;
    }

    /**
     * Spawns at most one segment per row per call, and a segment deactivated in this loop can be
     * reused at once.
     */
    private void spawnCloud(CloudRow row, int viewWidth) {
        Cloud inactiveCloud = null;

        // Find out the spatial position of the leftmost cloud in the row and deactivate clouds
        // outside the frame boundaries.
        float lastX = viewWidth;

        for (Cloud cloud : row.clouds) {
            // The left end is past the right edge plus the cap, so the segment is fully out of
            // view.
            if (cloud.active && cloud.x >= (viewWidth + strokeRadius)) {
                cloud.active = false;
            } else if (cloud.active && lastX > cloud.x) {
                lastX = cloud.x;
            }

            if (!cloud.active && inactiveCloud == null) {
                inactiveCloud = cloud;
            }
        }

        // If an inactive cloud is available, place it before the leftmost cloud.
        if (inactiveCloud != null) {
            placeCloud(inactiveCloud, lastX, viewWidth);
            inactiveCloud.active = true;
        }
    }

    private void placeCloud(Cloud cloud, float lastCloudXPosition, int viewWidth) {
        // Length is in [minLength, maxLength] inclusive, so maxLength must not be below minLength.
        cloud.length = random.nextInt(maxLength - minLength + 1) + minLength;
        // The gap is in [0, round(viewWidth / spawnSpread)), and that bound must be at least 1 or
        // nextInt throws. Width 900 with spread 3 gives a gap below 300.
        int spawnBlankSpace = random.nextInt(Math.round(viewWidth / spawnSpread));
        // Only a leftmost position below 0 pushes the spawn further left, so otherwise spawning
        // starts right at the edge.
        int lastX = (int) Math.abs(Math.min(0, lastCloudXPosition));
        // For example, length 30, radius 8, leftmost at -50 and gap 100 give x = -188, so the
        // right cap ends at -158.
        cloud.x = -(cloud.length + strokeRadius) - lastX - spawnBlankSpace;
    }

    private void setUp(TypedArray a) {
        if (a != null) {
            // Attribute indices with their defaults, which the else branch repeats. Sizes are in
            // pixels.
            rowCount = a.getInt(2, 4);
            cloudsPerRow = a.getInt(5, 3);
            spawnSpread = a.getFloat(1, 3);
            maxSpeed = a.getFloat(6, 1);
            lineWidth = a.getDimensionPixelSize(8, 16);
            lineColor = a.getColor(0, DEFAULT_COLOR);
            minLength = a.getDimensionPixelSize(4, 20);
            maxLength = a.getDimensionPixelSize(3, 40);
            prefill = a.getBoolean(7, false);
        } else {
            rowCount = 4;
            maxSpeed = 1;
            cloudsPerRow = 3;
            spawnSpread = 3;
            lineWidth = 16;
            lineColor = DEFAULT_COLOR;
            minLength = 20;
            maxLength = 40;
            prefill = false;
        }

        setUpPaint();
        createRows();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on the first frame, when the view width is known.
        if (prefillPending) {
            prefillRows();
            prefillPending = false;
        }

        final int viewWidth = getWidth();
        for (CloudRow row : rows) {

            // Recycle clouds that left the view and spawn an inactive one.
            spawnCloud(row, viewWidth);

            for (Cloud cloud : row.clouds) {
                if (cloud.active) {
                    // Draw cloud.
                    drawCloud(canvas, cloud, row.y);
                    // Move them.
                    if (animating.get()) {
                        cloud.x += row.speed;
                    }
                }
            }
        }

        invalidate(); // Force redraw
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int height = (bottom - top);
        // Rows sit at the centers of equal bands: height 200 with 4 rows gives y = 25, 75, 125,
        // 175. rowCount must be at least 1.
        final int rowHeight = height / rowCount;
        final int pos = rowHeight / 2;

        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).y = pos + rowHeight * i;
        }
    }

    private static class CloudRow {
        int y;
        List<Cloud> clouds;
        float speed;

        public CloudRow(List<Cloud> clouds, float speed) {
            this.clouds = clouds;
            this.speed = speed;
        }
    }

    private static class Cloud {
        boolean active = false;
        /**
         * Left end of the segment in pixels.
         */
        float x;
        float length;
    }

}
