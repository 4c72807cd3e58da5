// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness;

import android.app.PendingIntent;

import com.google.android.gms.awareness.fence.AwarenessFence;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the fences registered on the device. No fence fires by itself: the device's part (a test)
 * reads a registration with getRegisteredIntent / getRegisteredFence and sends a FenceState to it.
 */
public class FenceClient {
    private static final Map<String, AwarenessFence> fences = new HashMap<>();
    private static final Map<String, PendingIntent> intents = new HashMap<>();

    public Task<Void> updateFences(FenceUpdateRequest request) {
        synchronized (fences) {
            // A fence added again under the same key replaces the earlier one.
            fences.putAll(request.getFences());
            intents.putAll(request.getIntents());
        }
        return Tasks.forResult(null);
    }

    public static AwarenessFence getRegisteredFence(String fenceKey) {
        synchronized (fences) {
            return fences.get(fenceKey);
        }
    }

    public static PendingIntent getRegisteredIntent(String fenceKey) {
        synchronized (fences) {
            return intents.get(fenceKey);
        }
    }
}
