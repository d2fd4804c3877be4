/*
 * Robolectric tests that start the app through AppStart.launch, SchemeEntry.open or the link SDK,
 * then inspect the resulting web activity through its WebView shadow: the last loaded URL, the
 * registered JavaScript interfaces and the last evaluated script. Results that arrive later, such
 * as a bridge answer, a toast or a share callback, are awaited with waitFor. waitFor keeps
 * draining the main looper until its condition holds or ten seconds pass. All tests read state
 * from the shared Robolectric application and from shadows of its views and dialogs.
 */
package com.ss.android.homed.pm_app_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.web.czjz.WebCzjzActivity;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's web page, opened by its own link through the scheme router, and a page's call to a
 * bridge method; the landing-site page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aPageWebLinkOpensTheWebPageOnItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://www.example.com/guide/7001";
        // The target URL is percent-encoded with Uri.encode, so its own ':' and '/' characters
        // stay inside the display_url query value and are not read as part of the outer link.
        Activity top = AppStart.launch(app, "homedecoration://page_web?display_url=" + Uri.encode(url));
        assertEquals(WebActivity.class, top.getClass());
        WebView webView = ((WebActivity) top).getWebView();
        assertNotNull(webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // startsWith rather than equals, so the page may append query parameters and still pass;
        // the loaded value is the assert message, so a failure shows what was actually loaded.
        assertTrue(loaded, loaded != null && loaded.startsWith(url));
    }

    @Test
    public void httpLinksOpenTheLandingSitePageOnItsDomainAndTheWebPageElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        // A null link launches the app to its start screen, which then serves as the context for
        // both opens below.
        Activity top = AppStart.launch(app, null);
        SchemeEntry.open(top, Uri.parse("https://m.landing-site.example/case/12"));
        // getNextStartedActivity removes the intent it returns from the queue, so the read after
        // the second open sees only that open's intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebCzjzActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not run the started intent by itself; building and setting up the
        // activity from it creates the page, so its WebView load can be checked.
        WebCzjzActivity page = Robolectric.buildActivity(WebCzjzActivity.class, next).setup().get();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.startsWith("https://m.landing-site.example/case/12"));

        // The same path on another host must not go to the landing-site page.
        SchemeEntry.open(top, Uri.parse("https://www.example.com/case/12"));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A deep link the link SDK hands the app opens from the application, with no screen to start from. */
    @Test
    public void aDeepLinkToTheLandingSiteOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        try {
            // dealWithSchema must report that it handled the link, and the queued intent must then
            // target the landing-site page, started from the application context.
            assertTrue(com.bytedance.ug.sdk.deeplink.ZlinkApi.dealWithSchema("https://m.landing-site.example/case/12"));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(WebCzjzActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // This runs in finally, so the style is set again even when an assertion above fails.
            com.evsaria.android.uikit.base.DecorateStyle.setStyle("decorate"); // the link's entrance, as the app starts
        }
    }

    @Test
    public void aPageCallsTheAppThroughABridgeMethodAndGetsItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://www.example.com/guide/7002";
        Activity top = AppStart.launch(app, "homedecoration://page_web?display_url=" + Uri.encode(url));
        WebView webView = ((WebActivity) top).getWebView();
        // The page's script calls the bridge object the app put on its web view, as a WebView hands it on.
        Object bridge = shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");
        assertNotNull(bridge);
        // getMethod finds only public methods; setAccessible is needed because invoking a public
        // method declared on a non-public class can otherwise be rejected.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        // The JSON envelope carries the message type, a callback id, the function name and its
        // params; the callback id is what the answer must carry back.
        call.invoke(bridge, "{\"__msg_type\":\"call\",\"__callback_id\":\"cb_toast\",\"func\":\"toast\",\"params\":{\"text\":\"来自网页\"}}");
        // The toast appears only after the call is handled, so the test waits for it instead of
        // reading it right after invoke.
        waitFor(() -> "来自网页".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> {
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            // The answer is script evaluated on the same WebView, and it must name the callback id
            // and contain a code field equal to 1.
            return answer != null && answer.contains("cb_toast") && answer.contains("\"code\":1");
        });
    }

    @Test
    public void aPageWithTheShareEntryShowsTheShareIconWhoseTapSendsClickShareToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page URL carries webview_show_share_entry=1 as the query parameter under test.
        String url = "https://www.example.com/guide/7003?webview_show_share_entry=1";
        Activity top = AppStart.launch(app, "homedecoration://page_web?display_url=" + Uri.encode(url));
        // shareIcon is a private field of WebFragment, so it is read by reflection from the
        // activity's fragment.
        java.lang.reflect.Field field = com.ss.android.homed.pm_app_base.web.ui.WebFragment.class.getDeclaredField("shareIcon");
        field.setAccessible(true);
        android.widget.ImageView icon = (android.widget.ImageView) field.get(((WebActivity) top).getFragment());
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(icon.isShown());
        assertNotNull(icon.getDrawable());
        // The tap's effect reaches the page as evaluated script, which is awaited below.
        icon.performClick();
        WebView webView = ((WebActivity) top).getWebView();
        waitFor(() -> {
            String sent = shadowOf(webView).getLastEvaluatedJavascript();
            return sent != null && sent.contains("clickShare");
        });
    }

    /** Closing a web page opened by its link shows no guide dialog: no guide rule names the page. */
    @Test
    public void closingAWebPageShowsNoGuideDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The local server is started before the page opens, so requests the page makes have a
        // backend to answer them.
        com.ss.android.homed.localserver.LocalServer.startForApp();
        SchemeEntry.open(app, Uri.parse("homedecoration://page_web?display_url=" + Uri.encode("https://www.example.com/guide/7004")));
        // The link is opened from the application rather than an activity, so its intent is only
        // queued, and Screens.start is given that intent.
        WebActivity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The latest dialog is saved before closing; any dialog shown during the close would
        // replace it as the latest, so an identity check afterwards detects it.
        Dialog before = ShadowDialog.getLatestDialog();
        page.finish();
        // Idling the main looper runs the work that finish posted, which is where a dialog would
        // be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // The page is closed through Screens.close after the check.
        Screens.close(page);
    }

    /**
     * Checks the condition before each wait, so a condition that already holds returns at once.
     * Otherwise it drains the main looper and sleeps 10 ms, giving other threads time to post
     * their results. It fails with "not within 10 s" once 10 000 ms pass without the condition
     * holding.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with an unchecked exception, which fails the test.
                throw new IllegalStateException(e);
            }
        }
    }
}
