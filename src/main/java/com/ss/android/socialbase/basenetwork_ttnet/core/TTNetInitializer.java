/*
 * Sets up the TTNet stack and an RPC client when a TtNetBridge is registered, and hands out
 * request executors bound to that bridge. addInitializer must run first, because until it stores a
 * bridge, getExecutor builds its client around null. Registration installs the dependency object,
 * prepares TTNetSetup, sets a zero first-request wait and a cookie provider, then starts TTNet and
 * preloads the Cronet kernel only when the bridge yields a context. It finishes by configuring RPC
 * with the bridge's version name as the base URL.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.l;
import com.bytedance.rpc.log.LogLevel;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.ss.android.socialbase.basenetwork.c.RequestExecutor;
import com.ss.android.socialbase.basenetwork.b.NetworkProvider;
import com.ss.android.socialbase.basenetwork.a.NetworkInitializer;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

public class TTNetInitializer implements NetworkProvider {

    public static ChangeQuickRedirect patchRedirect;

    private TtNetBridge networkConfig;
    private Context context;

    @Override
    public RequestExecutor getExecutor() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72133);
        if (patchProxyResult.isSupported) {
            return (RequestExecutor) patchProxyResult.result;
        }
        // A new client is built on every call, each one holding the bridge stored by
        // addInitializer.
        return new RetrofitNetworkClient(networkConfig);
    }

    @Override
    public void addInitializer(NetworkInitializer networkConfig) {
        if (PatchProxy.proxy(new Object[]{networkConfig}, this, patchRedirect, false, 72135).isSupported) {
            return;
        }
        if (networkConfig == null) {
            return;
        }
        // Initializers that are not a bridge are ignored, but a bridge stored by an earlier call
        // is kept and setup runs again with it.
        if (networkConfig instanceof TtNetBridge) {
            this.networkConfig = (TtNetBridge) networkConfig;
        }
        if (this.networkConfig == null) {
            return;
        }
        // The dependency object and the bridge are registered before prepare and before the init
        // calls below.
        TTNetInit.setTTNetDepend(new TTNetDependImpl(this.networkConfig));
        TTNetSetup.setBridge(this.networkConfig);
        TTNetSetup.prepare();
        // 启动时首请等待时间
        TTNetInit.setFirstRequestWaitTime(0);
        // Shared-cookie lookups are answered by a provider built on the same bridge.
        com.bytedance.frameworks.baselib.network.http.e.a(new ShareCookieProvider(this.networkConfig));

        if (this.networkConfig.getAppContext() != null) {
            this.context = this.networkConfig.getAppContext().getContext();
        }

        // Without a context, TTNet init and the kernel preload are skipped, but the RPC setup
        // below still runs.
        if (context != null) {
            AppConfig.getInstance(context).setDisableFallbackReasonBoot(true);
            // Each step catches its own Throwable, so a failed init still lets the kernel preload
            // and the RPC setup run.
            try {
                TTNetInit.tryInitTTNet(context, this.networkConfig.getApplication(), new DeviceParamsInterceptor(this.networkConfig), new TTNetRequestCallback(context, this.networkConfig), this.networkConfig.getHttpConfig(), true);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                TTNetInit.preInitCronetKernel();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        initRpc();
    }

    private void initRpc() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72134).isSupported) {
            return;
        }
        l.a(LogLevel.VERBOSE);
        RpcConfig config = l.a().baseUrl(getBaseUrl()).build();
        // The application is read from the bridge directly; this is reached only after
        // addInitializer has confirmed the bridge is non-null.
        l.a(networkConfig.getApplication(), config);
    }

    private String getBaseUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72132);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (networkConfig != null) {
            // The bridge's version name is used as the base URL, and the fixed fallback below
            // applies only when there is no bridge.
            return networkConfig.getVersionName();
        }
        return "https://erp.example";
    }
}
