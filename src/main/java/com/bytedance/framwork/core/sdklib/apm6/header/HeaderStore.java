/*
 * Saves each header as JSON text in a file named key plus ".bin" inside the directory from
 * CacheFiles.getHeaderDir, reads such files back, and sweeps the directory for expired files. A
 * file counts as expired when its name has no ".bin", has no second "_"-separated part, fails to
 * parse, or carries a session id whose embedded millisecond timestamp is at least seven days old.
 * With no directory available, write and clearExpired do nothing and read returns null.
 * HeaderCache builds the keys and calls clearExpired on its first save.
 */
package com.bytedance.framwork.core.sdklib.apm6.header;

import android.util.Log;

import com.bytedance.apm6.util.FileUtils;
import com.bytedance.apm6.util.IoUtils;
import com.bytedance.framwork.core.sdklib.apm6.CacheFiles;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

public class HeaderStore {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static class HeaderStoreHolder {
        public static final HeaderStore INSTANCE = new HeaderStore();
    }

    public static HeaderStore getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11213);
        if (proxy.isSupported) {
            return (HeaderStore) proxy.result;
        }
        return HeaderStoreHolder.INSTANCE;
    }

    /**
     * Skips the write when there is no directory or no value; FileOutputStream replaces any
     * existing file with the same name, and errors are logged rather than thrown.
     */
    void write(String key, JSONObject value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, patchRedirect, false, 11216);
        if (proxy.isSupported) {
            return;
        }
        File cacheDir = CacheFiles.getHeaderDir();
        if (cacheDir == null || value == null) {
            return;
        }
        FileChannel channel = null;
        try {
            channel = new FileOutputStream(new File(cacheDir, buildFileName(key))).getChannel();
            // getBytes uses the platform default charset, matching new String(data) in read.
            channel.write(ByteBuffer.wrap(value.toString().getBytes()));
        } catch (Throwable e) {
            Log.e("APM", "header couldn't write file" + e.getMessage());
        } finally {
            IoUtils.closeQuietly(channel);
        }
    }

    /**
     * Returns null when there is no directory, when no bytes come back for the file, or when its
     * content is not valid JSON.
     */
    JSONObject read(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 11219);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        File cacheDir = CacheFiles.getHeaderDir();
        if (cacheDir == null) {
            return null;
        }
        byte[] data = FileUtils.readBytes(new File(cacheDir, buildFileName(key)));
        if (data != null) {
            try {
                return new JSONObject(new String(data));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private String buildFileName(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 11214);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return key + ".bin";
    }

    void clearExpired() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11217);
        if (proxy.isSupported) {
            return;
        }
        File cacheDir = CacheFiles.getHeaderDir();
        if (cacheDir == null) {
            return;
        }
        // the filter deletes expired files as a side effect and never accepts any
        FileFilter filter = new FileFilter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean accept(File file) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 11212);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                if (isExpired(file)) {
                    FileUtils.deleteFile(file);
                    return false;
                }
                return false;
            }
        };
        // The returned array is ignored; listFiles is used only to run the filter, and so the
        // deletions, on each entry.
        cacheDir.listFiles(filter);
    }

    private boolean isExpired(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 11218);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            String name = file.getName();
            // For "7_99.bin" this gives end 4, so the prefix is "7_99".
            int end = name.lastIndexOf(".bin");
            if (end == -1) {
                return true;
            }
            // "7_99" splits into ["7", "99"]; the second part is the session id made by
            // HeaderCache.generateId.
            String[] splits = name.substring(0, end).split("_");
            if (splits.length < 2) {
                return true;
            }
            long timeStamp = extractTime(Long.parseLong(splits[1]));
            // older than 7 days
            if (System.currentTimeMillis() - timeStamp >= 604800000) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            // Any failure, such as a second part that is not a number, marks the file expired so
            // the sweep deletes it.
            return true;
        }
    }

    private static long extractTime(long sessionId) {
        // A negative id maps to time 0, which is always more than seven days back, so such files
        // are deleted.
        if (sessionId < 0) {
            return 0L;
        }
        // Drops the 16 low bits holding the pid, e.g. (1000 << 16) | pid gives 1000.
        return sessionId >> 16;
    }
}
