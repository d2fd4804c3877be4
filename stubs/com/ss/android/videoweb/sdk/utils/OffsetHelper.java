// Stand-in for the video landing-page SDK's view offset helper (com.ss.android.videoweb.sdk.utils, outside code): keeps left/top offsets of a view from where layout put it, and applies them again after each layout.
package com.ss.android.videoweb.sdk.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class OffsetHelper {
    private final View view;
    private int layoutLeft;
    private int layoutTop;
    private int leftOffset;
    private int topOffset;

    public OffsetHelper(View view) {
        this.view = view;
    }

    /** Called after a layout pass: takes the laid-out position as the base and moves the view by the kept offsets. */
    public void applyOffsets() {
        layoutLeft = view.getLeft();
        layoutTop = view.getTop();
        update();
    }

    private void update() {
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public boolean setLeftOffset(int offset) {
        if (leftOffset == offset) {
            return false;
        }
        leftOffset = offset;
        update();
        return true;
    }

    public boolean setTopOffset(int offset) {
        if (topOffset == offset) {
            return false;
        }
        topOffset = offset;
        update();
        return true;
    }
}
