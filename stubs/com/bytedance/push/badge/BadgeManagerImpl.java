// Stand-in for the push SDK's red-badge manager (outside code): no launcher badge support; init is logged.
package com.bytedance.push.badge;

import android.content.Context;
import android.util.Log;

import com.bytedance.push.interfaze.BadgeManager;

public class BadgeManagerImpl implements BadgeManager {
    private final Context context;

    public BadgeManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Log.i("PushSdk", "badge manager init");
    }
}
