/*
 * Helper routines for the Flutter embedding. They probe the APK's flutter_assets to tell build
 * kinds apart and read the engine revision, and they call the generated plugin registrant by
 * reflection. They also keep a window's preferred display mode matched to the current mode, check
 * and delete debug directories, and delete the assets timestamp file. Most methods take their
 * Context from VesselManager, so it must be set before they run. Each method first asks PatchProxy
 * and returns early when the call is supported.
 */
package com.bytedance.flutter.vessel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* tools for Flutter SDK, single function.
* */
public class FlutterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Map<String, Long> traceMap = new HashMap<>();

    public static void resetFlutterAssetsTimestamp() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10272).isSupported) {
            return;
        }
        try {
            // The file name depends on versionCode and lastUpdateTime, so both are read from the
            // app's own PackageInfo.
            PackageInfo packageInfo = VesselManager.getInstance().getContext().getPackageManager().getPackageInfo(VesselManager.getInstance().getContext().getPackageName(), 0);
            if (packageInfo != null) {
                // For versionCode 12 and lastUpdateTime 1000, the name is res_timestamp-12-1000.
                String fileName = "res_timestamp-" + packageInfo.versionCode + "-" + packageInfo.lastUpdateTime;
                File dataDir = new File(PathUtils.getDataDirectory(VesselManager.getInstance().getContext()));
                File timestampFile = new File(dataDir + File.separator + fileName);
                // The boolean result of delete is ignored, so an absent file passes silently.
                timestampFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callGeneratedPluginRegistrant(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
        if (PatchProxy.proxy(new Object[]{flutterEngine,pluginRegistry}, null, changeQuickRedirect, true, 10275).isSupported) {
            return;
        }
        try {
            // Loading the class by name means the build needs no compile-time link to the
            // generated registrant. If the class is absent, the exception is only logged at info
            // level.
            Class<?> backClass = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            // This overload looks up registerWith(FlutterEngine, PluginRegistry), while the other
            // looks up registerWith(PluginRegistry). Each succeeds only when the registrant
            // declares that exact signature.
            Method method = backClass.getMethod("registerWith", new Class[]{FlutterEngine.class, PluginRegistry.class});
            // The receiver is null because registerWith is called as a static method.
            method.invoke(null, new Object[]{flutterEngine, pluginRegistry});
        } catch (Exception e) {
            VesselLog.i("", e.toString());
        }
    }

    public static void callGeneratedPluginRegistrant(PluginRegistry pluginRegistry) {
        if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 10276).isSupported) {
            return;
        }
        try {
            Class<?> backClass = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method method = backClass.getMethod("registerWith", new Class[]{PluginRegistry.class});
            method.invoke(null, new Object[]{pluginRegistry});
        } catch (Exception e) {
            VesselLog.i("", e.toString());
        }
    }

    // Re-applies the current display mode as the window's preferred mode
    public static void updateDisplayMode(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 10278).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Display.Mode and preferredDisplayModeId require API 23, so older devices return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Display.Mode[] modes = display.getSupportedModes();
        // With one or no supported modes there is nothing to choose, so the window is left alone.
        if (modes == null || modes.length <= 1) {
            return;
        }
        Display.Mode mode = display.getMode();
        WindowManager.LayoutParams params = window.getAttributes();
        // setAttributes runs only when the id differs, which avoids a window update when the
        // current mode is already preferred.
        if (mode != null && params.preferredDisplayModeId != mode.getModeId()) {
            params.preferredDisplayModeId = mode.getModeId();
            window.setAttributes(params);
        }
    }


    public static boolean isPrecompiledEngine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10268);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AssetManager assetManager = VesselManager.getInstance().getContext().getAssets();
        try {
            // The presence of kernel_blob.bin marks a non-precompiled build. Opening it
            // successfully returns false, and a missing asset returns true. The stream is closed
            // at once because only existence matters.
            assetManager.open("flutter_assets/kernel_blob.bin").close();
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    public static String getEngineRevision() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10274);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AssetManager assetManager = VesselManager.getInstance().getContext().getAssets();
        try {
            // Only the first line of flutter_version is returned. An IO failure gives an empty
            // string, and an empty file gives null from readLine.
            InputStream inputStream = assetManager.open("flutter_assets/flutter_version");
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String version = bf.readLine();
            bf.close();
            return version;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    public static boolean isDynamicEngine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10270);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AssetManager assetManager = VesselManager.getInstance().getContext().getAssets();
        try {
            // Only the existence of host_manifest.json decides the result; its content is never
            // read.
            assetManager.open("flutter_assets/host_manifest.json").close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isFlutterDebugModeEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10269);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Debug mode needs both the flutter_debug_enable preference, which defaults to true when
        // unset, and a test channel reported by VesselEnvironment.
        boolean enable = VesselManager.getInstance().getContext()
                .getSharedPreferences("flutter_config", Context.MODE_PRIVATE)
                .getBoolean("flutter_debug_enable", true) && VesselEnvironment.isTestChannel();
        if (enable) {
            // Even when both allow it, the mode is turned off unless some debug directory actually
            // holds files.
            if (!isDebugFileValid()) {
                enable = false;
                Log.e("DebugMode", "Debug File invalid, still use file the file in the apk");
            }
        }
        return enable;
    }

    /**
     * Returns true as soon as any of four directories lists at least one entry. These are
     * flutter_debug and flutter_dynamic under external files, the private flutter_libs directory,
     * and .flutter_copied under internal files.
     */
    private static boolean isDebugFileValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10277);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        //这里只要有一个符合就fallback
        File dir = VesselManager.getInstance().getContext().getExternalFilesDir(null);
        // Without an external files directory, the method returns false before the internal
        // directories are checked.
        if (dir == null) {
            return false;
        }
        File debugDir = new File(dir.getAbsolutePath() + File.separator + "flutter_debug");
        // getDir creates the directory if it is missing, so for flutter_libs only the listing
        // decides.
        File libsDir = VesselManager.getInstance().getContext().getDir("flutter_libs", Context.MODE_PRIVATE);
        if (debugDir.exists()) {
            // list() returns null for a non-directory or on an IO error, and that case is treated
            // like an empty directory.
            String[] items = debugDir.list();
            if (items != null && items.length > 0) {
                return true;
            }
        }
        if (libsDir.exists()) {
            String[] items = libsDir.list();
            if (items != null && items.length > 0) {
                return true;
            }
        }

        File flutterDir = new File(dir.getAbsolutePath() + File.separator + "flutter_dynamic");
        File copiedDir = new File(VesselManager.getInstance().getContext().getFilesDir() + File.separator + ".flutter_copied");
        if (flutterDir.exists()) {
            String[] items = flutterDir.list();
            if (items != null && items.length > 0) {
                return true;
            }
        }
        if (copiedDir.exists()) {
            String[] items = copiedDir.list();
            if (items != null && items.length > 0) {
                return true;
            }
        }
        return false;
    }

    public static void deleteDebugFiles(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10273).isSupported) {
            return;
        }
        // Deletes the same four locations that isDebugFileValid checks, so afterwards
        // isFlutterDebugModeEnable returns false.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            // If external files are unavailable, nothing is deleted, including the internal
            // directories, and a short toast is shown.
            Toast.makeText(context, "删除失败：getExternalFilesDir==null", Toast.LENGTH_SHORT).show();
            return;
        }
        String debugFilesPath = dir.getAbsolutePath() + File.separator + "flutter_debug";
        Utils.deletePath(debugFilesPath);
        String debugFlutterPath = dir.getAbsolutePath() + File.separator + "flutter_dynamic";
        Utils.deletePath(debugFlutterPath);
        Utils.deletePath(context.getDir("flutter_libs", Context.MODE_PRIVATE).getAbsolutePath());
        Utils.deletePath(context.getFilesDir() + File.separator + ".flutter_copied");
        // The confirmation toast is shown regardless of what the deletePath calls did.
        Toast.makeText(context, "已删除，重启后生效", Toast.LENGTH_SHORT).show();
    }

    public static ComponentName getTopActivityName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10271);
        if (proxy.isSupported) {
            return (ComponentName) proxy.result;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. On Android 5.0 and later, getRunningTasks may return
        // only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        // A null or empty list gives null, so callers must handle a null ComponentName.
        if (rti == null || rti.size() == 0) {
            return null;
        }
        return rti.get(0).topActivity;
    }
}
