/*
 * Registers FetchBridgeModule with the shared AreaInfo bridge. PageFragment calls register from
 * its static initializer, before it registers any WebView.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.js.AreaInfo;

public class JsbInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6080).isSupported) {
            return;
        }
        AreaInfo.INSTANCE.registerModule(new FetchBridgeModule());
    }
}
