/*
 * Gson exclusion strategy that drops fields by annotation. Fields marked RpcField are always
 * skipped. The direction flag also skips RpcFieldTo fields when true, or RpcFieldFrom fields when
 * false. Whole classes are never skipped.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.annotation.RpcField;
import com.bytedance.rpc.annotation.RpcFieldFrom;
import com.bytedance.rpc.annotation.RpcFieldTo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class RpcFieldExclusionStrategy implements ExclusionStrategy {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Selects which direction annotation excludes fields; it is set once in the constructor.
   */
  boolean toSide;

  public RpcFieldExclusionStrategy(boolean toSide) {
    this.toSide = toSide;
  }

  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{f}, this, quickRedirect, false, 25252);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }

    // For example, with toSide true, a field carrying only RpcFieldFrom is kept, while one
    // carrying RpcFieldTo or RpcField is skipped.
    if (toSide) {
      if (f.getAnnotation(RpcFieldTo.class) != null) {
        return true;
      }
    } else {
      if (f.getAnnotation(RpcFieldFrom.class) != null) {
        return true;
      }
    }
    if (f.getAnnotation(RpcField.class) != null) {
      return true;
    }

    return false;
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
