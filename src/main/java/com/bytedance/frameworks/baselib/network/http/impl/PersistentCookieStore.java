/*
 * Keeps HTTP cookies in memory, keyed by a URI built from each cookie's domain and path or from
 * the request URI, and mirrors them into SharedPreferences under "uri|name" keys. Construction
 * reads both the preferences and a process-wide static map of session cookies, then rewrites the
 * preferences on a background thread through persistCookies, which folds https-keyed sets into
 * their http twins. saveCookie stores one cookie and persists it at once. getCookies returns the
 * cookies that match by host and path and purges expired ones from memory, the preferences and the
 * static map. Each method first calls PatchProxy and returns early, or returns the proxied result,
 * when isSupported is set.
 */
package com.bytedance.frameworks.baselib.network.http.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Log;

import com.bytedance.common.utility.concurrent.ThreadPoolHelper;
import com.bytedance.common.utility.persist.SharedPrefsEditorCompat;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * A cookie store backed by SharedPreferences. Cookies without a positive
 * max age are kept in memory only.
 */
public class PersistentCookieStore implements CookieStore {

    /**
     * Static, so one value serves every instance; it is the redirect argument passed to each
     * PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = PersistentCookieStore.class
            .getSimpleName();

    /**
     * Maps each cookie URI to its cookie set, in insertion order, so persistCookies rewrites
     * entries in the order their URIs were first seen. Every read and write happens inside a
     * synchronized method or a helper called from one.
     */
    private final Map<URI, Set<SerializableHttpCookie>> cookiesByUri;
    /**
     * Static, so session cookies (max age zero or less) outlive a single store for the life of the
     * process: a new instance picks them up in its second loadCookies call. Keys and values have
     * the same form as the preferences entries.
     */
    private static final Map<String, String> nonPersistentCookies = new LinkedHashMap<>();
    /**
     * Read once at construction and written by persistCookies, persistCookie and removeCookies.
     */
    private final SharedPreferences prefs;

    public PersistentCookieStore(final Context context) {
        this.cookiesByUri = new LinkedHashMap<URI, Set<SerializableHttpCookie>>();

        // The name falls back to "cookieStore" unless setTtnetStoreName ran before this
        // constructor. Below API 11 the file opens in private mode, otherwise in multi-process
        // mode.
        prefs = context
                .getSharedPreferences(storeName != null ? storeName : "cookieStore",
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                                ? Context.MODE_PRIVATE
                                : Context.MODE_MULTI_PROCESS);

        // Preference entries load first with persist true, which queues a background rewrite; the
        // session entries pass persist false, so they queue no rewrite of their own.
        loadCookies(prefs.getAll(), true);
        loadCookies(nonPersistentCookies, false);
    }

    /**
     * Read only by the constructor, so a change affects only stores built afterwards.
     */
    private static String storeName = null;

    public static void setTtnetStoreName() {
        storeName = "ttnetCookieStore";
    }

