// Stand-in for the gaia slide-back SDK's SlideListener (outside code): told when a slide-back drag changes state and moves.
package com.bytedance.android.gaia.activity.slideback;

import android.view.View;

public interface SlideListener {
    void onSlideStateChanged(int state);

    void onPanelSlide(View view, float percent);

    void onPanelDragStateChanged(View view, boolean dragging);
}
