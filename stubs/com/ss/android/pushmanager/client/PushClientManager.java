// Stand-in for the push SDK's client manager (outside code): keeps the debug and enabled flags.
package com.ss.android.pushmanager.client;

import android.content.Context;

public class PushClientManager {
    private static final PushClientManager INSTANCE = new PushClientManager();
    private boolean debug;
    private boolean pushEnabled;

    public static PushClientManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(Context context, boolean debug) {
        this.debug = debug;
    }

    public void setPushEnabled(Context context, boolean enabled) {
        this.pushEnabled = enabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }
}
