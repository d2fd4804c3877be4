/*
 * Starts the monitoring bootstrap with a host object built here and keeps listeners told of the
 * configs the bootstrap receives. init passes ApmBootstrap an anonymous ApmHost. Most of its
 * getters read ApmCore's stats provider at call time and fall back to null or 0 when none is set;
 * others hand out new helper objects such as the default config, a URL signer and the start
 * action. Configs reported through getSlardarBridge are posted to ApmThreadPool, then fanned out
 * by notifyListeners to the list that addListener and removeListener maintain. Every method except
 * getAppContext returns PatchProxy's result instead when isSupported is true.
 */
package com.bytedance.apm6;

import android.content.Context;
import android.util.Pair;

import com.bytedance.apm.ApmCore;
import com.bytedance.apm.ApmStatsProvider;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.thread.ApmThreadPool;
import com.bytedance.apm.util.ApmInfoCollector;
import com.bytedance.apm6.bootstrap.ApmBootstrap;
import com.bytedance.apm6.bootstrap.ApmHost;
import com.bytedance.apm6.consumer.slardar.SlardarEventListener;
import com.bytedance.apm6.memory.ApmLifecycleHook;
import com.bytedance.apm6.memory.config.ApmTaskProvider;
import com.bytedance.apm6.service.extra.ApmExtraInfoProvider;
import com.bytedance.apm6.service.network.HttpSigner;
import com.bytedance.frameworks.network.sign.UrlSigner;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.ApmNetworkConfig;
import com.bytedance.services.apm.api.IHttpService;
import com.bytedance.services.slardar.config.SlardarConfigListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ApmManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until the first addListener call with a non-null listener, and a CopyOnWriteArrayList
     * after that, so notifyListeners can iterate while listeners are added or removed.
     */
    private static List<SlardarConfigListener> listeners;

    /**
     * init does nothing beyond building the host, so each call hands the bootstrap a fresh host
     * that captures the given context.
     */
    public static void init(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 4472).isSupported) {
            // Each getter runs only when the bootstrap calls it, so a stats provider set on
            // ApmCore after init is still picked up.
            ApmBootstrap.init(new ApmHost() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public ApmTaskProvider getMonitorConfig() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4460);
                    if (result.isSupported) {
                        return (ApmTaskProvider) result.result;
                    }
                    // A new ApmDefaultConfig is created on each call.
                    return new ApmDefaultConfig();
                }

                @Override
                public ApmExtraInfoProvider getTraceConfig() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4454);
                    if (result.isSupported) {
                        return (ApmExtraInfoProvider) result.result;
                    }
                    // Each call returns a new provider, and its getExtraInfo builds a fresh
                    // JSONObject every time.
                    return new ApmExtraInfoProvider() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public JSONObject getExtraInfo() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4446);
                            if (result.isSupported) {
                                return (JSONObject) result.result;
                            }
                            JSONObject extraInfo = new JSONObject();
                            // ApmInfoCollector fills the object in place, so the returned JSON
                            // holds whatever it appends.
                            ApmInfoCollector.getInstance().appendInfo(extraInfo);
                            return extraInfo;
                        }
                    };
                }

                @Override
                public Context getAppContext() {
                    // This getter has no PatchProxy check and returns the context given to init
                    // unchanged, without converting it to the application context.
                    return context;
                }

                @Override
                public JSONObject getCustom() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4467);
                    if (result.isSupported) {
                        return (JSONObject) result.result;
                    }
                    // The provider is read on every call, and with no provider set the custom data
                    // is null.
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getCustom();
                    }
                    return null;
                }

                @Override
                public Map<String, String> getCustomCommonParams() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4468);
                    if (result.isSupported) {
                        return (Map) result.result;
                    }
                    // Same pattern: the provider's common params, or null when no provider is set.
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getCustomCommonParams();
                    }
                    return null;
                }

                @Override
                public int getApid() {
                    // Starts at 0 so that a missing provider yields 0 rather than an error; the
                    // other int getters below follow the same default.
                    int value = 0;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4455);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        value = statsProvider.getApid();
                    }
                    return value;
                }

                @Override
                public long getAid() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4463);
                    if (result.isSupported) {
                        return ((Long) result.result).longValue();
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getAid();
                    }
                    // With no stats provider the aid is 0.
                    return 0;
                }

                @Override
                public String getDeviceId() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4452);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        // Device id, app name, process name, channel, app version and user id
                        // below all return null when no provider is set.
                        return statsProvider.getDeviceId();
                    }
                    return null;
                }

                @Override
                public String getAppName() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4451);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getAppName();
                    }
                    return null;
                }

                @Override
                public String getHostAppId() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4453);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Comes straight from ApmCore rather than from the stats provider, so it does
                    // not depend on a provider being set.
                    return ApmCore.getHostAppId();
                }

                @Override
                public String getProcessName() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4447);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getProcessName();
                    }
                    return null;
                }

                @Override
                public int getVersionCode() {
                    int value = 0;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4450);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        value = statsProvider.getVersionCode();
                    }
                    return value;
                }

                @Override
                public String getChannel() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4449);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getChannel();
                    }
                    return null;
                }

                @Override
                public int getUpdateVersionCode() {
                    int value = 0;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4448);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        value = statsProvider.getUpdateVersionCode();
                    }
                    return value;
                }

                @Override
                public String getAppVersion() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4456);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getAppVersion();
                    }
                    return null;
                }

                @Override
                public String getUserId() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4459);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        return statsProvider.getUserId();
                    }
                    return null;
                }

                @Override
                public int getManifestVersionCode() {
                    int value = 0;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4466);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    ApmStatsProvider statsProvider = ApmCore.getStatsProvider();
                    if (statsProvider != null) {
                        value = statsProvider.getUpdateVersionCode();
                    }
                    return value;
                }

                @Override
                public ApmNetworkConfig getApmDelegate() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4462);
                    if (result.isSupported) {
                        return (ApmNetworkConfig) result.result;
                    }
                    // The network config is fetched from the ApmDelegate singleton on every call.
                    return ApmDelegate.getInstance().getNetworkConfig();
                }

                @Override
                public HttpSigner getNetworkMonitor() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4458);
                    if (result.isSupported) {
                        return (HttpSigner) result.result;
                    }
                    // A new signer is created per call, and its addSign returns whatever
                    // UrlSigner.sign produces for the URL and params.
                    return new HttpSigner() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public String addSign(String url, List<Pair<String, String>> params) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, this, quickRedirect, false, 4443);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return UrlSigner.sign(url, params);
                        }
                    };
                }

                @Override
                public SlardarEventListener getSlardarBridge() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4465);
                    if (result.isSupported) {
                        return (SlardarEventListener) result.result;
                    }
                    return new SlardarEventListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        // Forwards the received config to the registered listeners off the caller's thread.
                        @Override
                        public void onConfigReceived(final JSONObject config) {
                            // The config is dropped, not queued, when ApmCore is not yet
                            // initialized. The check runs when the config arrives, not when it is
                            // delivered.
                            if (!PatchProxy.proxy(new Object[]{config}, this, quickRedirect, false, 4445).isSupported && ApmCore.isInitialized()) {
                                // Listeners therefore run on a pool thread, and onConfigReceived
                                // returns before any of them is called.
                                ApmThreadPool.getInstance().post(new Runnable() {
                                    public static ChangeQuickRedirect quickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4444).isSupported) {
                                            // Delivery goes through the public static method, so
                                            // PatchProxy can also take over at that step.
                                            ApmManager.notifyListeners(config);
                                        }
                                    }
                                });
                            }
                        }
                    };
                }

                @Override
                public ApmLifecycleHook getStartupConfig() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4461);
                    if (result.isSupported) {
                        return (ApmLifecycleHook) result.result;
                    }
                    // A new ApmStartAction is created per call, and its onStart starts
                    // ApmStartupTask.
                    return new ApmStartAction();
                }

                @Override
                public IHttpService getHttpService() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4457);
                    if (result.isSupported) {
                        return (IHttpService) result.result;
                    }
                    // The HTTP service is looked up from ApmCore on each call.
                    return ApmCore.getHttpService();
                }

                @Override
                public JSONObject getDevInfo() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4464);
                    if (result.isSupported) {
                        return (JSONObject) result.result;
                    }
                    // Keeps the base ApmHost behavior for developer info.
                    return super.getDevInfo();
                }
            });
        }
    }

    public static void addListener(SlardarConfigListener slardarConfigListener) {
        if (!PatchProxy.proxy(new Object[]{slardarConfigListener}, null, quickRedirect, true, 4471).isSupported) {
            // Null is ignored, so the list never holds a null entry for notifyListeners to call.
            if (slardarConfigListener == null) {
                return;
            }
            // Created lazily under the class lock, so concurrent first calls share one list.
            synchronized (ApmManager.class) {
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList();
                }
            }
            // A listener already in the list is not added again, so repeated sequential calls
            // leave a single entry.
            if (!listeners.contains(slardarConfigListener)) {
                listeners.add(slardarConfigListener);
            }
        }
    }

    public static void removeListener(SlardarConfigListener slardarConfigListener) {
        if (!PatchProxy.proxy(new Object[]{slardarConfigListener}, null, quickRedirect, true, 4470).isSupported) {
            if (slardarConfigListener == null) {
                return;
            }
            // Before any listener is added the list is null, and removal does nothing.
            if (listeners != null) {
                listeners.remove(slardarConfigListener);
            }
        }
    }

    public static void notifyListeners(JSONObject config) {
        // With no listener ever added it returns without doing any work. Otherwise listeners are
        // called on the calling thread in the order they were added.
        if (!PatchProxy.proxy(new Object[]{config}, null, quickRedirect, true, 4469).isSupported && listeners != null) {
            // The loop iterates a snapshot of the copy-on-write list, so a listener that removes
            // itself in onConfigUpdate does not disturb it. A listener that throws stops the
            // remaining ones from being called.
            for (SlardarConfigListener listener : listeners) {
                listener.onConfigUpdate(config);
            }
        }
    }
}
