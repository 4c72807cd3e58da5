// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.MessagesOptions;

public final class Nearby {
    private Nearby() {
    }

    public static MessagesClient getMessagesClient(Context context) {
        return new MessagesClient();
    }

    /**
     * The options are ignored in this stub, unlike the Nearby API, which applies them.
     */
    public static MessagesClient getMessagesClient(Context context, MessagesOptions options) {
        return new MessagesClient();
    }
}
