/*
 * Starts the monitoring runtime once per process from a host-supplied ApmHost. Each service
 * interface is registered in ServiceRegistry with a provider whose create() normally asks the host
 * or builds a default. PatchProxy is checked first, and when it reports the call as supported, its
 * result replaces that default. Only after all registrations does the default initializer start. A
 * delayed task on the light-weight task manager then adds the data consumer and starts collectors,
 * with the system, launch-trace and resource parts limited to the main process. The database-size
 * listener is installed synchronously before init returns.
 */
package com.bytedance.apm6.bootstrap;

import com.bytedance.apm.ApmCore;
import com.bytedance.apm.ApmLauncher;
import com.bytedance.apm.config.ThreeDCaseCardConverter;
import com.bytedance.apm.launch.LaunchTracer;
import com.bytedance.apm.trace.TraceTimer;
import com.bytedance.apm6.bootstrap.impl.HomepageItem;
import com.bytedance.apm6.bootstrap.impl.MapInfo;
import com.bytedance.apm6.bootstrap.impl.init.DefaultInitializer;
import com.bytedance.apm6.consumer.slardar.SlardarConsumer;
import com.bytedance.apm6.consumer.slardar.SlardarEventListener;
import com.bytedance.apm6.consumer.slardar.storage.DbSizeInfo;
import com.bytedance.apm6.consumer.slardar.storage.DbSizeListener;
import com.bytedance.apm6.consumer.slardar.storage.DbSizeMonitor;
import com.bytedance.apm6.cpu.collect.CpuCollector;
import com.bytedance.apm6.dispatch.DataDispatcher;
import com.bytedance.apm6.event.EventReporter;
import com.bytedance.apm6.foundation.ActivityTracker;
import com.bytedance.apm6.foundation.context.ApmContext;
import com.bytedance.apm6.memory.ApmLifecycleHook;
import com.bytedance.apm6.memory.MemoryCollector;
import com.bytedance.apm6.monitor.impl.MonitorServiceImpl;
import com.bytedance.apm6.resmonitor.ResourceMonitor;
import com.bytedance.apm6.service.ServiceProvider2;
import com.bytedance.apm6.service.ServiceRegistry;
import com.bytedance.apm6.sysmonitor.SystemMonitor;
import com.bytedance.apm.util.CollectionUtils;
import com.bytedance.apm6.util.log.Logger2;
import com.bytedance.apm6.util.timetask.AsyncTaskManager;
import com.bytedance.apm6.util.timetask.AsyncTaskManagerType;
import com.bytedance.apm6.util.timetask.TimeTask;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.ApmNetworkConfig;
import com.bytedance.services.apm.api.IHttpService;

import java.util.List;

import org.json.JSONObject;

/**
 * Has only static members. Callers use init and never create an instance.
 */
