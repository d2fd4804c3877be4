/*
 * Supplies the TTNet library with the host app's context, settings, logging and server lists by
 * forwarding each ITTNetDepend callback to a TtNetBridge given at construction. Most methods first
 * pass their arguments to PatchProxy with the shared patchRedirect, and when the proxy reports
 * isSupported they return its result instead of running their own body. When the bridge is null,
 * the getters return null, an empty string, 1 or a fixed app id, and the reporting calls do
 * nothing beyond debug logging. The cookie flush paths and the service-domain map are built fresh
 * from constant values on every call.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对TTNet类接口的实现
 */
public class TTNetDependImpl implements ITTNetDepend {

    /**
     * Shared by every instance; when it is set, PatchProxy can take over any method that consults
     * it.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String logTag = TTNetDependImpl.class.getSimpleName();
    /**
     * Bridge that all host data comes from; it may be null, so each use is guarded.
     */
    private TtNetBridge networkConfig;
    /**
     * Cached once in the constructor from the bridge; it stays null if the bridge is null or has
     * no app context.
     */
    private AppContext appContext;

    public TTNetDependImpl(TtNetBridge networkConfig) {
        this.networkConfig = networkConfig;
        if (networkConfig != null) {
            this.appContext = networkConfig.getAppContext();
        }
    }

    @Override
    public Context getContext() {
        // The proxy's result replaces the body only when isSupported is true, and the cast relies
        // on the replacement returning a Context.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72130);
        if (patchProxyResult.isSupported) {
            return (Context) patchProxyResult.result;
        }
        return appContext != null ? appContext.getContext() : null;
    }

