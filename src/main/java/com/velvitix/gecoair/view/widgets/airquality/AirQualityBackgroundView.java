/*
 * Cross-fades a background layout, picked by air quality level, into the content_stub container.
 * updateAirQuality maps the level to a layout and calls showBackground. showBackground fades out
 * the current layout through removeBackground and fades the new one in over 500 ms, so both sit in
 * the container during the change. mContent is bound only in onFinishInflate, so backgrounds can
 * be shown only after inflation.
 */
package com.velvitix.gecoair.view.widgets.airquality;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.modelviews.AirQuality;

public class AirQualityBackgroundView extends RelativeLayout {

    @BindView(R.id.content_stub)
    ViewGroup mContent;

    /**
     * Starts as NONE, so setting NONE before any other level does nothing.
     */
    protected AirQuality quality = AirQuality.NONE;
    /**
     * Holds the background currently shown or fading in, and becomes null once that background
     * starts fading out.
     */
    View currentView;

    private void init() {

    }

    private void showBackground(int layoutRes) {
        removeBackground();
        final View newBackground = LayoutInflater.from(getContext())
                .inflate(layoutRes, this, false);
        // Starts transparent so it fades in over any background still fading out.
        newBackground.setAlpha(0f);
        mContent.addView(newBackground);
        currentView = newBackground;
        newBackground.animate().alpha(1f)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    public boolean hasBackground() {
        return currentView != null;
    }

    public void removeBackground() {
        if (currentView == null) return;
        final View backgroundView = currentView;
        // Cleared before the fade so a new background can be set at once while this one fades and
        // is removed by the listener.
        currentView = null;
        backgroundView.animate().alpha(0f)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContent.removeView(backgroundView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Also removed on cancel, so an interrupted fade leaves no stale view
                        // behind.
                        mContent.removeView(backgroundView);
                    }
                })
                .start();
    }

    public void setAirQuality(AirQuality quality) {
        updateAirQuality(quality, false);
    }

    public void updateAirQuality(AirQuality quality, boolean force) {
        // An unchanged level is ignored unless force is set, which inflates and fades in the same
        // layout again.
        if (!force && this.quality == quality) return;
        this.quality = quality;

        switch (quality) {
            case VERY_GOOD:
                showBackground(R.layout.view_airquality_bg_verygood);
                break;
            case GOOD:
                showBackground(R.layout.view_airquality_bg_good);
                break;
            case AVERAGE:
                showBackground(R.layout.view_airquality_bg_average);
                break;
            case BAD:
                showBackground(R.layout.view_airquality_bg_bad);
                break;
            case VERY_BAD:
            case EXTREMELY_BAD:
                showBackground(R.layout.view_airquality_bg_verybad);
                break;
            case NONE:
                removeBackground();
                break;
        }

    }

    public AirQualityBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // In preview this adds the good background without setting currentView, so hasBackground
        // stays false.
        if (isInEditMode()) {
            final View newBackground = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_airquality_bg_good, this, false);
            mContent.addView(newBackground);
        }
    }
}