public class ApmBootstrap {
    /**
     * Read and written only inside the synchronized init, so at most one thread ever passes the
     * check below.
     */
    private volatile static boolean initialized;
    /**
     * Checked by every PatchProxy.proxy call in this class that passes null as the instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returns at once after the first call, so a second host passed later is ignored and every
     * registered provider keeps the first host.
     */
    public synchronized static void init(final ApmHost host) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including
        // setting the initialized flag.
        if (PatchProxy.proxy(new Object[]{host}, null, quickRedirect, true, 4901).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        // Set before any setup step, so a later call returns early even if this one fails part way
        // through.
        initialized = true;
        ApmContext.init(host);
        // Init time and start time come from two separate clock reads, so they can differ by a
        // millisecond or more.
        ApmContext.setInitTime(System.currentTimeMillis());
        ApmContext.setStartTime(System.currentTimeMillis());
        if (ApmContext.isDebugMode()) {
            Logger2.debug("APM-Hub", "APM init start in process " + host.getProcessName());
        }
        // Installed after the debug message above, so that message goes through whatever printer
        // was active before.
        Logger2.setPrinter(new com.bytedance.apm6.foundation.safety.SafetyLogPrinter());
        // Each registration below follows the same pattern: provide() delegates to create(), which
        // returns the PatchProxy result when supported and otherwise the host's or a default
        // object.
        ServiceRegistry.register(IHttpService.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public IHttpService create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4883);
                if (result.isSupported) {
                    return (IHttpService) result.result;
                }
                // getHttpService is abstract in ApmHost, so every host must supply this value.
                return host.getHttpService();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.consumer.slardar.config.SlardarConfigService.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.consumer.slardar.config.SlardarConfigService create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4893);
                if (result.isSupported) {
                    return (com.bytedance.apm6.consumer.slardar.config.SlardarConfigService) result.result;
                }
                // ApmHost's default getSlardarMonitor builds a new ImageClickClosure1 unless the
                // host overrides it.
                return host.getSlardarMonitor();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.event.sampling.EventSamplingConfig.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.event.sampling.EventSamplingConfig create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4894);
                if (result.isSupported) {
                    return (com.bytedance.apm6.event.sampling.EventSamplingConfig) result.result;
                }
                // ApmHost's default getNetworkConfig returns a new AreaInfo.
                return host.getNetworkConfig();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.cpu.config.CpuConfigService.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.cpu.config.CpuConfigService create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4895);
                if (result.isSupported) {
                    return (com.bytedance.apm6.cpu.config.CpuConfigService) result.result;
                }
                // ApmHost's default getCpuConfig returns a new PriceInfo, which is registered here
                // as CpuConfigService.
                return host.getCpuConfig();
            }
        });
        ServiceRegistry.register(ThreeDCaseCardConverter.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public ThreeDCaseCardConverter create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4896);
                if (result.isSupported) {
                    return (ThreeDCaseCardConverter) result.result;
                }
                // ApmHost's default getConfigManager returns a new ServiceInfo, registered here as
                // ThreeDCaseCardConverter.
                return host.getConfigManager();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.util.lifecycle.ActivityStateProvider.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.util.lifecycle.ActivityStateProvider create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4897);
                if (result.isSupported) {
                    return (com.bytedance.apm6.util.lifecycle.ActivityStateProvider) result.result;
                }
                // Each call of create builds a new tracker rather than sharing one.
                return new ActivityTracker();
            }
        });
        ServiceRegistry.register(ApmNetworkConfig.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public ApmNetworkConfig create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4898);
                if (result.isSupported) {
                    return (ApmNetworkConfig) result.result;
                }
                // Abstract in ApmHost, so every host must supply a value.
                return host.getApmDelegate();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.service.network.HttpSigner.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.service.network.HttpSigner create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4899);
                if (result.isSupported) {
                    return (com.bytedance.apm6.service.network.HttpSigner) result.result;
                }
                return host.getNetworkMonitor();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.service.monitor.MonitorService.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.service.monitor.MonitorService create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4900);
                if (result.isSupported) {
                    return (com.bytedance.apm6.service.monitor.MonitorService) result.result;
                }
                // Returns the shared singleton, so every lookup sees the same monitor service.
                return MonitorServiceImpl.getInstance();
            }
        });
        new ActivityTracker();
        ServiceRegistry.register(com.bytedance.apm6.memory.config.ApmTaskProvider.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.memory.config.ApmTaskProvider create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4884);
                if (result.isSupported) {
                    return (com.bytedance.apm6.memory.config.ApmTaskProvider) result.result;
                }
                // ApmHost's default getMonitorConfig returns a new ApmBaseConfig.
                return host.getMonitorConfig();
            }
        });
        ServiceRegistry.register(ApmLifecycleHook.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public ApmLifecycleHook create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4885);
                if (result.isSupported) {
                    return (ApmLifecycleHook) result.result;
                }
                // ApmHost's default getStartupConfig returns null, so this provider yields null
                // unless the host overrides it.
                return host.getStartupConfig();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.service.extra.ApmExtraInfoProvider.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.service.extra.ApmExtraInfoProvider create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4886);
                if (result.isSupported) {
                    return (com.bytedance.apm6.service.extra.ApmExtraInfoProvider) result.result;
                }
                // Null by default in ApmHost, the same as getStartupConfig.
                return host.getTraceConfig();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.sysmonitor.config.SystemMonitorConfig.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.sysmonitor.config.SystemMonitorConfig create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4887);
                if (result.isSupported) {
                    return (com.bytedance.apm6.sysmonitor.config.SystemMonitorConfig) result.result;
                }
                // A fresh HomepageItem is built on each create call.
                return new HomepageItem();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.service.monitor.CpuMonitorService.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.service.monitor.CpuMonitorService create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4888);
                if (result.isSupported) {
                    return (com.bytedance.apm6.service.monitor.CpuMonitorService) result.result;
                }
                return com.bytedance.apm6.cpu.service.CpuMonitorServiceImpl.getInstance();
            }
        });
        ServiceRegistry.register(SlardarEventListener.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public SlardarEventListener create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4889);
                if (result.isSupported) {
                    return (SlardarEventListener) result.result;
                }
                // Null by default in ApmHost, so no listener is supplied unless the host overrides
                // it.
                return host.getSlardarBridge();
            }
        });
        ServiceRegistry.register(com.bytedance.apm6.resmonitor.config.ResourceMonitorConfig.class, new ServiceProvider2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public Object provide() {
                return create();
            }

            public com.bytedance.apm6.resmonitor.config.ResourceMonitorConfig create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4890);
                if (result.isSupported) {
                    return (com.bytedance.apm6.resmonitor.config.ResourceMonitorConfig) result.result;
                }
                // A fresh MapInfo is built on each create call.
                return new MapInfo();
            }
        });

        // Started after every registration above, so lookups made while it starts can find all of
        // these providers.
        DefaultInitializer.getInstance().start();
        // The delay comes from host.getTaskDelay(), which is 0 unless overridden. The collectors
        // therefore start later on the task manager, not inside init.
        AsyncTaskManager.getInstance(AsyncTaskManagerType.LIGHT_WEIGHT).post(new TimeTask(host.getTaskDelay()) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4891).isSupported) {
                    return;
                }
                // The consumer is added before any collector starts, so data from the collectors
                // below has somewhere to go.
                DataDispatcher.addConsumer(SlardarConsumer.getInstance());
                MemoryCollector.getInstance().start();
                // The system, launch and resource steps run only in the main process. Memory, CPU
                // and the launcher run in every process.
                if (ApmContext.isMainProcess()) {
                    SystemMonitor.getInstance().start();
                }
                CpuCollector.getInstance().start();
                ApmLauncher.getInstance().start();
                if (ApmContext.isMainProcess()) {
                    LaunchTracer.init();
                    // Read after LaunchTracer.init so the core start time is taken from the timer
                    // that the tracer has just set up.
                    ApmCore.setStartTime(TraceTimer.getStartTime());
                }
                if (ApmContext.isMainProcess()) {
                    ResourceMonitor.getInstance().start();
                }
            }
        });
        // Runs synchronously inside init and does not wait for the delayed task.
        reportDbSize();
    }


    /**
     * Sets the DbSizeMonitor listener, turning each size report into a single event. When
     * PatchProxy reports the call as supported, no listener is set.
     */
    private static void reportDbSize() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 4902).isSupported) {
            return;
        }
        DbSizeMonitor.getInstance().setListener(new DbSizeListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onDbSize(List<DbSizeInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 4892).isSupported) {
                    return;
                }
                // An empty list sends no event at all.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                JSONObject sizes = new JSONObject();
                // An entry named "main" with sizes 100 and 40 adds "before_size_main":100 and
                // "after_size_main":40. A duplicate name overwrites the earlier pair.
                for (DbSizeInfo next : list) {
                    try {
                        sizes.put("before_size_" + next.getName(), next.getBeforeSize());
                        sizes.put("after_size_" + next.getName(), next.getAfterSize());
                    } catch (Exception unused) {
                    }
                }
                // Only the second map is filled. The other arguments are passed as null.
                EventReporter.report("apm_db_size", null, sizes, null);
            }
        });
    }
}
