package com.ss.android.videoweb.sdk.fragment2;

/**
 * Callbacks for player mode changes and playback events.
 */
public interface VideoPlaybackListener {

    void onModeChanged(int newPlayMode);

    void onPlay();

    void onPause();

    void onResume();

    void onComplete();

    void onBreak();
}
