package com.evsaria.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.ies.web.jsbridge2.v;
import com.bytedance.webx.extension.webview.pia.PiaExtension;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's browser screen: a link handed to it opens in its web fragment. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static ActivityController<BrowserActivity> open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        Intent intent = new Intent(app, BrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    @Test
    public void aLinkOpensInTheWebFragment() {
        String url = LocalServer.startForApp().baseUrl() + "/page?webview_title=Guide&show_toolbar=0";
        BrowserActivity activity = open(url).get();
        BrowserFragment fragment = null;
        String loaded = null;
        for (long end = System.currentTimeMillis() + 10_000; loaded == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            fragment = activity.getFragment();
            if (fragment != null && fragment.webView != null) {
                fragment.webView.getViewTreeObserver().dispatchOnGlobalLayout();
                loaded = shadowOf(fragment.webView).getLastLoadedUrl();
            }
        }
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        assertEquals(activity.getSupportFragmentManager().findFragmentById(R.id.web_fragment), fragment);
        // The page the WebView loads is the link's page on the same host (tracking parameters may
        // be added to it).
        assertNotNull(loaded);
        Uri page = Uri.parse(loaded);
        assertEquals(Uri.parse(url).getAuthority(), page.getAuthority());
        assertEquals("/page", page.getPath());
        // The link's query switches: the toolbar is hidden by show_toolbar=0, the title comes from
        // webview_title when the intent gives none.
        assertFalse(activity.showToolbar);
        assertEquals("Guide", activity.title);
        // The web view carries the PIA extension, given the view's JS bridge and a view handler.
        PiaExtension pia = null;
        for (Object extension : ((com.bytedance.webx.d.a.e) fragment.webView).getExtensions()) {
            if (extension instanceof PiaExtension) {
                pia = (PiaExtension) extension;
            }
        }
        assertNotNull(pia);
        assertNotNull(pia.getPiaListener());
        assertTrue(pia.getPiaHandler().getHost().getWorkerBridgeHandle() instanceof v);
    }

    @Test
    public void aLinkThatIsNotHttpClosesTheScreen() {
        BrowserActivity activity = open("file:///sdcard/page.html").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.getFragment());
    }
}
