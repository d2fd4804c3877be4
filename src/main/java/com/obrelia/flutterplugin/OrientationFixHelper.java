/*
 * On Android 8.0 (API 26) only, checks whether an activity is translucent or floating through
 * hidden framework members, and if so clears its requested screen orientation. ensureReflection
 * finds the mActivityInfo field, the internal Window styleable array and
 * ActivityInfo.isTranslucentOrFloating and caches them. isTranslucent and fixOrientation both call
 * it, and each gives false when a lookup it needs is missing.
 */
package com.obrelia.flutterplugin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixHelper {

    /**
     * Set only after all three lookups succeed, so a failed attempt is retried on the next call,
     * while fields found before the failure stay filled.
     */
    private static boolean initialized;
    private static Field activityInfoField;
    private static int[] windowStyleables;
    private static Method translucentMethod;

    private static void ensureReflection() {
        if (!initialized) {
            try {
                activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
                Class<?> styleable = Class.forName("com.android.internal.R$styleable");
                windowStyleables = (int[]) styleable.getField("Window").get(null);
                translucentMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                initialized = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean fixOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent(activity)) {
                try {
                    ensureReflection();
                    // Only the field is checked here; isTranslucent already needed the other two
                    // lookups.
                    if (null == activityInfoField) return false;
                    activityInfoField.setAccessible(true);
                    ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
                    // Overwrites the orientation in this activity's own ActivityInfo; any
                    // reflection error returns false instead.
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    activityInfoField.setAccessible(false);
                    return true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean isTranslucent(Activity activity) {
        boolean result = false;
        try {
            ensureReflection();
            // Returns false without reading attributes when either lookup failed.
            if (null == windowStyleables || null == translucentMethod) return result;
            TypedArray array = activity.obtainStyledAttributes(windowStyleables);
            translucentMethod.setAccessible(true);
            result = (Boolean) translucentMethod.invoke(null, array);
            translucentMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isTranslucentOnOreo(Activity activity) {
        // Same check as fixOrientation's guard, but changes nothing.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent(activity);
    }
}
