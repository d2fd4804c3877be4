// Stand-in for the registrant the Flutter tool generates for the app (io.flutter.plugins): it registers the
// app's plug-ins on an engine. The plug-in classes are named, not linked, so a plug-in that is not in the
// build is left out rather than breaking this one.
package io.flutter.plugins;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.PluginRegistry;
import java.lang.reflect.Method;

public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    /** Plug-ins written against the engine's FlutterPlugin interface. */
    static final String[] ENGINE_PLUGINS = {
            "com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin",
            "com.alvabex.xgorientation.OrientationPlugin",
            "com.bytedance.flutter.plugin.connectivity.ConnectivityPlugin",
            "com.telvirix.flutter.FlutterBridgePlugin",
    };

    /** Old-style plug-ins registered through a Registrar, with the key each registers under. */
    static final String[] REGISTRAR_PLUGINS = {
            "com.bytedance.flutter.vessel.bridge.VesselPlugin",
            "com.bytedance.flutter.vessel.monitor.MonitorPlugin",
            "com.bytedance.flutter.vessel.route.RouteAppPlugin",
    };

    public static void registerWith(FlutterEngine flutterEngine, PluginRegistry registry) {
        for (String name : ENGINE_PLUGINS) {
            try {
                Class<?> cls = Class.forName(name);
                if (!flutterEngine.getPlugins().has(cls.asSubclass(FlutterPlugin.class))) {
                    flutterEngine.getPlugins().add((FlutterPlugin) cls.getDeclaredConstructor().newInstance());
                }
            } catch (Exception e) {
                Log.e(TAG, "Error registering plugin " + name, e);
            }
        }
        registerWith(registry);
    }

    public static void registerWith(PluginRegistry registry) {
        if (registry == null) {
            return;
        }
        for (String name : REGISTRAR_PLUGINS) {
            if (registry.hasPlugin(name)) {
                continue;
            }
            try {
                Class<?> cls = Class.forName(name);
                Method method = cls.getMethod("registerWith", PluginRegistry.Registrar.class);
                method.invoke(null, registry.registrarFor(name));
            } catch (Exception e) {
                Log.e(TAG, "Error registering plugin " + name, e);
            }
        }
    }
}
