/*
 * Turns a weight into a drawable resource id through a scale. scaleIconForWeight walks ascending
 * thresholds to pick an ic_scale_* drawable, scaleToIcon swaps that scale drawable for the
 * matching plain animal drawable, and iconForWeight chains the two. iconNumber gives each scale
 * drawable a fixed number instead. All members are static and stateless, and the three methods
 * agree only through the shared set of ic_scale_* ids, so a new scale step has to be added to each
 * switch and to the threshold ladder.
 */
package com.velvitix.gecoair.util;

import com.velvitix.gecoair.R;

/**
 * Weight to animal icons
 */
public class AnimalIcons {

    /**
     * The result is a plain animal drawable except at the lightest step: for a weight of 0.01 or
     * less, the feather scale id comes back unchanged, because scaleToIcon has no case for it.
     */
    public static int iconForWeight(double weight) {
        int iconScale = scaleIconForWeight(weight);
        return scaleToIcon(iconScale);
    }

    /**
     * Ids outside the switch are returned as given, including the feather scale id and any
     * non-scale id, so the caller may get a scale drawable back rather than an animal one.
     */
    public static int scaleToIcon(int icon) {
        switch (icon) {
            case R.drawable.ic_scale_bird:
                return R.drawable.ic_bird;
            case R.drawable.ic_scale_rat:
                return R.drawable.ic_rat;
            case R.drawable.ic_scale_squirrel:
                return R.drawable.ic_squirrel;
            case R.drawable.ic_scale_hen:
                return R.drawable.ic_hen;
            case R.drawable.ic_scale_guinea_pig:
                return R.drawable.ic_guinea_pig;
            case R.drawable.ic_scale_rabbit:
                return R.drawable.ic_rabbit;
            case R.drawable.ic_scale_cat:
                return R.drawable.ic_cat;
            case R.drawable.ic_scale_fox:
                return R.drawable.ic_fox;
            case R.drawable.ic_scale_dog:
                return R.drawable.ic_dog;
            case R.drawable.ic_scale_koala:
                return R.drawable.ic_koala;
            case R.drawable.ic_scale_goat:
                return R.drawable.ic_goat;
            case R.drawable.ic_scale_kangourou:
                return R.drawable.ic_kangourou;
            case R.drawable.ic_scale_big_dog:
                return R.drawable.ic_big_dog;
            case R.drawable.ic_scale_sheep:
                return R.drawable.ic_sheep;
            case R.drawable.ic_scale_pig:
                return R.drawable.ic_pig;
            case R.drawable.ic_scale_ostrich:
                return R.drawable.ic_ostrich;
            case R.drawable.ic_scale_elephant:
                return R.drawable.ic_elephant;
            case R.drawable.ic_scale_whale:
                return R.drawable.ic_whale;
            case R.drawable.ic_scale_ostrich_2:
                return R.drawable.ic_ostrich_2;
            case R.drawable.ic_scale_ostrich_3:
                return R.drawable.ic_ostrich_3;
            case R.drawable.ic_scale_horse:
                return R.drawable.ic_horse;
            case R.drawable.ic_scale_horse_2:
                return R.drawable.ic_horse_2;
            case R.drawable.ic_scale_horse_3:
                return R.drawable.ic_horse_3;
        }
        return icon;
    }

    /**
     * Tests run from lightest to heaviest and the first bound the weight falls under wins, so each
     * bound is the exclusive top of its step; only the feather step includes its bound (0.01).
     * Example: 0.5 fails < 0.4 and passes < 0.75, giving hen; exactly 1 fails < 1 and lands on
     * rabbit. Zero and negatives give feather. Weights of 6000 and above give whale, and so does
     * NaN, which fails every comparison.
     */
    public static int scaleIconForWeight(double weight) {
        if (weight <= 0.01)
            return R.drawable.ic_scale_feather;
        if (weight < 0.02)
            return R.drawable.ic_scale_bird;
        if (weight < 0.2)
            return R.drawable.ic_scale_rat;
        if (weight < 0.4)
            return R.drawable.ic_scale_squirrel;
        if (weight < 0.75)
            return R.drawable.ic_scale_hen;
        if (weight < 1)
            return R.drawable.ic_scale_guinea_pig;
        if (weight < 3)
            return R.drawable.ic_scale_rabbit;
        if (weight < 6)
            return R.drawable.ic_scale_cat;
        if (weight < 10)
            return R.drawable.ic_scale_fox;
        if (weight < 12)
            return R.drawable.ic_scale_dog;
        if (weight < 15)
            return R.drawable.ic_scale_koala;
        if (weight < 25)
            return R.drawable.ic_scale_goat;
        if (weight < 30)
            return R.drawable.ic_scale_kangourou;
        if (weight < 70)
            return R.drawable.ic_scale_big_dog;
        if (weight < 80)
            return R.drawable.ic_scale_sheep;
        if (weight < 90)
            return R.drawable.ic_scale_pig;
        if (weight < 120)
            return R.drawable.ic_scale_ostrich;
        // The three ostrich steps (90 to 120, 120 to 240, 240 to 380) and the three horse steps
        // (380 to 1000, 1000 to 1750, 1750 to 2500) use separate drawables for one animal at
        // rising sizes.
        if (weight < 240)
            return R.drawable.ic_scale_ostrich_2;
        if (weight < 380)
            return R.drawable.ic_scale_ostrich_3;
        if (weight < 1000)
            return R.drawable.ic_scale_horse;
        if (weight < 1750)
            return R.drawable.ic_scale_horse_2;
        if (weight < 2500)
            return R.drawable.ic_scale_horse_3;
        if (weight < 6000)
            return R.drawable.ic_scale_elephant;

        return R.drawable.ic_scale_whale;
    }

    /**
     * Numbers follow switch order, not weight order: elephant is 17 and whale 18, while ostrich_2
     * through horse_3, which lie between ostrich and elephant on the weight ladder, get 19 to 23.
     * The feather scale id and any unlisted id fall through to 24.
     */
    public static int iconNumber(int icon) {
        switch (icon) {
            case R.drawable.ic_scale_bird:
                return 1;
            case R.drawable.ic_scale_rat:
                return 2;
            case R.drawable.ic_scale_squirrel:
                return 3;
            case R.drawable.ic_scale_hen:
                return 4;
            case R.drawable.ic_scale_guinea_pig:
                return 5;
            case R.drawable.ic_scale_rabbit:
                return 6;
            case R.drawable.ic_scale_cat:
                return 7;
            case R.drawable.ic_scale_fox:
                return 8;
            case R.drawable.ic_scale_dog:
                return 9;
            case R.drawable.ic_scale_koala:
                return 10;
            case R.drawable.ic_scale_goat:
                return 11;
            case R.drawable.ic_scale_kangourou:
                return 12;
            case R.drawable.ic_scale_big_dog:
                return 13;
            case R.drawable.ic_scale_sheep:
                return 14;
            case R.drawable.ic_scale_pig:
                return 15;
            case R.drawable.ic_scale_ostrich:
                return 16;
            case R.drawable.ic_scale_elephant:
                return 17;
            case R.drawable.ic_scale_whale:
                return 18;
            case R.drawable.ic_scale_ostrich_2:
                return 19;
            case R.drawable.ic_scale_ostrich_3:
                return 20;
            case R.drawable.ic_scale_horse:
                return 21;
            case R.drawable.ic_scale_horse_2:
                return 22;
            case R.drawable.ic_scale_horse_3:
                return 23;
        }
        return 24;
    }
}
