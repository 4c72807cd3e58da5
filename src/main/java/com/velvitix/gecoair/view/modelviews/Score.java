/*
 * Bands a 0 to 100 impact score into named levels, with NC for a day without a score. Each level
 * holds its upper threshold and its own colour, pressed colour and face drawable. Score.from
 * relies on the constants staying declared in ascending threshold order. toString returns the
 * threshold number rather than the name.
 */
package com.velvitix.gecoair.view.modelviews;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.velvitix.gecoair.R;

public enum Score {
    /**
     * NC uses the grey colours but the same happy face as VERY_GOOD.
     */
    NC(-1) {
        @Override
        public int getColorRes() {
            return R.color.grey;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.grey_text;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_happy;
        }
    },
    DISASTROUS(0) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_very_high;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_very_high_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_angry;
        }
    },
    VERY_BAD(25) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_high;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_high_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_very_sad;
        }
    },
    BAD(50) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_average;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_average_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_sad;
        }
    },
    AVERAGE(75) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_low;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_low_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_smile;
        }
    },
    GOOD(99) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_very_low;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_very_low_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_wink;
        }
    },
    VERY_GOOD(100) {
        @Override
        public int getColorRes() {
            return R.color.pollution_rate_none;
        }

        @Override
        public int getPressedColorRes() {
            return R.color.pollution_rate_none_accent;
        }

        @Override
        public int getFaceRes() {
            return R.drawable.smiley_happy;
        }
    };

    /**
     * Inclusive upper bound of the band: a score belongs to the first constant whose value it does
     * not exceed.
     */
    private int value;

    Score(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public abstract int getColorRes();

    @ColorRes
    public abstract int getPressedColorRes();

    @DrawableRes
    public abstract int getFaceRes();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    // Constants are declared in ascending threshold order: the first one not below the score wins
    public static Score from(int score) {
        // Worked: -5 stops at NC and 0 at DISASTROUS. 26 passes VERY_GOOD(25) and stops at
        // BAD(50), 99 stops at GOOD, and 100 at VERY_GOOD.
        for (Score s : values()) {
            if (score <= s.value) {
                return s;
            }
        }
        // The loop returns for every score up to 100, so only scores above 100 arrive here, and
        // they map to VERY_GOOD.
        if (score < 0)
            return NC;
        return VERY_GOOD;
    }

}
