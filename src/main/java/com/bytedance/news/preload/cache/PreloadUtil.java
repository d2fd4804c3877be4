/*
 * Static helpers around the preload cache. Cached entries are turned into WebView responses over a
 * buffered stream. Stored entries are checked for expiry against the fetch_time and
 * fetch_cache_time headers that CacheJob stamps, and sub-resource keys are joined with a "$$$"
 * separator. Other helpers convert headers between maps and OkHttp Headers, hex-encode bytes
 * through a shared scratch buffer guarded by a lock, normalise a Content-Type to type, subtype and
 * charset, and log stream contents line by line. PreloadCacheManager.debug switches on the logging
 * and a logging wrapper around opened streams.
 */
package com.bytedance.news.preload.cache;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheEntry;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.utils.PreloadLog;
import com.ss.alog.middleware.ALogService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;
import okio.Source;

public final class PreloadUtil {
    /**
     * Redirect hook passed to PatchProxy at the start of each method; when the proxy reports
     * isSupported, its result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final char[] hexDigits = "0123456789abcdef".toCharArray();
    /**
     * Shared buffer of 64 chars, room for the hex of at most 32 bytes; longer input throws
     * ArrayIndexOutOfBoundsException, and every use must hold its lock.
     */
    private static final char[] scratchChars = new char[64];
    /**
     * Matches a type/subtype pair of token characters at the start of the string, such as
     * text/html.
     */
    private static final Pattern mimeTypePattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    /**
     * Matches one ";" followed by an optional name=value, the value being a bare token (group 2)
     * or a quoted string (group 3).
     */
    private static final Pattern paramPattern = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, quickRedirect, true, 21867);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The lock keeps concurrent callers from writing the shared buffer at once.
        synchronized (scratchChars) {
            return encodeHex(bytes, scratchChars);
        }
    }

    private static String encodeHex(byte[] data, char[] toDigits) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, toDigits}, null, quickRedirect, true, 21870);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (int i = 0; i < data.length; i++) {
            // Masking turns the signed byte into 0..255, e.g. -1 becomes 255, written as "ff" from
            // its high nibble 15 and low nibble 15.
            int b = data[i] & 255;
            toDigits[i * 2] = hexDigits[b >>> 4];
            toDigits[(i * 2) + 1] = hexDigits[b & 15];
        }
        return new String(toDigits);
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, quickRedirect, true, 21874).isSupported) {
            return;
        }
        // A null argument is ignored; an IOException is printed and any other exception is
        // swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception e) {
        }
    }

    public static Map<String, String> headersToMap(okhttp3.Headers headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{headers}, null, quickRedirect, true, 21871);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> headerMap = new HashMap<>();
        // A name repeated in the headers keeps only its last value, since later puts overwrite
        // earlier ones.
        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }
        return headerMap;
    }

    public static okhttp3.Headers mapToHeaders(Map<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{headers}, null, quickRedirect, true, 21879);
        if (proxy.isSupported) {
            return (okhttp3.Headers) proxy.result;
        }
        okhttp3.Headers.Builder headerBuilder = new okhttp3.Headers.Builder();
        // A null map yields an empty Headers.
        if (headers != null) {
            for (String key : headers.keySet()) {
                headerBuilder.add(key, headers.get(key));
            }
        }
        return headerBuilder.build();
    }

    public static void logSource(String tag, Source source) {
        if (PatchProxy.proxy(new Object[]{tag, source}, null, quickRedirect, true, 21873).isSupported) {
            return;
        }
        // Reads the whole source, so it is used up afterwards.
        logStream(tag, Okio.buffer(source).inputStream());
        closeQuietly(source);
    }

    public static void logStream(String tag, InputStream inputStream) {
        if (PatchProxy.proxy(new Object[]{tag, inputStream}, null, quickRedirect, true, 21869).isSupported) {
            return;
        }
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            // Each line is logged separately; at the end of the stream the readers and the given
            // stream are closed and the method returns.
            fileReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    ALogService.iSafely(tag, line);
                } else {
                    bufferedReader.close();
                    fileReader.close();
                    closeQuietly(fileReader);
                    closeQuietly(bufferedReader);
                    closeQuietly(inputStream);
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            System.out.println("no this file");
            e.printStackTrace();
        } catch (IOException e2) {
            System.out.println("io exception");
            e2.printStackTrace();
        } catch (Throwable th) {
            // Any throwable other than an IOException closes the readers and the stream and is
            // rethrown.
            closeQuietly(fileReader);
            closeQuietly(bufferedReader);
            closeQuietly(inputStream);
            throw th;
        }
        // Reached only after a printed IOException, to close the readers and the stream.
        closeQuietly(fileReader);
        closeQuietly(bufferedReader);
        closeQuietly(inputStream);
    }

    public static boolean closeEntry(SourceData2 entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21872);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The result only tells whether an entry was given, not whether closing it succeeded.
        if (entry != null) {
            closeQuietly(entry);
            return true;
        }
        return false;
    }

    public static InputStream openStream(final CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21875);
        if (proxy.isSupported) {
            return (InputStream) proxy.result;
        }
        // Wraps the entry's source in a buffered stream; in debug mode the stream is wrapped once
        // more so that closing it logs the entry key.
        final InputStream stream = Okio.buffer(entry.getSource()).inputStream();
        if (PreloadCacheManager.debug) {
            return new InputStream() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public int read() throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21857);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    return stream.read();
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{b, new Integer(off), new Integer(len)}, this, quickRedirect, false, 21856);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    return stream.read(b, off, len);
                }

                @Override
                public int available() throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21859);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    return stream.available();
                }

                @Override
                public void close() throws IOException {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21860).isSupported) {
                        return;
                    }
                    // The key is logged only after the stream closes without throwing.
                    stream.close();
                    ALogService.iSafely("TTPreload_util", "close = " + entry.getKey());
                }

                @Override
                public String toString() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21858);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return stream.toString();
                }
            };
        }
        return stream;
    }

    private static String getMimeType(CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21863);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return entry.getMimeType();
    }

    private static String getEncoding(CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21865);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return entry.getCharsetName();
    }

    private static Map<String, String> getHeaders(CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21862);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return entry.getHeaders();
    }

    /**
     * Status 200 "OK" and the cached headers can only be given from API 21; older levels get just
     * MIME type, encoding and body. A null entry is logged and yields null.
     */
    public static WebResourceResponse toWebResourceResponse(CacheEntry entry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, null, quickRedirect, true, 21876);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        if (entry != null) {
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("TTPreload_util", "缓存返回=" + entry.getKey().toString());
            }
        } else if (PreloadCacheManager.debug) {
            ALogService.iSafely("TTPreload_util", "source data is null when response");
        }
        if (entry == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new WebResourceResponse(getMimeType(entry), getEncoding(entry), 200, "OK", getHeaders(entry), openStream(entry));
        }
        return new WebResourceResponse(getMimeType(entry), getEncoding(entry), openStream(entry));
    }

    public static InputStream stringToStream(String content) {
        InputStream inputStream;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, quickRedirect, true, 21877);
        if (proxy.isSupported) {
            return (InputStream) proxy.result;
        }
        // Null or empty content gives null rather than an empty stream, which CacheJob relies on
        // to skip a resource.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // StandardCharsets is only available from API 19, so older levels pass the charset
            // name instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                inputStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
            } else {
                inputStream = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            }
            return inputStream;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * A null store or key, a miss, or missing or non-numeric fetch headers all give null; only an
     * expired entry is also removed from the store.
     */
    public static SourceData2 getValidCache(CacheStore store, CacheKey request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{store, request}, null, quickRedirect, true, 21864);
        if (proxy.isSupported) {
            return (SourceData2) proxy.result;
        }
        if (store == null || request == null) {
            return null;
        }
        SourceData2 cacheEntry = store.get(request);
        if (cacheEntry == null) {
            return cacheEntry;
        }
        Map<String, String> headers = cacheEntry.getHeaders();
        try {
            long fetchTime = Long.valueOf(headers.get("fetch_time")).longValue();
            long cacheTime = Long.valueOf(headers.get("fetch_cache_time")).longValue();
            // a cache time of -1 means the entry never expires
            if (cacheTime == -1) {
                return cacheEntry;
            }
            // Expired means strictly more than cacheTime ms since fetching: with fetch_time 1000
            // and cacheTime 500, now 1600 gives 600 > 500 and evicts, while now 1500 gives 500 and
            // keeps it.
            if (System.currentTimeMillis() - fetchTime > cacheTime) {
                store.remove(request);
                return null;
            }
            return cacheEntry;
        } catch (Exception e) {
            // A parse error returns null without removing the unreadable entry.
            return null;
        }
    }

    public static void logDebug(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, quickRedirect, true, 21866).isSupported) {
            return;
        }
        // Logs only in debug mode; a null or empty tag or message is replaced by a default text,
        // and the log level is set to 2 on every call.
        if (PreloadCacheManager.debug) {
            if (tag == null || "".equals(tag)) {
                tag = "defaultTag";
            }
            if (message == null || "".equals(message)) {
                message = "defaultMessage";
            }
            PreloadLog.setLevel(2);
            PreloadLog.log(tag, message);
        }
    }

    public static String joinKey(String url, String mimeType, String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, mimeType, tag}, null, quickRedirect, true, 21868);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Joins the three parts with "$$$", e.g. ("u", "text/html", "r") gives
        // "u$$$text/html$$$r"; a null part becomes "null".
        return String.format("%s" + "$$$" + "%s" + "$$$" + "%s", new Object[]{url, mimeType, tag});
    }

    /**
     * Rebuilds a Content-Type as type/subtype with at most one charset before MediaType.parse,
     * e.g. "Text/HTML; Charset=\"utf-8\"; q=1" gives "text/html;charset=utf-8"; other parameters
     * are dropped, and a string not starting with type/subtype gives null.
     */
    public static okhttp3.MediaType parseContentType(String contentType) {
        String charset;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentType}, null, quickRedirect, true, 21878);
        if (proxy.isSupported) {
            return (okhttp3.MediaType) proxy.result;
        }
        Matcher typeMatcher = mimeTypePattern.matcher(contentType);
        if (!typeMatcher.lookingAt()) {
            return null;
        }
        String type = typeMatcher.group(1).toLowerCase(Locale.US);
        String subtype = typeMatcher.group(2).toLowerCase(Locale.US);
        String chosenCharset = null;
        Matcher parameter = paramPattern.matcher(contentType);
        // Each parameter match starts where the previous one ended; the loop stops at the first
        // segment that does not parse as a parameter.
        for (int s = typeMatcher.end(); s < contentType.length(); s = parameter.end()) {
            parameter.region(s, contentType.length());
            if (!parameter.lookingAt()) {
                break;
            }
            String name = parameter.group(1);
            if (name != null && name.equalsIgnoreCase("charset")) {
                String token = parameter.group(2);
                if (token != null) {
                    // A bare value wrapped in single quotes loses them, e.g. 'latin1' becomes
                    // latin1; a value of just two quotes is kept as is.
                    charset = token.startsWith("'") && token.endsWith("'") && token.length() > 2 ? token.substring(1, token.length() - 1) : token;
                } else {
                    charset = parameter.group(3);
                }
                // A repeated charset equal ignoring case replaces the chosen one; a different one
                // stops parsing and the first is kept.
                if (chosenCharset == null || charset.equalsIgnoreCase(chosenCharset)) {
                    chosenCharset = charset;
                } else {
                    break;
                }
            }
        }
        StringBuilder straightType = new StringBuilder(type);
        straightType.append("/");
        straightType.append(subtype);
        if (!TextUtils.isEmpty(chosenCharset)) {
            straightType.append(";charset=");
            straightType.append(chosenCharset);
        }
        return okhttp3.MediaType.parse(straightType.toString());
    }
}
