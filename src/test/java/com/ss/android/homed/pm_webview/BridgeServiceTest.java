package com.ss.android.homed.pm_webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.bridge.api.BridgeService;
import com.bytedance.sdk.bridge.auth.privilege.BridgeAuthManager;
import com.ss.android.homed.pm_webview.jsbrifge.BridgeMonitorLogger;
import com.ss.android.homed.pm_webview.jsbrifge.BridgeServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JS-bridge SDK asks the service manager for its host service: the web view module's. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServiceTest {

    @Test
    public void theBridgeSdkGetsTheWebViewModulesBridgeService() {
        BridgeService service = ServiceManager.getService(BridgeService.class);
        assertTrue(service instanceof BridgeServiceImpl);
        assertTrue(service.initBridgeConfig().monitor instanceof BridgeMonitorLogger);
        // The privilege manager takes the service's lazy config: auth stays off by default.
        assertFalse(BridgeAuthManager.getInstance().isEnabled());
    }
}
