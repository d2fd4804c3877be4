/*
 * Finds a method by name and parameter types declared on an object's class or on any superclass
 * below Object, returning null when none matches.
 */
package com.bytedance.bytewebview.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Method;

public class ReflectUtils2 {
  public static ChangeQuickRedirect quickRedirect;

  public static Method findMethod(Object obj, String method, Class... argumentsType) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { obj, method, argumentsType }, null, quickRedirect, true, 6448);
    if (proxyResult.isSupported) {
      return ((Method) proxyResult.result);
    }

    // getDeclaredMethod ignores inherited methods but includes private ones, so the loop climbs
    // one class per miss. Methods declared only on Object are never returned, and a null obj
    // throws.
    Class<?> superClass = obj.getClass();
    while (superClass != Object.class) {
      if (superClass == null) return null;

      try {
        return superClass.getDeclaredMethod(method, argumentsType);
      } catch (Exception e) {
        superClass = superClass.getSuperclass();
      }
    }
    return null;
  }
}
