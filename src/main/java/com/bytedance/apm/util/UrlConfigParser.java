package com.bytedance.apm.util;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.apm6.util.JsonUtils;
import com.bytedance.apm6.util.ListUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlConfigParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares only the host, ignoring case; an empty list, an empty URL or a URL without a host
     * gives false.
     */
    public static boolean isHostInList(String str, List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, list}, (Object) null, changeQuickRedirect, true, 4306);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!ListUtils.isEmpty(list)) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    String host = Uri.parse(str).getHost();
                    for (String allowedHost : list) {
                        if (host.equalsIgnoreCase(allowedHost)) {
                            return true;
                        }
                    }
                } catch (Throwable unused) {
                }
            }
        }
        return false;
    }

    /**
     * First checks plain substrings against the whole URL, then checks the regex patterns against
     * the URI path only; a malformed URI skips the patterns and gives false.
     */
    public static boolean matchesPathRules(String str, List<String> list, List<Pattern> list2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, list, list2}, (Object) null, changeQuickRedirect, true, 4308);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (!ListUtils.isEmpty(list)) {
                for (String keyword : list) {
                    if (str.contains(keyword)) {
                        return true;
                    }
                }
            }
            try {
                String path = new URI(str).getPath();
                if (!ListUtils.isEmpty(list2)) {
                    for (Pattern pattern : list2) {
                        // matches() requires the pattern to cover the entire path, not just part
                        // of it.
                        if (pattern.matcher(path).matches()) {
                            return true;
                        }
                    }
                }
            } catch (Throwable unused) {
            }
            return false;
        }
    }

    public static JSONObject getJsonObject(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, (Object) null, changeQuickRedirect, true, 4311);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        } else if (jSONObject == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            return jSONObject.optJSONObject(str);
        }
    }

    /**
     * Skips empty entries; returns null for a missing or empty array or on any exception, but an
     * empty list when every entry was empty.
     */
    public static List<String> getStringList(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, (Object) null, changeQuickRedirect, true, 4309);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(str);
            if (JsonUtils.isEmpty(optJSONArray)) {
                return null;
            }
            int length = optJSONArray.length();
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                String string = optJSONArray.getString(i);
                if (!TextUtils.isEmpty(string)) {
                    arrayList.add(string);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Collects the keys whose value is exactly 1; values that are missing or not numeric count as
     * 0.
     */
    public static List<String> getEnabledKeys(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, (Object) null, changeQuickRedirect, true, 4312);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject(str);
            if (JsonUtils.isEmpty(optJSONObject)) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                if (optJSONObject.optInt(next) == 1) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A single invalid regex discards the entire list and makes the method return null.
     */
    public static List<Pattern> getPatternList(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, (Object) null, changeQuickRedirect, true, 4313);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(str);
            if (optJSONArray != null) {
                if (optJSONArray.length() > 0) {
                    int length = optJSONArray.length();
                    ArrayList arrayList = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        String string = optJSONArray.getString(i);
                        if (!TextUtils.isEmpty(string)) {
                            arrayList.add(Pattern.compile(string));
                        }
                    }
                    return arrayList;
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Like getEnabledKeys, but each enabled key is compiled as a regex; one bad pattern returns
     * null for the whole result.
     */
    public static List<Pattern> getEnabledKeyPatterns(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, (Object) null, changeQuickRedirect, true, 4310);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject(str);
            if (JsonUtils.isEmpty(optJSONObject)) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                if (optJSONObject.optInt(next) == 1) {
                    arrayList.add(Pattern.compile(next));
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }
}
