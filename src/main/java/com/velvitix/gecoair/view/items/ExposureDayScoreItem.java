/*
 * Binds one day cell of an exposure strip. The text and selection work as in the other day cells,
 * but the icon is a smiley picked from the day's air quality instead of a tinted cursor. The
 * background is deep sky blue when selected and white otherwise, whatever the score. `bind` casts
 * its argument to DayExposureScore, so callers must pass that subtype or the cast throws
 * ClassCastException.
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
import com.velvitix.gecoair.binding.DayScoreItemBinding2;
import com.velvitix.gecoair.view.modelviews.BaseDayScore;
import com.velvitix.gecoair.view.modelviews.DayExposureScore;
import com.velvitix.gecoair.view.modelviews.Score;

public class ExposureDayScoreItem extends RecyclerView.ViewHolder {
    DayScoreItemBinding2 mBinding;

    public ExposureDayScoreItem(DayScoreItemBinding2 binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public static ExposureDayScoreItem create(LayoutInflater inflater, ViewGroup parent) {
        return new ExposureDayScoreItem(DayScoreItemBinding2.inflate(inflater, parent, false));
    }

    public void bind(BaseDayScore score, boolean isChecked, View.OnClickListener listening) {
        mBinding.dayName.setText(score.dayName);
        mBinding.dayDate.setText(score.dayDate);
        mBinding.getRoot().setSelected(isChecked);

        tintAll(mBinding.getRoot().getContext(), score.score);

        // Unlike the other day cells, the checked day also stays clickable; the visibility set
        // here is overwritten once the smiley is chosen below.
        mBinding.dayScore.setVisibility(View.VISIBLE);
        mBinding.getRoot().setOnClickListener(listening);

        DayExposureScore exposureScore = (DayExposureScore) score;
        int iconRes;
        // VERY_GOOD through VERY_BAD map to smileys 1 to 5, and any other value except NONE falls
        // to smiley 6. NONE yields -1, a marker that never reaches `setImageResource`.
        switch (exposureScore.airQuality) {
            case NONE:
                iconRes = -1;
                break;
            case VERY_GOOD:
                iconRes = R.drawable.ic_atmo_indice_smileys_1;
                break;
            case GOOD:
                iconRes = R.drawable.ic_atmo_indice_smileys_2;
                break;
            case AVERAGE:
                iconRes = R.drawable.ic_atmo_indice_smileys_3;
                break;
            case BAD:
                iconRes = R.drawable.ic_atmo_indice_smileys_4;
                break;
            case VERY_BAD:
                iconRes = R.drawable.ic_atmo_indice_smileys_5;
                break;
            default:
                iconRes = R.drawable.ic_atmo_indice_smileys_6;
                break;
        }
        // No air quality: hide the smiley
        if (iconRes <= 0) {
            mBinding.dayScore.setVisibility(View.INVISIBLE);
        } else {
            // The image is set on every bind, so a recycled cell always shows this day's smiley
            // rather than the previous one.
            mBinding.dayScore.setImageResource(iconRes);
            mBinding.dayScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `score` only decides whether the ripple is tinted; the colours come from a fixed resource,
     * not from the score.
     */
    void tintAll(Context context, Score score) {
        int color = ContextCompat.getColor(context, R.color.deep_sky_blue);

        // Background
        ColorStateList bgStateList =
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
        if (ripple instanceof RippleDrawable) {
            ((RippleDrawable) ripple).setColor(ColorStateList.valueOf(color));
            mBinding.dayScoreBg.setForeground(ripple);
        }
    }
}
