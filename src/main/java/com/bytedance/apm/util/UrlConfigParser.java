/*
 * Matches URLs against configured host lists, substring keywords and path regexes, and reads those
 * lists from a JSON config. Two config shapes are read: a JSON array of strings, and a JSON object
 * whose keys count as enabled when their value is 1. Each shape has a plain-string reader and a
 * compiled-Pattern reader. Parse failures and missing keys give null rather than an empty list,
 * and the matchers treat null or empty lists as matching nothing. Every method consults
 * PatchProxy.proxy first.
 */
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

    public static boolean isHostInList(String url, List<String> hosts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, hosts}, (Object) null, changeQuickRedirect, true, 4306);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Hosts are compared exactly apart from case, so subdomains do not match: a list holding
        // a.com accepts a URL whose host is A.COM but not one whose host is x.a.com.
        if (!ListUtils.isEmpty(hosts)) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    // A URL without a host makes getHost return null, and the exception from
                    // calling equalsIgnoreCase on it is swallowed, so the answer is false.
                    String host = Uri.parse(url).getHost();
                    for (String allowedHost : hosts) {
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

    public static boolean matchesPathRules(String url, List<String> keywords, List<Pattern> pathPatterns) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, keywords, pathPatterns}, (Object) null, changeQuickRedirect, true, 4308);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Keywords match as plain substrings anywhere in the full URL, query included, and are
            // tried before the URL is parsed.
            if (!ListUtils.isEmpty(keywords)) {
                for (String keyword : keywords) {
                    if (url.contains(keyword)) {
                        return true;
                    }
                }
            }
            try {
                // URI.getPath leaves out the query and the fragment. A URL that java.net.URI
                // cannot parse skips pattern matching and yields false.
                String path = new URI(url).getPath();
                if (!ListUtils.isEmpty(pathPatterns)) {
                    for (Pattern pattern : pathPatterns) {
                        // matches() requires the whole path to match, so the pattern "/api" does
                        // not match "/api/v1" but "/api/.*" does.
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

    public static JSONObject getJsonObject(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, (Object) null, changeQuickRedirect, true, 4311);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        } else if (json == null || TextUtils.isEmpty(key)) {
            return null;
        } else {
            return json.optJSONObject(key);
        }
    }

    public static List<String> getStringList(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, (Object) null, changeQuickRedirect, true, 4309);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            // A null json throws NullPointerException here, and the catch below turns it into
            // null.
            JSONArray optJSONArray = json.optJSONArray(key);
            if (JsonUtils.isEmpty(optJSONArray)) {
                return null;
            }
            int length = optJSONArray.length();
            ArrayList result = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                String item = optJSONArray.getString(i);
                // Empty strings are dropped, and getString gives the text form of non-string
                // items, so ["a", "", 3] becomes [a, 3].
                if (!TextUtils.isEmpty(item)) {
                    result.add(item);
                }
            }
            return result;
        } catch (Exception unused) {
            return null;
        }
    }

    public static List<String> getEnabledKeys(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, (Object) null, changeQuickRedirect, true, 4312);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONObject optJSONObject = json.optJSONObject(key);
            if (JsonUtils.isEmpty(optJSONObject)) {
                return null;
            }
            ArrayList result = new ArrayList();
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String entryKey = keys.next();
                // Only keys whose value reads as the integer 1 are kept. {"a":1,"b":0,"c":"1"}
                // gives a and c, because optInt also converts numeric strings; the order follows
                // keys().
                if (optJSONObject.optInt(entryKey) == 1) {
                    result.add(entryKey);
                }
            }
            return result;
        } catch (Exception unused) {
            return null;
        }
    }

    public static List<Pattern> getPatternList(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, (Object) null, changeQuickRedirect, true, 4313);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONArray optJSONArray = json.optJSONArray(key);
            // This reader checks for null and zero length directly, so a missing or empty array
            // gives null.
            if (optJSONArray != null) {
                if (optJSONArray.length() > 0) {
                    int length = optJSONArray.length();
                    ArrayList result = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        String item = optJSONArray.getString(i);
                        if (!TextUtils.isEmpty(item)) {
                            // An invalid regex throws PatternSyntaxException, which the catch
                            // turns into null for the whole list, discarding the valid patterns as
                            // well.
                            result.add(Pattern.compile(item));
                        }
                    }
                    return result;
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static List<Pattern> getEnabledKeyPatterns(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, (Object) null, changeQuickRedirect, true, 4310);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            JSONObject optJSONObject = json.optJSONObject(key);
            if (JsonUtils.isEmpty(optJSONObject)) {
                return null;
            }
            ArrayList result = new ArrayList();
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String entryKey = keys.next();
                if (optJSONObject.optInt(entryKey) == 1) {
                    // Here the enabled keys themselves are compiled as regexes, so a single
                    // malformed enabled key makes the whole result null.
                    result.add(Pattern.compile(entryKey));
                }
            }
            return result;
        } catch (Exception unused) {
            return null;
        }
    }
}
