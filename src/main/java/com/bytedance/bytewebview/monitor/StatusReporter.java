/*
 * Base for stat callbacks that send a monitoring event through MonitorReporter.monitorEvent,
 * shaped by the DisLikeData the ConfigProvider returns at call time. reportStatus fills in missing
 * JSON objects, writes a status string, merges configured extras and lets an interceptor drop the
 * event, and only then forwards it. isEnabled reads the same configuration's service filter.
 * PageMonitor checks isEnabled before each dispatch, so a changed configuration applies from the
 * next event on.
 */
package com.bytedance.bytewebview.monitor;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatusReporter extends WebViewCallbacks.NoOpCallbacks {
    public static ChangeQuickRedirect quickRedirect;
    private ConfigProvider provider;

    public StatusReporter(ConfigProvider provider) {
        this.provider = provider;
    }

    public void reportStatus(String serviceName, String status, JSONObject category, JSONObject metric, JSONObject logExtra) throws Exception {
        if (PatchProxy.proxy(new Object[]{serviceName, status, category, metric, logExtra}, this, quickRedirect, false, 6150).isSupported) {
            return;
        }
        // Nulls become new empty objects so the puts below always have a target; objects the
        // caller passes in are modified in place.
        if (category == null) {
            category = new JSONObject();
        }
        if (metric == null) {
            metric = new JSONObject();
        }
        if (logExtra == null) {
            logExtra = new JSONObject();
        }

        DisLikeData dislikeData = provider != null ? provider.getConfig() : null;
        if (dislikeData != null) {
            // Example: config status beta and status success give beta_success. A null config
            // status gives null_success, because string concatenation renders null that way.
            category.put("status", dislikeData.status + "_" + status);

            DisLikeData.ExtraData exData = dislikeData.getExtras();
            if (exData != null) {
                // Extras are merged after status is written. A status key in baseExtra therefore
                // replaces the composed value, and any extra key overwrites one the caller set.
                copyJson(exData.baseExtra, category);
                copyJson(exData.metricExtra, metric);
                copyJson(exData.logExtra, logExtra);
            }

            DisLikeData.Interceptor2 interceptor = dislikeData.getInterceptor();
            // The interceptor sees the fully merged objects; returning true drops the event after
            // a warning.
            if (interceptor != null && interceptor.intercept(serviceName, category, metric, logExtra)) {
                Logger2.warn("bw_Stat2", "monitor is intercepted!!! service name = " + serviceName);
                return;
            }
        } else {
            category.put("status", status);
        }

        MonitorReporter.monitorEvent(serviceName, category, metric, logExtra);
    }

    /**
     * Copies each key of src into target, replacing existing keys. A JSONException ends the copy
     * at that key: earlier keys stay copied and later ones are skipped.
     */
    private void copyJson(JSONObject src, JSONObject target) {
        if (PatchProxy.proxy(new Object[]{src, target}, this, quickRedirect, false, 6151).isSupported) {
            return;
        }
        if (src == null) {
            return;
        }
        Iterator it = src.keys();
        try {
            while (it.hasNext()) {
                String key = (String) it.next();
                target.put(key, src.opt(key));
            }
        } catch (JSONException e) {
            Logger2.error("bw_Stat2", "putAll json error , e = " + e);
        }
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6152);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        DisLikeData dislikeData = provider != null ? provider.getConfig() : null;

        if (dislikeData == null || dislikeData.getServiceFilter() == null) {
            return true;
        }

        // The filter works as a blocklist, so a tag it accepts switches this reporter off. With no
        // config or no filter, every reporter stays enabled.
        return !dislikeData.getServiceFilter().accept(getTag());
    }
}
