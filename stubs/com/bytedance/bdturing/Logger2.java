// Stand-in for the BdTuring SDK's logger (outside code, obfuscated name): logs caught exceptions.
package com.bytedance.bdturing;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void a(Throwable throwable) {
        Log.e("BdTuring", "exception", throwable);
    }
}
