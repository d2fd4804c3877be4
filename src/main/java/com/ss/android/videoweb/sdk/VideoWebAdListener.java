package com.ss.android.videoweb.sdk;

import android.view.View;

/**
 * Tells the host about the landing page's video: its view once made and each play-mode change.
 */
public interface VideoWebAdListener {
    void onVideoViewCreated(View videoView);

    void onPlayModeChanged(int mode);
}
