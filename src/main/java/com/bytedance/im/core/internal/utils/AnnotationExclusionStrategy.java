/*
 * Gson exclusion strategy that drops any field carrying the Exclude annotation in whatever Gson
 * pass it is registered for, and never skips a whole class.
 */
package com.bytedance.im.core.internal.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {
  @Override
  public boolean shouldSkipField(FieldAttributes fieldAttributes) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fieldAttributes}, this, changeQuickRedirect, false, 17875);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // Only the annotation's presence counts; none of its members are read.
    return fieldAttributes.getAnnotation(Exclude.class) != null;
  }

  @Override
  public boolean shouldSkipClass(Class<?> aClass) {
    // Returning false for every class leaves all types in, so exclusion works field by field.
    return false;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
