package com.bytedance.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.alvabex.xg_base_video_player.picture_in_picture.PiPActivity;
import com.alvabex.xgorientation.OrientationPlugin;
import com.bytedance.flutter.vessel.transbridge.integrete.GsonMethodCodec;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_usercenter.Screens;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import com.bytedance.flutter.vessel.route.FlutterRouteActivity;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.manager.ServiceLocator;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Dart's calls on the channels of a Flutter page opened by a "flutter" link, answered by the
 * plug-ins the bootstrap registered on the page's engine: orientation, picture-in-picture and the
 * vessel's host bridges on "flutter/bd_vessel" (log, image, network).
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    /**
     * Set fresh in openPage before each test.
     */
    private Activity page;
    private FlutterEngine engine;
    /**
     * The executor call sends to; the route-page network test replaces it with the route page's
     * own executor.
     */
    private DartExecutor dart;

    @Before
    public void openPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The first launch, with no link, starts the app; the second, after sign-in, opens the
        // flutter link and returns the page the tests talk to.
        AppStart.launch(app, null);
        Screens.signIn();
        page = AppStart.launch(app, "homed://flutter?route=/decoration/project");
        // The cast fails the setup if the link opens anything other than a FlutterActivity.
        engine = ((FlutterActivity) page).getFlutterEngine();
        dart = engine.getDartExecutor();
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    /**
     * Returns the decoded envelope, the string "no reply" when the handler replied with null, or
     * null when nothing replied within ten seconds; for an error envelope, decodeEnvelope throws
     * inside the reply callback.
     */
    private Object call(String channel, MethodCodec codec, String method, Object args) {
        // The one-slot array lets the lambda set a value the loop can watch; null means not yet
        // answered, which is why a null reply becomes a string.
        final Object[] answer = {null};
        dart.handleMessageFromDart(channel, sent(codec.encodeMethodCall(new MethodCall(method, args))),
                reply -> answer[0] = reply == null ? "no reply" : codec.decodeEnvelope(sent(reply)));
        // Moves the looper's clock forward in 50 ms steps so delayed or posted replies are
        // delivered; the ten-second limit is measured on the wall clock.
        for (long end = System.currentTimeMillis() + 10_000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return answer[0];
    }

    /** What the other side receives: the engine passes a buffer's bytes up to its position (as the vessel's codec leaves them) from the start. */
    private static ByteBuffer sent(ByteBuffer buffer) {
        // A buffer already at position 0 goes on as it is. One left at its end, for example 12
        // bytes written with position 12, is duplicated and flipped to position 0 and limit 12, so
        // the original's position stays unchanged.
        if (buffer.position() == 0) {
            return buffer;
        }
        ByteBuffer copy = buffer.duplicate();
        copy.flip();
        return copy;
    }

    private Object bridge(String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // keyValues alternates key and value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key, and a key that is not a String fails the cast.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Each vessel bridge call goes over flutter/bd_vessel with the vessel's Gson codec, and
        // the method names the bridge, such as Alog.info.
        return call("flutter/bd_vessel", GsonMethodCodec.INSTANCE, method, args);
    }

    /** The value under key anywhere in a decoded reply. */
    static Object find(Object in, String key) {
        // A map is checked for the key first, then its values are searched. Iterables are searched
        // in order and the first non-null hit wins, so for {a: {data: 1}} the result is 1. A key
        // mapped to null yields null, which a caller one level up treats as not found and moves on
        // to the next sibling.
        if (in instanceof Map) {
            if (((Map<?, ?>) in).containsKey(key)) {
                return ((Map<?, ?>) in).get(key);
            }
            in = ((Map<?, ?>) in).values();
        }
        if (in instanceof Iterable) {
            for (Object o : (Iterable<?>) in) {
                Object found = find(o, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theOrientationPluginTurnsThePageAndReportsTheDevicesTurn() {
        // The assertion ties the argument 4 on this channel to a landscape request on the page's
        // activity.
        call("xg_orientation", StandardMethodCodec.INSTANCE, "setSystemInterfaceOrientation", 4);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        OrientationPlugin plugin = (OrientationPlugin) engine.getPlugins().get(OrientationPlugin.class);
        // Drives the plug-in's sensor callback directly: 90 degrees turns the device, and -1 must
        // leave that reading in place.
        plugin.onDegreeChanged(90);
        plugin.onDegreeChanged(-1); // no reading keeps the last orientation
        // After the 90-degree reading, the device orientation comes back as the same 4 that
        // requested landscape above.
        assertEquals(4, ((Number) call("xg_orientation", StandardMethodCodec.INSTANCE, "getDeviceOrientation", null)).intValue());
    }

    @Test
    public void startingPictureInPictureOpensThePlayersSourceInAPipWindow() {
        // Declares picture-in-picture support on the shadow package manager, where the start path
        // can check for it.
        shadowOf(page.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        Map<String, Object> source = new HashMap<>();
        source.put("type", "network");
        source.put("uri", "http://127.0.0.1/video/pip.mp4");
        // The player channel answers create with a map holding the new player's textureId, which
        // the PiP call then names.
        Map<?, ?> created = (Map<?, ?>) call("alvabex.com/videoPlayer", StandardMethodCodec.INSTANCE, "create", source);
        int id = ((Number) created.get("textureId")).intValue();

        Map<String, Object> args = new HashMap<>();
        args.put("textureId", id);
        args.put("positionInMS", 3000);
        // The PiP method channel uses the JSON codec, unlike the player channel's standard codec.
        call("alvabex.com/videoPlayer/pip/method", JSONMethodCodec.INSTANCE, "startPiP", args);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PiPActivity.class.getName(), started.getComponent().getClassName());

        // Setting up the activity from the started intent checks that PiPActivity is in
        // picture-in-picture mode once it is up.
        PiPActivity pip = Robolectric.buildActivity(PiPActivity.class, started).setup().get();
        assertTrue(pip.isInPictureInPictureMode());
    }

    @Test
    public void theLogBridgeWritesToTheHostLog() {
        bridge("Alog.info", "tag", "FlutterChannelsTest", "message", "hello from dart");
        // The bridge's log must land in ShadowLog under the tag passed from Dart, carrying the
        // same message.
        assertTrue(ShadowLog.getLogsForTag("FlutterChannelsTest").stream().anyMatch(l -> "hello from dart".equals(l.msg)));
    }

    @Test
    public void theImageBridgeReadsAnAppDrawable() {
        Object reply = bridge("Image.fetchDrawable", "drawableName", "flutter_toast_background");
        // The reply's String form is the failure message, so a missing key shows the whole reply.
        assertNotNull(String.valueOf(reply), find(reply, "data"));
    }

    @Test
    public void theImageBridgeFetchesANetworkPictureIntoTheDiskCache() throws Exception {
        // The native memory chunks' library doesn't load on the JVM: the app's pipeline, with
        // its disk cache, keeps pictures in Java buffers here.
        java.lang.reflect.Field config = com.facebook.imagepipeline.core.ImagePipelineFactory.class.getDeclaredField("mConfig");
        config.setAccessible(true);
        com.facebook.cache.disk.DiskCacheConfig disk = ((com.facebook.imagepipeline.core.ImagePipelineConfig)
                config.get(com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance())).getMainDiskCacheConfig();
        // The already set-up pipeline is shut down first so initialize can replace it.
        com.facebook.drawee.backends.pipeline.Fresco.shutDown();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(page, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(page)
                .setMainDiskCacheConfig(disk).setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        // Not yet on disk: the answer waits for the disk cache's write.
        Object reply = bridge("Image.fetchImage", "url", LocalServer.startForApp().baseUrl() + "/pic/7001-2.jpg");
        // The reply's filePath, found anywhere in the reply, must name an existing file.
        assertTrue(String.valueOf(reply), new java.io.File(String.valueOf(find(reply, "filePath"))).isFile());
    }

    @Test
    public void theUiBridgeShowsItsToastOnTheLinkPage() {
        // A view-bound call: the link page binds its engine's bridge to its own view.
        Object reply = bridge("UI.showToast", "title", "saved from dart", "duration", 1);
        // Checks that a toast exists before reading its view, which is expected to be a TextView
        // holding the title.
        assertNotNull(String.valueOf(reply), ShadowToast.getLatestToast());
        assertEquals(String.valueOf(reply), "saved from dart", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void theNetworkBridgeOfARoutePageAsksTheBackend() {
        // The route page's view registers the bridge with the page, so view-bound calls work.
        Intent intent = ServiceLocator.getService(IFlutterDepend.class).createFlutterIntent(page,
                FlutterRouteActivity.class.getName(), "DecorationFlutterBusiness", "/decoration/shop", null, null);
        // The route page is built from the depend service's intent for /decoration/shop, and dart
        // is pointed at its executor so bridge reaches the route page rather than the link page.
        FlutterRouteActivity route = Robolectric.buildActivity(FlutterRouteActivity.class, intent).setup().get();
        dart = route.getFlutterView().getFlutterNativeView().getDartExecutor();
        String url = LocalServer.startForApp().baseUrl() + "/homed/decorate/api/usideapplet/common/getShopInfo/";
        Object reply = bridge("Network.doRequest", "url", url, "method", "GET");
        assertNotNull(String.valueOf(reply), find(reply, "status_code"));
        // The status code and the full URL are searched for anywhere in the nested reply; the URL
        // must name the requested endpoint.
        assertEquals(String.valueOf(reply), 200, ((Number) find(reply, "status_code")).intValue());
        assertTrue(String.valueOf(reply), String.valueOf(find(reply, "dev_full_url")).contains("getShopInfo"));
    }
}
