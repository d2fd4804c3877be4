/*
 * Decides whether a JavaScript bridge method may run for a target that is expected to be a page
 * URL string. checkRule first calls authorizeUrl, which rewrites the method's access key from
 * grouped method lists, lets "public" methods through, then picks host-keyed rules from
 * BridgeAuthManager and matches the URL against each rule's pattern to find a privilege group and
 * include/exclude method lists. TRUE is final. FALSE still lets a "protected" method through if
 * the PrivilegeCache callback grants it. Every exception result falls back to checkPrivilege,
 * which relies only on the callback. Each method except the constructor first calls
 * PatchProxy.proxy and returns its result whenever it reports isSupported.
 */
package com.bytedance.sdk.bridge.auth.privilege;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.auth.AbstractAuthHandler;
import com.bytedance.sdk.bridge.auth.rule.AuthRule;
import com.bytedance.sdk.bridge.BridgeConfig;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.monitor.BridgeMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里用来做权限控制
 */
public class PrivilegeAuthFilter<T, B> extends AbstractAuthHandler<T> {

    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; each use checks for null first, and with no callback only "public" methods or
     * URL-rule matches can pass.
     */
    private PrivilegeCache<T, B> callback;
    /**
     * These three fields are overwritten from BridgeAuthManager on each authorizeUrl call that
     * gets past the "public" check, so they hold values from the latest call only.
     */
    private boolean authEnabled;
    private Map<String, List<AuthRule>> rulesByHost;
    private String allowedPrefix;

    public PrivilegeAuthFilter(PrivilegeCache<T, B> callback) {
        this.callback = callback;
    }

