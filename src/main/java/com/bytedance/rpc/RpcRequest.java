/*
 * Represents one RPC call: its arguments, extras, declared parameter and return types, its
 * RpcRequestHelper, and the method metadata. Path, operation, flags, serialization, method,
 * declaring class and the body-parameter check are read through from RpcMethodInfo, so methodInfo
 * must be set before any of them is called. RequestBuilder2.fromRequest reads these values
 * together with the helper's transport builder. matchParams has the helper fill query and request
 * parameters according to the method's biz params.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.extra.RpcExtras;
import com.bytedance.rpc.internal.CounterHolder;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public class RpcRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CounterHolder idGenerator = new CounterHolder(1, 999999999);

    private RpcRequestHelper factory;
    private Object[] args;
    private RpcExtras extras;
    RpcRequestBuilder handler;
    protected Type paramType;
    protected Type returnType;

    private int retryCount;
    private RpcMethodInfo methodInfo;

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns an empty string when the operation gave no path, because RpcMethodInfo substitutes
     * it.
     */
    public String getPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25065);
        if (result.isSupported) {
            return (String) result.result;
        }
        return methodInfo.getPath();
    }

    public String getOperation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25071);
        if (result.isSupported) {
            return (String) result.result;
        }
        return methodInfo.getOperation();
    }

    public boolean isPost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25069);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return methodInfo.isPost();
    }

    public boolean isCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25066);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return methodInfo.isCommonParams();
    }

    /**
     * Defaults to JSON through RpcMethodInfo when no type was stored.
     */
    public SerializeType getSerializeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25064);
        if (result.isSupported) {
            return (SerializeType) result.result;
        }
        return methodInfo.getSerializeType();
    }

    public RpcRequestHelper getFactory() {
        return factory;
    }

    public RpcMethodInfo getMethodInfo() {
        return methodInfo;
    }

    public Method getMethod() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25062);
        if (result.isSupported) {
            return (Method) result.result;
        }
        return methodInfo.getMethod();
    }

    public Object[] getArgs() {
        return args;
    }

    public RpcExtras getExtras() {
        return extras;
    }

    public Class getDeclaringClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25072);
        if (result.isSupported) {
            return (Class) result.result;
        }
        return methodInfo.getDeclaringClass();
    }

    public Type getParamType() {
        return paramType;
    }

    public Type getReturnType() {
        return returnType;
    }

    public boolean hasBodyParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25067);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return methodInfo.hasBodyParam();
    }

    /**
     * With no biz params, one fillRequest call with a null name decides the result. Otherwise
     * fillRequest runs for every name, even after a failure, and the result is true only if all
     * succeed; for names [a, b] where b fails, ok ends at 1 and false is returned. query and
     * params are passed on as given, so all filling happens inside fillRequest.
     */
    boolean matchParams(Map<String, String> query, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query, params}, this, changeQuickRedirect, false, 25063);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String[] bizParams = methodInfo.getBizParams();
        int len = bizParams == null ? 0 : bizParams.length;
        if (len == 0) {
            return factory.fillRequest(null, query, params);
        }
        int ok = 0;
        for (int i = 0; i < len; i++) {
            if (factory.fillRequest(bizParams[i], query, params)) {
                ok++;
            }
        }
        return ok == len;
    }

}
