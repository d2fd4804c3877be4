package com.evsaria.android.uikit.activity;

import android.app.Activity;

import com.ss.android.homed.pi_basemodel.ActivityCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the activities of a multi-page flow (such as a picture chooser) as they attach, so the
 * caller can close all of them at once when the flow is done. Activities are held weakly.
 */
public class ActivityCollector implements ActivityCallback {

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    @Override
    public void onActivityAttached(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Finishes every collected activity that is still open and forgets them.
     */
    @Override
    public void onDismiss() {
        List<WeakReference<Activity>> copy;
        synchronized (activities) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (WeakReference<Activity> ref : copy) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