    /**
     * Returns TRUE or FALSE only when a host's rule list was consulted or the URL starts with the
     * configured access-key prefix; every other outcome is an EXCEPTION_* value that checkRule
     * treats as "rules could not decide".
     */
    public NewPrivilegeAuthResult authorizeUrl(T target, BridgeMethodInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, info}, this, changeQuickRedirect, false, 27365);
        if (result.isSupported) {
            return (NewPrivilegeAuthResult) result.result;
        }

        // The callback cache is cleared before each authorization, even for methods that turn out
        // to be public.
        if (callback != null) {
            callback.clear();
        }

        // Runs before the "public" test because it may replace the access key; a method listed
        // under a "public" group passes here whatever its declared key was.
        applyGroupPrivilege(info);

        // if "public", return true
        if ("public".equals(info.getAccessKey())) {
            return NewPrivilegeAuthResult.TRUE;
        }

        // if "protected" and "private"
        rulesByHost = BridgeAuthManager.getInstance().getAuthRules();
        authEnabled = BridgeAuthManager.getInstance().isEnabled();
        allowedPrefix = BridgeAuthManager.getInstance().getAccessKey();

        // Disabled auth, an empty rule map and a non-String target all give
        // EXCEPTION_AUTH_RULE_EMPTY, which sends checkRule to checkPrivilege.
        if (!authEnabled)
            return NewPrivilegeAuthResult.EXCEPTION_AUTH_RULE_EMPTY;

        if (rulesByHost.isEmpty())
            return NewPrivilegeAuthResult.EXCEPTION_AUTH_RULE_EMPTY;

        if (!(target instanceof String))
            return NewPrivilegeAuthResult.EXCEPTION_AUTH_RULE_EMPTY;


        String url = (String) target;

        if (TextUtils.isEmpty(url))
            return NewPrivilegeAuthResult.EXCEPTION_EMPTY_URL;

        // This prefix check comes before isHttpUrl, so a URL matching the prefix is accepted even
        // if it is not http or https.
        if (!TextUtils.isEmpty(allowedPrefix) && url.startsWith(allowedPrefix)) {
            return NewPrivilegeAuthResult.TRUE;
        }

        boolean httpUrl = isHttpUrl(url);
        if (!httpUrl) {
            return NewPrivilegeAuthResult.EXCEPTION_NOT_HTTP;
        }

        try {
            String host = parseHost(url);

            BridgeLogger.INSTANCE.log("PrivilegeAuthFilter", "auth url = " + url);

            if (TextUtils.isEmpty(host)) {
                return NewPrivilegeAuthResult.EXCEPTION_PARSE_HOST_ERROR;
            }

            String jsbName = info.getBridgeName();
            String privilege = info.getAccessKey();
            // The monitor events use error code 1 for an empty bridge name, 2 for an empty access
            // key and 3 for a runtime exception.
            if (TextUtils.isEmpty(jsbName)) {
                JSONObject categoryJSON = new JSONObject();
                try {
                    categoryJSON.put("error_msg", "newJsAuth error, bridgeName is empty");
                    categoryJSON.put("bridge_name", "bridgeName is empty");
                    categoryJSON.put("error_code", 1);
                    categoryJSON.put("event_type", "newAuth");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                BridgeMonitor.INSTANCE.monitorEvent(1, "newAuth", null, categoryJSON);
                return NewPrivilegeAuthResult.EXCEPTION_BRIDGE_NAME_EMPTY;
            }

            if (TextUtils.isEmpty(privilege)) {
                JSONObject categoryJSON = new JSONObject();
                try {
                    categoryJSON.put("error_msg", "bridgePrivilege is empty");
                    categoryJSON.put("bridge_name", jsbName);
                    categoryJSON.put("error_code", 2);
                    categoryJSON.put("event_type", "newAuth");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                BridgeMonitor.INSTANCE.monitorEvent(2, "newAuth", null, categoryJSON);
                return NewPrivilegeAuthResult.EXCEPTION_BRIDGE_PRIVILEGE_EMPTY;
            }

            rulesByHost = BridgeAuthManager.getInstance().getAuthRules();
            // 先按主域名（最后两段）查找规则
            String[] strings = host.split("\\.");
            String rootHost = strings != null && strings.length > 1
                    ? strings[strings.length - 2] + "." + strings[strings.length - 1] : host;
            List<AuthRule> authRules = rulesByHost.get(rootHost);

            // An entry for the root host is final: if none of its rules match, the result is FALSE
            // and the suffix search below is not tried.
            if (authRules != null) {
                return toAuthResult(url, jsbName, privilege, authRules);
            }

            // Otherwise the first key equal to the host or a dot-separated suffix of it is used,
            // so "news.example.com" covers "m.news.example.com" but not "evilnews.example.com".
            // The map's iteration order decides which key wins when several fit.
            for (Map.Entry<String, List<AuthRule>> entry : rulesByHost.entrySet()) {
                String ruleUrl = entry.getKey();
                if (TextUtils.equals(host, ruleUrl) || host.endsWith("." + ruleUrl)) {
                    return toAuthResult(url, jsbName, privilege, entry.getValue());
                }
            }

            return NewPrivilegeAuthResult.EXCEPTION_AUTH_RULE_EMPTY;
        } catch (RuntimeException e) {
            e.printStackTrace();

            JSONObject params = new JSONObject();
            JSONObject categoryJSON = new JSONObject();
            try {
                params.put("error_msg", "exception : " + e.getMessage());
                params.put("error_code", 3);
                params.put("event_type", "newAuth");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            BridgeMonitor.INSTANCE.monitorEvent(3, "newAuth", categoryJSON, params);
            return NewPrivilegeAuthResult.EXCEPTION_RUNTIME;
        }
    }

    @Override
    public boolean checkRule(T target, BridgeMethodInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, info}, this, changeQuickRedirect, false, 27368);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // FALSE means a rule list was found but did not grant the method. Every EXCEPTION_* value
        // goes to the default branch.
        switch (this.authorizeUrl(target, info)) {
            case TRUE:
                return true;
            case FALSE:
                // 规则未授权时，再检查 protected 的配置
                return checkProtected(target, info);
            default:
                // Reads isEnabled again rather than using the authEnabled field, so it also works
                // when authorizeUrl returned before refreshing that field.
                return checkPrivilege(target, info, BridgeAuthManager.getInstance().isEnabled());
        }
    }

    private NewPrivilegeAuthResult toAuthResult(String url, String jsbName, String privilege, List<AuthRule> authRules) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, jsbName, privilege, authRules}, this, changeQuickRedirect, false, 27361);
        if (result.isSupported) {
            return (NewPrivilegeAuthResult) result.result;
        }
        return matchRules(url, jsbName, privilege, authRules) ? NewPrivilegeAuthResult.TRUE : NewPrivilegeAuthResult.FALSE;
    }

    private boolean matchRules(String url, String jsName, String jsbPrivilege, List<AuthRule> authRules) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, jsName, jsbPrivilege, authRules}, this, changeQuickRedirect, false, 27371);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String urlPrivilege = "";
        List<String> methods = new ArrayList<>();
        List<String> excludedList = new ArrayList<>();

        if (authRules != null && authRules.size() > 0) {
            for (AuthRule rule : authRules) {
                if (rule == null) {
                    continue;
                }
                boolean matched = false;
                Matcher matcher;
                Pattern rulePattern = Pattern.compile(rule.getPattern());
                matcher = rulePattern.matcher(url);
                while (matcher.find()) {
                    BridgeLogger.INSTANCE.log("PrivilegeAuthFilter", "match str = " + matcher.group() + " matcher.start() " + matcher.start());
                    if (matcher.start() == 0) {
                        matched = true;
                        break;
                    }
                }

                if (matched) {
                    urlPrivilege = rule.getGroup();
                    methods = rule.getIncludedMethods();
                    excludedList = rule.getExcludedMethods();
                    break;
                }
            }
        }

        // An empty group means no rule matched, or the matched rule had no group; both deny.
        if (!TextUtils.isEmpty(urlPrivilege)) {
            // The rule's group must rank at or above the method's access key; a "protected" group
            // admits "protected" methods, while a "private" method must be named in the include
            // list. An access key outside public/protected/private ranks -1, so it passes any
            // recognized group.
            if (levelAtLeast(jsbPrivilege, urlPrivilege)) {
                boolean hasAuth = true;
                // Exclusions win over the group: an exact name match denies, and with short-name
                // matching on, so does any excluded entry with the same last segment (e.g.
                // "app.share" against "other.share").
                if (excludedList.contains(jsName)) {
                    return false;
                }
                if (BridgeConfig.Companion.getInstance().isShortNameMatchEnabled()) {
                    String shortName = lastSegment(jsName);
                    if (listContainsSegment(excludedList, shortName)) {
                        hasAuth = false;
                    }
                }
                return hasAuth;
            } else if (methods.contains(jsName)) {
                if (excludedList.contains(jsName)) {
                    return false;
                }
                else {
                    return true;
                }
            } else {
                // Without short-name matching this branch always denies. With it, a last-segment
                // match in the include list grants access unless a last-segment match in the
                // exclude list takes it back.
                boolean hasAuth = false;
                if (BridgeConfig.Companion.getInstance().isShortNameMatchEnabled()) {
                    String shortName = lastSegment(jsName);
                    if (listContainsSegment(methods, shortName)) {
                        hasAuth = true;
                    }
                }
                if (hasAuth && BridgeConfig.Companion.getInstance().isShortNameMatchEnabled()) {
                    String shortName = lastSegment(jsName);
                    if (listContainsSegment(excludedList, shortName)) {
                        hasAuth = false;
                    }
                }
                return hasAuth;
            }
        }

        return false;
    }

    /**
     * Sets the access key to the key of the first group whose method list names this bridge,
     * either exactly or, with short-name matching on, by last segment. Within one group the exact
     * check comes first, but group order decides between groups. Because info is changed in place,
     * later checks see the new key.
     */
    private void applyGroupPrivilege(BridgeMethodInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 27362).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        String jsb = info.getBridgeName();
        if (TextUtils.isEmpty(jsb)) {
            return;
        }
        Map<String, List<String>> methodsByBridge = BridgeAuthManager.getInstance().getMethodsByBridge();
        if (methodsByBridge == null || methodsByBridge.isEmpty()) {
            return;
        }
        boolean legacyMode = BridgeConfig.Companion.getInstance().isShortNameMatchEnabled();
        String shortName = lastSegment(jsb);
        for (Map.Entry<String, List<String>> entry : methodsByBridge.entrySet()) {
            List<String> methods = entry.getValue();
            if (methods == null || methods.isEmpty()) {
                continue;
            }
            if (methods.contains(jsb)) {
                info.setAccessKey(entry.getKey());
                return;
            }
            if (legacyMode && listContainsSegment(methods, shortName)) {
                info.setAccessKey(entry.getKey());
                return;
            }
        }
    }

    /**
     * Returns the text after the last dot: "a.b.c" gives "c", and a name without dots, null or ""
     * comes back unchanged. String.split drops trailing empty parts, so "a." also comes back
     * unchanged.
     */
    private String lastSegment(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 27366);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String[] parts = name.split("\\.");
        if (parts == null || parts.length <= 1) {
            return name;
        }
        return parts[parts.length - 1];
    }

    /**
     * Grants only when a callback exists and the current access key is exactly "protected"; the
     * decision then rests on the callback for this target and bridge name.
     */
    private boolean checkProtected(T webView, BridgeMethodInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, info}, this, changeQuickRedirect, false, 27359);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.callback == null || !"protected".equals(info.getAccessKey())) {
            return false;
        }

        return this.callback.checkPrivilege(webView, info.getBridgeName());
    }

    /**
     * The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
     */
    private boolean checkPrivilege(T target, BridgeMethodInfo info, boolean authEnabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, info, new Byte(authEnabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 27360);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Applied again because this path can be reached without authorizeUrl, and the access key
        // must be current before the "public" test.
        applyGroupPrivilege(info);
        if (authEnabled && callback != null) {
            callback.clear();
        }

        //标记为 public 的jsb，都认为是公开的
        if ("public".equals(info.getAccessKey()))  {
            return true;
        }


        if (this.callback == null) {
            return false;
        }

        // The callback can grant all methods for this target at once; failing that, only
        // "protected" methods get a second, per-bridge check.
        if (this.callback.hasPrivilege(target)) {
            return true;
        }

        // 这里还需要在判断一次 protected 的配置
        return checkProtected(target, info);
    }

    private static boolean isHttpUrl(String urlString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 27367);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(urlString))
            return false;

        return urlString.startsWith("http://") || urlString.startsWith("https://");
    }

    private static boolean levelAtLeast(String requiredLevel, String grantedLevel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requiredLevel, grantedLevel}, null, changeQuickRedirect, true, 27363);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing level on either side denies rather than ranking as -1.
        if (TextUtils.isEmpty(requiredLevel) || TextUtils.isEmpty(grantedLevel))
            return false;

        int required = privilegeLevel(requiredLevel);
        int granted = privilegeLevel(grantedLevel);

        return granted >= required;
    }

    /**
     * Maps group names case-insensitively to public 1, protected 2 and private 3; empty or unknown
     * names give -1.
     */
    private static int privilegeLevel(String group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 27370);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (TextUtils.isEmpty(group)) {
            return -1;
        }

        String lowerCaseGroup = group.toLowerCase();

        switch (lowerCaseGroup) {
            case "public":
                return 1;

            case "protected":
                return 2;

            case "private":
                return 3;
            default:
                break;
        }

        return -1;
    }

    // Provided url should start with protocol such as "http://" or "https://"
    private static String parseHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 27369);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            int index = url.indexOf('\\');
            if (index == -1) {
                return Uri.parse(url).getHost();
            }

            String trimmedUrl = url.substring(0, index);
            return Uri.parse(trimmedUrl).getHost();
        } else {
            return Uri.parse(url).getHost();
        }
    }

    /**
     * Compares the last segment of each list item with the given segment, which callers have
     * already reduced with lastSegment. A null list gives false.
     */
    private boolean listContainsSegment(List<String> list, String segment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, segment}, this, changeQuickRedirect, false, 27372);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (TextUtils.equals(lastSegment(item), segment)) {
                return true;
            }
        }
        return false;
    }
}
