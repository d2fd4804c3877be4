/*
 * Player-side controller that a video view calls into: the view triggers onStart, onCompletion2,
 * onError2 and onProgress seeks and queries isPlayingNow and isPausedNow. It also receives player
 * buffering, prepare and seek results and surface lifecycle events.
 */
package com.ss.android.videoweb.sdk.player;

import android.graphics.SurfaceTexture;

// 控制播放器
public interface VideoViewCallback {
    void onStart();

    void onCompletion2();

    void onError2();

    boolean isPlayingNow();

    boolean isPausedNow();

    void onProgress(int seekPosition);

    void onPlayerBuffering(PlaybackListener playbackListener, float seconds, boolean finished, int millis);

    void onPlayerPrepared(PlaybackListener playbackListener, float seconds, boolean finished);

    void onPlayerSeekDone(PlaybackListener playbackListener, float seconds, boolean finished, int millis);

    void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height);
    
    boolean onSurfaceReleased(SurfaceTexture surfaceTexture);
}
