package com.ss.android.homed.pm_app_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.web.czjz.WebCzjzActivity;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's web page, opened by its own link through the scheme router; the landing-site page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aPageWebLinkOpensTheWebPageOnItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://www.example.com/guide/7001";
        Activity top = AppStart.launch(app, "homedecoration://page_web?display_url=" + Uri.encode(url));
        assertEquals(WebActivity.class, top.getClass());
        WebView webView = ((WebActivity) top).getWebView();
        assertNotNull(webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.startsWith(url));
    }

    @Test
    public void httpLinksOpenTheLandingSitePageOnItsDomainAndTheWebPageElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = AppStart.launch(app, null);
        SchemeEntry.open(top, Uri.parse("https://m.landing-site.example/case/12"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebCzjzActivity.class.getName(), next.getComponent().getClassName());
        WebCzjzActivity page = Robolectric.buildActivity(WebCzjzActivity.class, next).setup().get();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.startsWith("https://m.landing-site.example/case/12"));

        SchemeEntry.open(top, Uri.parse("https://www.example.com/case/12"));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
