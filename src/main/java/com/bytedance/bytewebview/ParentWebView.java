package com.bytedance.bytewebview;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A container an InnerWebView sits in directly: InnerWebView hands it its scroll, over-scroll,
 * draw and touch events (ManagedWebView is the one in this SDK).
 */
public interface ParentWebView {
    boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                           int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    boolean onInterceptTouch(MotionEvent event);

    boolean onInterceptHover(MotionEvent event);

    boolean onInterceptTrackball(MotionEvent event);

    void onOverScrollState(int mScrollX, int mScrollY, boolean clampedX, boolean clampedY);

    void drawOverlay(Canvas canvas);

    void onScrollOffset(int l, int t, int oldl, int oldt);
}
