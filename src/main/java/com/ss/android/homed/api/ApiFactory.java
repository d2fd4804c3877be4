/*
 * Creates NetworkRequest objects for a URL, both backed by ErpRequest: newRequest calls its
 * constructor, newApiRequest its static create method.
 */
package com.ss.android.homed.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.ak.request.ErpRequest;
import com.ss.android.homed.api.network.NetworkRequest;

public class ApiFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <Result> NetworkRequest<Result> newRequest(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 37129);
        // A registered patch result replaces the request; the raw cast means its Result type goes
        // unchecked.
        return proxy.isSupported ? (NetworkRequest) proxy.result : new ErpRequest<>(url);
    }

    public static <Result> NetworkRequest<Result> newApiRequest(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 37128);
        return proxy.isSupported ? (NetworkRequest) proxy.result : ErpRequest.create(url);
    }
}
