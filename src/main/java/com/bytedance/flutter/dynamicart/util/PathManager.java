/*
 * Builds the app-private folders for each plugin stage (downloaded, pending install, installed)
 * plus one in external app storage, creating each on access. It names plugin zips as
 * name_version.zip. PluginUpdater looks in the downloaded and pending folders by this name, and
 * getPluginFile finds an installed plugin's zip the same way.
 */
package com.bytedance.flutter.dynamicart.util;

import android.content.Context;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class PathManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each getter recomputes the path from the app context and checks the folder on every call.
     */
    public static String getDownloadedPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9234);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        File path;
        Context context = DynamicArt.getAppContext();
        path = new File(context.getFilesDir(), ".flutter_downloaded");
        return ensureDirectory(path);
    }

    public static String getPendingPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9232);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        File path;
        Context context = DynamicArt.getAppContext();
        path = new File(context.getFilesDir(), ".flutter_pending_install");
        return ensureDirectory(path);
    }

    public static String getInstalledPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9230);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        File path;
        Context context = DynamicArt.getAppContext();
        path = new File(context.getFilesDir(), ".flutter_installed");
        return ensureDirectory(path);
    }

    public static String getExternalDirPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9231);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Context context = DynamicArt.getAppContext();
        File path;
        // getExternalFilesDir can return null; new File with a null parent then resolves the name
        // on its own, relative to the working directory.
        path = new File(context.getExternalFilesDir(null), "flutter_dynamic");
        return ensureDirectory(path);
    }

    public static String buildZipName(String pluginName, int versionCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginName, new Integer(versionCode)}, null, changeQuickRedirect, true, 9233);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example: ("demo", 3) gives demo_3.zip, and a null name gives null_3.zip.
        return String.format("%s_%s.zip", new Object[]{pluginName, Integer.valueOf(versionCode)});
    }

    public static File getPluginFile(PluginInfo pluginInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginInfo}, null, changeQuickRedirect, true, 9236);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // Takes the manage package's PluginInfo, which exposes getters, not the http PluginInfo
        // with public fields.
        return new File(getInstalledPath(), buildZipName(pluginInfo.getPluginName(), pluginInfo.getPluginVersion()));
    }

    // Creates the directory if missing and returns its path
    private static String ensureDirectory(File path) {
        String result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 9235);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null argument returns null. Otherwise the path string is returned after the create
        // attempt, whatever mkdirs reports.
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }
            result = path.getPath();
        }
        return result;
    }
}
