// Stand-in for the video landing-page SDK's header scroller (outside code): a vertical scroll shrinks the header between its original and minimum height while the web page can scroll no further up; play mode 2 at the minimum, 1 above it
package com.ss.android.videoweb.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.videoweb.sdk.SmallWindowHelper;

public class VideoWebScroller extends LinearLayout {
    private ScrollCallback callback;
    private View header;
    private SmallWindowHelper helper;
    private int minHeight;
    private int height;
    private int maxHeight;
    private int playMode = 1;

    public VideoWebScroller(Context context) {
        this(context, null);
    }

    public VideoWebScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setScrollCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    public void setup(View header, SmallWindowHelper helper, int minHeight, int height) {
        this.header = header;
        this.helper = helper;
        this.minHeight = minHeight;
        this.height = height;
        this.maxHeight = Math.max(maxHeight, height);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (header == null || (distanceY < 0 && helper != null && helper.canScrollVertically(-1))) {
            return false;
        }
        int newHeight = Math.max(minHeight, Math.min(maxHeight, height - (int) distanceY));
        if (newHeight == height) {
            return false;
        }
        height = newHeight;
        if (callback != null) {
            callback.onHeightChanged(newHeight);
            int mode = newHeight <= minHeight ? 2 : 1;
            if (mode != playMode) {
                callback.onPlayModeChanged(playMode, mode);
                playMode = mode;
            }
        }
        return true;
    }
}
