/*
 * Wraps one TTVideoEngine instance behind a Flutter texture and event channel, turning plugin
 * calls into engine commands and engine callbacks into map events sent to Dart. The constructor
 * creates the engine, wires the surface, event stream, info, speed and playback listeners, applies
 * cache options and lets the play source configure the engine. An optional delegate from the
 * options provider is then forwarded most engine callbacks. Events are dropped whenever no Dart
 * listener is attached. A main-thread timer watches buffering and, after repeated long waits, asks
 * Dart to switch to standard resolution; release tears everything down once.
 */
package com.alvabex.xg_base_video_player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.alvabex.xg_base_video_player.audio.AudioFocusManager;
import com.alvabex.xg_base_video_player.source.IPlaySource;
import com.alvabex.xg_base_video_player.util.ResolutionConverter;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.TestNetSpeedListener;
import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoThumbInfo;

import io.flutter.plugin.common.EventChannel;
import io.flutter.view.TextureRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterVideoPlayer {
    public EventChannel.EventSink eventSink;
    public final TextureRegistry.SurfaceTextureEntry textureEntry;
    public TTVideoEngine engine;
    private final EventChannel channel;
    private final String sourceId;
    // Buffering watchdog state: 0 idle, 1 buffering, 2 stalled
    public int state;
    /**
     * Counts buffering timeouts that did not yet trigger a suggestion. It is not reset when
     * buffering ends normally, so timeouts from separate buffering episodes add up until the third
     * one causes a suggestion and resets it to 0.
     */
    public int retryCount;
    /**
     * Mirrors the engine's looping flag so stopped and completion events can report isLoop.
     */
    public boolean looping;

    /**
     * A buffering spell longer than this counts as one timeout.
     */
    private final int timeoutMs = 10 * 1000;
    private final int maxRetries = 3;
    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs timeoutMs after the watchdog enters state 1 and does nothing if buffering has ended
     * since. With maxRetries 3, the first two timeouts (retryCount 0 and 1) drop back to idle and
     * raise the count to 1 and 2; the third, at retryCount 2, moves to state 2, which sends the
     * suggestion.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != 1) {
                return;
            }
            if (retryCount < maxRetries - 1) {
                setState(0);
                retryCount += 1;
            } else if (retryCount == maxRetries - 1) {
                setState(2);
            }
        }
    };

    public EventChannel.EventSink getEventSink() {
        return eventSink;
    }
    final IPlaySource playSource;
    public PlayerEventDelegate eventDelegate;
    /**
     * Set once by release; it makes release and dispose no-ops afterwards and stops the texture
     * from being resized.
     */
    public boolean released;
    /**
     * True from seekTo until its completion callback, so buffering caused by a seek does not start
     * the watchdog.
     */
    public boolean seeking;
    private final Context context;
    private Surface surface;
    /**
     * Starts true but is replaced by the source's answer in the constructor; once false, later
     * calls to enable the cache are ignored.
     */
    private boolean useCache = true;

    FlutterVideoPlayer(
        Context context,
        EventChannel eventChannel,
        TextureRegistry.SurfaceTextureEntry textureEntry,
        IPlaySource source,
        String sourceId
    ) {
        this.context = context;
        this.channel = eventChannel;
        this.textureEntry = textureEntry;
        this.sourceId = sourceId;
        playSource = source;

        // The engine must exist before the cache options and source.setupEngine touch it.
        initEngine(source.getSourceString());
        // setCacheEnabled reads useCache, so it is assigned before the cache is switched on.
        useCache = source.canUseCache();

        if (useCache) {
            setCacheEnabled(true);
        }
        // The source configures the engine after the cache options have been set.
        source.setupEngine(engine, this.context);

        // The delegate is optional; with no options provider, callbacks reach only Dart.
        OptionsProvider optionsProvider = XgBaseVideoPlayerPlugin.sOptionsProvider;
        if (optionsProvider != null) {
            eventDelegate = optionsProvider.createEventDelegate(this);
            eventDelegate.attach(this);
        }
    }

    private void initEngine(String url) {
        // A second call keeps the existing engine and does not register its listeners again.
        if (engine != null) {
            return;
        }
        engine = XgBaseVideoPlayerPlugin.sPlayerFactory.createEngine(context, url);
        setupEngineListeners();
    }

    private void setupEngineListeners() {
        // The sink captured on listen is the only route for events; before a listener attaches and
        // after it cancels, sendEvent and sendError silently drop everything.
        channel.setStreamHandler(
            new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object o, EventChannel.EventSink sink) {
                    eventSink = sink;
                }

                @Override
                public void onCancel(Object o) {
                    eventSink = null;
                }
            }
        );

        // The surface wraps the Flutter texture so frames render into it; it is kept in a field so
        // release can free it.
        surface = new Surface(textureEntry.surfaceTexture());
        engine.setSurface(surface);
        engine.setListener(new EngineEventListener());
        engine.setVideoEngineInfoListener(new VideoEngineInfoListener() {
            @Override
            public void onVideoEngineInfos(VideoEngineInfos info) {
                if (info == null) {
                    return;
                }

                // Only cache-hit infos are logged; every non-null info still goes to the delegate.
                if (info.getKey().equals("mdlhitcachesize")) {
                    Log.d("XGFlutterVideoPlayer",
                            "preload " + info.getUsingMDLPlayTaskKey() + " hit cache size " + info.getUsingMDLHitCacheSize());
                }

                if (eventDelegate != null) {
                    eventDelegate.onVideoEngineInfos(info);
                }

            }
        });
        engine.setTestSpeedEnable(1, new TestNetSpeedListener() {
            @Override
            public void onSpeedReceive(long netSpeed) {
                // Each speed sample from the engine becomes an updateDownloadSpeed event.
                Map<String, Object> event = new HashMap<>();
                event.put("event", "updateDownloadSpeed");
                event.put("speed", netSpeed);
                sendEvent(event);
            }
        });
    }

    void play() {
        // Audio focus is requested before every play and abandoned on pause and release.
        AudioFocusManager.getInstance().requestFocus(context);
        engine.play();
    }

    void pause() {
        AudioFocusManager.getInstance().abandonFocus(context);
        engine.pause();
    }

    void setLooping(boolean value) {
        engine.setLooping(value);
        looping = value;
    }

    void setVolume(double value) {
        // The value is clamped to 0..1 and then scaled by the engine's maximum; for example, 1.5
        // becomes the full maximum, and 0.5 with a maximum of 15 gives 7.5 for both channels.
        double bracketedValue = Math.max(0.0, Math.min(1.0, value));
        float max = engine.getMaxVolume();
        float newVolume = (float) bracketedValue * max;
        engine.setVolume(newVolume, newVolume);
    }

    void seekTo(int location, SeekCompletionListener listener) {
        // Set before the seek starts so buffering raised during it skips the watchdog.
        seeking = true;
        engine.seekTo(location, new SeekCompletionListener() {
            @Override
            public void onCompletion(boolean success) {
                // The caller's listener runs before seeking is cleared.
                listener.onCompletion(success);
                seeking = false;
            }
        });
    }

    void setPlaybackSpeed(float value) {
        PlaybackParams params = new PlaybackParams();
        params.setSpeed(value);
        engine.setPlaybackParams(params);
    }

    void setMuted(boolean muted) {
        engine.setIsMute(muted);
    }

    void playFrom(int msec) {
        // The engine is stopped unless it is in state 0 or 2, which the listener below reports as
        // stopped and paused.
        if (engine.getPlaybackState() != 0 &&
                engine.getPlaybackState() != 2) {
            engine.stop();
        }
        // The start time is set after any stop, so the following play begins at msec.
        engine.setStartTime(msec);

        AudioFocusManager.getInstance().requestFocus(context);
        engine.play();
    }

    int getWatchedDuration() {
        return engine.getWatchedDuration();
    }

    void setResolution(int index) {
        Resolution r = ResolutionConverter.fromInt(index);
        engine.configResolution(r);
        // Notifies the watchdog after the engine has been given the new resolution.
        onResolutionChanged(r);
    }

    void setBufferSizeOption(int option) {
        engine.setIntOption(11, option);
    }

    void configAudioEffect(boolean enableDtspEnhance, float dialogEnhance, float surroundDepth,
                           float distanceSurround, float distanceFront) {
        engine.setIntOption(329, enableDtspEnhance ? 1 : 0);
        engine.setFloatOption(325, dialogEnhance);
        engine.setFloatOption(326, surroundDepth);
        engine.setFloatOption(327, distanceSurround);
        engine.setFloatOption(328, distanceFront);
    }

    void setFeatureFlag(boolean value) {
        engine.setIntOption(480, value ? 1 : 0);
    }

    void setCacheEnabled(boolean enabled) {
        // Enabling is blocked when the source cannot use a cache, but disabling always applies;
        // both options are always set to the same value.
        if (useCache == false && enabled == true) {
            return;
        }
        engine.setIntOption(160, enabled ? 1 : 0);
        engine.setIntOption(21, enabled ? 1 : 0);
    }

    long getPlaybackTime() {
        return engine.getCurrentPlaybackTime();
    }

    public void notifyInitialized() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "initialized");
        // Duration and size are read when this is called, which happens from onPrepared.
        event.put("duration", engine.getDuration());
        event.put("width", engine.getVideoWidth());
        event.put("height", engine.getVideoHeight());
        sendEvent(event);
    }

    public void notifyReadyForPiP() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "readyForPiP");
        sendEvent(event);
    }

    void release() {
        // Guarded so a second release does nothing.
        if (released) {
            return;
        }
        AudioFocusManager.getInstance().abandonFocus(context);
        // The pending timeout is removed so no watchdog step runs after teardown.
        cancelStateTimer();
        channel.setStreamHandler(null);
        textureEntry.release();
        if (surface != null) {
            surface.release();
        }
        if (engine != null) {
            // The engine is released asynchronously, after the texture and surface it renders into
            // have been freed.
            engine.releaseAsync();
        }

        // Set only after every step, so it also covers dispose and the size-change callback.
        released = true;
    }

    void dispose() {
        // dispose frees nothing itself; it only tells Dart with a dispose event, and does nothing
        // once released.
        if (released) {
            return;
        }

        Map<String, Object> event = new HashMap<>();
        event.put("event", "dispose");
        sendEvent(event);
    }

    boolean usesSystemPlayer() {
        // Without an engine this reports false.
        if (engine != null) {
            return engine.isSystemPlayer();
        }
        return false;
    }

    private void startStateTimer() {
        // At most one timeout is pending, because setState posts it only on a change into state 1
        // and removes it on any other change.
        handler.postDelayed(timeoutRunnable, timeoutMs);
    }

    private void cancelStateTimer() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public void setState(int stat) {
        int old = state;
        state = stat;
        // Setting the same state again does nothing, so repeated buffering starts do not restart
        // the window.
        if (old == state) {
            return;
        }

        if (state == 1) {
            startStateTimer();
        } else {
            cancelStateTimer();
        }

        // The stalled state is transient: it sends one suggestion for Resolution.Standard and
        // returns straight to idle with the count at 0, so the next buffering starts a fresh cycle
        // of three timeouts.
        if (state == 2) {
            state = 0;
            retryCount = 0;

            Map<String, Object> event = new HashMap<>();
            event.put("event", "suggestResolution");
            event.put("resolution", ResolutionConverter.toInt(Resolution.Standard));
            sendEvent(event);
        }
    }

    public void onBufferingStart() {
        // Buffering can only start the watchdog from idle.
        if (state != 0) {
            return;
        }

        setState(1);
    }

    public void onBufferingEnd() {
        // Only an active buffering state ends here; if a timeout has already dropped back to idle,
        // this call changes nothing.
        if (state != 1) {
            return;
        }

        setState(0);
    }

    private void onResolutionChanged(Resolution resolution) {
        if (state == 2 && retryCount == maxRetries - 1) {
            setState(0);
            retryCount = 0;
        }
    }

    public void sendEvent(Object event) {
        // Events are dropped when no Dart listener is attached.
        if (getEventSink() == null) {
            return;
        }
        getEventSink().success(event);
    }

    public void sendError(String code, String message, Object details) {
        if (getEventSink() == null) {
            return;
        }
        getEventSink().error(code, message, details);
    }

    private class EngineEventListener extends BaseEngineListener {
        /**
         * A value of -1 means nothing is pending; otherwise it holds the latest percent reported
         * while the duration was still 0.
         */
        private int pendingBufferPercent = -1;

        @Override
        public void onPrepared(TTVideoEngine engine) {
            super.onPrepared(engine);

            notifyInitialized();
            notifyReadyForPiP();
            // The held percent is flushed only after the initialized event has given Dart a
            // duration, and only if it is above 0.
            if (pendingBufferPercent > 0) {
                sendBufferingUpdate(pendingBufferPercent);
                pendingBufferPercent = -1;
            }

            if (eventDelegate != null) {
                eventDelegate.onPrepared(engine);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            super.onPlaybackStateChanged(engine, state);

            Map<String, Object> event = new HashMap<>();
            event.put("event", "playbackState");

            // Only the playing state carries a wall-clock timestamp; others send 0.0, and unknown
            // states are reported as error.
            long timestamp = 0;
            String stateString = "error";
            switch (state) {
                case 0:
                    stateString = "stopped";

                    event.put("isLoop", looping);
                    break;
                case 1:
                    stateString = "playing";
                    timestamp = System.currentTimeMillis();
                    // Preview info is sent each time playback enters the playing state.
                    sendThumbInfo(engine);
                    break;
                case 2:
                    stateString = "paused";
                    break;

                default:
            }
            event.put("state", stateString);
            event.put("timestamp", (double) timestamp);

            sendEvent(event);

            if (eventDelegate != null) {
                eventDelegate.onPlaybackStateChanged(engine, state);
            }
        }

        /**
         * Only the first thumbnail entry is sent; nothing is sent when the model or its list is
         * missing or empty.
         */
        private void sendThumbInfo(TTVideoEngine engine) {
            VideoModel model = engine.getVideoModel();
            if (model == null) {
                return;
            }
            List<VideoThumbInfo> thumbInfoList = model.getThumbInfoList();
            if (thumbInfoList == null) {
                return;
            }
            if (thumbInfoList.isEmpty()) {
                return;
            }
            Map<String, Object> event = new HashMap<>();
            final VideoThumbInfo info = thumbInfoList.get(0);
            Map<String, Object> eventInfo = new HashMap<>();
            eventInfo.put("num", info.mImgNum);
            eventInfo.put("uri", info.mUri);
            eventInfo.put("url", info.mImgUrl);
            eventInfo.put("urls", info.mImgUrlList);
            eventInfo.put("x_size", info.mImgXsize);
            eventInfo.put("y_size", info.mImgYsize);
            eventInfo.put("x_len", info.mImgXlen);
            eventInfo.put("y_len", info.mImgYlen);
            eventInfo.put("duration", info.mDuration);
            eventInfo.put("interval", info.mInterval);
            eventInfo.put("fext", info.mFext);
            event.put("event", "updatePreviewInfo");
            event.put("info", eventInfo);

            sendEvent(event);
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            super.onLoadStateChanged(engine, state);

            // Buffering events, and with them the watchdog, are driven only while a Dart listener
            // is attached; the delegate is told in every case.
            if (getEventSink() != null) {
                switch (state) {
                    case 1: {
                        Map<String, Object> event = new HashMap<>();
                        event.put("event", "bufferingEnd");
                        sendEvent(event);

                        onBufferingEnd();
                        break;
                    }
                    case 2: {
                        Map<String, Object> event = new HashMap<>();
                        event.put("event", "bufferingStart");
                        sendEvent(event);

                        // Buffering caused by a seek is reported to Dart but does not start the
                        // watchdog.
                        if (!seeking) {
                            onBufferingStart();
                        }
                        break;
                    }
                    default:
                }
            }

            if (eventDelegate != null) {
                eventDelegate.onLoadStateChanged(engine, state);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            super.onCompletion(engine);

            Map<String, Object> event = new HashMap<>();
            event.put("event", "playbackState");
            event.put("state", "stopped");
            event.put("isLoop", looping);
            sendEvent(event);

            // The second event reuses the same map, so besides the playing state and timestamp it
            // still carries isLoop.
            if (looping) {
                event.put("event", "playbackState");
                long timestamp = System.currentTimeMillis();
                event.put("state", "playing");
                event.put("timestamp", (double) timestamp);
                sendEvent(event);
            }

            if (eventDelegate != null) {
                eventDelegate.onCompletion(engine);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            super.onVideoStatusException(status);
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            super.onBufferingUpdate(engine, percent);

            if (getEventSink() != null) {
                // With a duration of 0 the range cannot be computed, so the percent is held until
                // onPrepared; a newer value replaces an older one.
                if (FlutterVideoPlayer.this.engine.getDuration() == 0) {
                    pendingBufferPercent = percent;
                } else {
                    pendingBufferPercent = -1;
                    sendBufferingUpdate(percent);
                }
            }

            if (eventDelegate != null) {
                eventDelegate.onBufferingUpdate(engine, percent);
            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            super.onVideoSizeChanged(engine, width, height);

            // The texture is freed by release, so it is only resized before that.
            if (!released) {
                textureEntry.surfaceTexture().setDefaultBufferSize(width, height);
            }

            Map<String, Object> event = new HashMap<>();
            event.put("event", "videoSizeChanged");
            event.put("width", width);
            event.put("height", height);
            sendEvent(event);

            if (eventDelegate != null) {
                eventDelegate.onVideoSizeChanged(engine, width, height);
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            super.onError(error);

            // The message embeds the error's string form; no details are sent.
            sendError("VideoError", "Video player had error " + error, null);

            if (eventDelegate != null) {
                eventDelegate.onError(error);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            super.onPrepare(engine);

            if (eventDelegate != null) {
                eventDelegate.onPrepare(engine);
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            super.onRenderStart(engine);

            if (eventDelegate != null) {
                eventDelegate.onRenderStart(engine);
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            super.onStreamChanged(engine, type);

            if (eventDelegate != null) {
                eventDelegate.onStreamChanged(engine, type);
            }
        }

        private void sendBufferingUpdate(int percent) {
            Map<String, Object> event = new HashMap<>();
            event.put("event", "bufferingUpdate");
            // The end is percent of the duration in integer arithmetic; for example, 40 percent of
            // a 120000 duration gives the range [0, 48000], and fractions are truncated.
            @SuppressWarnings("unchecked") List<? extends Number> range =
                    Arrays.asList(0, percent * FlutterVideoPlayer.this.engine.getDuration() / 100);
            // Sent as a list holding a single [start, end] range.
            event.put("values", Collections.singletonList(range));
            sendEvent(event);
        }
    }
}
