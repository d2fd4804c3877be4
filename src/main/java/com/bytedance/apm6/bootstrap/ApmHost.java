/*
 * Lists what a host supplies to ApmBootstrap.init, which registers each getter's result as a
 * service. Three getters are abstract and must be implemented: the network delegate, the HTTP
 * service and the network monitor. Some of the rest return null, and others build new default
 * objects, each time checking PatchProxy first. getTaskDelay sets how long the bootstrap's startup
 * task waits.
 */
package com.bytedance.apm6.bootstrap;

import com.bytedance.apm6.bootstrap.impl.ApmBaseConfig;
import com.bytedance.apm6.bootstrap.impl.AreaInfo;
import com.bytedance.apm6.bootstrap.impl.ImageClickClosure1;
import com.bytedance.apm6.bootstrap.impl.PriceInfo;
import com.bytedance.apm6.bootstrap.impl.ServiceInfo;
import com.bytedance.apm6.foundation.context.ApmInitConfig;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IHttpService;

import java.util.Map;

import org.json.JSONObject;

public abstract class ApmHost implements ApmInitConfig {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Registered as ApmNetworkConfig, so each host must provide it.
     */
    public abstract com.bytedance.services.apm.api.ApmNetworkConfig getApmDelegate();

    public abstract IHttpService getHttpService();

    public abstract com.bytedance.apm6.service.network.HttpSigner getNetworkMonitor();

    /**
     * Returning null leaves the event listener service without a value unless a subclass overrides
     * it.
     */
    public com.bytedance.apm6.consumer.slardar.SlardarEventListener getSlardarBridge() {
        return null;
    }

    public com.bytedance.apm6.memory.ApmLifecycleHook getStartupConfig() {
        return null;
    }

    public com.bytedance.apm6.service.extra.ApmExtraInfoProvider getTraceConfig() {
        return null;
    }

    /**
     * Builds a new object on each call. When PatchProxy reports the call as supported, its result
     * is returned instead.
     */
    public com.bytedance.apm6.consumer.slardar.config.SlardarConfigService getSlardarMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4906);
        if (result.isSupported) {
            return (com.bytedance.apm6.consumer.slardar.config.SlardarConfigService) result.result;
        }
        return new ImageClickClosure1();
    }

    /**
     * Passed to TimeTask in ApmBootstrap.init, so 0 posts the collector startup with no wait.
     */
    public long getTaskDelay() {
        return 0;
    }

    public com.bytedance.apm6.event.sampling.EventSamplingConfig getNetworkConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4903);
        if (result.isSupported) {
            return (com.bytedance.apm6.event.sampling.EventSamplingConfig) result.result;
        }
        return new AreaInfo();
    }

    /**
     * Registered by ApmBootstrap as CpuConfigService.
     */
    public PriceInfo getCpuConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4907);
        if (result.isSupported) {
            return (PriceInfo) result.result;
        }
        return new PriceInfo();
    }

    /**
     * These three interface values default to null. A host must override them to send header data,
     * extra info or extra parameters.
     */
    @Override
    public JSONObject getHeaderInfo() {
        return null;
    }

    @Override
    public JSONObject getExtraInfo() {
        return null;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }

    public ServiceInfo getConfigManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4904);
        if (result.isSupported) {
            return (ServiceInfo) result.result;
        }
        return new ServiceInfo();
    }

    /**
     * Registered by ApmBootstrap as ApmTaskProvider.
     */
    public com.bytedance.apm6.memory.config.ApmTaskProvider getMonitorConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4905);
        if (result.isSupported) {
            return (com.bytedance.apm6.memory.config.ApmTaskProvider) result.result;
        }
        return new ApmBaseConfig();
    }
}
