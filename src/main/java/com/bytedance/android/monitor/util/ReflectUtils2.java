/*
 * Looks up and calls methods by name through reflection, returning null instead of throwing when
 * the class, the name, the lookup or the call is bad. invokeStatic and invokeMethod both resolve
 * through getMethod. getMethod tries public methods, inherited ones included, and then methods
 * declared on the class itself. A private method of that exact class is therefore found, but a
 * non-public inherited one is not. Failures are written to Logger under the "ReflectUtils" tag.
 */
package com.bytedance.android.monitor.util;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Method;

public class ReflectUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, methodName, paramTypes},
                null, changeQuickRedirect, true, 786);
        if (result.isSupported) {
            return (Method) result.result;
        }
        Method method = null;
        // A null class or an empty name skips both lookups and returns null.
        if (clazz != null && !StringUtils.isEmpty(methodName)) {
            try {
                Logger.d("ReflectUtils",
                        "thread id : " + Thread.currentThread().getName());
                method = clazz.getMethod(methodName, paramTypes);
            } catch (Throwable t) {
                Logger.e("ReflectUtils",
                        "exception in getMethod, pkg : " + clazz.getName() + ", function : " + methodName + ", " + t.toString());
                // fall back to non-public methods declared on the class itself
                try {
                    method = clazz.getDeclaredMethod(methodName, paramTypes);
                } catch (Throwable unused) {
                }
            }
        }
        return method;
    }

    /**
     * Invokes a no-argument method; the first vararg, if present, is used as the receiver.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName, Object... receiver) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, methodName, receiver}, null,
                changeQuickRedirect, true, 783);
        if (result.isSupported) {
            return result.result;
        }
        // invokeMethod turns the null types and args into empty arrays, so only a method with no
        // parameters can match.
        return invokeMethod(clazz, methodName, null, null, receiver);
    }

    public static Object invokeMethod(Class<?> clazz, String methodName,
                                      Class<?>[] paramTypes, Object[] args, Object... receiver) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, methodName, paramTypes, args, receiver}, null,
                changeQuickRedirect, true, 784);
        if (result.isSupported) {
            return result.result;
        }
        if (clazz == null || StringUtils.isEmpty(methodName)) {
            return null;
        }
        if (paramTypes == null) {
            paramTypes = new Class[0];
        }
        if (args == null) {
            args = new Object[0];
        }
        try {
            Method method = getMethod(clazz, methodName, paramTypes);
            if (method == null) {
                return null;
            }
            // setAccessible lets private methods found by the declared-method fallback be called.
            // Without it, invoke would throw IllegalAccessException and the call would return
            // null.
            method.setAccessible(true);
            // With no receiver, the method is invoked on null, which works only for static
            // methods; an instance method then throws, is logged and yields null. Receiver
            // elements after the first are ignored.
            if (receiver == null || receiver.length <= 0) {
                return method.invoke(null, args);
            }
            return method.invoke(receiver[0], args);
        } catch (Throwable th) {
            Logger.e("ReflectUtils",
                    "exception in invokeMethod, pkg : " + clazz.getName() + ", function : " + methodName + ", " + th.toString());
            return null;
        }
    }
}
