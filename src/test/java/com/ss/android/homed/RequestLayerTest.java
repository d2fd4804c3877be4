package com.ss.android.homed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.news.common.settings.api.SettingsResponse;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.app.setting.SettingsResponseParser;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleInteractionApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests go from the request layer through the network stand-in to the local server and back.
 * The request layer hands a result to the callback by its code: 0 (data) to onStart, 993 (no
 * network) to onError, any other code (the server's or the layer's own failure codes) to
 * onSuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    @Before
    public void startTheApp() {
        // The app is started as a person would (the start points it at the local server); its
        // requests wait for the start to be through.
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void theStartsSettingsRequestIsAnsweredFromTheServersData() {
        ApiResult<SettingsResponse> result = ApiFactory.<SettingsResponse>newApiRequest("https://settings.example/service/settings/v3/")
                .execute(new SettingsResponseParser());
        // The settings fetch of the start reads only the data.
        assertTrue(result.getData().success);
        JSONObject settings = result.getData().settingsData.getAppSettings();
        assertFalse(settings.optBoolean("can_auto_update", true));
    }

    @Test
    public void aServerErrorCodeReachesTheFailureCallback() {
        // A digg without the article it is for: the server turns it down with its own code.
        Outcome<Void> outcome = new Outcome<>();
        ArticleInteractionApi.sendDigg(null, "1", outcome);
        outcome.await();
        assertEquals("onSuccess", outcome.method);
        assertEquals(1, outcome.result.getError().getCode());
    }

    @Test
    public void aBodyTheParserRejectsReachesTheFailureCallback() {
        Outcome<String> outcome = new Outcome<>();
        ApiFactory.<String>newRequest("/homed/api/pgc/dislike/submit/v1/")
                .addQuery("group_id", "7001")
                .execute(new ResponseParser<String>() {
                    @Override
                    public String parseData(JSONObject data) throws Exception {
                        return data.getString("toast"); // the answer has none
                    }
                }, outcome);
        outcome.await();
        assertEquals("onSuccess", outcome.method);
        assertEquals(994, outcome.result.getError().getCode());
    }

    @Test
    public void aVoidResultIsParsedAsNoData() {
        // A privacy switch update, as the privacy settings send it: the answer's data is empty.
        Outcome<Void> outcome = new Outcome<>();
        ApiFactory.<Void>newRequest("/homed/api/web/privacy/setting/update/v2/")
                .addHeader("privacy_type", "1")
                .addHeader("switch", "1")
                .execute(Void.class, outcome);
        outcome.await();
        assertEquals("onStart", outcome.method);
        assertEquals(0, outcome.result.getError().getCode());
    }

    @Test
    public void noNetworkReachesTheErrorCallback() {
        ConnectivityManager connectivity = (ConnectivityManager) ErpNetworkConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Outcome<Void> outcome = new Outcome<>();
        try {
            ArticleInteractionApi.sendDigg("7001", "1", outcome);
            outcome.await();
        } finally {
            // The request layer keeps the first application's context for the whole run.
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
        assertEquals("onError", outcome.method);
        assertEquals(993, outcome.result.getError().getCode());
    }

    /** Which callback method got the result, and the result. */
    static class Outcome<D> implements ResultCallback<D> {
        volatile String method;
        volatile ApiResult<D> result;

        @Override
        public void onStart(ApiResult<D> apiResult) {
            done("onStart", apiResult);
        }

        @Override
        public void onSuccess(ApiResult<D> apiResult) {
            done("onSuccess", apiResult);
        }

        @Override
        public void onError(ApiResult<D> apiResult) {
            done("onError", apiResult);
        }

        private void done(String method, ApiResult<D> apiResult) {
            this.result = apiResult;
            this.method = method;
        }

        /** Runs the main looper, where results are delivered, until one came (10 s at most). */
        void await() {
            long end = System.currentTimeMillis() + 10_000;
            while (method == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            assertNotNull("no callback within 10 s", method);
        }
    }
}
