// Stand-in for the ies uikit toast SDK (outside code): follows which activity is in front, so a
// toast goes to the resumed screen and none is shown for a paused or stopped one.
package com.bytedance.ies.uikit.toast;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ToastController {
    private static final ToastController INSTANCE = new ToastController();

    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ToastController getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityResume(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized void onActivityPause(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public synchronized void onActivityStop(Activity activity) {
        onActivityPause(activity);
    }

    /** The activity toasts are shown on now, or null when none is in front. */
    public synchronized Activity getCurrentActivity() {
        return current.get();
    }
}
