/*
 * Registers the app's generated plug-ins on a new engine through a shim registry, then sends
 * tt_connectivity method calls straight to the engine's DartExecutor. It checks the connectivity
 * plug-in's answers against the shadow connectivity manager's active network: a connected Wi-Fi
 * network gives wifi, no network gives none, and an unknown method gives a null result.
 */
package com.bytedance.flutter.plugin.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's plug-ins registered on an engine the way the app registers them answer Dart's
 * method-channel calls with their own code: the connectivity plug-in reports the active network.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityPluginTest {

    private Object call(FlutterEngine engine, String method) {
        // answer stays "no reply" if the handler never replies; a null reply becomes null, and any
        // other reply is decoded.
        final Object[] answer = new Object[]{"no reply"};
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null));
        engine.getDartExecutor().handleMessageFromDart("tt_connectivity", message, reply ->
                answer[0] = reply == null ? null : StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
        // Read right after handleMessageFromDart with no looper idling, so only a reply given
        // synchronously is seen.
        return answer[0];
    }

    @Test
    public void connectivityChannelReportsTheActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine, new ShimPluginRegistry(engine));
        assertTrue(engine.getPlugins().has(ConnectivityPlugin.class));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", call(engine, "check"));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", call(engine, "check"));

        // An unknown method gets a null reply, the not-implemented answer, which call turns into
        // null rather than "no reply".
        assertEquals(null, call(engine, "noSuchMethod"));
        engine.destroy();
    }
}
