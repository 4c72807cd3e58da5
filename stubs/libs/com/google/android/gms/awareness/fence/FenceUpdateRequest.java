// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness.fence;

import android.app.PendingIntent;

import java.util.LinkedHashMap;
import java.util.Map;

public class FenceUpdateRequest {
    private final Map<String, AwarenessFence> fences;
    private final Map<String, PendingIntent> intents;

    private FenceUpdateRequest(Map<String, AwarenessFence> fences, Map<String, PendingIntent> intents) {
        this.fences = fences;
        this.intents = intents;
    }

    /**
     * Only this stub can read a request's fences and intents back; the public FenceUpdateRequest
     * has no such getters.
     */
    public Map<String, AwarenessFence> getFences() {
        return fences;
    }

    public Map<String, PendingIntent> getIntents() {
        return intents;
    }

    public static class Builder {
        private final Map<String, AwarenessFence> fences = new LinkedHashMap<>();
        private final Map<String, PendingIntent> intents = new LinkedHashMap<>();

        public Builder addFence(String fenceKey, AwarenessFence fence, PendingIntent pendingIntent) {
            fences.put(fenceKey, fence);
            intents.put(fenceKey, pendingIntent);
            return this;
        }

        public FenceUpdateRequest build() {
            return new FenceUpdateRequest(fences, intents);
        }
    }
}
