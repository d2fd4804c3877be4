/*
 * Caches SharedPreferences values in one in-memory map keyed by file name, "#" and key, and writes
 * changes and clears to disk on a single background thread. A read checks the map first, then
 * falls back to the file named preName and caches what it finds. A put updates the map at once and
 * queues the file write. The map and the executor are created lazily when first needed, and all
 * disk access goes through the Context held weakly by setContext, so with no Context reads return
 * null and writes are dropped. The executor has one thread, so queued writes and clears reach
 * their editors in submission order.
 */
package com.evsaria.android.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用SharedPreferences，进行了缓存优化<p/>
 * 支持的数据类型：String，Int，Long，Boolean<p/>
 * 写磁盘在异步线程中进行。<p/>
 *
 * 如果指定key读取失败，返回默认值，并且不会修改存储的值。<p/>
 *
 * 使用前调用 {@link #setContext(Context)}进行初始化
 */
public class SharedPrefsCache {

    /**
     * Held weakly, so this class doesn't keep the Context alive; once it is collected, getContext
     * returns null.
     */
    private static WeakReference<Context> contextRef;

    /**
     * One map for every preference file; file "OnceConfig" with key "flag" is stored under
     * "OnceConfig#flag".
     */
    private static volatile ConcurrentHashMap<String, Object> cache;
    private static volatile ExecutorService executor;

    /**
     * Must run before any get or put reaches the disk; a later call replaces the previous
     * reference.
     */
    public static void setContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 82090).isSupported) {
            return;
        }
        contextRef = new WeakReference<>(context);
    }

    public static String getString(String preName, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, defaultValue}, null, changeQuickRedirect, true, 82078);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null default is replaced by "", so a missing key gives "" rather than null.
        return getValue(preName, key, defaultValue == null ? "" : defaultValue, String.class);
    }

    public static int getInt(String preName, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 82097);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getValue(preName, key, defaultValue, Integer.class);
    }

    public static long getLong(String preName, String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 82098);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return getValue(preName, key, defaultValue, Long.class);
    }

    public static boolean getBoolean(String preName, String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 82081);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getValue(preName, key, defaultValue, Boolean.class);
    }

    private static <T> T getValue(String preName, String key, T defaultValue, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, defaultValue, cls}, null, changeQuickRedirect, true, 82087);
        if (result.isSupported) {
            return (T) result.result;
        }

        // A cached value wins over the file, so a value put through this class is seen at once,
        // even before its disk write has run.
        T t = readCache(preName, key);

        if (t == null) {
            // On a miss, whatever comes back is cached, including the default for a missing key.
            // Later reads of that key then return it without touching disk, even if they pass a
            // different default or the file changes elsewhere.
            t = readPreference(preName, key, defaultValue, cls);
            writeCache(preName, key, t);
        }

        return t;
    }

    public static void putString(String preName, String key, String value) {
        if (PatchProxy.proxy(new Object[]{preName, key, value}, null, changeQuickRedirect, true, 82094).isSupported) {
            return;
        }
        // A null value is stored as "", matching getString's handling of a null default.
        putValue(preName, key, value == null ? "" : value, String.class);
    }

    public static void putInt(String preName, String key, int value) {
        if (PatchProxy.proxy(new Object[]{preName, key, new Integer(value)}, null, changeQuickRedirect, true, 82073).isSupported) {
            return;
        }
        putValue(preName, key, value, Integer.class);
    }

    public static void putLong(String preName, String key, long value) {
        if (PatchProxy.proxy(new Object[]{preName, key, new Long(value)}, null, changeQuickRedirect, true, 82076).isSupported) {
            return;
        }
        putValue(preName, key, value, Long.class);
    }

    public static void putBoolean(String preName, String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{preName, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 82077).isSupported) {
            return;
        }
        putValue(preName, key, value, Boolean.class);
    }

    private static void putValue(final String preName, final String key, final Object value, final Class cls) {
        if (PatchProxy.proxy(new Object[]{preName, key, value, cls}, null, changeQuickRedirect, true, 82074).isSupported) {
            return;
        }

        // Cache first, so a read right after the put returns the new value while the file write is
        // still queued.
        writeCache(preName, key, value);
        writePreference(preName, key, value, cls);
    }

    /**
     * 从内存缓存中读取
     */
    private static <T> T readCache(String preName, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key}, null, changeQuickRedirect, true, 82095);
        if (result.isSupported) {
            return (T) result.result;
        }

        if (cache != null) {
            // Uses the same key format as writeCache; a null preName gives "null#" followed by the
            // key.
            Object obj = cache.get(preName + "#" + key);
            if (obj != null) {
                return (T) obj;
            }
        }
        return null;
    }

    private static void writeCache(String preName, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{preName, key, value}, null, changeQuickRedirect, true, 82091).isSupported) {
            return;
        }

        // Empty keys and null values are not cached, so later reads of them go back to the file.
        if (!TextUtils.isEmpty(key) && value != null) {
            ensureCache();
            if (cache != null) {
                cache.put(preName + "#" + key, value);
            }
        }
    }

    /**
     * 从SharedPreferences中读取
     */
    @SuppressWarnings("unchecked")
    private static <T> T readPreference(String preName, String key, Object defValue, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preName, key, defValue, cls}, null, changeQuickRedirect, true, 82083);
        if (result.isSupported) {
            return (T) result.result;
        }

        SharedPreferences preferences;
        Context ctx = getContext();
        if (ctx != null) {
            preferences = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
            if (preferences != null) {
                if (cls == String.class) {
                    return (T) preferences.getString(key, (String) defValue);
                } else if (cls == Integer.class) {
                    return (T) (Integer) preferences.getInt(key, (Integer) defValue);
                } else if (cls == Float.class) {
                    return (T) (Float) preferences.getFloat(key, (Float) defValue);
                } else if (cls == Long.class) {
                    return (T) (Long) preferences.getLong(key, (Long) defValue);
                } else if (cls == Boolean.class) {
                    return (T) (Boolean) preferences.getBoolean(key, (Boolean) defValue);
                } else if (cls == Set.class) {
                    return (T) preferences.getStringSet(key, (Set) defValue);
                }
            }
        }
        // Reached when there is no Context or the class is not one of those above.
        return null;
    }

    private static void writePreference(String preName, String key, Object value, Class cls) {
        if (PatchProxy.proxy(new Object[]{preName, key, value, cls}, null, changeQuickRedirect, true, 82100).isSupported) {
            return;
        }
        // Wraps the single entry in parallel arrays for the batched writer below.
        writePreferences(preName, new String[]{key}, new Object[]{value}, new Class[]{cls});
    }

    /**
     * 在异步线程中填充数据
     */
    @SuppressWarnings("unchecked")
    private static void writePreferences(final String preName,
                                         final String[] keys,
                                         final Object[] values,
                                         final Class[] types) {
        if (PatchProxy.proxy(new Object[]{preName, keys, values, types}, null, changeQuickRedirect, true, 82075).isSupported) {
            return;
        }

        if (preName == null || keys == null || values == null || types == null) {
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82072).isSupported) {
                    return;
                }
                // Runs on the executor thread, so the Context is fetched at run time and may be
                // gone by then.
                boolean isChanged = false;
                Context ctx = getContext();
                if (ctx != null) {
                    SharedPreferences preferences = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();

                        // keys.length drives the loop, so values and types must be at least as
                        // long; index i of the three arrays describes one entry.
                        for (int i = 0, length = keys.length; i < length; i++) {
                            String key = keys[i];
                            Object value = values[i];
                            Class cls = types[i];

                            if (cls == String.class) {
                                editor.putString(key, (String) value);
                                isChanged = true;
                            } else if (cls == Integer.class) {
                                editor.putInt(key, (Integer) value);
                                isChanged = true;
                            } else if (cls == Float.class) {
                                editor.putFloat(key, (Float) value);
                                isChanged = true;
                            } else if (cls == Long.class) {
                                editor.putLong(key, (Long) value);
                                isChanged = true;
                            } else if (cls == Boolean.class) {
                                editor.putBoolean(key, (Boolean) value);
                                isChanged = true;
                            } else if (cls == Set.class) {
                                editor.putStringSet(key, (Set<String>) value);
                                isChanged = true;
                            }
                        }

                        if (isChanged) {
                            // apply runs only if a supported type was seen; it updates the
                            // in-memory preferences and writes the file asynchronously.
                            editor.apply();
                        }
                    }
                }
            }
        });
    }

    private static void submitTask(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 82084).isSupported) {
            return;
        }

        if (runnable == null) {
            return;
        }
        ensureExecutor();
        // Queued behind every earlier write or clear on the same single thread.
        executor.submit(runnable);
    }

    private static void ensureExecutor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82096).isSupported) {
            return;
        }

        // The null check is repeated inside the lock, so only one executor is ever created.
        if (executor == null) {
            synchronized (SharedPrefsCache.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
    }

    private static void ensureCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82089).isSupported) {
            return;
        }

        if (cache == null) {
            synchronized (SharedPrefsCache.class) {
                // The same repeated null check as ensureExecutor applies here, so a map that
                // already holds entries is never replaced.
                if (cache == null) {
                    // Starts with capacity 3 and grows as keys are added.
                    cache = new ConcurrentHashMap<>(3);
                }
            }
        }
    }

    /**
     * 根据config参数，清理目标配置
     */
    public static void clearPreferences(String preName) {
        if (PatchProxy.proxy(new Object[]{preName}, null, changeQuickRedirect, true, 82080).isSupported) {
            return;
        }

        // Cache entries are removed first and synchronously; the file clear runs later on the
        // executor.
        clearCacheEntries(preName);
        clearPreferenceAsync(preName);
    }

    private static void clearCacheEntries(String preName) {
        if (PatchProxy.proxy(new Object[]{preName}, null, changeQuickRedirect, true, 82092).isSupported) {
            return;
        }

        if (cache != null && !TextUtils.isEmpty(preName)) {
            // 先找到相应名称的Cache条目
            Set<String> keys = ((AbstractMap<String, Object>) cache).keySet();
            for (String key : keys) {
                // This is a prefix match on "preName#", so only entries of this file are removed.
                if (!TextUtils.isEmpty(key) && key.startsWith(preName + "#")) {
                    cache.remove(key);
                }
            }
        }
    }

    private static void clearPreferenceAsync(final String preName) {
        if (PatchProxy.proxy(new Object[]{preName}, null, changeQuickRedirect, true, 82086).isSupported) {
            return;
        }

        // A null or empty name is ignored, as in clearCacheEntries.
        if (TextUtils.isEmpty(preName)) {
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                clearPreferenceFile(preName);
            }
        });
    }

    private static void clearPreferenceFile(String preName) {
        if (PatchProxy.proxy(new Object[]{preName}, null, changeQuickRedirect, true, 82093).isSupported) {
            return;
        }

        Context ctx = getContext();
        if (ctx != null) {
            SharedPreferences preferences = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                // Removes every key in the file, including keys written through the same
                // preference name by code outside this class.
                editor.clear();
                editor.apply();
            }
        }
    }

    private static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82085);
        if (result.isSupported) {
            return (Context) result.result;
        }

        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
        }
        return context;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
