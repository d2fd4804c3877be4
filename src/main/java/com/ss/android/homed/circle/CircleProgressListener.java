package com.ss.android.homed.circle;

/**
 * Told the current progress position in the circle module.
 */
public interface CircleProgressListener {
    void onProgress(int position);
}
