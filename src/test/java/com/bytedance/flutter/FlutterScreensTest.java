/*
 * Opens the vessel's surface and texture route activities, and its info panel, under Robolectric.
 * routeIntent launches the app, asks the Flutter depend service for an intent naming the activity
 * class with a projectId parameter, and checks the intent targets that class. Each route test then
 * sets the activity up and checks that its Flutter view is attached, that the route plug-in is
 * registered and that its unique page name begins with the route and "#". texts collects the
 * strings shown in the panel's window.
 */
package com.bytedance.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.flutter.vessel.panel.FlutterInfoPanelActivity;
import com.bytedance.flutter.vessel.route.FlutterRouteActivity;
import com.bytedance.flutter.vessel.route.FlutterRouteTextureActivity;
import com.ss.android.flutter_api.IFlutterDepend;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The route activities, opened through the Flutter depend service's createFlutterIntent with the
 * activity named as its base class (the form the service takes), and the vessel's info panel.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterScreensTest {

    private static Intent routeIntent(Class<?> activity, String route) {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", "42");
        Intent intent = ServiceLocator.getService(IFlutterDepend.class)
                .createFlutterIntent(app, activity.getName(), "DecorationFlutterBusiness", route, params, null);
        // A service that returned an intent for another activity fails here, before the activity
        // is built.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A TextView gives only its own text; only other ViewGroups are walked, depth first in child
     * order.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void theSurfaceRoutePageShowsAFlutterViewWithTheRoutePluginForItsRoute() {
        Intent intent = routeIntent(FlutterRouteActivity.class, "/decoration/project");
        FlutterRouteActivity page = Robolectric.buildActivity(FlutterRouteActivity.class, intent).setup().get();
        assertNotNull(page.getFlutterView());
        assertTrue(page.getFlutterView().isAttachedToWindow());
        // The new view's registry got the app's plug-ins, among them the route plug-in the page
        // hands its route to.
        assertTrue(page.hasPlugin("com.bytedance.flutter.vessel.route.RouteAppPlugin"));
        // The page name must start with the route followed by "#"; on failure the message shows
        // the actual name.
        assertTrue(page.getUniquePageName(), page.getUniquePageName().startsWith("/decoration/project#"));
        assertTrue(page.isViewActive());
    }

    @Test
    public void theTextureRoutePageShowsAFlutterTextureViewWithTheRoutePlugin() {
        Intent intent = routeIntent(FlutterRouteTextureActivity.class, "/decoration/shop");
        FlutterRouteTextureActivity page = Robolectric.buildActivity(FlutterRouteTextureActivity.class, intent).setup().get();
        assertNotNull(page.getFlutterView());
        assertTrue(page.getFlutterView().isAttachedToWindow());
        assertTrue(page.hasPlugin("com.bytedance.flutter.vessel.route.RouteAppPlugin"));
        assertTrue(page.getUniquePageName(), page.getUniquePageName().startsWith("/decoration/shop#"));
        page.finish();
    }

    @Test
    public void theInfoPanelShowsTheEngineInformation() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        // The panel is built with no intent, after the app has been launched.
        Activity panel = Robolectric.buildActivity(FlutterInfoPanelActivity.class).setup().get();
        List<String> shown = texts(panel.getWindow().getDecorView());
        // Looks for the exact section title among all texts under the decor view, then for any
        // text containing isDynamic: false.
        assertTrue(shown.toString(), shown.contains("Engine信息"));
        // The engine section lists whether the engine runs a dynamic package (none is bundled).
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("isDynamic: false")));
    }
}
