/*
 * Keeps process-wide state for the APM SDK: an app Context set once, JSON headers keyed by numeric
 * aid, and a shared map of common request parameters. It also takes an exclusive file lock and
 * posts data over HTTP. Headers stored by putHeader feed getCommonParams, which copies a numeric
 * device_id into the common parameters when none is set. Most methods first pass their arguments
 * to PatchProxy, and when its result reports isSupported, that result is returned in place of the
 * method's own logic.
 */
package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdklib.apm6.net.HttpRequester;
import com.bytedance.framwork.core.sdklib.apm6.safety.SafeLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.apm.api.HttpResponse;
import com.bytedance.services.apm.api.IHttpService;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HeaderCache  {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Volatile so the unsynchronized getContext sees the value written under the class lock.
     */
    private static volatile Context appContext;

    /**
     * Keys are the Long parsed from the aid string in putHeader, so "0042" and "42" map to the
     * same entry.
     */
    private static final ConcurrentHashMap<Long, JSONObject> headers = new ConcurrentHashMap();


    /**
     * Guarded by the class monitor in the synchronized methods. getCommonParams hands back this
     * map itself, not a copy.
     */
    private static Map<String, String> commonParams = new HashMap<>();

    /**
     * The first non-null Context wins; a null argument leaves the field open for a later call.
     */
    public static synchronized void setContext(Context appContext) {
        if (HeaderCache.appContext != null) {
            return;
        }
        HeaderCache.appContext = appContext;

    }

    public static Context getContext() {
        return appContext;
    }

    public static synchronized JSONObject getHeader(long aid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aid}, null, patchRedirect, true, 11199);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        return headers.get(aid);
    }

    public static synchronized JSONObject getAnyHeader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11202);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        // ConcurrentHashMap iteration order is not insertion order, so which header comes back is
        // unspecified; null when no header is stored.
        Iterator<Long> it = headers.keySet().iterator();
        if (it.hasNext()) {
            return headers.get(it.next());
        }
        return null;
    }

    public static synchronized Map<String, String> getCommonParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11200);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Fill in the device id from the first header that carries a numeric one
        if (!(!TextUtils.isEmpty(commonParams.get("device_id")))) {
            Iterator<Long> it = headers.keySet().iterator();
            while (it.hasNext()) {
                JSONObject header = headers.get(it.next());
                if (header != null) {
                    try {
                        Long.parseLong(header.optString("device_id"));
                        commonParams.put("device_id", header.optString("device_id"));
                        break;
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return commonParams;
    }

    public static synchronized void putCommonParams(Map<String, String> map) {
        // A null or empty map changes nothing.
        if (!PatchProxy.proxy(new Object[]{map}, null, patchRedirect, true, 11201).isSupported && map != null && !map.isEmpty()) {
            if (commonParams == null) {
                commonParams = new HashMap<>();
            }
            commonParams.putAll(map);
            // Removing "aid" keeps it out of the common parameters even when the caller supplies
            // it.
            commonParams.remove("aid");
        }
    }

    public static synchronized void putHeader(String aid, JSONObject header) {
        if (!PatchProxy.proxy(new Object[]{aid, header}, null, patchRedirect, true, 11204).isSupported) {
            try {
                // A non-numeric aid such as "abc", or a null header (ConcurrentHashMap rejects
                // null values), is logged and dropped. A repeated aid replaces the earlier header.
                headers.put(Long.parseLong(aid), header);
            } catch (Exception e) {
                SafeLog.errorWithThrowable("APM-SDK", "setHeader", e);
            }
        }
    }

    /**
     * Held in a static field so the lock object stays referenced for the life of the process.
     */
    private static FileLock processLock = null;
    private static volatile boolean lockHeld = false;

    // Tries to take an exclusive lock on the lock file; true once it is held
    public static synchronized boolean acquireLock() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11205);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Once held, later calls return true without touching the file again.
            if (lockHeld) {
                return true;
            } else {
                File lockFile = ApmFileUtils.getLockFile();
                if (!lockFile.exists()) {
                    lockFile.createNewFile();
                }
                FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel();
                if (channel != null) {
                    try {
                        // tryLock returns null when another process holds the lock, so isValid
                        // throws. The finally block closes the channel, and the catch returns
                        // false.
                        processLock = channel.tryLock();
                        lockHeld = processLock.isValid();
                    } finally {
                        // The channel stays open only while the lock is held, since closing it
                        // releases the lock.
                        if (!lockHeld) {
                            channel.close();
                        }
                    }
                }
                return lockHeld;
            }
        } catch (Throwable th) {
            return false;
        }
    }

    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }


    public static HttpResponse postData(String url, Map<String, String> header, byte[] params) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, header, params}, null, patchRedirect, true, 11203);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        IHttpService service = ServiceManager.getService(IHttpService.class);
        // A registered IHttpService is used first, with HttpRequester as the fallback. Note that
        // both take params before header. Any failure propagates to the caller.
        return service != null ? service.doPost(url, params, header) : HttpRequester.request(url, params, header);
    }
}