    // Loads "uri|name" -> encoded cookie entries; when persist is set, the store is rewritten in the background.
    private synchronized void loadCookies(Map<String, ?> cookies, boolean persist) {
        if (PatchProxy.proxy(new Object[]{cookies, new Byte(persist ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 10719).isSupported) {
            return;
        }

        // Null or empty input leaves the map untouched and queues no rewrite.
        if (cookies != null && !cookies.isEmpty()) {

            try {

                for (Entry<String, ?> c : cookies.entrySet()) {

                    // Splits on the first '|' only, so keys[0] is the stored URI and any '|'
                    // inside the cookie name stays in keys[1], which is never read here.
                    String[] keys = c.getKey().split("\\|", 2);

                    try {

                        // A malformed URI key is logged and only that entry is skipped. Any other
                        // failure, such as a value that is not a String, reaches the outer catch
                        // and stops the remaining entries and the rewrite.
                        URI uri = new URI(keys[0]);

                        SerializableHttpCookie wrapper = SerializableHttpCookie
                                .decode((String) c.getValue());

                        Set<SerializableHttpCookie> uriCookies = cookiesByUri
                                .get(uri);

                        // The set is created even when decode yields null, so a URI can end up
                        // mapped to an empty set.
                        if (uriCookies == null) {
                            uriCookies = new HashSet<>();
                            cookiesByUri.put(uri, uriCookies);
                        }

                        if (wrapper != null) {
                            uriCookies.add(wrapper);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // The rewrite runs on a pool thread; persistCookies is synchronized on this store,
                // so it waits for any call that holds the lock.
                if (persist) {
                    ThreadPoolHelper.submitRunnable(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10711).isSupported) {
                                return;
                            }
                            try {
                                persistCookies();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Merges https cookies into their http counterparts, then rewrites the persistent store.
    @SuppressWarnings("unchecked")
    private synchronized void persistCookies() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10722).isSupported) {
            return;
        }

        if (cookiesByUri == null || cookiesByUri.isEmpty()) {
            return;
        }

        // https entries are copied first, so the second loop can change cookiesByUri without
        // modifying the map it iterates.
        Map<URI, Set<SerializableHttpCookie>> httpsUri = new LinkedHashMap<>();
        Set<Entry<URI, Set<SerializableHttpCookie>>> cookiesByUriSet = cookiesByUri.entrySet();
        for (Entry<URI, Set<SerializableHttpCookie>> entry : cookiesByUriSet) {
            if (entry == null) {
                continue;
            }

            URI uri = entry.getKey();
            if (uri.getScheme() == null) {
                continue;
            }

            if (uri.getScheme().equals("https")) {
                httpsUri.put(entry.getKey(), entry.getValue());
            }
        }

        // With no https keys the method returns before touching the preferences, so no rewrite
        // happens in that case.
        if (httpsUri.isEmpty()) {
            return;
        }

        Set<Entry<URI, Set<SerializableHttpCookie>>> httpsUriSet = httpsUri.entrySet();
        for (Entry<URI, Set<SerializableHttpCookie>> httpsEntry : httpsUriSet) {
            if (httpsEntry == null) {
                continue;
            }

            URI httpUri = httpsEntry.getKey();
            Set<SerializableHttpCookie> httpsCookies = httpsEntry.getValue();

            try {
                URI uri = new URI(httpUri.toString().replace("https:", "http:"));

                Set<SerializableHttpCookie> httpCookies = new LinkedHashSet<>();
                Set<SerializableHttpCookie> cookies = cookiesByUri.get(uri);

                // With no http twin, or an empty one, the https set simply moves to the http key.
                if (cookies == null || cookies.isEmpty()) {
                    cookiesByUri.remove(httpUri);
                    cookiesByUri.put(uri, httpsCookies);
                    continue;
                }

                // Example: both keys hold a cookie sid with equal getHttpCookie() values, created
                // at 100 (http) and 200 (https); since 200 >= 100 the https copy goes into the
                // merged set. Had the https copy been created at 50, the http copy would be kept
                // instead.
                for (SerializableHttpCookie httpCookie : cookies) {
                    boolean existed = false;

                    for (SerializableHttpCookie httpsCookie : httpsCookies) {
                        if (httpCookie != null && httpsCookie != null) {
                            if (httpCookie.getHttpCookie().equals(httpsCookie.getHttpCookie())) {
                                if (httpsCookie.getWhenCreated() >= httpCookie.getWhenCreated()) {
                                    httpCookies.add(httpsCookie);
                                    existed = true;
                                }
                            }
                        }
                    }

                    if (!existed) {
                        httpCookies.add(httpCookie);
                    }
                }

                // Appends the https cookies the merged set does not yet contain, judged by
                // SerializableHttpCookie equality, so https-only cookies survive the merge.
                for (SerializableHttpCookie httpsCookie : httpsCookies) {
                    if (!httpCookies.contains(httpsCookie)) {
                        httpCookies.add(httpsCookie);
                    }
                }

                // The http key already exists here, so put keeps its position in the LinkedHashMap
                // while the https key disappears.
                cookiesByUri.remove(httpUri);
                cookiesByUri.put(uri, httpCookies);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        try {
            if (cookiesByUri == null || cookiesByUri.isEmpty()) {
                return;
            }

            Editor editor = prefs.edit();

            // clear() wipes every key, so the loop below must re-add each persistent cookie;
            // cookies with max age zero or less are not written back and go to the static session
            // map instead.
            editor.clear();

            Set<Entry<URI, Set<SerializableHttpCookie>>> storedSet = cookiesByUri.entrySet();
            for (Entry<URI, Set<SerializableHttpCookie>> cookies : storedSet) {
                URI uri = cookies.getKey();

                Set<SerializableHttpCookie> cookies_ = cookies.getValue();
                for (SerializableHttpCookie cookie : cookies_) {
                    String name_ = uri.toString() + "|" + cookie.getHttpCookie().getName();
                    String value_ = cookie.encode();

                    if (cookie.getHttpCookie().getMaxAge() > 0) {
                        editor.putString(name_, value_);
                    } else {
                        nonPersistentCookies.put(name_, value_);
                    }
                }
            }

            SharedPrefsEditorCompat.apply(editor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one response cookie for the request URI: it rejects a domain attribute the host does
     * not fall under, picks the key URI through getCookieUri, replaces any equal cookie and
     * persists it immediately.
     */
    @Override
    public synchronized void saveCookie(URI uri, RawCookie raw) {
        if (PatchProxy.proxy(new Object[]{uri, raw}, this, patchRedirect, false, 10723).isSupported) {
            return;
        }

        // Only accept a domain attribute that covers the host the cookie came from
        if (raw.getDomain() != null && !isDomainOfHost(uri.getHost(), raw.getDomain())) {
            return;
        }

        URI cookieUri = getCookieUri(uri, raw);

        // Set the cookie
        Set<SerializableHttpCookie> cookies = cookiesByUri.get(cookieUri);
        SerializableHttpCookie wrapper = new SerializableHttpCookie(raw);
        if (cookies == null) {
            cookies = new HashSet<SerializableHttpCookie>();
            cookiesByUri.put(cookieUri, cookies);
        } else {
            // HashSet.add keeps an existing equal element, so the old one is removed first to let
            // the new wrapper and its new values take its place.
            cookies.remove(wrapper);
        }

        cookies.add(wrapper);
        // Writes only this cookie's key; no full rewrite happens here.
        persistCookie(cookieUri, wrapper);
    }

    /**
     * Example: host "api.example.com" with domain ".example.com" matches through the
     * ".example.com" suffix, while domain "ample.com" fails because the suffix test requires a dot
     * before it. A null host, or a domain that is empty or just ".", is rejected, so getCookieUri
     * never receives an empty domain from saveCookie.
     */
    private static boolean isDomainOfHost(String host, String domain) {
        if (host == null) {
            return false;
        }
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        if (d.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        d = d.toLowerCase(Locale.US);
        return h.equals(d) || h.endsWith("." + d);
    }

    private static URI getCookieUri(URI uri, RawCookie raw) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, raw}, null, patchRedirect, true, 10720);
        if (result.isSupported) {
            return (URI) result.result;
        }

        // Build the URI from the cookie's domain and path attributes when a domain is set
        if (raw.getDomain() != null) {

            String domain = raw.getDomain();

            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }

            try {
                uri = new URI("http", domain, raw.getPath() == null ? "/"
                        : raw.getPath(), null);
            } catch (URISyntaxException e) {
                // Probably a bad domain, but don't let it stop us
                Log.w(TAG, e);
            }
        }
        return uri;
    }

    /**
     * Writes or clears one "uri|name" entry. A positive max age stores the encoded cookie in the
     * preferences; otherwise any stored copy is removed and the cookie is kept only in the static
     * session map.
     */
    private void persistCookie(URI uri, SerializableHttpCookie cookie) {
        if (PatchProxy.proxy(new Object[]{uri, cookie}, this, patchRedirect, false, 10724).isSupported) {
            return;
        }

        String name = uri.toString() + "|" + cookie.getHttpCookie().getName();
        String value = cookie.encode();

        // Save cookie into persistent store
        if (cookie.getHttpCookie().getMaxAge() > 0) {
            Editor editor = prefs.edit();
            editor.putString(name, value);
            editor.apply();
        } else {
            Editor editor = prefs.edit();
            editor.remove(name);
            editor.apply();
            nonPersistentCookies.put(name, value);
        }
    }

    /**
     * Matching and purging run in collectCookies while this call holds the store's lock.
     */
    @Override
    public synchronized List<RawCookie> getCookies(URI uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 10721);
        if (result.isSupported) {
            return (List) result.result;
        }
        return collectCookies(uri);
    }

    // Collects the cookies for a given URI.
    private List<RawCookie> collectCookies(URI uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 10727);
        if (result.isSupported) {
            return (List) result.result;
        }

        List<SerializableHttpCookie> tmpList = new ArrayList<SerializableHttpCookie>();

        // The scheme is ignored, so http and https keys with the same host and path both
        // contribute.
        for (URI storedUri : cookiesByUri.keySet()) {

            if (isHostMatch(storedUri.getHost(), uri.getHost())
                    && isPathMatch(storedUri.getPath(), uri.getPath())) {

                tmpList.addAll(cookiesByUri.get(storedUri));
            }
        }

        List<RawCookie> cookies = new ArrayList<RawCookie>();
        List<SerializableHttpCookie> expired = new ArrayList<SerializableHttpCookie>();

        // Check for cookie expiration
        for (SerializableHttpCookie wrapper : tmpList) {
            // Expired cookies are left out of the result and purged only after the scan, so the
            // map is not changed while it is being iterated.
            if (wrapper.hasExpired()) {
                expired.add(wrapper);
            } else {
                cookies.add(wrapper.getHttpCookie());
            }
        }

        // Purge expired cookies
        if (!expired.isEmpty()) {
            removeCookies(uri, expired);
        }

        return cookies;
    }

    /**
     * Example: stored "example.com" matches "example.com" and "api.example.com" but not
     * "badexample.com". The comparison is case-sensitive.
     */
    private boolean isHostMatch(String storedHost, String testHost) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storedHost, testHost}, this, patchRedirect, false, 10713);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return (testHost.equals(storedHost)
                || testHost.endsWith("." + storedHost));
    }

    /**
     * Example with stored "/a": "/a" matches by equality and "/a/b" because the next character is
     * '/', while "/ab" does not match; stored "/a/" matches any path that begins with "/a/".
     */
    private boolean isPathMatch(String storedPath, String testPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storedPath, testPath}, this, patchRedirect, false, 10728);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return (testPath.equals(storedPath)
                || (testPath.startsWith(storedPath) && storedPath.endsWith("/"))
                || (testPath.startsWith(storedPath) && testPath.substring(
                storedPath.length()).charAt(0) == '/'));

    }

    // Purges a list of stored cookies
    private void removeCookies(URI uri, List<SerializableHttpCookie> cookies) {
        if (PatchProxy.proxy(new Object[]{uri, cookies}, this, patchRedirect, false, 10726).isSupported) {
            return;
        }

        Editor editor = prefs.edit();

        for (SerializableHttpCookie wrapper : cookies) {
            // Each wrapper is removed from every URI set that holds it. For each such set, the
            // matching "uri|name" key is dropped from both the preferences and the session map.
            for (Entry<URI, Set<SerializableHttpCookie>> entry : cookiesByUri.entrySet()) {
                if (!entry.getValue().remove(wrapper)) {
                    continue;
                }
                // Remove from the persistent store
                String name = entry.getKey().toString() + "|" + wrapper.getHttpCookie().getName();
                editor.remove(name);

                nonPersistentCookies.remove(name);
            }
        }

        // All removals share this one editor, so they are applied together.
        editor.apply();
    }
}
