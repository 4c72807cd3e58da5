/*
 * Writes false to the stored flags for the subscores and edit-route tutorials, one at a time or
 * both through resetTutorials.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.util.PreferenceStore;

public class TutorialPreferences {

    private Context context;
    public TutorialPreferences(Context context) {
        this.context = context;
    }

    public static void resetTutorials(Context context, boolean debug){
        // With debug true nothing is written, so both flags keep their current values.
        if (!debug) {
            new TutorialPreferences(context).resetSubscoresTuto();
            new TutorialPreferences(context).resetEditRouteTuto();
        }
    }

    public void resetSubscoresTuto(){
        PreferenceStore.saveBoolean("displayUpdateSubscoresTuto",false, context);
    }

    public void resetEditRouteTuto(){
        PreferenceStore.saveBoolean("displayUpdateEditRouteTuto",false, context);
    }
}
