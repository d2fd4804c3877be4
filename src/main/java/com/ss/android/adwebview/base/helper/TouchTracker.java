/*
 * Receives touch events and reports the last click time and release point.
 */
package com.ss.android.adwebview.base.helper;

import android.view.MotionEvent;

public interface TouchTracker {
    void onTouchEvent(MotionEvent event);

    int getUpX();

    int getUpY();

    long getLastClickTime();
}
