/*
 * Derives request metadata from an RPC interface method's annotations, parsing lazily on first
 * use. The getters for path, operation, post flag, common-params flag, biz params and
 * serialization each call getAnnotations first. It runs parseMethod under the instance lock and
 * then caches the method's annotations minus the RPC ones parseMethod consumed.
 * getParameterAnnotations keeps a separate cache of per-parameter annotations, with the body
 * parameter's row removed according to bodyParamIndex and paramCount.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.annotation.RpcBizParams;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcOption;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RpcMethodInfo {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Method method;
  private Annotation[] annotations;
  private volatile Annotation[][] paramAnnotations;
  private Class declaringClass;
  private String[] bizParams;
  private SerializeType serializeType;
  private String operation;
  private String path;
  private boolean post;
  private boolean commonParams;

  private int paramCount;
  /**
   * A negative bodyParamIndex means the method has no body parameter; hasBodyParam and
   * getParameterAnnotations both test it that way.
   */
  private int bodyParamIndex;

  public String getPath() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25052);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (annotations == null) {
      this.getAnnotations();
    }
    // Empty when the operation string gave no method and path pair.
    return path == null ? "" : path;
  }

  public String getOperation() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25047);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (annotations == null) {
      this.getAnnotations();
    }
    return operation == null ? "" : operation;
  }

  public boolean isPost() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25045);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (annotations == null) {
      this.getAnnotations();
    }
    return post;
  }

  public boolean isCommonParams() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25043);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (annotations == null) {
      this.getAnnotations();
    }
    return commonParams;
  }

  public String[] getBizParams() {
    if (annotations == null) {
      this.getAnnotations();
    }
    return bizParams;
  }

  public SerializeType getSerializeType() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25042);
    if (result.isSupported) {
      return (SerializeType) result.result;
    }
    if (annotations == null) {
      this.getAnnotations();
    }
    // Falls back to JSON whenever no serialization type was stored.
    return serializeType == null ? SerializeType.JSON : serializeType;
  }

  public Method getMethod() {
    return method;
  }

  public Class getDeclaringClass() {
    return declaringClass;
  }

  public boolean hasBodyParam() {
    return bodyParamIndex >= 0;
  }

  public Annotation[][] getParameterAnnotations() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25050);
    if (result.isSupported) {
      return (Annotation[][]) result.result;
    }
    if (paramAnnotations == null) {
      synchronized (this) {
        if (paramAnnotations == null) {
          Annotation[][] annotations = method.getParameterAnnotations();
          // With a body parameter, its row is cut out so the remaining rows line up with the
          // non-body arguments; for three parameters with the body at index 1, rows 0 and 2 are
          // kept. The cut happens only when the reflected array has at least paramCount rows.
          if (bodyParamIndex >= 0 && annotations != null && annotations.length >= paramCount) {
            Annotation[][] filtered = new Annotation[annotations.length - 1][];
            removeArgAt(annotations, filtered, bodyParamIndex);
            paramAnnotations = filtered;
          } else {
            paramAnnotations = annotations == null ? new Annotation[0][] : annotations;
          }
        }
      }
    }
    return paramAnnotations;
  }

  public Annotation[] getAnnotations() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25053);
    if (result.isSupported) {
      return (Annotation[]) result.result;
    }
    if (annotations == null) {
      synchronized (this) {
        // parseMethod runs before the field is set, so if it throws, annotations stays null and
        // the next call parses again and throws again.
        if (annotations == null) {
          parseMethod(method);
          Annotation[] array = method.getAnnotations();
          if (array != null && array.length > 0) {
            List<Annotation> list = filterAnnotations(array);
            if (list.size() > 0) {
              annotations = list.toArray(new Annotation[list.size()]);
            }
          }
          // An empty array marks the method as parsed when no annotations remain after filtering,
          // so later getters skip the parse.
          if (annotations == null) {
            annotations = new Annotation[0];
          }
        }
      }
    }
    return annotations;
  }

  /**
   * Drops RpcOperation, RpcOption, RpcParams and RpcBizParams, whose values parseMethod already
   * stored; any other annotation, RpcSerializer included, is kept in its original order.
   */
  private List<Annotation> filterAnnotations(Annotation[] annotations) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{annotations}, this, changeQuickRedirect, false, 25041);
    if (result.isSupported) {
      return (List<Annotation>) result.result;
    }
    List<Annotation> ret = new ArrayList<>(annotations.length);
    for (Annotation item : annotations) {
      Class<?> annoType = item.annotationType();
      if (annoType == RpcOperation.class
          || annoType == RpcOption.class
          || annoType == RpcParams.class
          || annoType == RpcBizParams.class) {
        continue;
      }
      ret.add(item);
    }
    return ret;
  }

  private void parseMethod(Method method) {
    if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 25046).isSupported) {
      return;
    }
    RpcOperation operationAnnotation = method.getAnnotation(RpcOperation.class);
    RpcSerializer serializerAnnotation = method.getAnnotation(RpcSerializer.class);
    RpcParams paramsAnnotation = method.getAnnotation(RpcParams.class);
    RpcOption optionAnnotation = method.getAnnotation(RpcOption.class);
    RpcBizParams bizParamsAnnotation = method.getAnnotation(RpcBizParams.class);

    // RpcOption supplies defaults, and a dedicated annotation overrides each member: RpcParams
    // over commonParams, RpcSerializer over serialize, RpcBizParams over bizParams. With none of
    // them, commonParams is true, serialization is JSON and biz params are empty.
    boolean commonParams = optionAnnotation == null ? true : optionAnnotation.commonParams();
    SerializeType serializeType =
        optionAnnotation == null ? SerializeType.JSON : optionAnnotation.serialize();
    String[] bizParams =
        optionAnnotation == null ? RpcUtils.EMPTY_STRINGS : optionAnnotation.bizParams();
    bizParams = bizParamsAnnotation != null ? bizParamsAnnotation.value() : bizParams;

    this.commonParams = paramsAnnotation != null ? paramsAnnotation.value() : commonParams;
    this.serializeType = serializerAnnotation != null ? serializerAnnotation.value()
        : serializeType;
    this.bizParams = bizParams;

    operation = operationAnnotation == null ? "" : operationAnnotation.value();
    // A missing or blank RpcOperation fails the parse with a message naming the declaring class
    // and method, so declaringClass must be set before the first getter call.
    if (RpcUtils.isBlank(operation)) {
      throw new RuntimeException(String.format("%s#%s should use annotation with RpcOperation",
          declaringClass.getSimpleName(), method.getName()));
    }
    // operation format: "...$METHOD path"
    int s = operation.indexOf('$') + 1;
    // s is one past the first '$', or 0 when there is none, and e is the first space after it. For
    // "svc$POST /a/b", s is 4 and e is 8, so post becomes true and path "/a/b"; with no such space
    // both fields keep their defaults.
    int e = operation.indexOf(' ', s);
    if (s >= 0 && e > s) {
      post = "POST".equalsIgnoreCase(operation.substring(s, e).trim());
      path = operation.substring(e + 1).trim();
    }
  }

  /**
   * Copies from into to while skipping index pos; to must be one element shorter than from. For
   * from [A, B, C] and pos 1, to becomes [A, C]; pos 0 and pos equal to to.length each need only
   * one copy.
   */
  private void removeArgAt(Object[] from, Object[] to, int pos) {
    if (PatchProxy.proxy(new Object[]{from, to, new Integer(pos)}, this, changeQuickRedirect, false, 25051).isSupported) {
      return;
    }
    int len = to.length;
    if (len > 0) {
      if (pos == 0 || pos == len) {
        if (pos > 0) {
          System.arraycopy(from, 0, to, 0, len);
        } else {
          System.arraycopy(from, 1, to, 0, len);
        }
      } else {
        // middle.
        System.arraycopy(from, 0, to, 0, pos);
        System.arraycopy(from, pos + 1, to, pos, len - pos);
      }
    }
  }
}
