/*
 * Persists debug-only network settings in the "debug_server" SharedPrefsCache store: a server
 * host, the x_use_ppe, x_tt_env and IM HTTP switch strings, and a short history of environment
 * values kept as a JSON list. Each setter writes one key and its getter reads that key back with a
 * fallback, so the pairs share state only through the store. Every method first asks
 * PatchProxy.proxy whether a replacement is supported and, if so, returns that result instead of
 * running its own body. addEnvHistory reads the list through getEnvHistory, edits it and writes
 * the whole list back.
 */
package com.ss.android.homed.project.debug;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsaria.android.utils.common.SharedPrefsCache;

import java.util.ArrayList;
import java.util.List;

public class DebugServerConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置服务器host
     */
    public static void setDebugServerHost(String host) {
        if (PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 64739).isSupported) {
            return;
        }
        SharedPrefsCache.putString("debug_server", "debug_server_host", host);
    }

    /**
     * 获取服务器host
     */
    public static String getDebugServerHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64740);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Until a host is saved this returns the built-in default address, never null or an empty
        // string.
        return SharedPrefsCache.getString("debug_server", "debug_server_host", "https://erp.app.example");
    }

    /**
     * 保存x_use_ppe配置
     */
    public static void setXUsePpe(String httpOn) {
        if (PatchProxy.proxy(new Object[]{httpOn}, null, changeQuickRedirect, true, 64747).isSupported) {
            return;
        }
        SharedPrefsCache.putString("debug_server", "debug_x_use_ppe", httpOn);
    }

    /**
     * 获取x_use_ppe配置
     */
    public static String getXUsePpe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64741);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SharedPrefsCache.getString("debug_server", "debug_x_use_ppe", "");
    }

    /**
     * 设置服务器环境
     */
    public static void setXTtEnv(String environment) {
        if (PatchProxy.proxy(new Object[]{environment}, null, changeQuickRedirect, true, 64748).isSupported) {
            return;
        }
        SharedPrefsCache.putString("debug_server", "debug_x_tt_env", environment);
    }

    /**
     * 获取服务器环境
     */
    public static String getXTtEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64751);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SharedPrefsCache.getString("debug_server", "debug_x_tt_env", "");
    }

    public static void setImHttpSwitch(String env) {
        if (PatchProxy.proxy(new Object[]{env}, null, changeQuickRedirect, true, 64738).isSupported) {
            return;
        }
        SharedPrefsCache.putString("debug_server", "debug_im_http_switch", env);
    }

    public static String getImHttpSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64753);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SharedPrefsCache.getString("debug_server", "debug_im_http_switch", "");
    }

    public static void addEnvHistory(String xttev) {
        if (PatchProxy.proxy(new Object[]{xttev}, null, changeQuickRedirect, true, 64756).isSupported) {
            return;
        }
        // Null or empty values are dropped before the stored list is read, so they never enter the
        // history.
        if (TextUtils.isEmpty(xttev)) {
            return;
        }
        // getEnvHistory gives null, not an empty list, when nothing is stored yet, hence the
        // branch below.
        List<String> envHistory = getEnvHistory();
        if (envHistory == null) {
            envHistory = new ArrayList<>();
        } else {
            // Removing an existing copy first moves a repeated value to the end instead of
            // duplicating it. Because the list shrinks by one and empty is false, a repeat never
            // triggers trimming. Example: [a, b, c] plus b becomes [a, c, b].
            boolean empty = !envHistory.remove(xttev);
            // A new value is added only after trimming when the list already holds six or more
            // entries, so an untrimmed list of six grows to seven. The entry dropped is the first
            // one, which is the oldest.
            if (envHistory.size() >= 6 && empty) {
                envHistory.remove(0);
            }
        }

        envHistory.add(xttev);
        // The whole list is reserialized with Gson and overwrites the previous JSON under the same
        // key.
        SharedPrefsCache.putString("debug_server", "debug_env_history", new Gson().toJson(envHistory));
    }

    public static List<String> getEnvHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64750);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // The default is null, so a missing key and a stored empty string both end at the null
        // return below.
        String string = SharedPrefsCache.getString("debug_server", "debug_env_history", null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return new Gson().fromJson(string, new TypeToken<List<String>>() {
        }.getType());
    }
}
