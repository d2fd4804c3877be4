/*
 * Passes a request to turn multi-network mode on or off to the shared Cronet client and reports
 * whether the client accepted it. Each static method first lets a hotfix patch supply its result.
 * Otherwise the private lookup throws when Cronet is disabled, and the public method turns that
 * failure, or a null client, into false.
 */
package com.bytedance.ttnet;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetHttpClient;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TTMultiNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = TTMultiNetwork.class.getSimpleName();

    public static boolean notifySwitchToMultiNetwork(boolean z) {
        // Hotfix redirect: a patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28039);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            CronetHttpClient cronetHttpClient = getCronetHttpClient();
            if (cronetHttpClient != null) {
                return cronetHttpClient.notifySwitchToMultiNetwork(z);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static CronetHttpClient getCronetHttpClient() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28040);
        // A patched lookup returns the patch's client and skips the enabled check below.
        if (proxy.isSupported) {
            return (CronetHttpClient) proxy.result;
        }
        // Throwing instead of returning null sends the caller into its catch, which prints the
        // stack trace and returns false.
        if (!HttpClient.isCronetClientEnable()) {
            throw new UnsupportedOperationException("Cronet is not enabled");
        }
        // If the dependency lookup or instance creation throws, notifySwitchToMultiNetwork catches
        // it and reports false.
        return CronetHttpClient.getInstance(TTNetInit.getTTNetDepend().getContext());
    }
}
