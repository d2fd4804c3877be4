// Stand-in for the video landing-page SDK's header scroller callback (outside code): the header's new height and its play mode (1 full, 2 small window)
package com.ss.android.videoweb.sdk.view;

public interface ScrollCallback {
    void onHeightChanged(int height);

    void onPlayModeChanged(int from, int to);
}
