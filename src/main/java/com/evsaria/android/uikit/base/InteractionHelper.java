package com.evsaria.android.uikit.base;

import android.content.Context;
import android.os.SystemClock;

/**
 * Notes when the user last interacted with a screen.
 */
public class InteractionHelper {
    private static volatile long lastInteraction;

    public static void record(Context context) {
        lastInteraction = SystemClock.elapsedRealtime();
    }
}
