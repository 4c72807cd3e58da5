// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores the device's background subscriptions. No message arrives by itself: the device's part (a
 * test) reads a subscription with getSubscriptions and sends a Message (Message.putInto) to it.
 */
public class MessagesClient {
    private static final Map<PendingIntent, SubscribeOptions> subscriptions = new LinkedHashMap<>();

    public Task<Void> subscribe(PendingIntent pendingIntent, SubscribeOptions options) {
        synchronized (subscriptions) {
            subscriptions.put(pendingIntent, options);
        }
        return Tasks.forResult(null);
    }

    public static Map<PendingIntent, SubscribeOptions> getSubscriptions() {
        synchronized (subscriptions) {
            return new LinkedHashMap<>(subscriptions);
        }
    }

    /** Calls the listener for the message the intent carries; an intent without one calls nothing. */
    public void handleIntent(Intent intent, MessageListener listener) {
        Message message = Message.extract(intent);
        if (message == null) {
            return;
        }
        if (Message.isFound(intent)) {
            listener.onFound(message);
        } else {
            listener.onLost(message);
        }
    }
}
