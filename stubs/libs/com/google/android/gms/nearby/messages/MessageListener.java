// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {
    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
