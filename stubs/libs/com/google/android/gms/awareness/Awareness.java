// Stand-in for play-services-awareness (com.google.android.gms.awareness), which no registry here serves.
package com.google.android.gms.awareness;

import android.content.Context;

public final class Awareness {
    private Awareness() {
    }

    public static FenceClient getFenceClient(Context context) {
        return new FenceClient();
    }
}
