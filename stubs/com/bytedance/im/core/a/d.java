// Stand-in for the IM SDK state switch (outside code, obfuscated name): a() the instance, a(int) records the app's current IM state code.
package com.bytedance.im.core.a;

import android.util.Log;

public class d {
    private static final d INSTANCE = new d();
    private volatile int state;

    public static d a() {
        return INSTANCE;
    }

    public void a(int state) {
        this.state = state;
        Log.d("IMState", "state " + state);
    }

    public int b() {
        return state;
    }
}
