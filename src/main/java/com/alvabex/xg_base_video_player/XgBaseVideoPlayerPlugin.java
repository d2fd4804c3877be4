/*
 * Bridges the Flutter method channel "alvabex.com/videoPlayer" to native video players. On engine
 * attach it registers that channel, runs the replaceable cache initializer and builds the
 * downloader and picture-in-picture channel handlers. onMethodCall answers the global methods
 * (init, create and the preload calls) itself and sends every other method, by its textureId, to
 * the FlutterVideoPlayer kept in the players map. That map is shared with the audio-focus
 * listener, the picture-in-picture host and per-player lifecycle observers. Creating a player
 * needs an activity binding, and detaching from the activity or the engine releases every player.
 */
package com.alvabex.xg_base_video_player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alvabex.xg_base_video_player.audio.AudioFocusManager;
import com.alvabex.xg_base_video_player.download.VideoDownloadManager;
import com.alvabex.xg_base_video_player.picture_in_picture.PiPChannelHandler;
import com.alvabex.xg_base_video_player.picture_in_picture.PiPHost;
import com.alvabex.xg_base_video_player.source.BundleFilePlaySource;
import com.alvabex.xg_base_video_player.source.IPlaySource;
import com.alvabex.xg_base_video_player.source.LocalUrlPlaySource;
import com.alvabex.xg_base_video_player.source.NetworkUrlPlaySource;
import com.alvabex.xg_base_video_player.source.VideoIDPlaySource;
import com.alvabex.xg_base_video_player.source.VideoModelPlaySource;
import com.alvabex.xg_base_video_player.util.VideoModelParser;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.model.VideoModel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XgBaseVideoPlayerPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * These strategy fields are public and non-final, so the defaults can be swapped before use;
     * the preloader and cache initializer are read on each call and null-checked here.
     */
    public static PlayerFactory sPlayerFactory = new DefaultPlayerFactory();
    public static PlatformHelper sPlatformHelper = new DefaultPlatformHelper();
    public static VideoPreloader sVideoPreloader = new DefaultVideoPreloader();
    public static CacheInitializer sCacheInitializer = new DefaultCacheInitializer();

    /**
     * 可选：根据 urls 与 uri 解析出需要播放的 url（"toutiao" 类型且无 videoId 时使用）
     */
    public static UrlResolver urlResolver;

    public static OptionsProvider sOptionsProvider;

    /**
     * pluginBinding and activityBinding are set on attach and nulled on detach; create fails with
     * no_activity while activityBinding is null.
     */
    public io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding pluginBinding;
    public io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding activityBinding;
    // 视频播放器缓存数组
    public final Map<Long, FlutterVideoPlayer> players = new HashMap<>();
    private MethodChannel methodChannel;

    /**
     * Each plugin instance adds its own listener to the shared audio focus manager when it is
     * constructed.
     */
    public XgBaseVideoPlayerPlugin() {
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // Only permanent focus loss pauses players; transient loss and ducking fall to
                    // default and leave playback running.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // 永久失去音频焦点时，暂停所有播放器
                        for (FlutterVideoPlayer player : players.values()) {
                            player.pause();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        AudioFocusManager.getInstance().addListener(onAudioFocusChangeListener);
    }

    private VideoDownloadManager downloader;

    /**
     * Idempotent: the first call builds the downloader's JSON-coded event and method channels, and
     * later calls do nothing until onDetachedFromEngine nulls the field.
     */
    private void setupDownloader(Context context, BinaryMessenger messenger) {
        if (downloader != null) {
            return;
        }
        EventChannel eventChannel = new EventChannel(messenger, "alvabex.com/videoPlayer/downloader/event", JSONMethodCodec.INSTANCE);
        MethodChannel methodChannel = new MethodChannel(messenger, "alvabex.com/videoPlayer/downloader/method", JSONMethodCodec.INSTANCE);
        downloader = new VideoDownloadManager(context, eventChannel, methodChannel);
    }

    private PiPChannelHandler pipController;

    /**
     * Same guard as setupDownloader; the host hands the handler the current activity (null without
     * one), the application context and a player's play source looked up in players by texture id.
     */
    private void setupPictureInPicture(BinaryMessenger messenger) {
        if (pipController != null) {
            return;
        }

        EventChannel eventChannel = new EventChannel(messenger, "alvabex.com/videoPlayer/pip/event", JSONMethodCodec.INSTANCE);
        MethodChannel methodChannel = new MethodChannel(messenger, "alvabex.com/videoPlayer/pip/method", JSONMethodCodec.INSTANCE);
        pipController = new PiPChannelHandler(
                new PiPHost() {
                    @Override
                    public Activity getActivity() {
                        return activityBinding == null ? null : activityBinding.getActivity();
                    }

                    @Override
                    public Context getContext() {
                        return pluginBinding.getApplicationContext();
                    }

                    @Override
                    public IPlaySource getPlaySource(long textureId) {
                        FlutterVideoPlayer player = players.get(textureId);
                        return player == null ? null : player.playSource;
                    }
                },
                eventChannel,
                methodChannel
        );
    }

    // 初始化缓存（可复写）
    private void initVideoCache(Context context) {
        // Setting sCacheInitializer to null skips cache setup entirely.
        if (sCacheInitializer != null) {
            sCacheInitializer.initialize(context);
        }
    }

    /**
     * Releases every player before clearing the map, because clearing first would drop the
     * references needed to release them.
     */
    private void disposeAllPlayers() {
        for (FlutterVideoPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    private boolean isBoeEnabled(MethodCall call) {
        // An absent enableBOE argument counts as false.
        return call.hasArgument("enableBOE") ? (boolean) call.argument("enableBOE") : false;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "init": // 初始化方法
                // Releases and forgets every existing player before replying, so old texture ids
                // no longer resolve afterwards.
                disposeAllPlayers();
                result.success(null);
                break;
            case "create": { // 创建视频播放器
                TextureRegistry textures = pluginBinding.getTextureRegistry();
                // Checked before any texture is allocated, so this early error leaves nothing to
                // release.
                if (textures == null || activityBinding == null) {
                    result.error("no_activity", "video_player plugin requires a foreground activity", null);
                    return;
                }

                TextureRegistry.SurfaceTextureEntry handle = textures.createSurfaceTexture();
                // Each player gets its own event channel named after its texture id. For example,
                // id 3 gives "alvabex.com/videoPlayer/videoEvents3", and the Dart side has to
                // listen on that exact name.
                EventChannel eventChannel = new EventChannel(pluginBinding.getBinaryMessenger(), "alvabex.com/videoPlayer/videoEvents" + handle.id());
                IPlaySource source = null;
                String type = call.argument("type");
                if (type == null) {
                    // A texture now exists, so every early error from here on releases it before
                    // replying.
                    handle.release();
                    result.error("no_type", "video_player plugin requires a type", null);
                    return;
                }

                // Activities that are not LifecycleOwners get no observer; their players are
                // released only through dispose, init or detach.
                if (activityBinding.getActivity() instanceof LifecycleOwner) {
                    LifecycleOwner owner = ((LifecycleOwner) activityBinding.getActivity());
                    // The observer is registered before the source is built; if the videoModel
                    // branch fails later, the observer finds no player on destroy and does
                    // nothing.
                    owner.getLifecycle().addObserver(new PlayerDisposeObserver(owner.getLifecycle(), handle.id(), players));
                }

                switch (type) {
                    // 解析播放源类型，即：本地视频 ＆ 网络视频等
                    case "asset": {
                        String assetLookupKey;
                        // With a package argument the asset is looked up in that package's assets;
                        // otherwise it is looked up in the app's own assets.
                        if (call.argument("package") != null) {
                            assetLookupKey =
                                    pluginBinding
                                            .getFlutterAssets()
                                            .getAssetFilePathByName((String) call.argument("asset"), (String) call.argument("package"));
                        } else {
                            assetLookupKey =
                                    pluginBinding.getFlutterAssets().getAssetFilePathByName((String) call.argument("asset"));
                        }
                        source = new BundleFilePlaySource(assetLookupKey);
                        break;
                    }

                    case "file":
                        source = new LocalUrlPlaySource((String) call.argument("uri"));
                        break;
                    case "network":
                        source = new NetworkUrlPlaySource(new String[]{(String) call.argument("uri")});
                        break;
                    case "toutiao": {
                        String vid = call.argument("videoId");
                        // A resolved URL is used only when videoId is empty and a resolver is
                        // installed; otherwise the videoId, possibly empty, goes to
                        // VideoIDPlaySource.
                        if (TextUtils.isEmpty(vid) && urlResolver != null) {
                            String url = urlResolver.resolve((List) call.argument("urls"), (String) call.argument("uri"));
                            source = new NetworkUrlPlaySource(new String[]{url});
                        } else {
                            source = new VideoIDPlaySource(vid, isBoeEnabled(call));
                        }
                        break;
                    }
                    case "videoId":
                        source = new VideoIDPlaySource((String) call.argument("videoId"), isBoeEnabled(call));
                        break;
                    case "videoModel":
                        try {
                            VideoModelPlaySource videoModelPlaySource = null;
                            // dictValue takes priority, and stringValue is tried only when no map
                            // was given.
                            Map dictValue = (Map) call.argument("dictValue");
                            if (dictValue != null) {
                                videoModelPlaySource = new VideoModelPlaySource(dictValue);
                            }
                            Object stringValue = call.argument("stringValue");
                            // 拓展：支持字符串格式的 VideoModel
                            if (videoModelPlaySource == null && !TextUtils.isEmpty((String) stringValue)) {
                                videoModelPlaySource = new VideoModelPlaySource((String) stringValue);
                            }
                            if (videoModelPlaySource != null) {
                                source = videoModelPlaySource;
                            } else {
                                handle.release();
                                result.error("10001", "缺少 VideoModel 数据", null);
                                return;
                            }
                        } catch (Throwable e) {
                            handle.release();
                            result.error("10002", "初始化 VideoModelPlaySource 失败", e);
                            return;
                        }
                        break;
                    // An unknown type leaves source null, yet a player is still created and
                    // registered below.
                    default:
                        break;
                }

                String tag = call.argument("tag");
                // The reply's textureId is the key the Dart side must send as textureId in every
                // later per-player call.
                FlutterVideoPlayer player = new FlutterVideoPlayer(activityBinding.getActivity(), eventChannel, handle, source, tag);
                players.put(handle.id(), player);

                Map<String, Object> reply = new HashMap<>();
                reply.put("textureId", handle.id());
                reply.put("isSystemPlayer", player.usesSystemPlayer());
                result.success(reply);
                break;
            }

            // 预加载接口
            case "preloadByVideoIdAndUrls": {
                // Absent arguments default to resolution 2, preloadSize 0 and isH265 false; a
                // missing urls list is passed on as null, not as an empty array.
                if (sVideoPreloader != null) {
                    String videoId = call.argument("videoId");
                    Integer resolution = call.argument("resolution");
                    Integer preloadSize = call.argument("preloadSize");
                    Boolean isH265 = call.argument("isH265");
                    ArrayList<String> urls = call.argument("urls");
                    sVideoPreloader.preload(videoId,
                            (urls != null ? urls.toArray(new String[0]) : null),
                            resolution != null ? resolution : 2,
                            preloadSize != null ? preloadSize : 0,
                            isH265 != null ? isH265 : false);
                } else {
                    result.error("10004", "preloader 为空，请检查 XgBaseVideoPlayerPlugin.sVideoPreloader 是否有值", null);
                    return;
                }

                result.success(null);
                break;
            }

            case "preloadByVideoModel": {
                if (sVideoPreloader != null) {
                    Map videoModelMap = (Map) call.argument("videoModel");
                    try {
                        // Both parse errors and exceptions from the preloader are caught here and
                        // reported as 10003.
                        VideoModel videoModel = VideoModelParser.parse(videoModelMap);
                        Map params = (Map) call.argument("params");
                        Integer _resolution = call.argument("resolution");
                        Integer _preloadSize = call.argument("preloadSize");
                        sVideoPreloader.preloadVideoModel(videoModel,
                                _resolution != null ? _resolution : 2, _preloadSize != null ? _preloadSize : 0, params);
                    } catch (Throwable e) {
                        result.error("10003", "预加载初始化 VideoModel 失败", e);
                        return;
                    }
                } else {
                    result.error("10004", "preloader 为空，请检查 XgBaseVideoPlayerPlugin.sVideoPreloader 是否有值", null);
                    return;
                }

                result.success(null);
                break;
            }

            case "cancelPreloadByVideoIdAndUrls": {
                if (sVideoPreloader != null) {
                    String videoId = (String) call.argument("videoId");
                    ArrayList<String> urls = call.argument("urls");
                    Integer resolution = call.argument("resolution");
                    // Uses the same resolution default of 2 as preloadByVideoIdAndUrls.
                    sVideoPreloader.cancelPreload(videoId,
                            urls != null ? urls.toArray(new String[0]) : null,
                            resolution != null ? resolution : 2);
                } else {
                    result.error("10004", "preloader 为空，请检查 XgBaseVideoPlayerPlugin.sVideoPreloader 是否有值", null);
                    return;
                }

                result.success(null);
                break;
            }

            case "cancelPreloadByVideoModel": {
                if (sVideoPreloader != null) {
                    Map videoModelMap = (Map) call.argument("videoModel");
                    try {
                        VideoModel videoModel = VideoModelParser.parse(videoModelMap);
                        Integer resolution = call.argument("resolution");
                        // Falls back to resolution 2, the same default preloadByVideoModel uses.
                        sVideoPreloader.cancelPreloadVideoModel(videoModel, resolution != null ? resolution : 2);
                    } catch (Throwable e) {
                        result.error("10005", "取消预加载初始化 VideoModel 失败", e);
                        return;
                    }
                } else {
                    result.error("10004", "preloader 为空，请检查 XgBaseVideoPlayerPlugin.sVideoPreloader 是否有值", null);
                    return;
                }

                result.success(null);
                break;
            }
            default: {
                // Every unmatched method is treated as a per-player call and needs a numeric
                // textureId; an id with no player replies success with null, so calls on disposed
                // players are silently ignored.
                Long textureId = ((Number) call.argument("textureId")).longValue();
                FlutterVideoPlayer player = players.get(textureId);
                if (player == null) {
                    result.success(null);
                } else {
                    handlePlayerMethod(call, result, textureId, player);
                }
                break;
            }
        }
    }

    private void handlePlayerMethod(MethodCall call, MethodChannel.Result result, Long textureId, FlutterVideoPlayer player) {
        switch (call.method) {
            case "dispose":
                // The player is released before it is removed, so the map never holds a player
                // that is still live but unreachable.
                player.release();
                players.remove(textureId);
                result.success(null);
                break;
            case "setLooping":
                player.setLooping((boolean) call.argument("looping"));
                result.success(null);
                break;
            case "setVolume":
                player.setVolume((Double) call.argument("volume"));
                result.success(null);
                break;
            case "setSpeed":
                Double speed = call.argument("speed");
                // Rejects null, zero and negative speeds: 1.5 becomes 1.5f, while 0 gets the
                // params error.
                if (speed != null && speed > 0) {
                    player.setPlaybackSpeed(speed.floatValue());
                    result.success(null);
                } else {
                    result.error("params error", "Speed must be larger than 0", null);
                }
                break;
            case "play":
                player.play();
                // 返回调用时的时间戳（毫秒）
                result.success((double) System.currentTimeMillis());
                break;
            case "pause":
                player.pause();
                result.success(null);
                break;
            case "seekTo":
                // The result is answered later from the seek callback, with the success flag,
                // rather than before break.
                final MethodChannel.Result _result = result;
                player.seekTo(((Number) call.argument("location")).intValue(), new SeekCompletionListener() {
                    @Override
                    public void onCompletion(boolean success) {
                        _result.success(success);
                    }
                });
                break;
            case "playWithStartTime":
                player.playFrom(((Number) call.argument("location")).intValue());
                result.success(null);
                break;
            case "position":
                result.success(player.getPlaybackTime());
                break;
            case "setMute":
                Boolean mute = call.argument("mute");
                // An absent mute argument leaves the mute state unchanged but still replies
                // success.
                if (mute != null) {
                    player.setMuted(mute);
                }
                result.success(null);
                break;
            case "configResolution":
                Integer resolution = call.argument("resolution");
                // An absent resolution falls back to 2, the same default the preload calls use.
                player.setResolution(resolution != null ? resolution : 2);
                result.success(null);
                break;
            case "getWatchedDuration":
                result.success(player.getWatchedDuration());
                break;
            case "setBufferingTimeout":
                Integer timeout = call.argument("timeout");
                // The timeout argument goes to setBufferSizeOption, with 0 when it is absent.
                player.setBufferSizeOption(timeout != null ? timeout : 0);
                result.success(null);
                break;
            case "setSoundEffectEnabled":
                Boolean enable = call.argument("enabled");
                Double aePReGain = call.argument("aePReGain");
                Double aeThreshold = call.argument("aeThreshold");
                Double aeRatio = call.argument("aeRatio");
                Double aePReDelay = call.argument("aePReDelay");
                // Each absent audio-effect argument gets its own default: gain 0.25, threshold
                // -18.0, ratio 8.0 and pre-delay 0.007, with enabled false.
                player.configAudioEffect(enable != null ? enable : false,
                        aePReGain != null ? aePReGain.floatValue() : 0.25F,
                        aeThreshold != null ? aeThreshold.floatValue() : -18.0F,
                        aeRatio != null ? aeRatio.floatValue() : 8.0F,
                        aePReDelay != null ? aePReDelay.floatValue() : 0.007F);
                result.success(null);
                break;
            case "setRadioModeEnabled":
                Boolean radio = call.argument("enabled");
                player.setFeatureFlag(radio != null ? radio : false);
                result.success(null);
                break;
            case "setCacheEnabled":
                Boolean cache = call.argument("enabled");
                player.setCacheEnabled(cache != null ? cache : false);
                result.success(null);
                break;
            default:
                // Unlisted method names that still carry a valid textureId end up here and reply
                // notImplemented.
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.pluginBinding = binding;
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "alvabex.com/videoPlayer");
        methodChannel.setMethodCallHandler(this);

        Context context = binding.getApplicationContext();
        initVideoCache(context);
        setupDownloader(context, binding.getBinaryMessenger());
        setupPictureInPicture(binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clears the handler first so no calls arrive while teardown runs; nulling downloader and
        // pipController lets the next attach build fresh channels.
        methodChannel.setMethodCallHandler(null);
        this.pluginBinding = null;

        downloader = null;
        pipController = null;
        disposeAllPlayers();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A configuration change such as rotation also releases every player, so the Dart side has
        // to create them again after reattaching.
        this.activityBinding = null;
        disposeAllPlayers();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.activityBinding = binding;
    }

    @Override
    public void onDetachedFromActivity() {
        this.activityBinding = null;
        disposeAllPlayers();
    }

    /**
     * Disposes one player when its activity is destroyed and removes itself first so it runs only
     * once; it calls dispose rather than release and leaves the map entry for dispose, init or
     * detach to remove.
     */
    private static class PlayerDisposeObserver implements LifecycleObserver {
        Lifecycle lifecycle;
        long textureId;
        /**
         * This is the plugin's own map instance, so the observer sees players added after it was
         * constructed.
         */
        Map<Long, FlutterVideoPlayer> players;

        PlayerDisposeObserver(Lifecycle lifecycle, long textureId, Map<Long, FlutterVideoPlayer> players) {
            this.lifecycle = lifecycle;
            this.textureId = textureId;
            this.players = players;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            lifecycle.removeObserver(this);

            FlutterVideoPlayer player = players.get(textureId);
            if (player != null) {
                player.dispose();
            }
        }
    }
}
