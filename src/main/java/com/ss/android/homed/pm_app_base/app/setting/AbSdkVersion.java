/*
 * Keeps the A/B SDK version string both in a static field and in shared preferences: setSdkVersion
 * updates both, and getSdkVersion reads preferences lazily on first use.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.SharedPrefsCache;

public class AbSdkVersion {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * "NULL" marks the value as not yet loaded. After a first get with nothing stored, it becomes
     * the empty string, so preferences are not read again.
     */
    private static String sdkVersion = "NULL";

    public static void setSdkVersion(String version) {
        if (PatchProxy.proxy(new Object[]{ version }, null, changeQuickRedirect, true, 39510).isSupported) {
            return;
        }

        SharedPrefsCache.putString("ab_test", "ab_sdk_version", version);
        sdkVersion = version;
    }

    public static String getSdkVersion() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39511);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

        if ("NULL".equals(sdkVersion)) {
            sdkVersion = SharedPrefsCache.getString("ab_test", "ab_sdk_version", "");
        }

        return sdkVersion;
    }
}
