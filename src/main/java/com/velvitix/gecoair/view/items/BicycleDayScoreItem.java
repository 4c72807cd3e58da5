/*
 * Binds one day cell of a bicycle score strip. `bind` writes the day name and date, marks the root
 * selected when this day is the checked one, and then calls `tintAll`. `tintAll` colours the score
 * cursor, the background and, on API 23+, the background's ripple from the day's Score. The tints
 * are ColorStateLists keyed on `state_selected`, so the `setSelected` call in `bind` switches
 * between selected and plain colours without rebuilding them. A checked day gets no click
 * listener, and neither does a day scored NC.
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
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemBicycleDayScoreBinding;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;
import com.velvitix.gecoair.view.modelviews.Score;

public class BicycleDayScoreItem extends RecyclerView.ViewHolder {
    ItemBicycleDayScoreBinding mBinding;

    public BicycleDayScoreItem(ItemBicycleDayScoreBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public static BicycleDayScoreItem create(LayoutInflater inflater, ViewGroup parent) {
        return new BicycleDayScoreItem(ItemBicycleDayScoreBinding.inflate(inflater, parent, false));
    }

    /**
     * Holders are recycled, so every branch sets both the cursor visibility and the click
     * listener; a path that skipped either would carry over the state of the day bound before.
     */
    public void bind(BaseDayScore score, boolean isChecked, View.OnClickListener listening) {
        mBinding.dayName.setText(score.dayName);
        mBinding.dayDate.setText(score.dayDate);
        mBinding.getRoot().setSelected(isChecked);

        tintAll(mBinding.getRoot().getContext(), score.score);

        if (isChecked) {
            // INVISIBLE rather than GONE keeps the cursor's space, so the cell does not change
            // size when it becomes the checked day.
            mBinding.dayScore.setVisibility(View.INVISIBLE);
            mBinding.getRoot().setOnClickListener(null);
        }
        else {
            mBinding.dayScore.setVisibility(View.VISIBLE);
            // An NC day keeps its cursor visible but is not clickable; passing null also drops a
            // listener left from an earlier bind.
            if (score.score == Score.NC) {
                mBinding.getRoot().setOnClickListener(null);
            } else {
                mBinding.getRoot().setOnClickListener(listening);
            }
        }
    }

    /**
     * For a scored day the cursor is white when selected and deep sky blue otherwise, and the
     * background takes the score colour when selected and white otherwise. For NC each list holds
     * one entry with an empty state set, which matches every state, so the cursor stays
     * transparent and the background white whether selected or not.
     */
    void tintAll(Context context, Score score) {
        int color = ContextCompat.getColor(context, score.getColorRes());
        int colorSelected = ContextCompat.getColor(context, R.color.deep_sky_blue);

        // Cursor
        ColorStateList cursorStateList =
                (score == Score.NC) ?
                        new ColorStateList(new int[][]{{}}, new int[]{Color.TRANSPARENT}) :
                        new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, colorSelected});
        ImageViewCompat.setImageTintList(mBinding.dayScore, cursorStateList);

        // Bg
        ColorStateList bgStateList =
                (score == Score.NC) ?
                        new ColorStateList(new int[][]{{}}, new int[]{Color.WHITE}) :
                        new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{color, Color.WHITE});
        ViewCompat.setBackgroundTintList(mBinding.dayScoreBg, bgStateList);

        // Ripple
        if (score != Score.NC && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tintRipple(color);
        }
    }

    void tintRipple(int color) {
        // Ripple
        Drawable ripple = mBinding.dayScoreBg.getForeground();
        // Only a RippleDrawable foreground is recoloured; any other foreground, or none, is left
        // as it is, and setting it back reapplies it to the view.
        if (ripple instanceof RippleDrawable) {
            ((RippleDrawable) ripple).setColor(ColorStateList.valueOf(color));
            mBinding.dayScoreBg.setForeground(ripple);
        }
    }
}
