/*
 * Holds process-wide SDK settings in static fields: a base API URL, a shared string map of app and
 * device info, a debug switch that also drives logging, and feature flags. Numeric getters parse
 * decimal strings from the map and fall back to 0 when the key is absent, and isTestChannel
 * compares the "channel" entry. The static initializer records whether
 * io.flutter.view.IFlutterView is on the classpath, turns debug mode and logging off until
 * setApkDebuggable(true) is called, and installs an RxJava error handler that prints each error
 * before passing it to any handler installed earlier.
 */
package com.bytedance.flutter.vessel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.flutter.vessel.bridge.api.device.DeviceUtils;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

public class VesselEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String sBaseApiUrl = "https://wrong.url.com";
    /**
     * Shared and mutable: getCommonAppInfo returns this same map, so changes made by any caller
     * are seen by every getter here.
     */
    private static Map<String, String> appInfo = new HashMap<>();

    public static boolean IS_OVERSEA;

    // 运行时存在 io.flutter.view.IFlutterView 时为 true
    public static boolean isOneOneTwoVersion;

    private static Map<String, String> dillRoutePluginMap = new HashMap<>();


    public static void setBaseApiUrl(String baseApiUrl) {
        VesselEnvironment.sBaseApiUrl = baseApiUrl;

    }

    public static String getBaseApiUrl() {
        return VesselEnvironment.sBaseApiUrl;
    }


    /**
     * The static initializer sets this false, and isApkDebuggable overwrites it with the manifest
     * flag, so once it reads false it stays false until setApkDebuggable(true).
     */
    private static boolean isApkDebug = true;

    /**
     * 打开日志
     */
    public static void openLog(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 9256).isSupported) {
            return;
        }
        VesselLog.openLog(enabled);
    }

    /**
     * 控制是否是debug包签名
     */
    public static void setApkDebuggable(boolean debuggable) {
        if (PatchProxy.proxy(new Object[]{new Byte(debuggable ? (byte)1 : (byte)0)},
                null, changeQuickRedirect, true, 9260).isSupported) {
            return;
        }
        // Debug mode and logging are switched together, so logs are on exactly when debug mode was
        // requested.
        isApkDebug = debuggable;
        openLog(debuggable);
    }

    /**
     * 判断是否是调试状态
     */
    public static boolean isApkDebuggable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9253);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a context from VesselManager the manifest flag cannot be read, so debug is
        // treated as off.
        Context context = VesselManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // 优先判断debug的优先级，然后判断是否真的是debuggable
        if (!isApkDebug) {
            return false;
        }
        try {
            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE: flags 0x2 gives true, 0x0 gives false, and
            // the answer is cached in isApkDebug.
            isApkDebug = (context.getApplicationInfo().flags & 2) != 0;
            return isApkDebug;
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the flags throws, debug is assumed on.
            return true;
        }
    }


    /**
     * 确认设备信息
     */
    public static void ensureDeviceInfo(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 9258).isSupported) {
            return;
        }
        if(appInfo != null && !appInfo.containsKey("devicePixelRadio")) {
            // The ratio is found by converting 16 dp and dividing back: if dp2px(16) returns 48,
            // "3.0" is stored; all values are kept as strings.
            float px16 = DeviceUtils.dp2px(16.0F);
            appInfo.put("devicePixelRatio", String.valueOf(px16 / (float)16));
            appInfo.put("screenWidth", String.valueOf(DeviceUtils.getScreenWidth(ctx)));
            appInfo.put("screenHeight", String.valueOf(DeviceUtils.getScreenHeight(ctx)));
        }
    }

    public static Map<String, String> getCommonAppInfo() {
        // 不会主动调用 ensureDeviceInfo，拿到的信息可能不全面
        return appInfo;
    }

    public static String getCommonAppValue(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 9251);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appInfo.get(key);
    }

    /**
     * 添加一些通用的信息
     */
    public static void addCommonAppInfo(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 9259).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        // putAll overwrites keys already present, so the later value wins, e.g. adding appId twice
        // keeps the second.
        appInfo.putAll(map);
    }

    public static String getSdkVersion() {
        return "3.0.0.7";
    }


    public static String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9254);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appInfo.get("appId");
    }

    public static int getUpdateVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9250);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (appInfo == null || !appInfo.containsKey("updateVersionCode")) {
            return 0;
        }
        // The stored value must be a decimal integer string: "42" gives 42, while a non-numeric
        // value makes parseInt throw NumberFormatException.
        return Integer.parseInt(appInfo.get("updateVersionCode"));
    }

    public static int getPluginVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9252);
        if(result.isSupported) {
            return (Integer) result.result;
        } else {
            return appInfo != null && appInfo.containsKey("pluginVersionCode") ? Integer.parseInt(appInfo.get("pluginVersionCode")) : 0;
        }
    }

    public static int getHostAbiBit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9255);
        if(result.isSupported) {
            return (Integer) result.result;
        } else {
            return appInfo != null && appInfo.containsKey("hostAbiBit") ? Integer.parseInt(appInfo.get("hostAbiBit")) : 0;
        }
    }
    public static boolean isTestChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9257);
        if(result.isSupported) {
            return (Boolean) result.result;
        } else {
            // True only when the channel entry is exactly "local_test"; TextUtils.equals also
            // handles a null entry.
            return appInfo != null && appInfo.containsKey("channel") && TextUtils.equals("local_test", (CharSequence)appInfo.get("channel"));
        }
    }


    public static boolean disableAccessibility;
    public static boolean enableMockTest;

    public static boolean preTransViewSizeOnActivity;
    public static boolean preTransViewSizeOnFragment;
    public static boolean enableDelayPreCreateEngine;
    public static boolean enableMultiChannel;
    public static boolean enableShellInitOpt;


    static {
        try {
            // Only whether the class loads matters; ClassNotFoundException sets the flag false.
            Class.forName("io.flutter.view.IFlutterView");
            isOneOneTwoVersion = true;
        } catch (ClassNotFoundException e) {
            isOneOneTwoVersion = false;
        }
        // Debug mode and logging start off; a host must call setApkDebuggable(true) afterwards to
        // enable them.
        setApkDebuggable(false);
        // 这里防止io.reactivex.exceptions.UndeliverableException崩溃
        if (!RxJavaPlugins.isLockdown()) {
            // The earlier handler is captured so the new one chains to it after printing; with
            // none set, the error is only printed.
            final Consumer<? super Throwable> originalHandler = RxJavaPlugins.getErrorHandler();
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                private ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (PatchProxy.proxy(new Object[]{throwable},
                            this, changeQuickRedirect, false, 9249).isSupported) {
                        return;
                    }
                    throwable.printStackTrace();
                    if (originalHandler != null) {
                        originalHandler.accept(throwable);
                    }
                }
            });
        }
    }
}
