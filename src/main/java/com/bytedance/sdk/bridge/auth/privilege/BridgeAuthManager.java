/*
 * Process-wide holder of bridge authorization config. Its enabled flag and access key come from
 * BridgeService's lazy config at construction; rules come from a JSON access-key payload, which
 * saveAccessKey persists to SharedPreferences and parseAuthConfig decodes into the AuthRuleStore.
 * The getters reload the saved payload when the in-memory store is empty, so rules survive a
 * restart without a fresh parseAuthConfig call. parseAuthConfig is synchronized, while the store's
 * maps are concurrent so readers take no lock.
 */
package com.bytedance.sdk.bridge.auth.privilege;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.bridge.BridgeConfig;
import com.bytedance.sdk.bridge.BridgeLazyConfig;
import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.api.BridgeService;
import com.bytedance.sdk.bridge.auth.rule.AuthRule;
import com.bytedance.sdk.bridge.auth.rule.AuthRuleStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeAuthManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean enabled;
    /**
     * The maps inside are handed out live by the getters below, so callers see later parses
     * directly.
     */
    private AuthRuleStore ruleStore = new AuthRuleStore();
    private String accessKey;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    private static class SingletonHolder {
        public static final BridgeAuthManager INSTANCE = new BridgeAuthManager();
    }

    private BridgeAuthManager() {
        BridgeService createBridgeService = ServiceManager.getService(BridgeService.class);
        // With no BridgeService registered, enabled stays false and accessKey stays null.
        if (createBridgeService != null) {
            BridgeLazyConfig lazyConfig = createBridgeService.initBridgeLazyConfig();
            this.enabled = lazyConfig.isAuthEnabled();
            this.accessKey = lazyConfig.getAccessKey();
        }
    }

    public static BridgeAuthManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27356);
        if (proxyResult.isSupported) {
            return (BridgeAuthManager) proxyResult.result;
        }
        return SingletonHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Map<String, List<AuthRule>> getAuthRules() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27349);
        if (proxyResult.isSupported) {
            return (Map<String, List<AuthRule>>) proxyResult.result;
        }
        try {
            // An empty rules map triggers a reload; since parsing may leave it empty (e.g. a
            // content object of {}), every later call retries the reload.
            if (ruleStore.getRulesByBridge().isEmpty()) {
                restoreFromStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleStore.getRulesByBridge();
    }

    public Map<String, List<String>> getMethodsByBridge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27353);
        if (proxyResult.isSupported) {
            return (Map<String, List<String>>) proxyResult.result;
        }
        try {
            // Reloads only when both maps are empty, so stored rules alone prevent a reload even
            // if no methods are present.
            if (ruleStore.getRulesByBridge().isEmpty() && ruleStore.getMethodsByBridge().isEmpty()) {
                restoreFromStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleStore.getMethodsByBridge();
    }

    public void saveAccessKey(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 27347).isSupported) {
            return;
        }

        // The context is checked on the caller's thread, so a missing one throws here rather than
        // inside the background thread.
        Context appContext = BridgeConfig.Companion.getInstance().getApplicationContext();
        if (appContext == null) {
            throw new RuntimeException("BridgeSDK can not get application context");
        }

        // Stores the raw payload without parsing it; it only takes effect when restoreFromStorage
        // runs on an empty store. apply updates the in-memory preferences at once and writes to
        // disk asynchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27346).isSupported) {
                    return;
                }
                appContext.getSharedPreferences("JsBridgeAuthStore", Context.MODE_PRIVATE)
                        .edit()
                        .putString("accessKeyContent", content)
                        .apply();
            }
        }).start();
    }

    private void restoreFromStorage() throws JSONException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27348).isSupported) {
            return;
        }
        Context appContext = BridgeConfig.Companion.getInstance().getApplicationContext();
        if (appContext == null) {
            throw new RuntimeException("BridgeSDK can not get application context");
        }

        // The empty default means nothing was saved, and parsing is skipped.
        String accessKeyContent = appContext.getSharedPreferences("JsBridgeAuthStore", Context.MODE_PRIVATE).getString("accessKeyContent", "");
        if (!accessKeyContent.isEmpty()) {
            parseAuthConfig(accessKeyContent);
        }
    }

    /**
     * Synchronized so two payloads cannot interleave their clear-and-fill of the store; readers of
     * the store are not locked.
     */
    public synchronized void parseAuthConfig(String accessKeyContent) throws JSONException {
        if (PatchProxy.proxy(new Object[]{accessKeyContent}, this, changeQuickRedirect, false, 27352).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(accessKeyContent)) {
            BridgeLogger.INSTANCE.error("JsBridgeAuthManager",
                "auth 请求成功，但是 accessKeyContent 为空");
            return;
        }

        // The payload must be a JSON array; anything else makes this constructor throw
        // JSONException to the caller.
        JSONArray accessKeys = new JSONArray(accessKeyContent);

        if (accessKeys.length() <= 0) {
            BridgeLogger.INSTANCE.error("JsBridgeAuthManager",
                "auth 请求成功，但是 accessKeys 为空");
            return;
        }

        JSONObject responseContent = null;

        // 如果有多条数据，获取匹配这个channel的值
        for (int i = 0; i < accessKeys.length(); i++) {
            JSONObject tempObj = accessKeys.optJSONObject(i);
            if (tempObj != null) {
                String channel = tempObj.optString("channel");
                int packageType = tempObj.optInt("package_type");

                if (packageType == 3
                        && TextUtils.equals(channel, "_jsb_auth")) {
                    responseContent = tempObj;
                    break;
                }
            }
        }

        // With no matching entry the store is left untouched.
        if (responseContent == null) {
            BridgeLogger.INSTANCE.info("JsBridgeAuthManager", "找不到对应channel的responseContent");
            return;
        }

        JSONObject authContent = responseContent.optJSONObject("content");

        if (authContent == null) {
            BridgeLogger.INSTANCE.error("JsBridgeAuthManager",
                "请求成功，但 content 为空");
            return;
        }

        // Rules are replaced before overridden methods are read, so a JSON error in the methods
        // part propagates after the new rules are already in place.
        parseAuthRules(authContent);
        parseOverriddenMethods(responseContent.optJSONObject("overridden_methods"));
    }

    private void parseOverriddenMethods(JSONObject overriddenMethodObj) throws JSONException {
        if (PatchProxy.proxy(new Object[]{overriddenMethodObj}, this, changeQuickRedirect, false, 27355).isSupported) {
            return;
        }
        if (overriddenMethodObj == null) {
            return;
        }
        // Nothing is cleared first here: each listed bridge's entry is replaced, and bridges
        // absent from the payload keep their old method lists.
        Iterator<String> iterator = overriddenMethodObj.keys();
        while (iterator.hasNext()) {
            // bridgeName为具体bridge的名称
            String bridgeName = iterator.next();
            // 指定的导出方法
            JSONArray methodArray = overriddenMethodObj.optJSONArray(bridgeName);
            // A key whose value is not an array gets an empty list from parseStringList.
            ruleStore.getMethodsByBridge().put(bridgeName, parseStringList(methodArray));
        }
    }

    private List<String> parseStringList(JSONArray methodArray) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodArray}, this, changeQuickRedirect, false, 27350);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        List<String> methods = new ArrayList<>();
        // A null array gives an empty list rather than null, which the ConcurrentHashMap needs
        // because it rejects null values.
        if (methodArray == null) {
            return methods;
        }
        for (int i = 0; i < methodArray.length(); i++) {
            // getString may throw JSONException, which ends the whole parseAuthConfig call.
            methods.add(methodArray.getString(i));
        }
        return methods;
    }

    private void parseAuthRules(JSONObject rulesContent) {
        if (PatchProxy.proxy(new Object[]{rulesContent}, this, changeQuickRedirect, false, 27351).isSupported) {
            return;
        }
        // 清空已有的规则，以更新请求结果的内容
        ruleStore.getRulesByBridge().clear();
        Iterator<String> iterator = rulesContent.keys();
        while (iterator.hasNext()) {
            // bridgeName为具体bridge的名称
            String bridgeName = iterator.next();
            // authRules 代表要控制 host 访问权限的规则数组
            JSONArray authRules = rulesContent.optJSONArray(bridgeName);
            // Such bridges are skipped, so after the clear above they have no rules at all.
            if (authRules == null) {
                BridgeLogger.INSTANCE.error("JsBridgeAuthManager", "auth 请求成功，但是 authRules 为空");
                continue;
            }
            List<AuthRule> rules = new ArrayList<>();
            // 这里处理的是rulesArray, 对于每个bridge都应该有着对应的规则
            for (int i = 0; i < authRules.length(); i++) {

                JSONObject ruleObj = authRules.optJSONObject(i);
                AuthRule authRule = parseAuthRule(ruleObj);
                // Null results, such as elements that are not objects, are dropped; a bridge whose
                // array has none left still gets an empty list.
                if (authRule != null) {
                    rules.add(authRule);
                }
            }
            ruleStore.getRulesByBridge().put(bridgeName, rules);
        }
    }

    private AuthRule parseAuthRule(JSONObject ruleObj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ruleObj}, this, changeQuickRedirect, false, 27354);
        if (proxyResult.isSupported) {
            return (AuthRule) proxyResult.result;
        }
        if (ruleObj == null) {
            return null;
        }
        AuthRule rule = new AuthRule();
        // 域名规则
        String pattern = ruleObj.optString("pattern");
        // 鉴权规则对应的分组信息
        String group = ruleObj.optString("group");
        // optString yields "" for missing keys, so a rule without "group" gets an empty group
        // rather than AuthRule's "public" default.
        rule.setPattern(pattern);
        rule.setGroup(group);
        // 允许调用的 JSBridge 方法列表
        JSONArray curIncludedMethodArray = ruleObj.optJSONArray("included_methods");
        // When the list is missing, the error is logged and the rule keeps AuthRule's empty
        // default list.
        if (curIncludedMethodArray != null) {
            List<String> methodList = new ArrayList<>();
            for (int j = 0; j < curIncludedMethodArray.length(); j++) {
                String method = curIncludedMethodArray.optString(j);
                methodList.add(method);
            }
            rule.setIncludedMethods(methodList);
        } else {
            BridgeLogger.INSTANCE.error("JsBridgeAuthManager", "auth 请求成功，但是 includedMethodArray 为空");
        }

        // 禁止调用的 JSBridge 方法列表，此数组中的 JSBridge 方法，JS 端无法调用
        JSONArray curExcludedMethodArray = ruleObj.optJSONArray("excluded_methods");
        if (curExcludedMethodArray != null) {
            List<String> methodList = new ArrayList<>();
            for (int j = 0; j < curExcludedMethodArray.length(); j++) {
                String method = curExcludedMethodArray.optString(j);
                methodList.add(method);
            }
            rule.setExcludedMethods(methodList);
        } else {
            BridgeLogger.INSTANCE.error("JsBridgeAuthManager", "auth 请求成功，但是 excludedMethodArray 为空");
        }
        return rule;
    }

    public String getAccessKey() {
        return accessKey;
    }

}
