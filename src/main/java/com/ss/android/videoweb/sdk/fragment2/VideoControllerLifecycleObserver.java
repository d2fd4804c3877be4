/*
 * Pauses the player when the lifecycle owner pauses and resumes it later only if this observer did
 * the pausing, so playback a user stopped stays stopped. pausedByLifecycle links the two: onPause
 * sets it only when the player was playing and the activity is not finishing, and onResume clears
 * it after resuming. onDestroy notifies the playback callback if the player is still playing and
 * then releases the player. Every handler with a body returns early when the controller is null.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;

public class VideoControllerLifecycleObserver implements LifecycleObserver {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;
    private final PlaybackCallback sessionManager;
    private final VideoPlayerController playbackController;
    private boolean pausedByLifecycle;

    VideoControllerLifecycleObserver(
            Activity activity, VideoPlayerController playbackController, PlaybackCallback sessionManager) {
        this.activity = activity;
        this.playbackController = playbackController;
        this.sessionManager = sessionManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74906).isSupported) {
            return;
        }
        VideoPlayerController vc = playbackController;
        if (vc == null) {
            return;
        }
        // A resume is skipped when the player is already playing or waiting to resume; the flag
        // then stays set for a later resume.
        if (!vc.isPlaying() && !vc.isWaitingToResume() && pausedByLifecycle) {
            vc.setResumed(false);
            pausedByLifecycle = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74908).isSupported) {
            return;
        }
        VideoPlayerController vc = playbackController;
        if (vc == null) {
            return;
        }
        // A null activity is treated as not finishing.
        if (vc.isPlaying() && (activity == null || !activity.isFinishing())) {
            vc.setPaused(false);
            pausedByLifecycle = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74907).isSupported) {
            return;
        }
        VideoPlayerController vc = playbackController;
        if (vc == null) {
            return;
        }
        if (vc.isPlaying()) {
            sessionManager.onVolumeChanged();
        }
        vc.release();
    }
}
