/*
 * Turns dark status-bar icons on or off by picking one vendor- or API-specific path per device.
 * The MIUI check below N comes first, then the OPPO manufacturer, then Meizu below M, then the
 * standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag on M and above. The MIUI and Meizu paths reach
 * hidden window fields through reflection and swallow any failure. Every method except
 * afterWindowSetup first asks PatchProxy with a fixed id, and a supported result replaces the
 * whole body. afterWindowSetup separately makes the status bar transparent and lays the window out
 * beneath it.
 */
package com.evsaria.android.uikit.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.util.ProcessNameUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 主要用于各浅色移动端各版本设置白色状态栏
 */

public class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Branch order matters: a MIUI device on API 23 takes the MIUI path, not the generic flag
     * path. Below M, a device matching no vendor check returns false. Example: a plain API 23
     * device with visibility 0 ends with 0 | 0x2000, the light-status-bar bit, and returns true.
     */
    public static boolean enableLightStatusBar(Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 79877);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (ProcessNameUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return setLightStatusBarFlag(true, activity);
        } else if (isOppoDevice()) {
            setLegacyLightStatusBar(true, activity);
            return true;
        } else if (ProcessNameUtils.isMeizu() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuLightStatusBar(true, activity);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            activity.getWindow().getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }

    /**
     * Mirrors enableLightStatusBar with the same branch order, but the return values differ by
     * branch. The OPPO branch returns false after clearing. The Meizu and API 23+ branches return
     * true. The MIUI branch returns the helper's result.
     */
    public static boolean disableLightStatusBar(Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 79879);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (ProcessNameUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return setLightStatusBarFlag(false, activity);
        } else if (isOppoDevice()) {
            setLegacyLightStatusBar(false, activity);
            return false;
        } else if (ProcessNameUtils.isMeizu() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuLightStatusBar(false, activity);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Masking clears only the light-status-bar bit and leaves every other visibility flag
            // set.
            activity.getWindow().getDecorView().setSystemUiVisibility(flag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            return true;
        }
        return false;
    }

    /**
     * On M and above this overwrites the whole system UI visibility with fixed flags instead of
     * OR-ing, so any other flags set earlier are dropped. Enabling sets LAYOUT_FULLSCREEN and
     * LIGHT_STATUS_BAR, and disabling sets LAYOUT_FULLSCREEN and LAYOUT_STABLE. Below M it hands
     * off to the MIUI reflection path.
     */
    private static boolean setLightStatusBarFlag(boolean lightStatusBar, Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(lightStatusBar ? (byte) 1 : (byte) 0), activity}, null, changeQuickRedirect, true, 79876);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
            }
            return true;
        }
        return setMiuiLightStatusBar(lightStatusBar, activity);
    }

    /**
     * Loads MIUI's window LayoutParams class by name and reads its static dark-mode extra flag. It
     * then calls the window's setExtraFlags(value, mask) with that flag as the mask. Passing true
     * sets the bit and false sets it to 0. If the class, field or method is missing, the exception
     * is printed and false is returned.
     */
    private static boolean setMiuiLightStatusBar(boolean darkmode, Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(darkmode ? (byte) 1 : (byte) 0), activity}, null, changeQuickRedirect, true, 79880);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares Build.MANUFACTURER without case, so "oppo" and "OPPO" both match.
     */
    private static boolean isOppoDevice() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79881);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        String brand = android.os.Build.MANUFACTURER;
        return brand.equalsIgnoreCase("OPPO");
    }

    /**
     * Reads the MEIZU_FLAG_DARK_STATUS_BAR_ICON constant from WindowManager.LayoutParams and sets
     * or clears that bit in the private meizuFlags field of the window's attributes object. Any
     * reflection failure is printed and ignored, and nothing is returned, so callers on this path
     * report success regardless.
     */
    private static void setMeizuLightStatusBar(boolean lightStatusBar, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(lightStatusBar ? (byte) 1 : (byte) 0), activity}, null, changeQuickRedirect, true, 79878).isSupported) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            // The current meizuFlags value is kept so only the icon bit changes and other vendor
            // bits survive.
            int origin = field.getInt(lp);

            //设置状态栏黑色字体图标
            if (lightStatusBar) {
                field.set(lp, origin | value);
            } else {
                //清除黑色字体
                field.set(lp, (~value) & origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, then toggles one visibility bit chosen by API level.
     * On M and above it uses the standard light-status-bar flag, and on API 21–22 the 0x10 bit.
     * Below 21 the visibility is left unchanged.
     */
    private static void setLegacyLightStatusBar(boolean lightStatusBar, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(lightStatusBar ? (byte) 1 : (byte) 0), activity}, null, changeQuickRedirect, true, 79882).isSupported) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int systemUi = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // vendor flag 0x10 toggles dark status bar icons before M
            if (lightStatusBar) {
                systemUi |= 0x10;
            } else {
                systemUi &= ~0x10;
            }
        }
        // The value is written back on every path, including below API 21 where it was not
        // modified.
        window.getDecorView().setSystemUiVisibility(systemUi);
    }

    /**
     * Lets the window draw under a transparent status bar; callers offset their content by the
     * bar height themselves.
     */
    public static void afterWindowSetup(Activity activity) {
        // A null activity or window makes this a silent no-op.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        android.view.Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        android.view.View decor = window.getDecorView();
        // OR-ing keeps existing bits such as a light-status-bar flag set earlier. LAYOUT_STABLE
        // keeps insets steady when the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
