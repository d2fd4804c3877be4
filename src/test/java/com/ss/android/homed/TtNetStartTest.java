package com.ss.android.homed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.ttnet.ITTNetDepend;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.socialbase.basenetwork_ttnet.core.TTNetDependImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start hands the app's TTNet bridge to the network factory, which sets TTNet up from it. */
@RunWith(RobolectricTestRunner.class)
public class TtNetStartTest {

    @Test
    public void theStartSetsTtNetUpFromTheAppsBridge() {
        AppStart.launch(RuntimeEnvironment.getApplication(), null);
        assertTrue(Screens.idleUntil(() -> depend() != null));
        ITTNetDepend depend = depend();
        assertTrue(depend instanceof TTNetDependImpl);
        assertEquals(HomeAppContext.getInstance().getAid(), depend.getAppId());
        // The request hook set up with it adds the common parameters and keeps device ids out of urls.
        @SuppressWarnings("unchecked")
        e.b<HttpRequestInfo> hook = (e.b<HttpRequestInfo>) TTNetInit.getInterceptor();
        String url = hook.a("https://api.example/homed/api/x/?android_id=42&k=v", true);
        assertTrue(url, url.contains("k=v"));
        assertFalse(url, url.contains("android_id="));
    }

    private static ITTNetDepend depend() {
        try {
            return TTNetInit.getTTNetDepend();
        } catch (IllegalArgumentException notSetUp) {
            return null;
        }
    }
}
