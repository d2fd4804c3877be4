/*
 * Reads a field's value by name through reflection, searching the object's own class first and
 * then each superclass in turn. getFieldValue throws when no class in the chain declares the
 * field, while getFieldValueSafely catches the checked exceptions, prints them, and returns null.
 * Both return the value through an unchecked cast to the caller's T.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;

public final class ReflectUtils2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static <T> T getFieldValueSafely(
          Object obj, String fieldName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, fieldName}, null, changeQuickRedirect, true, 15557);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // Stays null when the lookup fails; a wrong T only shows up as a ClassCastException where the
    // caller uses the result.
    T value = null;
    try {
      value = getFieldValue(obj, fieldName);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return value;
  }

  public static <T> T getFieldValue(Object object,
                                    String key) throws NoSuchFieldException, IllegalAccessException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 15558);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // The object must be non-null, since its runtime class is where the search begins.
    Class<?> clazz = object.getClass();
    Field field = null;
    // getDeclaredField sees only fields declared on that exact class, so each miss moves one level
    // up; once the search passes Object, the loop throws a NoSuchFieldException that carries no
    // message.
    while (field == null) {
      try {
        field = clazz.getDeclaredField(key);
        field.setAccessible(true);
      } catch (NoSuchFieldException e) {
        // 如果从本Field 中没有找到字段，就去Superclass里找。
        clazz = clazz.getSuperclass();
      }
      if (clazz == null) {
        throw new NoSuchFieldException();
      }
    }
    field.setAccessible(true);
    return (T) field.get(object);
  }
}
