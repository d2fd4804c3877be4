/*
 * Abstract base that subclasses fill with application values, hosts, settings lookup and logging
 * and reporting callbacks. As a NetworkInitializer, its initialize step first checks whether
 * TTNetInit can return its dependency object. Only when it can, and a Context is given, does it
 * ask AppConfig to refresh its configuration. Abstract methods must be implemented, while the
 * optional getters return null and reportEvent does nothing, so subclasses override only what they
 * use.
 */
package com.ss.android.socialbase.basenetwork_ttnet.a;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.ss.android.common.AppContext;
import com.ss.android.socialbase.basenetwork.DisLikeData;
import com.ss.android.socialbase.basenetwork.a.NetworkInitializer;
import com.ss.android.socialbase.basenetwork.c.ArgsValidator;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class TtNetBridge implements NetworkInitializer {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void initialize(Context ctx) {
        if (!PatchProxy.proxy(new Object[]{ctx}, this, quickRedirect, false, 72140).isSupported) {
            // getTTNetDepend is called only to see whether it throws. An IllegalArgumentException
            // skips the refresh, but any other exception type is not caught here and propagates to
            // the caller.
            boolean isTtNetInit = false;
            try {
                TTNetInit.getTTNetDepend();
                isTtNetInit = true;
            } catch (IllegalArgumentException ex) {
                // pass
            }

            if (!isTtNetInit) {
                // 未初始化
                return;
            }
            // 刷新配置
            if (ctx != null) {
                // A null context skips the refresh; failures from AppConfig are printed and
                // swallowed, so this step never throws out of initialize.
                try {
                    AppConfig appConfig = AppConfig.getInstance(ctx);
		            appConfig.tryRefreshConfig(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

	        }
        }
    }

    public abstract Application getApplication();

    public abstract boolean isEnabled();

    public abstract ArgsValidator getRequestExecutor();

    /**
     * Each non-abstract getter here returns null unless a subclass overrides it.
     */
    public e.f getHttpConfig() {
        return null;
    }

    public Map<String, String> getCommonParams() {
        return null;
    }

    public List<String> getHeaderNames() {
        return null;
    }

    public Map<String, String> getExtraHeaders() {
        return null;
    }

    public String getAid() {
        return null;
    }

    public String getUserAgent() {
        return null;
    }

    public abstract AppContext getAppContext();

    public abstract String getVersionName();

    public abstract String getChannel();

    public String getChannelName() {
        return null;
    }

    public String getSdkVersion() {
        return null;
    }

    public abstract String[] getHosts();

    public String getSessionId() {
        return null;
    }

    public abstract void sendLog(Context ctx, String logService, String content);

    public abstract void sendLogDetailed(Context ctx, String logType, String retryPolicy, String logService, long nowInMillis, long retryDelayInMillis, JSONObject jsonObject);

    public abstract void logEvent(long asyncTimeInMillis, long maxAgeInHour, String router, String content, String retryPolicy, int retryMaxCount, JSONObject extraObj);

    public abstract void logEventNow(long asyncTimeInMillis, long maxAgeInHour, String router, String content, String retryPolicy, int retryMaxCount, JSONObject extraObj);

    public abstract void reportJson(String logService, JSONObject jsonObject);

    public abstract void reportParams(Context context, Map<String, ?> params);

    public abstract String buildUrl(String path, Map<String, String> parms);

    public abstract boolean isAllowed(String path);

    public abstract void prepare();

    /**
     * Unlike getIntSetting below, string settings have no default body and must come from the
     * subclass.
     */
    public abstract String readSetting(Context context, String settingName, String defaultVal);

    public int getIntSetting(Context context, String settingName, int defaultVal){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, settingName, defaultVal}, this, quickRedirect, false, 72139);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // The context and defaultVal are not consulted, and the result depends only on the name. A
        // null or empty name gives 0, "add_ss_queries_plaintext_open" gives 1, and any other name,
        // e.g. "foo", gives 0 even when defaultVal is 5.
        if (TextUtils.isEmpty(settingName)) {
            return 0;
        }

        if (settingName.equals("add_ss_queries_plaintext_open")) {
            return 1;
        }

        return 0;

    }

    /**
     * Empty by default, so calls have no effect unless a subclass overrides it.
     */
    public void reportEvent(DisLikeData dislikeData, long duration, int action, String ad_mark_status) {
    }

}
