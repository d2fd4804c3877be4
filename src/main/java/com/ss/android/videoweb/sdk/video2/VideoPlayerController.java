/*
 * Playback contract that VideoController implements: start a VideoWebModel, pause, resume, seek,
 * mute, release and query engine state. It extends VideoView.SurfaceCallback so surface events
 * reach the same object.
 */
package com.ss.android.videoweb.sdk.video2;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.player.VideoView;

public interface VideoPlayerController extends VideoView.SurfaceCallback {

    void play();

    void seekTo(int duration);

    void addListener(PlaybackCallback listener);

    void playVideo(VideoWebModel videoModel);

    void setPaused(boolean pause);

    void release();

    void setResumed(boolean resumed);

    void setMuted(boolean mute);

    boolean isRendered();

    boolean isPlaying();

    boolean isBuffering();

    boolean isWaitingToResume();

    boolean isIdle();

    int getWatchedDuration();
}
