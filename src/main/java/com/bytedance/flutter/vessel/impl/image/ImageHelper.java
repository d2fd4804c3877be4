/*
 * Looks up a drawable resource id by name. It first reads the field named key from the nested
 * drawable class of the given package's R class. Failing that, it calls a getDrawableId(String)
 * that it looks up by reflection on a fixed class name. Hits are kept in static maps so repeat
 * lookups skip reflection, and -1 is returned when neither path finds a positive id.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ImageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only positive ids from the fallback path, keyed by resource name.
     */
    private static HashMap<String, Integer> drawableMap = new HashMap<>();
    /**
     * Keyed by field name alone, so one name used under two packages returns whichever id was
     * cached first.
     */
    private static HashMap<String, Integer> cacheDrawable = new HashMap();
    private static HashMap<String, Class> cacheClass = new HashMap();
    private static boolean isFind;
    private static Class clz;
    private static Method method;

    public static int getDrawableId(String resName, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resName, key}, null, changeQuickRedirect, true, 9582);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int drawableId = getDrawableByReflection(resName, key);
        if (drawableId > 0) {
            return drawableId;
        }
        if (drawableMap.containsKey(key)) {
            return drawableMap.get(key).intValue();
        }
        drawableId = -1;
        // isFind is set before the lookup, so the fallback class is searched for only once; if
        // that fails, clz or method stays null and the fallback is skipped from then on.
        if (!isFind) {
            try {
                isFind = true;
                clz = Class.forName("com.bytedance.flutter.defaultimage.ImageHelper");
                method = clz.getMethod("getDrawableId", String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!(clz == null || method == null)) {
            try {
                // Passing clz as the target works only for a static method; otherwise invoke
                // throws, which is caught, and -1 is returned.
                drawableId = ((Integer) method.invoke(clz, key)).intValue();
                if (drawableId > 0) {
                    // Non-positive results are not cached, so those names are retried on each
                    // call.
                    drawableMap.put(key, drawableId);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return drawableId;
    }

    private static int getDrawableByReflection(String packageName, String word) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName, word}, null, changeQuickRedirect, true, 9581);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (cacheDrawable.containsKey(word)) {
            return cacheDrawable.get(word).intValue();
        }
        int drawableId = -1;
        // Empty arguments return -1 before any reflection and are not cached.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(word)) {
            return -1;
        }
        String RClassName = packageName + ".R" ;
        Class rClass = null;
        // Only an R class that has a drawable member is cached, so a package without one is
        // searched again on every call.
        if (cacheClass.containsKey(RClassName)) {
            rClass = cacheClass.get(RClassName);
        } else {
            try {
                Class[] classes = Class.forName(RClassName).getDeclaredClasses();
                for (Class temp : classes) {
                    if (!(temp == null || !"drawable".equals(temp.getSimpleName()))) {
                        rClass = temp;
                        cacheClass.put(RClassName, rClass);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (rClass == null) {
            return -1;
        }
        try {
            // A missing field throws and is caught, so it returns -1 uncached; a field that is
            // found is cached whatever its value.
            drawableId = rClass.getField(word).getInt(rClass);
            cacheDrawable.put(word, Integer.valueOf(drawableId));
            return drawableId;
        } catch (Exception e2) {
            e2.printStackTrace();
            return drawableId;
        }
    }
}
