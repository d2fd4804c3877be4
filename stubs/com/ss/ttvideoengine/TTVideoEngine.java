// Stand-in for the TT video engine (outside code): stores the global options and keeps the preload task queue; an engine instance
// keeps its source, options and playback state and reports state changes to its listener. No decoder is bundled: nothing is rendered.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.model.VideoModel;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TTVideoEngine {
    private static final Map<Integer, String> sStringValues = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> sIntValues = new ConcurrentHashMap<>();
    private static volatile DataLoaderListener sDataLoaderListener;
    private static volatile String sDnsServerHost;
    private static volatile boolean sDataLoaderRunning;

    public static void setStringValue(int key, String value) {
        if (value != null) sStringValues.put(key, value);
    }

    public static void setIntValue(int key, int value) {
        sIntValues.put(key, value);
    }

    public static String getStringValue(int key) {
        return sStringValues.get(key);
    }

    public static int getIntValue(int key, int def) {
        Integer value = sIntValues.get(key);
        return value == null ? def : value;
    }

    public static void setDataLoaderListener(DataLoaderListener listener) {
        sDataLoaderListener = listener;
    }

    public static void setTTDNSServerHost(String host) {
        sDnsServerHost = host;
    }

    /** Whether startDataLoader has been called. */
    public static boolean dataLoaderIsRunning() {
        return sDataLoaderRunning;
    }

    /** The native data loader is not part of this build; this records that it was started. */
    public static void startDataLoader(Context context) throws Exception {
        Log.i("TTVideoEngine", "data loader not bundled; start recorded");
        sDataLoaderRunning = true;
    }

    // ---- preload queue: tasks wait here until the (absent) data loader would fetch them ----
    private static final Map<String, PreloaderItem> sPreloadTasks = new LinkedHashMap<>();

    /**
     * Queued tasks are never fetched or reported as done or failed in this stub, unlike the real
     * engine's preloader. Only a cancel reports anything, with key 5.
     */
    public static void addTask(PreloaderItem item) {
        String key = item == null ? null : item.getKey();
        if (key == null) {
            return;
        }
        synchronized (sPreloadTasks) {
            sPreloadTasks.put(key, item);
        }
    }

    /** The keys of the queued preload tasks, oldest first. */
    public static List<String> getPreloadTaskKeys() {
        synchronized (sPreloadTasks) {
            return new ArrayList<>(sPreloadTasks.keySet());
        }
    }

    public static void cancelPreloadTask(String key) {
        PreloaderItem item;
        synchronized (sPreloadTasks) {
            item = key == null ? null : sPreloadTasks.remove(key);
        }
        if (item != null) {
            item.report(new PreLoaderItemCallBackInfo(PreLoaderItemCallBackInfo.KEY_CANCELED));
        }
    }

    public static void cancelPreloadTaskByVideoId(String videoId) {
        List<String> keys = new ArrayList<>();
        synchronized (sPreloadTasks) {
            for (Map.Entry<String, PreloaderItem> e : sPreloadTasks.entrySet()) {
                if (videoId != null && videoId.equals(e.getValue().getVideoId())) {
                    keys.add(e.getKey());
                }
            }
        }
        for (String key : keys) {
            cancelPreloadTask(key);
        }
    }

    // ---- one engine: playback states 0 stopped, 1 playing, 2 paused; load states 1 playable, 2 stalled ----
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;

    private final Context context;
    private final int engineType;
    private final Map<Integer, Integer> intOptions = new ConcurrentHashMap<>();
    private final Map<Integer, Float> floatOptions = new ConcurrentHashMap<>();
    private VideoEngineListener listener;
    private VideoEngineInfoListener infoListener;
    private VideoInfoListener videoInfoListener;
    private TestNetSpeedListener speedListener;
    private Surface surface;
    private String source;
    private DataSource dataSource;
    private IVideoModel videoModel;
    private Resolution resolution = Resolution.Undefine;
    private PlaybackParams playbackParams = new PlaybackParams();
    private boolean looping;
    private boolean muted;
    private float volume = -1;
    private int startTime;
    private int currentTime;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private boolean prepared;
    private boolean released;
    private long playingSince;
    private long watched;

    public TTVideoEngine(Context context, int engineType) {
        this.context = context;
        this.engineType = engineType;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        videoInfoListener = listener;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * The listener is kept but never called here, because this stub measures no download speed.
     */
    public void setTestSpeedEnable(int enable, TestNetSpeedListener listener) {
        this.speedListener = enable == 1 ? listener : null;
    }

    /**
     * Stored only. This stub draws nothing on the surface, while the real engine renders the video
     * into it.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDirectURL(String url) {
        setSource(url);
    }

    public void setLocalURL(String url) {
        setSource("local:" + url);
    }

    public void setDirectUrlUseDataLoader(String[] urls, String key) {
        setSource(urls != null && urls.length > 0 ? urls[0] : null);
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) {
        setSource(fd == null ? null : "fd:" + offset + "+" + length);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setVideoID(String videoId) {
        setSource(videoId == null ? null : "vid:" + videoId);
    }

    public void setVideoModel(IVideoModel model) {
        videoModel = model;
        setSource(model == null ? null : "model:" + model.getVideoRefStr(2));
    }

    private void setSource(String value) {
        source = value;
        prepared = false;
    }

    /** What the engine plays: the url, or "local:", "fd:", "vid:", "model:" and the source's key. */
    public String getSource() {
        return source;
    }

    public VideoModel getVideoModel() {
        return videoModel instanceof VideoModel ? (VideoModel) videoModel : null;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public int getIntOption(int key) {
        Integer value = intOptions.get(key);
        return value == null ? 0 : value;
    }

    /**
     * Float options are stored, but nothing in this stub ever reads them.
     */
    public void setFloatOption(int key, float value) {
        floatOptions.put(key, value);
    }

    public void configResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public Resolution getCurrentResolution() {
        return resolution;
    }

    /**
     * Stored only. No playback in this stub uses these params.
     */
    public void setPlaybackParams(PlaybackParams params) {
        playbackParams = params;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setIsMute(boolean muted) {
        this.muted = muted;
    }

    public boolean isMute() {
        return muted;
    }

    /** The music stream's top volume on this device. */
    public float getMaxVolume() {
        android.media.AudioManager am = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? 1f : am.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
    }

    public float getVolume() {
        return volume < 0 ? getMaxVolume() : volume;
    }

    public void setStartTime(int msec) {
        startTime = msec;
    }

    /**
     * Unlike the real engine, which prepares and renders the media, this stub fires onPrepare and
     * onPrepared straight away. It never follows with onRenderStart, onLoadStateChanged,
     * onBufferingUpdate or onCompletion.
     */
    public void play() {
        if (released || source == null) {
            if (listener != null && !released) {
                listener.onError(new com.ss.ttvideoengine.utils.Error("kTTVideoErrorDomainVideoOwnPlayer", -499897, "no source"));
            }
            return;
        }
        if (!prepared) {
            prepared = true;
            currentTime = startTime;
            if (listener != null) {
                listener.onPrepare(this);
                listener.onPrepared(this);
            }
        }
        setPlaybackState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    /** A pause the app did not ask for (audio focus lost, a call): pauses like pause(). */
    public void pauseByInterruption() {
        pause();
    }

    public void stop() {
        if (playbackState != PLAYBACK_STATE_STOPPED) {
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
        prepared = false;
    }

    /**
     * The stub only sets the position and reports the result at once. The real engine seeks in the
     * media before it reports.
     */
    public void seekTo(int msec, SeekCompletionListener done) {
        boolean ok = !released && source != null;
        if (ok) {
            currentTime = Math.max(0, msec);
        }
        if (done != null) {
            done.onCompletion(ok);
        }
    }

    public void releaseAsync() {
        if (!released) {
            stop();
            released = true;
            listener = null;
        }
    }

    public void release() {
        releaseAsync();
    }

    public boolean isReleased() {
        return released;
    }

    private void setPlaybackState(int state) {
        long now = SystemClock.elapsedRealtime();
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            watched += now - playingSince;
        }
        playingSince = now;
        playbackState = state;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, state);
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** How long this engine has been playing, in milliseconds. */
    public int getWatchedDuration() {
        long total = watched + (playbackState == PLAYBACK_STATE_PLAYING ? SystemClock.elapsedRealtime() - playingSince : 0);
        return (int) total;
    }

    /**
     * Never advances while playing in this stub, unlike the real engine. It stays at the start
     * time or at the last seek.
     */
    public int getCurrentPlaybackTime() {
        return currentTime;
    }

    /** The video's duration in milliseconds, known from a video model; 0 otherwise (no decoder reads the media). */
    public int getDuration() {
        VideoModel model = getVideoModel();
        return model == null || model.getVideoRef() == null ? 0 : (int) (model.getVideoRef().mVideoDuration * 1000);
    }

    public int getVideoWidth() {
        com.ss.ttvideoengine.model.VideoInfo info = getVideoModel() == null ? null : getVideoModel().getVideoInfo(resolution, false);
        return info == null ? 0 : info.mVWidth;
    }

    public int getVideoHeight() {
        com.ss.ttvideoengine.model.VideoInfo info = getVideoModel() == null ? null : getVideoModel().getVideoInfo(resolution, false);
        return info == null ? 0 : info.mVHeight;
    }

    /** Engine type 2 is the system MediaPlayer; other types are the engine's own player. */
    public boolean isSystemPlayer() {
        return engineType == 2;
    }
}
