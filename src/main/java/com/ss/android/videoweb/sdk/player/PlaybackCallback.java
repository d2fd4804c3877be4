package com.ss.android.videoweb.sdk.player;

/**
 * Callbacks from VideoPlayerController to the hosting UI; onPause's flag tells an error pause from
 * a user one.
 */
public interface PlaybackCallback {

    void onCompletion();

    void onProgress(int position,int duration);

    void onError(int code,String description);

    void onRenderStart(boolean firstRender);

    void onResume();

    void onPause(boolean fromError);

    void onPlay();

    void onStop();

    void onRelease();

    void onFullscreenChanged();

    void onVolumeChanged();

    /** The engine has loaded enough to play again after a stall. */
    default void onPlayable() {
    }
}
