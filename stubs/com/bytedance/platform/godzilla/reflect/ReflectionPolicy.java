// Stand-in for Godzilla's reflection policy (outside code): meta-reflection is needed from Android 9 (API 28), where hidden-API checks start.
package com.bytedance.platform.godzilla.reflect;

import android.os.Build;

public final class ReflectionPolicy {
    private ReflectionPolicy() {
    }

    public static boolean useMetaReflection() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
