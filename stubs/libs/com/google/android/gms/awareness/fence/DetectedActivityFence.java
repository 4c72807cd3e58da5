// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness.fence;

import java.util.Arrays;

public final class DetectedActivityFence {
    private DetectedActivityFence() {
    }

    public static AwarenessFence starting(int... activityTypes) {
        return fence("starting", activityTypes);
    }

    public static AwarenessFence during(int... activityTypes) {
        return fence("during", activityTypes);
    }

    public static AwarenessFence stopping(int... activityTypes) {
        return fence("stopping", activityTypes);
    }

    /**
     * Only a text definition is built here, e.g. during(3, 7) for types 3 and 7, unlike the
     * Awareness API, where the device evaluates the fence.
     */
    private static AwarenessFence fence(String phase, int[] activityTypes) {
        String types = Arrays.toString(activityTypes);
        return new AwarenessFence(phase + "(" + types.substring(1, types.length() - 1) + ")");
    }
}
