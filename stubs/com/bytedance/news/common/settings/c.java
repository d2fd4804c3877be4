// Stand-in for the settings SDK facade (outside code): fetches settings through the host's RequestService, keeps the latest app settings (also in preferences), and serves each settings interface from the value under its storage key (or the getter's snake_case name).
package com.bytedance.news.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.news.common.service.manager.d;
import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsResponse;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class c {
    private static final String TAG = "Settings";
    private static final String SP_NAME = "settings_stand_in";
    private static final String SP_KEY = "app_settings";
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();
    private static final List<ListenerEntry> sListeners = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean sFetching = new AtomicBoolean();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static volatile JSONObject sAppSettings;
    private static volatile boolean sFetched;
    private static volatile boolean sEnabled = true;

    private static final class ListenerEntry {
        final SettingsListener listener;
        final boolean onMain;

        ListenerEntry(SettingsListener listener, boolean onMain) {
            this.listener = listener;
            this.onMain = onMain;
        }
    }

    /** Turns settings fetching on or off. */
    public static void a(boolean enable) {
        sEnabled = enable;
        if (enable) fetchIfNeeded();
    }

    /** Registers a listener; when onMain, it is called on the main thread. */
    public static void a(SettingsListener listener, boolean onMain) {
        if (listener == null) return;
        sListeners.add(new ListenerEntry(listener, onMain));
        SettingsData current = currentData();
        if (current != null) notifyListener(new ListenerEntry(listener, onMain), current);
        fetchIfNeeded();
    }

    /** The settings interface backed by the latest settings. */
    @SuppressWarnings("unchecked")
    public static <T> T a(final Class<T> clazz) {
        if (clazz == null || !clazz.isInterface()) return null;
        Object instance = sInstances.get(clazz);
        if (instance == null) {
            instance = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == Object.class) {
                        if ("equals".equals(method.getName())) return proxy == args[0];
                        if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                        return clazz.getName() + "@stand-in";
                    }
                    if ("updateSettings".equals(method.getName())) return null;
                    return valueFor(clazz, method);
                }
            });
            sInstances.put(clazz, instance);
        }
        fetchIfNeeded();
        return (T) instance;
    }

    private static Object valueFor(Class<?> clazz, Method method) {
        Settings annotation = clazz.getAnnotation(Settings.class);
        JSONObject settings = appSettings();
        Object raw = null;
        if (annotation != null && settings != null) raw = settings.opt(annotation.storageKey());
        if ((raw == null || raw == JSONObject.NULL) && settings != null) raw = settings.opt(snakeKey(method.getName()));
        Class<?> type = method.getReturnType();
        if (raw == null || raw == JSONObject.NULL) return defaultFor(type);
        try {
            if (type == String.class) return String.valueOf(raw);
            if (type == boolean.class || type == Boolean.class) {
                return raw instanceof Boolean ? raw : Boolean.parseBoolean(String.valueOf(raw));
            }
            if (type == int.class || type == Integer.class) return Integer.parseInt(String.valueOf(raw));
            if (type == long.class || type == Long.class) return Long.parseLong(String.valueOf(raw));
            if (type == float.class || type == Float.class) return Float.parseFloat(String.valueOf(raw));
            if (type == double.class || type == Double.class) return Double.parseDouble(String.valueOf(raw));
            if (type == JSONObject.class) return raw instanceof JSONObject ? raw : new JSONObject(String.valueOf(raw));
            Type generic = method.getGenericReturnType();
            return GSON.fromJson(String.valueOf(raw), generic);
        } catch (Throwable t) {
            Log.w(TAG, "cannot read " + clazz.getName() + "." + method.getName(), t);
            return defaultFor(type);
        }
    }

    /** getFooBarConfig / isFooBar -> foo_bar_config / foo_bar. */
    private static String snakeKey(String methodName) {
        String name = methodName;
        if (name.startsWith("get") && name.length() > 3) name = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2) name = name.substring(2);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (i > 0) sb.append('_');
                sb.append(Character.toLowerCase(ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static Object defaultFor(Class<?> type) {
        if (!type.isPrimitive()) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        return 0;
    }

    private static JSONObject appSettings() {
        if (sAppSettings == null) {
            Context context = context();
            if (context != null) {
                String stored = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_KEY, null);
                if (stored != null) {
                    try {
                        sAppSettings = new JSONObject(stored);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return sAppSettings;
    }

    static SettingsData currentSettings() {
        return currentData();
    }

    private static SettingsData currentData() {
        JSONObject settings = appSettings();
        return settings == null ? null : new SettingsData(settings, null);
    }

    private static SettingsConfig config() {
        SettingsConfigProvider provider = d.a(SettingsConfigProvider.class);
        return provider == null ? null : provider.getConfig();
    }

    private static Context context() {
        SettingsConfig config = config();
        return config == null ? null : config.getContext();
    }

    /** Starts one background fetch per process once a config provider is registered. */
    private static void fetchIfNeeded() {
        if (!sEnabled || sFetched || !sFetching.compareAndSet(false, true)) return;
        final SettingsConfig config = config();
        if (config == null || config.getRequestService() == null) {
            sFetching.set(false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestService service = config.getRequestService();
                    SettingsResponse response = service.request();
                    if (response != null && response.settingsData != null && response.settingsData.getAppSettings() != null) {
                        JSONObject settings = response.settingsData.getAppSettings();
                        sAppSettings = settings;
                        sFetched = true;
                        if (config.getContext() != null) {
                            SharedPreferences sp = config.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                            sp.edit().putString(SP_KEY, settings.toString()).apply();
                        }
                        for (ListenerEntry entry : sListeners) notifyListener(entry, response.settingsData);
                    }
                } catch (Throwable t) {
                    Log.w(TAG, "settings fetch failed", t);
                } finally {
                    sFetching.set(false);
                }
            }
        }, "settings-fetch").start();
    }

    private static void notifyListener(final ListenerEntry entry, final SettingsData data) {
        if (entry.onMain && Looper.myLooper() != Looper.getMainLooper()) {
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    entry.listener.onSettingsUpdate(data);
                }
            });
        } else {
            entry.listener.onSettingsUpdate(data);
        }
    }
}
