/*
 * Keeps report headers in a two-level in-memory map, keyed first by a caller-supplied
 * lowerHandlerSession and then by a generated session id, and mirrors each header to a file
 * through HeaderStore so it can be read back once the memory copy is gone. saveHeader generates
 * the id, stores the header in memory, writes a copy to disk and, on the first save only, asks the
 * store to delete expired files. getHeader tries memory first, then the file, and caches a file
 * hit; when both miss it falls back to ApmContext.getHeader without caching. Every method first
 * calls PatchProxy and returns the proxy's result when it reports the call as supported.
 */
package com.bytedance.framwork.core.sdklib.apm6.header;

import android.os.Process;

import com.bytedance.framwork.core.sdklib.apm6.ApmContext;
import com.bytedance.framwork.core.sdklib.apm6.safety.SafeLog;
import com.bytedance.framwork.core.sdklib.util.JsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HeaderCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Lazily created singleton, built under the class lock with double-checked locking; volatile
     * so a thread that sees it non-null sees a fully built object.
     */
    private static volatile HeaderCache instance;

    /**
     * lowerHandler#{@link Long} => session#{@link Long} => header#{@link JSONObject}
     */
    private ConcurrentHashMap<Long, ConcurrentHashMap<Long, JSONObject>> headers = new ConcurrentHashMap<>();
    /**
     * Turned true by the first flush and never reset, so clearExpired runs at most once for the
     * singleton.
     */
    private volatile boolean flushed = false;
    /**
     * Last millisecond value handed out by generateId; read and written only under the HeaderCache
     * class lock, and it never goes down.
     */
    private static long lastMillis = 0L;

    public static HeaderCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11210);
        if (proxy.isSupported) {
            return (HeaderCache) proxy.result;
        }
        if (instance == null) {
            synchronized (HeaderCache.class) {
                if (instance == null) {
                    instance = new HeaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * 按key{session}保存header;
     * 读取策略先读内存，再读文件;
     * 保证读取
     */
    public long saveHeader(long lowerHandlerSession, JSONObject header) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lowerHandlerSession), header}, this, patchRedirect, false, 11206);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long session = generateId();
        // Creates the inner map the first time a lowerHandlerSession is seen, before the put
        // below.
        if (!headers.containsKey(lowerHandlerSession)) {
            headers.put(lowerHandlerSession, new ConcurrentHashMap<>());
        }
        headers.get(lowerHandlerSession).put(session, header);
        String key = buildKey(lowerHandlerSession, session);
        if (ApmContext.isInitialized()) {
            SafeLog.debug("APM-SDK", "header init:" + lowerHandlerSession + ":" + key + " " + header);
        }
        // The disk copy goes under the same key; for example lowerHandlerSession 7 and session 99
        // give key "7_99" and file "7_99.bin", whose part after "_" HeaderStore later parses to
        // judge expiry.
        HeaderStore.getInstance().write(key, JsonUtils.copy(header));
        // Runs after the write, so the expiry sweep also visits the file just written, which is
        // recent and is kept.
        flush();
        return session;
    }

    private synchronized void flush() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11207);
        if (proxy.isSupported) {
            return;
        }
        // The check and the set happen inside this synchronized method, so two concurrent first
        // saves cannot both start a sweep.
        if (flushed) {
            return;
        }
        flushed = true;
        HeaderStore.getInstance().clearExpired();
    }

    public JSONObject getHeader(long lowerHandlerSession, long session) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lowerHandlerSession), new Long(session)}, this, patchRedirect, false, 11211);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        ConcurrentHashMap<Long, JSONObject> handlerHeaders = headers.get(lowerHandlerSession);
        // A memory hit returns at once, without touching the file.
        if (handlerHeaders != null && handlerHeaders.containsKey(session)) {
            return handlerHeaders.get(session);
        }
        // A memory miss reads the file written by saveHeader, which lets a header saved earlier be
        // found again after this in-memory map is gone.
        JSONObject header = HeaderStore.getInstance().read(buildKey(lowerHandlerSession, session));
        if (ApmContext.isInitialized()) {
            SafeLog.debug("APM-SDK", "header init:" + lowerHandlerSession + ":" + session + " " + buildKey(lowerHandlerSession, session));
        }
        if (headers.get(lowerHandlerSession) == null) {
            headers.put(lowerHandlerSession, new ConcurrentHashMap<>());
        }
        if (header != null) {
            headers.get(lowerHandlerSession).put(session, header);
        } else {
            // The ApmContext fallback is not cached, so the next call for the same pair reads the
            // file again.
            header = ApmContext.getHeader(lowerHandlerSession);
        }
        if (header == null) {
            SafeLog.error("APM-SDK", "header==null " + lowerHandlerSession);
        }
        return header;
    }

    private static long generateId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11208);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // timestamp in the high bits, pid in the low 16 bits; the timestamp moves ahead of the clock
        // by a millisecond when needed so that every id in this process is unique
        synchronized (HeaderCache.class) {
            // If lastMillis is 1000 and the clock still reads 1000, the id uses 1001; if the clock
            // reads 1005, it uses 1005.
            lastMillis = Math.max(lastMillis + 1, System.currentTimeMillis());
            return (lastMillis << 16) | Process.myPid();
        }
    }

    private String buildKey(long lowerHandlerSession, long session) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lowerHandlerSession), new Long(session)}, this, patchRedirect, false, 11209);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Joins the two ids with "_", e.g. 7 and 99 give "7_99".
        return lowerHandlerSession + "_" + session;
    }
}
