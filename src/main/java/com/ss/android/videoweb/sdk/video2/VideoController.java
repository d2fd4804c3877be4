/*
 * Drives a TTVideoEngine for one video surface. playVideo builds a fresh engine and picks a
 * video-id or direct-URL source. It then starts playback at once, or queues the start until
 * onSurfaceSizeChanged reports a surface. Engine callbacks become PlaybackCallback events for
 * every registered listener, and a self-rescheduling handler message reports progress about every
 * 500 ms while playing. Mute and pause flags live on the controller, so they outlast engine
 * recreation. release tears down the engine and drops all listeners, so they must be added again
 * before reuse.
 */
package com.ss.android.videoweb.sdk.video2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.ss.android.videoweb.sdk.util.DelayedMessageHandler;
import com.ss.android.videoweb.sdk.util.LogUtils;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.player.PlaybackListener;
import com.ss.android.videoweb.sdk.player.VideoIdSource;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.VideoInfoListener;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class VideoController implements DelayedMessageHandler.MessageListener, VideoPlayerController, VideoEngineListener, VideoInfoListener {

    /**
     * The "what" code of the progress tick. handleMessage reschedules it, and setPaused and
     * onPlaybackStateChanged remove pending copies so only one tick chain runs.
     */
    private static final int MSG_PROGRESS = 101;

    private Context appContext;
    /**
     * Asked for a surface only in playVideo; later surfaces arrive through onSurfaceSizeChanged.
     */
    private final VideoSurfaceProvider surfaceHolder;
    /**
     * Replaced on every playVideo and set to null by release, so the query and control methods
     * check it for null before use.
     */
    public TTVideoEngine videoEngine;
    /**
     * Must be assigned before createEngine runs, because createEngine reads its resolution.
     */
    private VideoWebModel videoModel;

    /**
     * Not changed anywhere in this class; passed as-is to onRenderStart listeners.
     */
    private boolean autoPlay = true;
    /**
     * Kept even while no engine exists and applied to each new engine in startPlayback.
     */
    private boolean muted;
    /**
     * Set by setPaused and cleared by setResumed, or by isWaitingToResume whenever the engine is
     * not buffering.
     */
    private boolean paused;
    private boolean rendered = false;
    private int duration;

    private AudioManager audioManager;
    private DelayedMessageHandler progressHandler = new DelayedMessageHandler(this);
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int type) {
            // Transient and permanent loss are handled alike. A playing engine is paused by
            // interruption and focus is given up, then setPaused(false) records paused as false
            // and tells listeners onPause(false).
            if (type == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || type == AudioManager.AUDIOFOCUS_LOSS) {
                // Lost focus: pause playback without releasing the engine
                if (isPlaying()) {
                    if (videoEngine != null) {
                        videoEngine.pauseByInterruption();
                        releaseAudioFocus();
                    }
                    setPaused(false);
                }
            }
        }
    };

    private Set<PlaybackCallback> listeners;
    private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
    private boolean surfaceReady;
    private boolean flushingTasks;
    private long lastProgressTime;

    /**
     * audioManager is nulled after abandoning focus, so repeated calls abandon focus at most once.
     */
    private void releaseAudioFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
            audioManager = null;
        }
    }

    /**
     * Rejects a null context or surface provider and keeps only the application context.
     * Data-loader setup runs only when the manager flag is on.
     */
    public VideoController(Context context, VideoSurfaceProvider surface) {
        if (context == null || surface == null) {
            throw new IllegalArgumentException("Context/IVideoSurfaceHolder 不能为空");
        }

        this.appContext = context.getApplicationContext();
        this.surfaceHolder = surface;

        if (VideoWebManager.getInstance().getFlag()) {
            configureEngine(context);
        }
    }

    @Override
    public void playVideo(VideoWebModel videoModel) {
        // Stored before the empty check because createEngine reads this field; when both id and
        // URL are empty, nothing else happens and any current engine keeps running.
        this.videoModel = videoModel;

        if (TextUtils.isEmpty(videoModel.getVideoId()) && TextUtils.isEmpty(videoModel.getVideoUrl())) {
            return;
        }

        // 开始播放前先销毁播放器
        if (listeners != null) {
            // Listeners hear onStop before createEngine releases the old engine.
            for (PlaybackCallback callback : listeners) {
                callback.onStop();
            }
        }

        createEngine();

        // 如果视频id 存在，则使用vid播放
        if (!TextUtils.isEmpty(videoModel.getVideoId())) {
            // A video id wins over a URL; the manager's data-source factory, when present,
            // replaces the default VideoIdSource.
            videoEngine.setVideoID(videoModel.getVideoId());
            if (VideoWebManager.getInstance().getDataSourceFactory() != null) {
                videoEngine.setDataSource(VideoWebManager.getInstance().getDataSourceFactory().createDataSource(videoModel.getVideoId()));
            } else {
                videoEngine.setDataSource(new VideoIdSource(videoModel.getVideoId()));
            }
        } else if (!TextUtils.isEmpty(videoModel.getVideoUrl()) && videoModel.isAdxVideo()) {
            // A URL alone is used only for ADX videos; otherwise no source is set on the new
            // engine.
            videoEngine.setIntOption(110, 1);
            videoEngine.setDirectURL(videoModel.getVideoUrl());
        }

        videoEngine.setStartTime(videoModel.getPlayStartTime());

        // Without a valid surface, the start is queued through postOrRun and runs when
        // onSurfaceSizeChanged flushes the queue.
        Surface surface = surfaceHolder.getSurface();
        if (surface == null || !surface.isValid()) {
            // 延迟执行播放命令直到surface浮出水面
            postOrRun(new Runnable() {
                @Override
                public void run() {
                    startPlayback();
                }
            });
        } else {
            videoEngine.setSurface(surface);
            startPlayback();
        }
    }

    @Override
    public boolean isPlaying() {
        // Playback state 1 counts as playing; the same value restarts the progress tick in
        // onPlaybackStateChanged.
        return videoEngine != null && (videoEngine.getPlaybackState() == 1);
    }

    private void startPlayback() {
        try {
            // Mute is applied here because setMuted only records the flag while no engine exists.
            // Any exception from the engine is swallowed, so a failed start reports nothing from
            // this method.
            videoEngine.setIsMute(muted);
            videoEngine.setLooping(false);
            videoEngine.play();
        } catch (Exception e) {
            // playback failures are ignored
        }
    }

    @Override
    public void setPaused(boolean pause) {
        // The flag is stored even when nothing plays. The engine is paused, the tick cancelled and
        // focus released only while playing, but listeners get onPause(pause) in every case.
        this.paused = pause;
        if (videoEngine != null) {
            if (isPlaying()) {
                videoEngine.pause();
                progressHandler.removeMessages(MSG_PROGRESS);

                releaseAudioFocus();
            }
        }
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onPause(pause);
            }
        }
    }

    @Override
    public void setResumed(boolean userResume) {
        if (videoEngine != null) {
            // play is called only when isWaitingToResume reports buffering with paused set; in any
            // case paused is cleared and listeners get onResume.
            if (isWaitingToResume()) {
                videoEngine.play();
            }
        }
        this.paused = false;

        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onResume();
            }
        }
    }

    @Override
    public void play() {
        // Unlike setResumed, this plays whenever an engine exists, and listeners get onPlay even
        // without one.
        if (null != videoEngine) {
            videoEngine.play();
        }
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onPlay();
            }
        }
    }

    @Override
    public void release() {
        // With the manager's fix switch on, the surface is detached before release. Listeners get
        // onRelease before the set is cleared.
        if (videoEngine != null && VideoWebManager.getInstance().isDestroyTextureViewFixEnabled()) {
            videoEngine.setSurface(null);
        }
        if (videoEngine != null) {
            videoEngine.release();
            videoEngine = null;
        }
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onRelease();
            }
            listeners.clear();
        }
    }

    @Override
    public int getWatchedDuration() {
        return videoEngine != null ? videoEngine.getWatchedDuration() : 0;
    }

    @Override
    public boolean isRendered() {
        return rendered;
    }

    @Override
    public boolean isBuffering() {
        return videoEngine != null && (videoEngine.getPlaybackState() == 2);
    }

    @Override
    public boolean isWaitingToResume() {
        // Has a side effect: when the engine is not buffering, paused is reset to false. Example:
        // paused true in state 1 returns false and clears paused; paused true in state 2 returns
        // true.
        boolean buffering = isBuffering();
        if (!buffering) {
            paused = false;
        }
        return buffering && paused == true;
    }

    @Override
    public boolean isIdle() {
        return videoEngine != null && videoEngine.getPlaybackState() == 0;
    }

    /**
     * Sets the static cache directory and size from the manager before starting the data loader; a
     * start failure is only printed.
     */
    private void configureEngine(Context context) {
        // 设置 DataLoader 所需的缓存属性
        TTVideoEngine.setStringValue(0, VideoWebManager.getInstance().getCacheDirectory());
        TTVideoEngine.setIntValue(1, VideoWebManager.getInstance().getCacheSize());
        // 开启DataLoader
        try {
            TTVideoEngine.startDataLoader(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createEngine() {
        // The previous engine is released first, so at most one engine is alive per controller;
        // the new one reports its events to this object.
        if (videoEngine != null) {
            videoEngine.release();
        }
        videoEngine = new TTVideoEngine(appContext, 0);
        // 配置监听
        videoEngine.setListener(this);
        videoEngine.setVideoInfoListener(this);
        videoEngine.setIntOption(4, 1);

        videoEngine.configResolution(videoModel.getVideoResolution());

        // With the manager flag on, extra options are enabled and engine info is logged; the first
        // URL info is read only for the usingUrlInfos key.
        if (VideoWebManager.getInstance().getFlag()) {
            videoEngine.setIntOption(160, 1);
            videoEngine.setIntOption(21, 1);
            videoEngine.setVideoEngineInfoListener(new VideoEngineInfoListener() {
                @Override
                public void onVideoEngineInfos(VideoEngineInfos infos) {
                    Log.d("VideoEngineInfos", "usingKey:" + infos.getUsingMDLPlayTaskKey() + "\nhitCacheSize:" + infos.getUsingMDLHitCacheSize());
                    if (infos.getKey().equals("usingUrlInfos")) {
                        VideoInfo info = (VideoInfo) infos.getUrlInfos().get(0);
                        Log.d("VideoEngineInfos", "file hash = " + info.getValueStr(15));
                        Log.d("VideoEngineInfos", "resolution = " + info.getResolution().toString());
                    }
                }
            });
        }
    }

    @Override
    public void setMuted(boolean mute) {
        // state not changed
        if (muted == mute) return;
        muted = mute;

        if (videoEngine != null) {
            videoEngine.setIsMute(muted);
        }

    }

    @Override
    public void seekTo(int progress) {
        if (videoEngine != null) {
            // The seek result is ignored; without an engine nothing happens.
            videoEngine.seekTo((progress), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean success) {

                }
            });
        }
    }

    @Override
    public void addListener(PlaybackCallback listener) {
        // The set is created on first use, so a listener added twice is kept once, and
        // notification order follows the HashSet.
        if (listener == null) return;
        if (listeners == null) listeners = new HashSet<>();
        listeners.add(listener);
    }

    @Override
    public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
        // State 0 drops queued tasks, including a deferred start from playVideo. State 1 removes
        // any pending tick before sending one, so repeated changes do not stack tick chains.
        if (playbackState == 0) {
            pendingTasks.clear();
        }
        // 重新开始进度刷新
        else if (playbackState == 1) {
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_PROGRESS);
                progressHandler.sendEmptyMessage(MSG_PROGRESS);
            }
        }
    }
    @Override
    public void onLoadStateChanged(TTVideoEngine engine, int state) {
        // Load state 2 reaches listeners as onStop and state 1 as onPlayable; other values are
        // ignored.
        if (state == 2) {
            if (listeners != null) {
                for (PlaybackCallback callback : listeners) {
                    callback.onStop();
                }
            }
        } else if (state == 1) {
            if (listeners != null) {
                for (PlaybackCallback callback : listeners) {
                    callback.onPlayable();
                }
            }
        }
    }

    @Override
    public void onStreamChanged(TTVideoEngine ttVideoEngine, int i) {

    }

    @Override
    public void onVideoStatusException(int status) {

    }

    @Override
    public void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
        LogUtils.log("VideoController2", "onVideoSizeChanged: " + width + " " + height);
    }

    @Override
    public void onPrepare(TTVideoEngine engine) {
    }

    @Override
    public void onPrepared(TTVideoEngine engine) {
    }

    @Override
    public void onRenderStart(TTVideoEngine engine) {
        // Only set true here; nothing in this class clears it.
        rendered = true;
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onRenderStart(autoPlay);
            }
        }
    }

    @Override
    public void onCompletion(TTVideoEngine engine) {
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onCompletion();
            }
        }
    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
        if (listeners != null) {
            for (PlaybackCallback callback : listeners) {
                callback.onError(error.code, error.description);
            }
        }
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        // Marks the surface ready even without an engine. In that case queued tasks stay queued
        // while later postOrRun calls run at once.
        surfaceReady = true;
        if (videoEngine != null) {
            videoEngine.setSurface(surface);
            runPendingTasks();
        }
    }

    @Override
    public boolean onSurfaceDestroyed(SurfaceTexture surface) {
        // Only clears surfaceReady, so later postOrRun calls queue again.
        surfaceReady = false;
        return false;
    }

    private void runPendingTasks() {
        // Stops a task from re-entering the flush. Tasks run from a copy so the list may change
        // mid-run without a ConcurrentModificationException, and the whole list is cleared
        // afterwards.
        if (flushingTasks)
            return;
        if (pendingTasks.isEmpty())
            return;

        flushingTasks = true;
        for (Runnable task : new ArrayList<Runnable>(pendingTasks)) {
            task.run();
        }
        pendingTasks.clear();
        flushingTasks = false;
    }

    private void postOrRun(Runnable runnable) {
        if (runnable == null) return;

        // Runs at once when the surface is ready, otherwise queues until the next flush.
        if (surfaceReady) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    @Override
    public void onPlayerProgress(PlaybackListener playListener, float p0, boolean p1) {
        // duration is the value cached by the last progress tick, so it is 0 before the first
        // tick.
        if (playListener != null && videoEngine != null && (isPlaying() || isBuffering())) {
            playListener.onSeekUpdate(p0, p1, videoEngine.getCurrentPlaybackTime(), duration);
        }
    }

    @Override
    public void onPlayerSeek(PlaybackListener playListener, float p0, boolean p1, int p2) {
        if (playListener != null) {
            // Passes the engine straight through, which is null before playVideo and after
            // release.
            playListener.onEngineUpdate(videoEngine, p0, p1, p2);
        }
    }

    @Override
    public void onPlayerBuffer(PlaybackListener playListener, float p0, boolean p1, int p2) {
        if (playListener != null) {
            playListener.onProgressUpdate(p0, p1, p2);
        }
    }

    @Override
    public boolean onFetchedVideoInfo(VideoModel videoModel) {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // One tick: while playing it schedules the next tick. Once not playing, it resets the
        // timer and stops rescheduling, but still reports once.
        if (msg.what == MSG_PROGRESS) {
            if (videoEngine == null) return;

            if (isPlaying()) {
                long time = SystemClock.uptimeMillis();
                long elapsed = time - lastProgressTime;
                // keep progress updates aligned to 500ms steps
                long delay = lastProgressTime != 0 && elapsed > 500 ? (500 - (elapsed % 500)) : 500;
                // msg is replaced by the new message, so while playback continues the flag check
                // below reads that message's obj.
                progressHandler.sendMessageDelayed(msg = progressHandler.obtainMessage(MSG_PROGRESS), delay);
                lastProgressTime = time;
            } else {
                lastProgressTime = 0;
            }

            // Only a Boolean true obj sets the flag, and then only positions under 500 ms are
            // reported.
            boolean flagged = msg.obj != null && ((boolean) msg.obj);
            int currentPosition = videoEngine.getCurrentPlaybackTime();
            // Refreshed every tick for onPlayerProgress; nothing is reported while it is 0 or
            // less.
            duration = videoEngine.getDuration();

            if (duration > 0 && (!flagged || currentPosition < 500)) {
                if (listeners != null) {
                    for (PlaybackCallback callback : listeners) {
                        callback.onProgress((currentPosition), duration);
                    }
                }
            }
        }
    }
}
