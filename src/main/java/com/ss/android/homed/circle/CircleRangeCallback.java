package com.ss.android.homed.circle;

/**
 * Told how far a circle range has been received: start, received so far, and total.
 */
public interface CircleRangeCallback {
    void onRangeChanged(int start, int received, int total);
}
