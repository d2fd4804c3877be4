/*
 * Opens the Lynx debug screen in three ways and checks what it puts on the screen. The first way
 * routes from the main page and builds the screen from the recorded intent. The other two build it
 * straight from an intent carrying a url extra, once new and once with a second intent. With no
 * url, the view container stays empty. With a url, the container holds one view, and a new intent
 * points the container at the new url.
 */
package com.ss.android.homed.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.bullet.service.base.f;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.lynx.projectmode.LynxDebugActivity;
import com.ss.android.homed.lynx.projectmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Lynx debug screen, opened by its route "//lynx_template_debug", with and without a template
 * url (the Lynx kit stand-in's view is a plain, empty one).
 */
@RunWith(RobolectricTestRunner.class)
public class LynxDebugScreenTest {
    /**
     * The application whose shadow records the intents the router asks for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDebugRouteOpensTheScreenWithItsScanAndRefreshControlsAndBackCloses() {
        Activity main = AppStart.launch(app, null);
        // The routing call's answer must be true for the route to count as opened.
        assertTrue(com.bytedance.router.i.a(main, "//lynx_template_debug").a());
        // The route only records the intent; the screen is built from it on the next line.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LynxDebugActivity.class.getName(), next.getComponent().getClassName());

        LynxDebugActivity page = Robolectric.buildActivity(LynxDebugActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_scan).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_refresh).getVisibility());
        // With no url extra, nothing is added to the container.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_layout)).getChildCount());

        // The back control must finish the screen.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTemplateUrlPutsTheKitsViewOnTheScreen() {
        // The app is started first, as the screen expects the app's start to have run.
        AppStart.launch(app, null);
        Intent open = new Intent(app, LynxDebugActivity.class).putExtra("url", "https://lynx.example/tpl/home.js");
        LynxDebugActivity page = Robolectric.buildActivity(LynxDebugActivity.class, open).setup().get();
        // One url gives exactly one child in the container.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_layout)).getChildCount());
    }

    @Test
    public void aNewIntentWithAnotherTemplateUrlLoadsThatTemplate() {
        AppStart.launch(app, null);
        Intent open = new Intent(app, LynxDebugActivity.class).putExtra("url", "https://lynx.example/tpl/home.js");
        ActivityController<LynxDebugActivity> controller = Robolectric.buildActivity(LynxDebugActivity.class, open).setup();
        // newIntent hands the second url to the screen already running.
        controller.newIntent(new Intent(app, LynxDebugActivity.class).putExtra("url", "https://lynx.example/tpl/mine.js"));
        LynxDebugActivity page = controller.get();
        // The container's schema must be the second url. The single child below shows the new load
        // did not stack a second view.
        assertEquals("https://lynx.example/tpl/mine.js", ((f.b) page.getKitViewDelegate().bulletContainer).schema);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_layout)).getChildCount());
    }
}