    @Override
    public boolean isCronetPluginInstalled() {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72122);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Reported as installed only when a bridge exists and says it is enabled; a null bridge
        // yields false.
        boolean result = networkConfig != null && networkConfig.isEnabled();
        Logger.d(logTag, "isCronetPluginInstalled:" + result);
        return result;
    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        // Returns true unconditionally and is not routed through PatchProxy.
        return true;
    }

    @Override
    public void mobOnEvent(Context context, String tag, String label, JSONObject extraValue) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, extraValue}, this, patchRedirect, false, 72123).isSupported) {
            return;
        }
        // Events are dropped silently when either the context or the bridge is null, but the debug
        // log below is written either way.
        if (context != null && networkConfig != null) {
            // Without extra JSON the short sendLog form is used; with it, the detailed form gets a
            // fixed category string and zero for both numeric values.
            if (extraValue == null) {
                networkConfig.sendLog(context, tag, label);
            } else {
                networkConfig.sendLogDetailed(context, "umeng", tag, label, 0, 0, extraValue);
            }
        }
        Logger.d(logTag, "mobOnEvent called.");
    }

    @Override
    public void onNetConfigUpdate(JSONObject netConfig, boolean isFetchLocation) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, before it is passed to the
        // proxy.
        if (PatchProxy.proxy(new Object[]{netConfig, new Byte(isFetchLocation ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72129).isSupported) {
            return;
        }
        // Apart from the patch hook, a config update is only logged.
        Logger.d(logTag, "onNetConfigUpdate called.");
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{context, json}, this, patchRedirect, false, 72119).isSupported) {
            return;
        }
        Logger.d(logTag, "onAppConfigUpdated called.");
        if (networkConfig != null) {
            // App config JSON is forwarded to the bridge under the fixed key api_all; nothing is
            // sent without a bridge.
            networkConfig.reportJson("api_all", json);
        }
    }

    @Override
    public void onShareCookieConfigUpdated(String shareCookieConfig) {
        if (PatchProxy.proxy(new Object[]{shareCookieConfig}, this, patchRedirect, false, 72111).isSupported) {
            return;
        }
        // A null or empty config means the token module is not called at all.
        if (!TextUtils.isEmpty(shareCookieConfig)) {
            List<String> shareCookieList = new ArrayList<>();
            // Example: ".x.y,,z,." splits into ".x.y", "", "z", "."; the empty entry is skipped,
            // ".x.y" becomes "x.y", and "." is kept because it is only one character long, giving
            // [x.y, z, .].
            String[] domains = shareCookieConfig.split(",");
            // A string made only of commas, such as ",,", splits into a zero-length array, so the
            // list passed on can be empty.
            if (domains.length > 0) {
                for (String domain : domains) {
                    if (!TextUtils.isEmpty(domain)) {
                        if (domain.length() > 1 && domain.startsWith(".")) {
                            domain = domain.substring(1);
                        }
                        shareCookieList.add(domain);
                    }
                }
            }
            // The cleaned list is passed on even when it is empty.
            com.ss.android.token.c.a(shareCookieList);
        }
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, final String[] extraInfoAndReason) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{throwable, extraInfoAndReason}, this, patchRedirect, false, 72114);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // Classification is delegated entirely to NetUtil, together with the caller's array.
        return NetUtil.checkHttpRequestException(throwable, extraInfoAndReason);
    }

    /**
     * 监控打点信息
     */
    @Override
    public void monitorLogSend(String tag, JSONObject jsonObjectV3) {
        if (PatchProxy.proxy(new Object[]{tag, jsonObjectV3}, this, patchRedirect, false, 72113).isSupported) {
            return;
        }
        if (networkConfig != null) {
            // Monitor data goes to the bridge under the caller's tag; nothing is sent without a
            // bridge.
            networkConfig.reportJson(tag, jsonObjectV3);
        }
        Logger.d(logTag, "mobOnEvent called.");
    }

    @Override
    public String getProviderString(Context context, String key, String defValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, defValue}, this, patchRedirect, false, 72118);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Without a bridge the result is an empty string rather than defValue.
        String result = "";
        if (networkConfig != null) {
            result = networkConfig.readSetting(context, key, defValue);
        }
        return result;
    }

    @Override
    public int getProviderInt(Context context, String key, int defValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, defValue}, this, patchRedirect, false, 72115);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // Without a bridge the result is 1, not defValue.
        int result = 1;
        if (networkConfig != null) {
            result = networkConfig.getIntSetting(context, key, defValue);
        }
        return result;
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> keyValue) {
        if (PatchProxy.proxy(new Object[]{context, keyValue}, this, patchRedirect, false, 72120).isSupported) {
            return;
        }
        if (networkConfig != null) {
            // The key-value pairs are handed to the bridge's reportParams rather than stored here.
            networkConfig.reportParams(context, keyValue);
        }
    }

    @Override
    public String[] getConfigServers() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72116);
        if (patchProxyResult.isSupported) {
            return (String[]) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The server list comes from the bridge's getHosts; the result is null when there is
            // no bridge.
            return networkConfig.getHosts();
        }
        return null;
    }

    @Override
    public String getHostSuffix() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72127);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The suffix is whatever the bridge's getChannel returns.
            return networkConfig.getChannel();
        }
        return null;
    }

    @Override
    public String getApiIHostPrefix() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72112);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The prefix is whatever the bridge's getAid returns.
            return networkConfig.getAid();
        }
        return null;
    }

    @Override
    public String getCdnHostSuffix() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72124);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The CDN suffix is whatever the bridge's getChannelName returns.
            return networkConfig.getChannelName();
        }
        return null;
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72128);
        if (patchProxyResult.isSupported) {
            return (Map<String, String>) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The bridge's map is returned as it is, with no copy made here.
            return networkConfig.getExtraHeaders();
        }
        return null;
    }

    @Override
    public String getShareCookieMainDomain() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72126);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The main domain is whatever the bridge's getUserAgent returns.
            return networkConfig.getUserAgent();
        }
        return null;
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72117);
        if (patchProxyResult.isSupported) {
            return (ArrayList<String>) patchProxyResult.result;
        }
        //登录接口自动触发cookie刷新
        ArrayList<String> flushPathList = new ArrayList<>();
        // Requests to these two login paths trigger a cookie flush; a new list is built on each
        // call, so callers may change it.
        flushPathList.add("/passport/mobile/sms_login/");
        flushPathList.add("/passport/auth/one_login/");

        return flushPathList;
    }

    @Override
    public String executeGet(int timeout, String url) {
        // Returns an empty string for any url and timeout without making a request.
        return "";
    }

    @Override
    public int getAppId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72125);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The id is read from the bridge's app context at call time rather than from the
            // cached appContext field.
            AppContext app = networkConfig.getAppContext();
            if (app != null) {
                return app.getAid();
            }
        }
        // Fixed fallback used when there is no bridge or no app context.
        return 369486;
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72121);
        if (patchProxyResult.isSupported) {
            return (Map<String, String>) patchProxyResult.result;
        }
        // Maps three service names to fixed hosts; a new map is built on each call.
        Map<String, String> ttNetServiceDomainMap = new HashMap<>();
        ttNetServiceDomainMap.put("httpdns", "dig.bdurl.net");
        ttNetServiceDomainMap.put("netlog", "crash.snssdk.com");
        ttNetServiceDomainMap.put("boe", ".boe-gateway.byted.org");
        return ttNetServiceDomainMap;
    }
}
