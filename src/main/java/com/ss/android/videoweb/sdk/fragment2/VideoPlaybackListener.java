package com.ss.android.videoweb.sdk.fragment2;

/**
 * Callbacks for player mode changes, touches on the page and playback events.
 */
public interface VideoPlaybackListener {

    void onModeChanged(int newPlayMode);

    void hideBottomButton();

    void scheduleTouchUp();

    void onVideoPlaying();

    void onVideoEnded();

    void onVideoPaused();
}
