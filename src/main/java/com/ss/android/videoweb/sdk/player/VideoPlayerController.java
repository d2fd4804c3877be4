/*
 * Drives one TTVideoEngine for a single VideoView and registers itself as that view's callback.
 * playVideo builds a new engine, sets its data source, and starts playback at once if the view has
 * a valid Surface. Otherwise it queues the start until onSurfaceAvailable, and the queue is
 * dropped when the engine reports the stopped state. Engine callbacks are passed back to the view
 * (load state, render start, completion) and to an optional PlaybackCallback. While playing, a
 * self-posting message 101 polls progress every 500 ms. Losing audio focus pauses playback.
 */
package com.ss.android.videoweb.sdk.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.util.DelayedMessageHandler;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.VideoInfoListener;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerController implements DelayedMessageHandler.MessageListener, VideoViewCallback,
        VideoEngineListener, VideoInfoListener {

    public static ChangeQuickRedirect patchRedirect; // PatchRedirect For Hotfix
    protected TTVideoEngine mediaEngine;
    /**
     * Reset to true by each createEngine and cleared after the first render start, so the callback
     * can tell the first frame of an engine from later ones.
     */
    protected boolean firstRender = true;
    /**
     * Last duration read from the engine by the progress poll; seek updates reuse it.
     */
    protected int duration;
    protected Context appContext;
    protected VideoView videoView;
    /**
     * Delivers delayed messages back to handleMessage through the MessageListener interface.
     */
    protected DelayedMessageHandler handler = new DelayedMessageHandler(this);

    /**
     * Kept so that each new engine gets the same mute setting in startPlayback.
     */
    private boolean muted;
    private PlaybackCallback playbackListener;
    private long lastSampleTime;    //上次记录时的系统时间
    private int lastSampledPosition;//上次记录时间时播放器的时间
    /**
     * abandonAudioFocus acts only while this is non-null and clears it afterwards.
     */
    private AudioManager audioManager;
    private boolean pausedManually;
    private boolean surfaceReady; // Whether surface is ready for video playback?
    /**
     * Guards flushPendingTasks against running inside itself.
     */
    private boolean flushingTasks;
    /**
     * A Surface this class built because the view had none; it is released in onSurfaceReleased.
     */
    private Surface createdSurface;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public static ChangeQuickRedirect patchRedirect; // PatchRedirect For Hotfix

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (PatchProxy.proxy(new Object[]{focusChange}, this, patchRedirect, false, 75119).isSupported) {
                return;
            }
            // Both transient and permanent loss pause playback; any other focus change is ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (isPlaying()) {
                    if (mediaEngine != null) {
                        // The engine is paused as an interruption first. pause() then finds the
                        // state no longer playing, so it only notifies the listener.
                        mediaEngine.pauseByInterruption();
                        abandonAudioFocus();
                    }
                    pause();
                }
            }
        }
    };
    /**
     * Runnables waiting for a surface. They run in insertion order and are dropped when the engine
     * reports state 0.
     */
    private ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public VideoPlayerController(VideoView videoView) {
        // Null is rejected because the methods below use videoView directly.
        if (videoView == null) {
            throw new IllegalArgumentException("IVideoView 不能为空");
        }
        this.videoView = videoView;
        // Registering here routes surface and control events from the view into this controller.
        videoView.setVideoViewCallback(this);
        appContext = videoView.getApplicationContext();
        TTVideoEngineLog.turnOn(1, 1);//打开日志
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 75156).isSupported) {
            return;
        }
        // 101: 刷新播放进度
        if (msg.what == 101) {
            if (mediaEngine != null) {
                // A true msg.obj marks a cached poll, which reports progress only near the start.
                boolean forceUseCache = msg.obj != null && (boolean) msg.obj;
                int position = mediaEngine.getCurrentPlaybackTime();
                duration = mediaEngine.getDuration();
                if (duration > 0) {
                    // For example, with forceUseCache true, position 1200 is not reported but 300
                    // is; without the flag, every poll with a positive duration is reported.
                    if (!forceUseCache || position < 500) {
                        updateProgress(position, duration);
                    }
                }
                if (isPlaying()) {
                    // The first poll while playing records a sample; later polls refresh it at
                    // most once every 5 seconds, so lastSampledPosition can lag by up to 5 s.
                    if (lastSampleTime == 0) {
                        lastSampleTime = System.currentTimeMillis();
                        lastSampledPosition = position;
                    } else {
                        if (System.currentTimeMillis() - lastSampleTime >= 5 * 1000) {
                            lastSampledPosition = position;
                            lastSampleTime = System.currentTimeMillis();
                        }
                    }
                }
            }
            // The poll loop stops once playback is no longer playing; state 1 in
            // onPlaybackStateChanged restarts it.
            if (isPlaying()) {
                Message nextMessage = handler.obtainMessage(101);
                handler.sendMessageDelayed(nextMessage, 500L);
            }
        }
    }

    private void updateProgress(int position, int total) {
        if (PatchProxy.proxy(new Object[]{position, total}, this, patchRedirect, false, 75153).isSupported) {
            return;
        }
        if (playbackListener != null) {
            playbackListener.onProgress(position, total);
        }
        if (videoView != null) {
            videoView.setSize(position, total);
        }
    }

    private void abandonAudioFocus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75154).isSupported) {
            return;
        }
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    public void playVideo(String videoId, String url, boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{videoId, url, autoPlay ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 75147).isSupported) {
            return;
        }
        // Nothing happens when both values are empty, and a non-empty videoId takes precedence
        // over url.
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(url)) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.start();
        }
        // createEngine releases any earlier engine, so calling playVideo again starts over.
        createEngine();
        if (!TextUtils.isEmpty(videoId)) {
            mediaEngine.setVideoID(videoId);
            mediaEngine.setDataSource(new VideoIdSource(videoId));
        } else if (!TextUtils.isEmpty(url)) {
            // Integer option 110 is set only on the direct-URL path.
            mediaEngine.setIntOption(110, 1);
            mediaEngine.setDirectURL(url);
        }
        mediaEngine.setStartTime(0);
        Surface surface = videoView.getSurface();
        // With a valid surface, the engine is given it and playback starts right away.
        if (surface != null && surface.isValid()) {
            mediaEngine.setSurface(surface);
            startPlayback(autoPlay);
        } else {
            // Hides and then shows the view's surface view, and defers the start until a surface
            // is reported; if surfaceReady is already true, it runs immediately.
            videoView.setSurfaceViewVisibility(View.GONE);
            videoView.setSurfaceViewVisibility(View.VISIBLE);
            runWhenSurfaceReady(new Runnable() {
                public static ChangeQuickRedirect patchRedirect; // PatchRedirect For Hotfix

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75120).isSupported) {
                        return;
                    }
                    startPlayback(autoPlay);
                }
            });
        }
    }

    private void startPlayback(boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{autoPlay ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 75131).isSupported) {
            return;
        }
        try {
            // Re-applies the stored mute setting, since a new engine does not carry it over.
            mediaEngine.setIsMute(muted);

            if (autoPlay) {
                // Integer option 4 is set to 1 or 0 according to autoPlay before play().
                mediaEngine.setIntOption(4, 1);
            } else {
                mediaEngine.setIntOption(4, 0);
            }
            mediaEngine.setLooping(false);//视频循环
            // Any exception from these calls is caught and ignored, so nothing is reported to the
            // listener.
            mediaEngine.play();
        } catch (Exception e) {
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75132).isSupported) {
            return;
        }
        // onStart sets this back to true right after calling pause().
        pausedManually = false;
        // The engine is paused only while it is playing; doing so also stops the poll loop and
        // abandons focus. The listener gets onPause(false) in every case.
        if (mediaEngine != null && isPlaying()) {
            mediaEngine.pause();
            handler.removeMessages(101);
            abandonAudioFocus();
        }
        if (playbackListener != null) {
            playbackListener.onPause(false);
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75157).isSupported) {
            return;
        }
        pausedManually = false;
        // The engine plays only from the paused state, while the listener is told onResume in
        // every case.
        if (mediaEngine != null && isPaused()) {
            mediaEngine.play();
        }
        if (playbackListener != null) {
            playbackListener.onResume();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75140).isSupported) {
            return;
        }
        if (videoView != null) {
            // The surface is detached from the engine only when the manager's destroy-fix switch
            // is on; the view is always unmuted.
            if (mediaEngine != null && VideoWebManager.getInstance().isDestroyTextureViewFixEnabled()) {
                mediaEngine.setSurface(null);
            }
            videoView.setMuted(false);
        }
        if (mediaEngine != null) {
            mediaEngine.release();
            // With the engine null, the state queries return false and most control calls do
            // nothing.
            mediaEngine = null;
        }
    }

    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75148);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // State codes used here: 1 is playing, 2 is paused, 0 is stopped. Every state query
        // returns false when there is no engine.
        return mediaEngine != null && mediaEngine.getPlaybackState() == 1;
    }

    public boolean isPaused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75133);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mediaEngine != null && mediaEngine.getPlaybackState() == 2;
    }

    public boolean isIdle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75126);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mediaEngine != null && mediaEngine.getPlaybackState() == 0;
    }

    public boolean isViewAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75144);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoView != null && videoView.isPlayingState();
    }

    public void createEngine() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75145).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            // The previous engine is released before it is replaced, and firstRender starts over
            // for the new one.
            mediaEngine.release();
        }
        mediaEngine = new TTVideoEngine(appContext, 0);//新建播放引擎
        firstRender = true;
        mediaEngine.setListener(this);//监听播放变化
        mediaEngine.setVideoInfoListener(this);
    }

    public void setMuted(boolean mute) {
        if (PatchProxy.proxy(new Object[]{mute ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 75137).isSupported) {
            return;
        }
        // Stored even when no engine exists, so the next startPlayback applies it.
        muted = mute;
        if (mediaEngine != null) {
            mediaEngine.setIsMute(mute);
        }
    }

    public void setPlaybackListener(PlaybackCallback callback) {
        this.playbackListener = callback;
    }

    @Override
    public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
        if (PatchProxy.proxy(new Object[]{engine, playbackState}, this, patchRedirect, false, 75125).isSupported) {
            return;
        }
        switch (playbackState) {
            case 1://播放中
                if (handler != null) {
                    // Removing first prevents two poll loops from running at once if the playing
                    // state is reported again.
                    handler.removeMessages(101);
                    handler.sendEmptyMessage(101);
                }
                break;
            case 0://已停止
                // Dropping queued tasks means a deferred start does not run after the engine has
                // stopped.
                pendingTasks.clear();
                break;
        }
    }

    @Override
    public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
        if (PatchProxy.proxy(new Object[]{engine, loadState}, this, patchRedirect, false, 75136).isSupported) {
            return;
        }
        // Load states other than 1 and 2 leave the view unchanged.
        if (loadState == 2) {//加载
            videoView.start();
        } else if (loadState == 1) {//准备
            videoView.stop();
        }
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine engine, int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{engine, new Integer(videoWidth), new Integer(videoHeight)}, this, patchRedirect, false, 75128).isSupported) {
            return;
        }
        Log.e("VideoWebAd", "onVideoSizeChanged: " + videoWidth
                + " " + videoHeight);
    }

    @Override
    public void onRenderStart(TTVideoEngine engine) {
        if (PatchProxy.proxy(new Object[]{engine}, this, patchRedirect, false, 75134).isSupported) {
            return;
        }
        if (videoView != null) {
            videoView.stop();
        }
        if (playbackListener != null) {
            // Reports true only for the first render after createEngine and false for every later
            // render.
            playbackListener.onRenderStart(firstRender);
        }
        firstRender = false;
    }

    @Override
    public void onCompletion(TTVideoEngine engine) {//播放完成
        if (PatchProxy.proxy(new Object[]{engine}, this, patchRedirect, false, 75135).isSupported) {
            return;
        }
        // The listener is notified before the view is released.
        if (playbackListener != null) {
            playbackListener.onCompletion();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine engine, int i) {

    }

    @Override
    public void onPrepare(TTVideoEngine engine) {//播放准备

    }

    @Override
    public void onPrepared(TTVideoEngine engine) {//播放准备完成

    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 75142).isSupported) {
            return;
        }
        if (playbackListener != null) {
            // Forwards the error's code and description; the error must be non-null.
            playbackListener.onError(error.code, error.description);
        }
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, patchRedirect, false, 75152).isSupported) {
            return;
        }
        // Set before the tasks are flushed, so runWhenSurfaceReady calls made during the flush run
        // at once.
        surfaceReady = true;
        // Prefers the view's Surface and falls back to wrapping the texture in a Surface this
        // class owns.
        Surface surface = videoView.getSurface();
        if (surface == null) {
            surface = new Surface(surfaceTexture);
            createdSurface = surface;
        }
        // Without an engine, queued tasks stay in the queue until a later availability, while new
        // ones run immediately.
        if (mediaEngine != null) {
            mediaEngine.setSurface(surface);
            flushPendingTasks();
        }
    }

    @Override
    public boolean onSurfaceReleased(SurfaceTexture surfaceTexture) {
        // Clears readiness so that new tasks are queued, releases only the Surface this class
        // built, and always returns false.
        surfaceReady = false;
        if (createdSurface != null) {
            createdSurface.release();
            createdSurface = null;
        }
        return false;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75138).isSupported) {
            return;
        }
        if (mediaEngine == null) {
            return;
        }
        // Acts as a toggle: when playing, it pauses and marks the pause as manual; otherwise it
        // resumes, which plays only from the paused state.
        if (isPlaying()) {
            pause();
            pausedManually = true;
        } else {
            resume();
        }
    }

    @Override
    public boolean isPlayingNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75146);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isPlaying();
    }

    @Override
    public boolean isPausedNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75143);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports the idle state (0), not the paused state (2).
        return isIdle();
    }

    @Override
    public void onProgress(int percentage) {
        if (PatchProxy.proxy(new Object[]{percentage}, this, patchRedirect, false, 75149).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            // The value is passed to seekTo unchanged, and the seek's completion result is
            // ignored.
            mediaEngine.seekTo(percentage, new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean b) {
                }
            });
        }
    }

    @Override
    public void onError2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75158).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            // Pauses regardless of the current state and reports onPause(true) to the listener.
            mediaEngine.pause();
        }
        if (playbackListener != null) {
            playbackListener.onPause(true);
        }
    }

    @Override
    public void onCompletion2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75129).isSupported) {
            return;
        }
        pausedManually = false;
        if (mediaEngine != null) {
            // Plays regardless of state and reports onPlay to the listener.
            mediaEngine.play();
        }
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    @Override
    public void onStreamChanged(TTVideoEngine engine, int type) {
    }

    @Override
    public void onVideoStatusException(int status) {

    }

    @Override
    public boolean onFetchedVideoInfo(VideoModel videoModel) {
        // Always returns false.
        return false;
    }

    @Override
    public void onPlayerPrepared(PlaybackListener playbackListener, float percentage, boolean complete) {
        if (PatchProxy.proxy(new Object[]{playbackListener, new Float(percentage), complete ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 75159).isSupported) {
            return;
        }
        // The parameter shadows the field of the same name. Seek updates are sent only while
        // playing or paused, with the current time and the cached duration.
        if (playbackListener != null && (mediaEngine != null) && (isPlaying() || isPaused())) {
            playbackListener.onSeekUpdate(percentage, complete, mediaEngine.getCurrentPlaybackTime(), duration);
        }
    }

    @Override
    public void onPlayerSeekDone(PlaybackListener playbackListener, float percentage, boolean complete, int i) {
        if (PatchProxy.proxy(new Object[]{playbackListener, new Float(percentage), complete ? (byte) 1 : (byte) 0, new Integer(i)}, this, patchRedirect, false, 75139).isSupported) {
            return;
        }
        if (playbackListener != null) {
            // Passes the engine as it is, which is null after release.
            playbackListener.onEngineUpdate(mediaEngine, percentage, complete, i);
        }
    }

    @Override
    public void onPlayerBuffering(PlaybackListener playbackListener, float percentage, boolean buffering, int errorCode) {
        if (PatchProxy.proxy(new Object[]{playbackListener, new Float(percentage), buffering ? (byte) 1 : (byte) 0, new Integer(errorCode)}, this, patchRedirect, false, 75127).isSupported) {
            return;
        }
        if (playbackListener != null) {
            playbackListener.onProgressUpdate(percentage, buffering, errorCode);
        }
    }

    private void flushPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 75122).isSupported) {
            return;
        }
        if (flushingTasks) {
            return;
        }
        if (pendingTasks.isEmpty()) {
            return;
        }
        flushingTasks = true;
        // Iterates over a copy so the list can change while tasks run; the clear afterwards also
        // empties anything added during the run.
        List<Runnable> runnables = new ArrayList<>(pendingTasks);
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        pendingTasks.clear();
        flushingTasks = false;
    }

    public void runWhenSurfaceReady(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, patchRedirect, false, 75121).isSupported) {
            return;
        }
        // A null runnable is ignored.
        if (runnable == null) {
            return;
        }
        // Runs immediately while a surface is available; otherwise the task waits, in order, for
        // the next onSurfaceAvailable or is dropped on stop.
        if (surfaceReady) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }
}
