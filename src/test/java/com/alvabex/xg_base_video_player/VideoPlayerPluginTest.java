/*
 * Robolectric tests that drive the video-player plug-in through its method channel the way Dart
 * would. Each call is encoded with the standard method codec and handed to the engine's Dart
 * executor, and the reply envelope is decoded. The tests then check the reply, the plug-in's
 * players map and the TTVideoEngine state behind a texture id. Every test gets a fresh engine with
 * all generated plug-ins, attached to a started FragmentActivity, and the engine is destroyed
 * afterwards.
 */
package com.alvabex.xg_base_video_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alvabex.xg_base_video_player.util.HashUtil;
import com.ss.ttvideoengine.TTVideoEngine;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video-player plug-in, registered on an engine the way the app registers its plug-ins and
 * attached to the hosting activity, answers Dart's calls on "alvabex.com/videoPlayer".
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPluginTest {
    /**
     * Calls are delivered under this name, so it has to be the name the plug-in listens on.
     */
    private static final String CHANNEL = "alvabex.com/videoPlayer";
    private FlutterEngine engine;
    private XgBaseVideoPlayerPlugin plugin;

    @Before
    public void attach() {
        Application app = RuntimeEnvironment.getApplication();
        engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine, new ShimPluginRegistry(engine));
        // Takes the registered instance from the engine so tests can reach its players map
        // directly.
        plugin = (XgBaseVideoPlayerPlugin) engine.getPlugins().get(XgBaseVideoPlayerPlugin.class);
        assertNotNull(plugin);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Attaches the activity before any call, so activity-aware plug-ins have their binding
        // when a test starts.
        engine.getActivityControlSurface().attachToActivity(host, host.getLifecycle());
    }

    @After
    public void detach() {
        // Destroying the engine here means the next test builds its own engine and registry.
        engine.destroy();
    }

    /**
     * Sends one call and returns its decoded result. keyValues alternates keys and values, so
     * ("seekTo", "textureId", 7, "location", 5000) becomes {textureId=7, location=5000}. An odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private Object call(String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A one-element array lets the reply lambda store the reply, since a local variable
        // captured by a lambda must be effectively final.
        final ByteBuffer[] answer = new ByteBuffer[1];
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args));
        // The reply is decoded after the call returns, so an error reply surfaces here as
        // FlutterException rather than inside the channel's handler.
        engine.getDartExecutor().handleMessageFromDart(CHANNEL, message, reply -> answer[0] = reply);
        // Gives null when no reply came back, which a null success result also gives.
        return answer[0] == null ? null : StandardMethodCodec.INSTANCE.decodeEnvelope(answer[0]);
    }

    @Test
    public void aNetworkVideoIsCreatedPlayedSoughtAndDisposed() {
        String url = "http://127.0.0.1/video/1.mp4";
        Map<?, ?> created = (Map<?, ?>) call("create", "type", "network", "uri", url);
        // The texture id comes back as some Number type, so it is widened to long to match the
        // players map key.
        long id = ((Number) created.get("textureId")).longValue();
        assertEquals(false, created.get("isSystemPlayer"));
        // The players map is keyed by the same id that Dart passes as textureId.
        FlutterVideoPlayer player = plugin.players.get(id);
        assertNotNull(player);
        // The network source hands the url to the engine with the cache on.
        assertEquals(url, player.engine.getSource());
        assertEquals(1, player.engine.getIntOption(160));

        assertTrue(call("play", "textureId", id) instanceof Number);
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, player.engine.getPlaybackState());
        assertEquals(true, call("seekTo", "textureId", id, "location", 5000));
        // seekTo's location and position's reply share a unit: seeking to 5000 reads back as 5000.
        assertEquals(5000, ((Number) call("position", "textureId", id)).intValue());
        assertEquals(null, call("pause", "textureId", id));
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PAUSED, player.engine.getPlaybackState());

        // Only the effects of dispose are checked: the player leaves the map and its engine is
        // released.
        call("dispose", "textureId", id);
        assertFalse(plugin.players.containsKey(id));
        assertTrue(player.engine.isReleased());
    }

    @Test
    public void playWithStartTimeRepliesAndPlaysFromTheStartTime() {
        Map<?, ?> created = (Map<?, ?>) call("create", "type", "network", "uri", "http://127.0.0.1/video/3.mp4");
        long id = ((Number) created.get("textureId")).longValue();
        Map<String, Object> args = new HashMap<>();
        args.put("textureId", id);
        args.put("location", 3000);
        // The call is sent by hand rather than through call, because call cannot tell a missing
        // reply from a null result.
        final ByteBuffer[] answer = new ByteBuffer[1];
        engine.getDartExecutor().handleMessageFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("playWithStartTime", args)),
                reply -> answer[0] = reply);
        // Dart awaits this call, so a reply has to come back.
        assertNotNull(answer[0]);
        assertEquals(null, StandardMethodCodec.INSTANCE.decodeEnvelope(answer[0]));
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, plugin.players.get(id).engine.getPlaybackState());
        // Playback starts from the given location, so position reads 3000 rather than 0.
        assertEquals(3000, ((Number) call("position", "textureId", id)).intValue());
    }

    @Test
    public void urlPreloadsAreQueuedUnderTheFirstUrlsHashAndCancelledByTheSameUrls() throws Exception {
        String url = "http://127.0.0.1/video/2.mp4";
        // The preload key is the MD5 of the first url only, so the backup url does not change it.
        String key = HashUtil.md5(url);
        assertEquals(null, call("preloadByVideoIdAndUrls", "urls", Arrays.asList(url, "http://127.0.0.1/backup.mp4"), "preloadSize", 800));
        assertTrue(TTVideoEngine.getPreloadTaskKeys().contains(key));
        // Cancelling with just the first url finds the same key, and the task is removed.
        assertEquals(null, call("cancelPreloadByVideoIdAndUrls", "urls", Arrays.asList(url)));
        assertFalse(TTVideoEngine.getPreloadTaskKeys().contains(key));
    }

    @Test
    public void badCallsAreRefusedWithTheirCodes() {
        // A create call without a type is refused with the error code no_type.
        try {
            call("create", "uri", "http://127.0.0.1/v.mp4");
            fail("a player without a type was created");
        } catch (FlutterException e) {
            assertEquals("no_type", e.code);
        }
        Map<?, ?> created = (Map<?, ?>) call("create", "type", "network", "uri", "http://127.0.0.1/v.mp4");
        try {
            // A speed of -1.5 on an existing player is refused with the code "params error".
            call("setSpeed", "textureId", created.get("textureId"), "speed", -1.5);
            fail("a negative speed was taken");
        } catch (FlutterException e) {
            assertEquals("params error", e.code);
        }
    }
}
