// Stand-in for the hybrid monitor SDK's Lynx view binder (outside code): keeps each view's monitor settings while the view lives.
package com.bytedance.android.monitorV2.i;

import android.view.View;

import com.bytedance.android.monitorV2.lynx.a.b;

import java.util.Map;
import java.util.WeakHashMap;

public class a {
    private static final Map<View, b> SETTINGS = new WeakHashMap<>();

    public static synchronized void a(View view, b settings) {
        if (view != null && settings != null) {
            SETTINGS.put(view, settings);
        }
    }
}
