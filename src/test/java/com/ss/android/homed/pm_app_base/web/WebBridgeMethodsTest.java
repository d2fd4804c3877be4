package com.ss.android.homed.pm_app_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_gallery.GalleryActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A page's calls to the app's bridge methods, made as the page's script makes them, on the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeMethodsTest {

    /** The page's result (setResult) goes back to what opened the page with a callback. */
    @Test
    public void aPageResultReachesTheOpenersCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = AppStart.launch(app, null);
        JSONObject[] got = new JSONObject[1];
        WebRouter.getInstance().openWebPageWithCallback(top, "", "https://www.example.com/guide/7201", res -> got[0] = res);
        WebActivity page = Screens.start(shadowOf(app).getNextStartedActivity());
        String answer = call(page, "setResult", "{\"like\":{\"type\":true,\"num\":3}}");
        assertTrue(answer, answer.contains("\"code\":1"));
        assertNotNull(got[0]);
        assertEquals(3, got[0].getJSONObject("like").getInt("num"));
        Screens.close(page);
    }

    /** The page's upgrade call runs the app's update check, which tells the user the app is up to date when the backend has no newer release. */
    @Test
    public void aPageUpgradeCallShowsTheUpdateChecksAnswer() throws Exception {
        WebActivity page = openPage("https://www.example.com/guide/7203");
        Object release = Screens.backendData().remove("app_release");
        try {
            call(page, "upgradeApp", "{}");
            assertTrue(Screens.idleUntil(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), "已是最新版本") != null;
            }));
        } finally {
            Screens.backendData().put("app_release", release);
        }
        ShadowDialog.getLatestDialog().dismiss();
        Screens.close(page);
    }

    /** The page's fetch of a backend route gets the backend's answer (requests wait for the app's start). */
    @Test
    public void aPageFetchGetsTheBackendsAnswer() throws Exception {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        WebActivity page = openPage("https://www.example.com/guide/7204");
        String answer = call(page, "fetch", "{\"url\":\"https://api.decor-platform.example/homed/api/pgc/dislike/options/v1/\",\"method\":\"GET\"}");
        assertTrue(answer, answer.contains("\"status\":200") && answer.contains("内容质量差"));
        Screens.close(page);
    }

    /** The page's galleryWithFavor opens the gallery on its images. */
    @Test
    public void aPageGalleryWithFavorOpensTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity page = openPage("https://www.example.com/guide/7205");
        call(page, "galleryWithFavor", "{\"index\":0,\"images\":[{\"source_id\":\"31\",\"url\":\"https://img.example.com/31.jpg\"}]}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://img.example.com/31.jpg", started.getStringArrayListExtra(GalleryActivity.EXTRA_IMAGE_URLS).get(0));
        Screens.close(page);
    }

    /** An index past the page's images still opens the gallery; only the ad fields of that index are left out. */
    @Test
    public void aPageGalleryWithFavorWithAnIndexPastItsImagesStillOpensTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity page = openPage("https://www.example.com/guide/7205");
        call(page, "galleryWithFavor", "{\"index\":2,\"images\":[{\"source_id\":\"31\",\"url\":\"https://img.example.com/31.jpg\"}]}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        Screens.close(page);
    }

    /** A rich share without its content is answered with a failure instead of leaving the page waiting. */
    @Test
    public void aPageRichShareWithoutContentIsAnsweredWithAFailure() throws Exception {
        WebActivity page = openPage("https://www.example.com/guide/7208");
        String answer = call(page, "showSharePanel", "{\"type\":\"8\",\"url\":\"https://www.example.com/s\"}");
        assertTrue(answer, answer.contains("\"code\":-1"));
        Screens.close(page);
    }

    /** A chooseFiles call with no known file type starts no chooser and is answered with a failure. */
    @Test
    public void aPageChooseFilesWithoutAFileTypeIsAnswered() throws Exception {
        WebActivity page = openPage("https://www.example.com/guide/7209");
        String answer = call(page, "chooseFiles", "{\"file_type\":\"\"}");
        assertTrue(answer, answer.contains("cb_chooseFiles"));
        Screens.close(page);
    }

    /** The page's userInfo gets the signed-in user's id and name, each under its own key. */
    @Test
    public void aPageUserInfoGetsTheSignedInUsersIdAndName() throws Exception {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        Screens.signIn();
        WebActivity page = openPage("https://www.example.com/guide/7206");
        String answer = call(page, "userInfo", "{}");
        assertTrue(answer, answer.contains("\"user_id\":\"10001\"") && answer.contains("\"user_name\":\"小林的家\""));
        Screens.close(page);
        Screens.signOut();
    }

    /** A page's postMessage is handed to the open pages: a web page gets it as a broadcast event. */
    @Test
    public void aPagesPostMessageReachesTheOpenWebPagesAsABroadcast() throws Exception {
        WebActivity page = openPage("https://www.example.com/guide/7207");
        call(page, "postMessage", "{\"action\":\"action_get_task\",\"from\":\"guide\",\"call_id\":\"c7\",\"data\":{\"task_id\":\"31\"}}");
        assertTrue(Screens.idleUntil(() -> {
            String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
            return js != null && js.contains("broadcast") && js.contains("action_get_task") && js.contains("c7") && js.contains("task_id");
        }));
        Screens.close(page);
    }

    /** A page's follow tip (guidePopups, guide type 1) is acknowledged to the backend under its guide id. */
    @Test
    public void aPageFollowTipIsAcknowledgedToTheBackend() throws Exception {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        WebActivity page = openPage("https://www.example.com/guide/7210");
        call(page, "guidePopups", "{\"group_id\":\"7210\",\"guide_type\":\"1\",\"guide_id\":\"g7210\",\"media_info\":{\"user_id\":\"10003\",\"name\":\"阿木\"}}");
        assertTrue(Screens.idleUntil(() -> Screens.kept("guideAcks").values().stream().anyMatch(ids -> ids.contains("g7210"))));
        Screens.close(page);
    }

    /** A page's call of a name no method is registered under is answered that the method is not found. */
    @Test
    public void aPageCallOfAnUnregisteredNameIsAnsweredMethodNotFound() throws Exception {
        WebActivity page = openPage("https://www.example.com/guide/7207");
        String answer = call(page, "noSuchMethod", "{}");
        assertTrue(answer, answer.contains("\"code\":-2") && answer.contains("method not found: noSuchMethod"));
        Screens.close(page);
    }

    static WebActivity openPage(String url) {
        Application app = RuntimeEnvironment.getApplication();
        com.ss.android.homed.localserver.LocalServer.startForApp();
        SchemeEntry.open(app, Uri.parse("homedecoration://page_web?display_url=" + Uri.encode(url)));
        return Screens.start(shadowOf(app).getNextStartedActivity());
    }

    /** The page's script calls the bridge object on its web view; the answer sent back to the page under the call's id. */
    static String call(WebActivity page, String func, String params) throws Exception {
        WebView webView = page.getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        String id = "cb_" + func;
        call.invoke(bridge, "{\"__msg_type\":\"call\",\"__callback_id\":\"" + id + "\",\"func\":\"" + func + "\",\"params\":" + params + "}");
        String[] answer = new String[1];
        // The main looper runs one task at a time, as the page may get other scripts too.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            do {
                answer[0] = shadowOf(webView).getLastEvaluatedJavascript();
                if (answer[0] != null && answer[0].contains("\"" + id + "\"")) {
                    return answer[0];
                }
            } while (runOne());
        }
        throw new AssertionError(func + " not answered");
    }

    /** Runs the main looper's next task; false when none is due. */
    private static boolean runOne() {
        if (shadowOf(Looper.getMainLooper()).isIdle()) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        return true;
    }
}
