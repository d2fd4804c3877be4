package com.obrelia.flutterplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.belvoto.impl.HostUiServiceImpl;
import com.belvoto.impl.JHostNetworkImpl;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.manager.ServiceLocator;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A "flutter" link opens the Flutter page the way the app does: the scheme router's FlutterLinker
 * asks the IFlutterDepend service (FlutterDependImpl, named in DependRegistry) to deal with the
 * route, FlutterBootstrap opens SSFlutterActivity with it; the app's start (its engine pre-creation) runs the bootstrap,
 * which registers the vessel's host services and the app's plug-ins on the page's engine.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageTest {

    static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void aFlutterLinkOpensThePageWhoseStartRunsTheBootstrapOnItsEngine() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        Screens.signIn();
        assertTrue(ServiceLocator.getService(IFlutterDepend.class) instanceof FlutterDependImpl);
        // The app's start pre-created the engine, whose bootstrap completed there: the app's host UI
        // service replaced the vessel's default before any page opened.
        assertTrue(idleUntil(() -> VesselServiceRegistry.getService(IHostUIService.class) instanceof HostUiServiceImpl));

        String params = Uri.encode("{\"projectId\":\"42\",\"splash_screen_color\":\"#336699\"}");
        Activity page = AppStart.launch(app, "homed://flutter?route=/decoration/project&params=" + params);
        assertTrue(page.getClass().getName(), page instanceof SSFlutterActivity);
        assertEquals("/decoration/project", page.getIntent().getStringExtra("route"));

        // The app's network service creator replaced the registrar's.
        assertTrue(VesselServiceRegistry.getService(IHostNetworkService.class) instanceof JHostNetworkImpl);

        // The page's engine comes from the engine manager, whose listeners include the bootstrap's:
        // it registered the app's plug-ins and the business channel on that engine.
        FlutterEngine engine = ((FlutterActivity) page).getFlutterEngine();
        assertTrue(engine.getPlugins().has(XgBaseVideoPlayerPlugin.class));
        assertTrue(FlutterEngineManager.getInstance().getPluginRegistryOfEngine(engine).hasPlugin("FlutterCommonChannel"));
    }
}
