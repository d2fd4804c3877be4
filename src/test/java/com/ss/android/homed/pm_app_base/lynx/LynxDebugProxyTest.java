/*
 * Routes to the Lynx debug proxy with a template link as its url query and builds the proxy from
 * the recorded intent. It then checks that the proxy finishes while it is being created. It reads
 * the kit's private static debugSchema field through reflection, which must hold the whole route
 * link.
 */
package com.ss.android.homed.pm_app_base.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.lynx.projectmode.LynxDebugProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The Lynx debug proxy, opened by its route "//lynx_template_debug_proxy" with a scanned template
 * link: it hands the link to the Lynx kit's debug entry and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxDebugProxyTest {

    @Test
    public void theProxyRouteHandsTheScannedTemplateLinkToTheKitAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch(app, null);
        // Uri.encode keeps the template url's colons and slashes from being read as part of the
        // route.
        String link = "//lynx_template_debug_proxy?url=" + Uri.encode("http://127.0.0.1:9/debug/home.js");
        assertTrue(com.bytedance.router.i.a(main, link).a());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LynxDebugProxyActivity.class.getName(), next.getComponent().getClassName());

        // Only create is run: the proxy is expected to finish there, before start or resume.
        LynxDebugProxyActivity proxy = Robolectric.buildActivity(LynxDebugProxyActivity.class, next).create().get();
        assertTrue(proxy.isFinishing());
        // debugSchema is private, so setAccessible is needed before get. The value must equal the
        // full link, query included, and not the decoded url alone.
        Field schema = com.bytedance.kit.nglynx.b.b.class.getDeclaredField("debugSchema");
        schema.setAccessible(true);
        assertEquals(link, schema.get(com.bytedance.kit.nglynx.b.b.b));
    }
}
