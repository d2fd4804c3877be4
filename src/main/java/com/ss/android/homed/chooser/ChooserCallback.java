package com.ss.android.homed.chooser;

import android.app.Activity;

/**
 * Follows the video chooser: shown, reset, a video submitted (path, duration and size), dismissed.
 */
public interface ChooserCallback {
    void onReset();

    void onShow(Activity activity);

    void onSubmit(Activity activity, String videoPath, long duration, int width, int height);

    void onDismiss(Activity activity);
}
