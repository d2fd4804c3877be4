/*
 * Static entry point for the plugin framework: init stores the host adapter and its application
 * context, then starts the plugin manager, foreground tracking and the updater, and later calls
 * read that stored state. Many public methods first ask PatchProxy with changeQuickRedirect and,
 * when it reports isSupported, return or skip per its result; otherwise they delegate to
 * PluginManager, PluginUpdater or StateDispatcher. getPackagePath, and through it
 * getPageKernelAppsPath, can be redirected for one plugin name by the cached key and value pair.
 * init must run first, because getConfig and getAppContext return null until then.
 */
package com.bytedance.flutter.dynamicart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.flutter.dynamicart.http.PluginUpdater;
import com.bytedance.flutter.dynamicart.manage.DynamicArtInstaller;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.flutter.dynamicart.manage.PluginManager;
import com.bytedance.flutter.dynamicart.state.ForegroundTracker;
import com.bytedance.flutter.dynamicart.state.StateDispatcher;
import com.bytedance.flutter.dynamicart.state.StateListener;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedList;

/**
 * 动态插件框主要外部调用类
 */
public class DynamicArt {
    /**
     * Hook shared by the proxied methods: when PatchProxy reports isSupported for a call, the
     * method returns the proxy's result or does nothing instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Context sAppContext;

    private static DynamicartAdapter sConfig;

    /**
     * Set only after every init step has returned, so an init that throws part way leaves it false
     * and a later call runs all the steps again.
     */
    private static boolean sInitialized;

    private static boolean sDebug;

    /**
     * sCachedKey and sCachedValue form a single name-to-path override read by getPackagePath; they
     * are set separately and without locking, so both should be set before relying on the
     * override.
     */
    private static String sCachedKey;

    private static String sCachedValue;

    public static synchronized void init(DynamicartAdapter config) {
        // The flag makes later calls do nothing, even with a different config; synchronized keeps
        // two threads from both getting past the check.
        if (!PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 9071).isSupported && !sInitialized) {
            sConfig = config;
            sAppContext = config.getApplication();
            PluginManager.getInstance().init();
            // Must come after the sConfig assignment, because getConfig reads that field; in the
            // other order this would dereference null.
            ForegroundTracker.getInstance().registerWith(getConfig().getApplication());
            PluginUpdater.getInstance().init();
            sInitialized = true;
        }
    }

    public static void initWithDebug(DynamicartAdapter config, boolean isDebug) {
        if (!PatchProxy.proxy(new Object[]{config, Byte.valueOf(isDebug ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9068).isSupported) {
            // The debug flag is stored even when init is then skipped because setup already ran.
            sDebug = isDebug;
            init(config);
        }
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static DynamicartAdapter getConfig() {
        return sConfig;
    }

    public static void registerListener(StateListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9073).isSupported) {
            StateDispatcher.getInstance().addListener(listener);
        }
    }

    public static void unregisterListener(StateListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9065).isSupported) {
            StateDispatcher.getInstance().removeListener(listener);
        }
    }

    public static PluginInfo getPackage(String pluginName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pluginName}, null, changeQuickRedirect, true, 9074);
        return proxy.isSupported ? (PluginInfo) proxy.result : PluginManager.getInstance().getPlugin(pluginName);
    }

    public static String getPackagePath(String pluginName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pluginName}, null, changeQuickRedirect, true, 9066);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A matching cached key overrides the managed path
        if (TextUtils.isEmpty(pluginName) || !pluginName.equals(sCachedKey)) {
            return PluginManager.getInstance().getPluginPath(pluginName);
        }
        return sCachedValue;
    }

    public static LinkedList<PluginInfo> getAllPackages() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9067);
        return proxy.isSupported ? (LinkedList) proxy.result : PluginManager.getInstance().getAllPlugins();
    }

    /** The paths of the installed page packages, one for each package that has an installed file. */
    public static java.util.List<String> getPageKernelAppsPath() {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (PluginInfo info : getAllPackages()) {
            // Goes through getPackagePath, so the cached override applies here too; empty or null
            // paths are left out.
            String path = getPackagePath(info.getPluginName());
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    public static void removePackage(String pluginName) {
        if (!PatchProxy.proxy(new Object[]{pluginName}, null, changeQuickRedirect, true, 9075).isSupported) {
            PluginManager.getInstance().releasePlugin(pluginName);
        }
    }

    public static boolean handleQrCodeUrl(Context context, String qrCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, qrCode}, null, changeQuickRedirect, true, 9064);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(qrCode) || !qrCode.startsWith("flutter://qrcodetest?")) {
            return false;
        } else {
            try {
                Intent intent = new Intent("com.ss.android.dynamicart.homepage");
                // Needed because the context passed in may not be an Activity, and Android
                // requires a new task to start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse(qrCode);
                String downloadUrl = uri.getQueryParameter("download_url");
                String packageName = uri.getQueryParameter("package_name");
                intent.putExtra("qrcode_download_url", downloadUrl);
                intent.putExtra("qrcode_package_name", packageName);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static String getCachedKey() {
        return sCachedKey;
    }

    public static void setCachedKey(String key) {
        sCachedKey = key;
    }

    public static String getCachedValue() {
        return sCachedValue;
    }

    public static void setCachedValue(String value) {
        sCachedValue = value;
    }

    public static void cancelDownload(String pluginName) {
        if (!PatchProxy.proxy(new Object[]{pluginName}, null, changeQuickRedirect, true, 9072).isSupported && pluginName != null) {
            PluginUpdater.getInstance().fetchConfig(pluginName);
        }
    }

    public static void deletePackageFile(String pluginName) {
        if (!PatchProxy.proxy(new Object[]{pluginName}, null, changeQuickRedirect, true, 9076).isSupported) {
            PluginInfo plugin = PluginManager.getInstance().getPlugin(pluginName);
            // An unknown plugin name does nothing.
            if (plugin != null) {
                int version = plugin.getPluginVersion();
                // Drops the pending-archive path of the current version, the pending directory
                // joined with buildZipName, from the installer's processed set before that version
                // is removed from the manager.
                DynamicArtInstaller.DynamicArtCleanupTask.processedPaths.remove(PathManager.getPendingPath() + "/" + PathManager.buildZipName(pluginName, version));
                PluginManager.getInstance().removePluginVersion(pluginName, version);
            }
        }
    }
}
