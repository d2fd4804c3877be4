package com.obrelia.flutterplugin;

import com.bytedance.ies.uikit.base.ActivityDestroyObserver;

/**
 * A screen that tells a slide-back Flutter page above it when it is destroyed (SSFlutterActivity
 * shows it as the slide-back preview).
 */
public interface OrientationFixHelperListener {
    void onEnter(ActivityDestroyObserver observer);

    void onExit(ActivityDestroyObserver observer);
}
