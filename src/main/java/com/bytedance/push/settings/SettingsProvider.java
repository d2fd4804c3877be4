/*
 * Returns settings objects for a requested interface type and guards when they may be read.
 * getSettings first checks the calling process and thread against the public flags. A
 * main-process, main-thread read before processStarted either throws in strictMode or is logged. A
 * read in a process whose name ends in ":smp" before allowReadSettings reports a stack trace to
 * eventListener and throws. Calls that pass go to settingsHolder for ISettings types or to
 * localSettingsFactory for ILocalSettings types.
 */
package com.bytedance.push.settings;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.settings.logger.SettingsLogger;
import com.bytedance.push.settings.utils.ProcessUtils;
import com.bytedance.push.settings.storage.SettingsStorageFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SettingsEventListener eventListener;

    /**
     * This instance backs localSettingsFactory and is also what getSettingsFactory returns, so
     * both share one storage factory.
     */
    private static final SettingsStorageFactory settingsFactory = new SettingsStorageFactory();
    private static final LocalSettingsFactory localSettingsFactory = new LocalSettingsFactory(settingsFactory);
    private static final SettingsHolder settingsHolder = new SettingsHolder();

    public static boolean allowReadSettings = false;
    public static boolean processStarted = false;
    public static boolean strictMode = false;

    public static <T> T getSettings(Context context, Class<T> tClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, tClass}, null, changeQuickRedirect, true, 23892);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        final String processName = ProcessUtils.getCurProcessName(context);
        // The main-process test compares the current process name with the package name; outside
        // strictMode the error is only logged and the read continues to the dispatch below.
        if (!processStarted && TextUtils.equals(processName, context.getPackageName()) && Looper.myLooper() == Looper.getMainLooper()) {
            if (strictMode) {
                throw new RuntimeException("not allow read settings on main process before start!!");
            } else {
                SettingsLogger.getInstance().error("not allow read settings on main process before start:" + Log.getStackTraceString(new Throwable()));
            }
        } else if (!allowReadSettings && !TextUtils.isEmpty(processName) && processName.endsWith(":smp")) {
            // Report the caller's stack trace before failing
            JSONObject json = new JSONObject();
            // Each frame becomes an object with class, file, method and line, and the whole array
            // is stored under stack_trace as a string, not as a nested array.
            try {
                json.put("error_type", 2);
                JSONArray array = new JSONArray();
                StackTraceElement[] elements = new Throwable().getStackTrace();
                for (StackTraceElement stackTraceElement : elements) {
                    JSONObject item = new JSONObject();
                    item.put("class_name", stackTraceElement.getClassName());
                    item.put("file_name", stackTraceElement.getFileName());
                    item.put("method_name", stackTraceElement.getMethodName());
                    item.put("line_number", stackTraceElement.getLineNumber());
                    array.put(item);
                }
                json.put("stack_trace", array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reading the static field once into a local keeps the null check and the call on the
            // same listener even if eventListener is reassigned meanwhile.
            SettingsEventListener listener = eventListener;
            if (listener != null) {
                listener.onEvent("alliance_process_isolation_error", json);
            }
            // The throw happens whether or not a listener is set, so the read is refused either
            // way.
            throw new RuntimeException("read settings on smp before allowReadSettings is true,it will make process isolation failed !!");
        }
        // ISettings is checked first, so a class implementing both interfaces goes to
        // settingsHolder; any other class is rejected with IllegalArgumentException.
        if (ISettings.class.isAssignableFrom(tClass)) {
            return settingsHolder.getSettings(context, tClass);
        } else if (ILocalSettings.class.isAssignableFrom(tClass)) {
            return localSettingsFactory.getSettings(context, tClass);
        } else {
            throw new IllegalArgumentException("tClass must be child of ISettings or ILocalSettings");
        }
    }

    public static StorageFactory getSettingsFactory() {
        return settingsFactory;
    }
}
