/*
 * Static registry of bridge handler methods, filled when the class is initialized and copied into
 * a caller's map by getSubscriberInfoMap. The static block looks up AdBaseBrowserFragment's
 * disableOverlay method by reflection and records it for the event disable_overlay, with privilege
 * public and no parameters. putSubscriberInfo groups methods by declaring class, creating a
 * SubscriberInfo the first time a class is seen.
 */
package com.bytedance.article.common.jsbridge;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adwebview.AdBaseBrowserFragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridgeIndex_adwebview {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<Class<?>, SubscriberInfo> sSubscriberInfoMap = new HashMap<>();

    public static void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 5287).isSupported) {
            return;
        }
        // putAll replaces any entry the caller already holds for the same class.
        map.putAll(sSubscriberInfoMap);
    }

    private static void putSubscriberInfo(Class<?> subscriberClass, Method method, String event, String privilege,
            JsParam2[] params) {
        if (PatchProxy.proxy(new Object[]{subscriberClass, method, event, privilege, params}, null, changeQuickRedirect, true, 5286).isSupported) {
            return;
        }
        // Lets the method be invoked later by reflection even when it is not public.
        method.setAccessible(true);
        SubscriberInfo subscriberInfo;
        if (sSubscriberInfoMap.containsKey(subscriberClass)) {
            subscriberInfo = sSubscriberInfoMap.get(subscriberClass);
        } else {
            subscriberInfo = new SubscriberInfo();
            sSubscriberInfoMap.put(subscriberClass, subscriberInfo);
        }
        subscriberInfo.putSubscriberMethod(event, new SubscriberMethod(method, event, privilege, params));
    }

    static {
        try {
            putSubscriberInfo(AdBaseBrowserFragment.class, AdBaseBrowserFragment.class.getDeclaredMethod("disableOverlay"), "disable_overlay", "public", new JsParam2[]{});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // If the method is missing, any entry for the class is removed, so
            // getSubscriberInfoMap hands out nothing for it.
            sSubscriberInfoMap.remove(AdBaseBrowserFragment.class);
        }
    }
}
