// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby.messages;

import android.content.Intent;

public class Message {
    private static final String EXTRA_CONTENT = "com.google.android.gms.nearby.messages.CONTENT";
    private static final String EXTRA_FOUND = "com.google.android.gms.nearby.messages.FOUND";

    private final byte[] content;

    public Message(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    /** The device's part: writes this message, found or lost, into a subscription's intent. */
    public Intent putInto(Intent intent, boolean found) {
        return intent.putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_FOUND, found);
    }

    static Message extract(Intent intent) {
        byte[] content = intent.getByteArrayExtra(EXTRA_CONTENT);
        return content == null ? null : new Message(content);
    }

    static boolean isFound(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FOUND, false);
    }
}
