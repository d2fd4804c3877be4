/*
 * Contract for a video display: it takes a VideoViewCallback to drive playback, is told to start,
 * stop and release, and gets progress through setSize(current, total). It also exposes its
 * Surface, a mute switch and the application context. SurfaceCallback is the nested contract for
 * player progress, seek and buffer reports and for surface resize and destroy events.
 */
package com.ss.android.videoweb.sdk.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * 视频播放器样式接口
 *
 */
public interface VideoView {

    void setVideoViewCallback(VideoViewCallback videoViewCallback);

    void start();

    void stop();

    @Deprecated
    boolean isPlayingState();

    void setSize(int current, int total);

    void release();

    void setSurfaceViewVisibility(int visibility);

    Context getApplicationContext();

    void setMuted(boolean muted);

    Surface getSurface();

    interface SurfaceCallback {

        void onPlayerProgress(PlaybackListener mediaPlayer, float presentTime, boolean playedOrPlayingFlag);

        void onPlayerSeek(PlaybackListener mediaPlayer, float sec, boolean isFinished, int millsec);

        void onPlayerBuffer(PlaybackListener videoView, float presentTime, boolean playerHadPlayVideoTime, int amendSavePlayTime);

        void onSurfaceSizeChanged(Surface surface, int width, int height);

        boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture);
    }
}
