// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness.fence;

import android.content.Intent;

/**
 * A fence's state as the device sends it in the registered PendingIntent. The device's part (a
 * test) builds one and writes it into the intent with putInto; the app reads it with extract.
 */
public class FenceState {
    public static final int UNKNOWN = 0;
    public static final int FALSE = 1;
    public static final int TRUE = 2;

    private static final String EXTRA_KEY = "com.google.android.gms.awareness.fence.KEY";
    private static final String EXTRA_STATE = "com.google.android.gms.awareness.fence.STATE";
    private static final String EXTRA_TIME = "com.google.android.gms.awareness.fence.TIME";

    private final String fenceKey;
    private final int currentState;
    private final long lastFenceUpdateTimeMillis;

    public FenceState(String fenceKey, int currentState, long lastFenceUpdateTimeMillis) {
        this.fenceKey = fenceKey;
        this.currentState = currentState;
        this.lastFenceUpdateTimeMillis = lastFenceUpdateTimeMillis;
    }

    /** An intent without a fence state gives a state with a null key. */
    public static FenceState extract(Intent intent) {
        return new FenceState(intent.getStringExtra(EXTRA_KEY), intent.getIntExtra(EXTRA_STATE, UNKNOWN),
                intent.getLongExtra(EXTRA_TIME, 0L));
    }

    public Intent putInto(Intent intent) {
        return intent.putExtra(EXTRA_KEY, fenceKey).putExtra(EXTRA_STATE, currentState)
                .putExtra(EXTRA_TIME, lastFenceUpdateTimeMillis);
    }

    public String getFenceKey() {
        return fenceKey;
    }

    public int getCurrentState() {
        return currentState;
    }

    public long getLastFenceUpdateTimeMillis() {
        return lastFenceUpdateTimeMillis;
    }
}
