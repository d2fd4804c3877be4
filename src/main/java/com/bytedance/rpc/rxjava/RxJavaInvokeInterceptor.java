/*
 * Picks a marker for an RPC call from the raw class of its declared return type. An rx.Observable
 * return yields an RxJava1CallAdapter, an io.reactivex.Observable return yields an
 * RxJava2CallAdapter, and any other type yields null.
 */
package com.bytedance.rpc.rxjava;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RpcMarker;
import com.bytedance.rpc.RpcRequest;
import com.bytedance.rpc.interceptor.Interceptor2;
import com.bytedance.rpc.internal.TypeUtils;

public class RxJavaInvokeInterceptor implements Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RpcMarker invoke(Class rpcIntf, RpcRequest request) {
        // If the PatchProxy call reports isSupported, its result is returned and the type checks
        // below are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rpcIntf, request}, this, changeQuickRedirect, false, 25205);
        if (result.isSupported) {
            return (RpcMarker) result.result;
        }

        // Only the raw class of the return type is checked, so generic arguments do not affect
        // which marker is chosen.
        Class rpcMethodType = TypeUtils.getRawClass(request.getReturnType());
        // The rx.Observable check runs first, so a class assignable to both names gets the RxJava
        // 1 marker.
        if (TypeUtils.isTypeAssignable("rx.Observable", rpcMethodType)) {
            return new RxJava1CallAdapter();
        } else if (TypeUtils.isTypeAssignable("io.reactivex.Observable", rpcMethodType)) {
            return new RxJava2CallAdapter();
        }
        // Null means that neither RxJava marker applies to this request.
        return null;
    }
}
