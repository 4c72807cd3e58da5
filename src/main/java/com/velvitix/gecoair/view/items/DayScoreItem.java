/*
 * Binds one day cell of the score strip in the same way as the bicycle cell, with a `premium` flag
 * added. A day scored NC is drawn with a transparent cursor and a blue selected background only
 * when `premium` is false; premium users see NC coloured like any other score. Every unchecked day
 * is clickable here, NC included, while the checked day loses its listener and hides its cursor.
 */
package com.velvitix.gecoair.view.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DayScoreItemBinding;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;
import com.velvitix.gecoair.view.modelviews.Score;

public class DayScoreItem extends RecyclerView.ViewHolder {
    DayScoreItemBinding mBinding;

    public DayScoreItem(DayScoreItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public static DayScoreItem create(LayoutInflater inflater, ViewGroup parent) {
        return new DayScoreItem(DayScoreItemBinding.inflate(inflater, parent, false));
    }

    /**
     * `premium` only affects colouring in `tintAll`; the click listener depends solely on
     * `isChecked`.
     */
    public void bind(BaseDayScore score, boolean premium, boolean isChecked, View.OnClickListener listening) {
        mBinding.dayName.setText(score.dayName);
        mBinding.dayDate.setText(score.dayDate);
        mBinding.getRoot().setSelected(isChecked);

        tintAll(mBinding.getRoot().getContext(), score.score, premium);

        if (isChecked) {
            mBinding.dayScore.setVisibility(View.INVISIBLE);
            mBinding.getRoot().setOnClickListener(null);
        }
        else {
            mBinding.dayScore.setVisibility(View.VISIBLE);
            mBinding.getRoot().setOnClickListener(listening);
        }
    }

    /**
     * Example: with NC and `premium` false, the cursor is transparent and the background is deep
     * sky blue when selected and white otherwise. With `premium` true, the same NC day uses
     * `score.getColorRes()` for both the cursor and the selected background. The cursor tint has a
     * single state-independent entry and is applied as a background tint on `dayScore`.
     */
    void tintAll(Context context, Score score, boolean premium) {
        int color = ContextCompat.getColor(context, score.getColorRes());
        int colorSelected = ContextCompat.getColor(context, R.color.deep_sky_blue);

        // Cursor
        ColorStateList cursorStateList =
                (score == Score.NC && !premium) ?
                        new ColorStateList(new int[][]{{}}, new int[]{Color.TRANSPARENT}) :
                        new ColorStateList(new int[][]{{}}, new int[]{color});
        ViewCompat.setBackgroundTintList(mBinding.dayScore, cursorStateList);

        // Background
        ColorStateList bgStateList =
                (score == Score.NC && !premium) ?
                        new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{colorSelected, Color.WHITE}) :
                        new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{color, Color.WHITE});
        ViewCompat.setBackgroundTintList(mBinding.dayScoreBackground, bgStateList);

        // Ripple
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tintRipple(color);
        }
    }

    void tintRipple(int color) {
        // Ripple
        Drawable ripple = mBinding.dayScoreBackground.getForeground();
        if (ripple instanceof RippleDrawable)
        {
            ((RippleDrawable) ripple).setColor(ColorStateList.valueOf(color));
            mBinding.dayScoreBackground.setForeground(ripple);
        }
    }
}
