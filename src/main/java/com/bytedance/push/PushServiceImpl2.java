/*
 * Serves as the one shared registry of push components: a single static instance hands out the
 * notification, message, settings, monitoring, badge, receiver, client-intelligence and
 * multi-process services. init must run first, since getConfig and getExtraParams dereference the
 * ServiceContext and PushSettings it stores and throw NullPointerException before then. The static
 * get helpers forward to the singleton's instance getters, so a patch can intercept at either
 * level. Building the message dispatcher also builds the settings provider and notification
 * builder, because it is constructed from them.
 */
package com.bytedance.push;

import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;
import com.bytedance.common.executor.TaskExecutor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.badge.BadgeManagerImpl;
import com.bytedance.push.client.intelligence.ClientIntelligenceServiceImpl;
import com.bytedance.push.interfaze.BadgeManager;
import com.bytedance.push.interfaze.IClientIntelligenceService;
import com.bytedance.push.interfaze.MessageService2;
import com.bytedance.push.interfaze.MonitorService;
import com.bytedance.push.interfaze.NotificationApi;
import com.bytedance.push.interfaze.NotificationManager2;
import com.bytedance.push.interfaze.NotificationSettings;
import com.bytedance.push.interfaze.PushConfig;
import com.bytedance.push.interfaze.PushReceiver;
import com.bytedance.push.interfaze.PushService2;
import com.bytedance.push.interfaze.SettingsProvider;
import com.bytedance.push.model.PushCallback;
import com.bytedance.push.monitor.DefaultMonitor;
import com.bytedance.push.monitor.MonitorServiceImpl;
import com.bytedance.push.monitor.MultiProcessMonitor;
import com.bytedance.push.notification.NotificationApiImpl;
import com.bytedance.push.notification.NotificationManagerImpl;
import com.bytedance.push.notification.NotificationSettingsImpl;
import com.bytedance.push.receiver.impl.PushReceiverImpl;
import com.bytedance.push.settings.PushSettings;
import com.bytedance.push.statistics.PushStatistics;
import com.bytedance.push.statistics.PushStatisticsImpl;
import com.bytedance.push.task.InitTask;
import com.ss.android.message.util.MessageUtils;

import java.util.Map;

import org.json.JSONObject;

// Holds the push components; most of them are created lazily on first use.
// Each hotfix-aware method first lets PatchProxy supply a patched result.
public class PushServiceImpl2 implements PushService2 {

    /**
     * Passed as the redirect to every PatchProxy.proxy call here; the numeric argument differs for
     * each method, so each can be patched on its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares this one object.
     */
    private static PushServiceImpl2 instance = new PushServiceImpl2();
    private volatile NotificationApi notificationApi;
    private volatile SettingsProviderImpl settingsProvider;
    private volatile MessageServiceImpl messageService;
    /**
     * Unlike the volatile components, this is built eagerly with the instance, and
     * getStatusRecorder returns it without a patch hook.
     */
    private PushStatisticsImpl statistics = new PushStatisticsImpl();
    private volatile NotificationManager2 notificationManager;
    /**
     * Set only by init; getServiceContext returns null until then.
     */
    private ServiceContext serviceContext;
    private PushSettings pushSettings;
    private PushCallback pushCallback;
    private volatile MonitorService monitorService;
    private volatile JSONObject extraJson;
    private volatile BadgeManager badgeManager;
    private volatile IMultiProcessEventSenderService eventSenderService;
    private volatile IClientIntelligenceService clientIntelligenceService;
    private volatile PushReceiver pushReceiver;
    private volatile NotificationSettings notificationSettings;
    private volatile IMultiProcessMonitor multiProcessMonitor;

    public static PushService2 getInstance() {
        return instance;
    }

    public static PushConfig getPushConfig() {
        // Static helpers pass a null target and true as the flag, while instance methods pass this
        // and false; when the patch reports support, its result is cast and returned instead of
        // the normal path.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 23266);
        if (proxy.isSupported) {
            return (PushConfig) proxy.result;
        }
        return getInstance().getConfig();
    }

    public static PushStatistics getPushStatistics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 23257);
        if (proxy.isSupported) {
            return (PushStatistics) proxy.result;
        }
        return getInstance().getStatusRecorder();
    }

    public static MessageService2 getMessageService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 23252);
        if (proxy.isSupported) {
            return (MessageService2) proxy.result;
        }
        return getInstance().getMessageDispatcher();
    }

    public static NotificationManager2 getNotificationManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 23248);
        if (proxy.isSupported) {
            return (NotificationManager2) proxy.result;
        }
        return getInstance().getNotificationBuilder();
    }

    public static MonitorService getMonitorService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 23264);
        if (proxy.isSupported) {
            return (MonitorService) proxy.result;
        }
        return getInstance().getMonitor();
    }

    @Override
    public Map<String, String> getExtraParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23260);
        if (proxy.isSupported) {
            return (Map<String, String>) proxy.result;
        }
        // Reads straight from the PushSettings given to init, so this fails before init has run.
        return pushSettings.getExtraParams();
    }

    @Override
    public NotificationApi getNotificationApi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23251);
        if (proxy.isSupported) {
            return (NotificationApi) proxy.result;
        }
        // Double-checked locking: the outer check skips the lock once the object exists, and the
        // inner check stops two threads that both saw null from building two objects. For example,
        // threads A and B both see null; A locks, builds and unlocks; B then locks, sees A's
        // object and returns it. The volatile field makes a thread that sees non-null also see the
        // finished object.
        if (notificationApi == null) {
            synchronized (this) {
                if (notificationApi == null) {
                    notificationApi = new NotificationApiImpl(this);
                }
            }
        }
        return notificationApi;
    }

    @Override
    public SettingsProvider getPushSettingsProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23261);
        if (proxy.isSupported) {
            return (SettingsProvider) proxy.result;
        }
        // Same double-checked pattern; every lazy getter locks the same monitor, this, so building
        // one component blocks building any other for a moment.
        if (settingsProvider == null) {
            synchronized (this) {
                if (settingsProvider == null) {
                    settingsProvider = new SettingsProviderImpl();
                }
            }
        }
        return settingsProvider;
    }

    @Override
    public ServiceContext getServiceContext() {
        // No patch hook, so this always returns whatever init last stored.
        return serviceContext;
    }

    @Override
    public MessageService2 getMessageDispatcher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23256);
        if (proxy.isSupported) {
            return (MessageService2) proxy.result;
        }
        if (messageService == null) {
            synchronized (this) {
                if (messageService == null) {
                    // Runs while holding the lock on this and then calls two getters that lock
                    // this again; Java monitors are reentrant, so this does not deadlock. The
                    // notification builder receives the same ServiceContext as the dispatcher.
                    messageService = new MessageServiceImpl(getPushSettingsProvider(), getNotificationBuilder(), getServiceContext());
                }
            }
        }
        return messageService;
    }

    @Override
    public PushStatistics getStatusRecorder() {
        return statistics;
    }

    @Override
    public NotificationManager2 getNotificationBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23249);
        if (proxy.isSupported) {
            return (NotificationManager2) proxy.result;
        }
        if (notificationManager == null) {
            synchronized (this) {
                if (notificationManager == null) {
                    // The manager keeps the ServiceContext current at first call; a later init
                    // does not replace it.
                    notificationManager = new NotificationManagerImpl(getServiceContext());
                }
            }
        }
        return notificationManager;
    }

    @Override
    public PushConfig getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23250);
        if (proxy.isSupported) {
            return (PushConfig) proxy.result;
        }
        // Config lives on the ServiceContext, so it is only reachable after init.
        return getServiceContext().config;
    }

    @Override
    public MonitorService getMonitor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23247);
        if (proxy.isSupported) {
            return (MonitorService) proxy.result;
        }
        if (monitorService == null) {
            synchronized (this) {
                if (monitorService == null) {
                    // The choice is made once, on first call: if MessageUtils.isMonitorEnabled
                    // says monitoring is on for the context, the full MonitorServiceImpl is built,
                    // otherwise DefaultMonitor. The result is cached, so a later change to that
                    // setting does not switch implementations.
                    if (MessageUtils.isMonitorEnabled(getServiceContext().context)) {
                        monitorService = new MonitorServiceImpl(getServiceContext());
                    } else {
                        monitorService = new DefaultMonitor();
                    }
                }
            }
        }
        return monitorService;
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        // Only stores the object; no patch hook and no lock, with the volatile field making the
        // new value visible to other threads.
        this.extraJson = extraJson;
    }

    @Override
    public BadgeManager getBadgeManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23259);
        if (proxy.isSupported) {
            return (BadgeManager) proxy.result;
        }
        if (badgeManager == null) {
            synchronized (this) {
                if (badgeManager == null) {
                    // Built from the Android context held by the ServiceContext at first call, so
                    // it needs init to have run.
                    badgeManager = new BadgeManagerImpl(getServiceContext().context);
                }
            }
        }
        return badgeManager;
    }

    @Override
    public void runInitTask() {
        // When a patch supports this method it replaces the whole body and no task is submitted.
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23254).isSupported) {
            return;
        }
        // Each call creates a new InitTask and hands it to TaskExecutor.
        TaskExecutor.execute(new InitTask());
    }

    @Override
    public IClientIntelligenceService getClientIntelligenceService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23255);
        if (proxy.isSupported) {
            return (IClientIntelligenceService) proxy.result;
        }
        if (clientIntelligenceService == null) {
            synchronized (this) {
                if (clientIntelligenceService == null) {
                    // Takes the context through getServiceContext, so init must have run first.
                    clientIntelligenceService = new ClientIntelligenceServiceImpl(getServiceContext().context);
                }
            }
        }
        return clientIntelligenceService;
    }

    @Override
    public PushReceiver getPushReceiver() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23267);
        if (proxy.isSupported) {
            return (PushReceiver) proxy.result;
        }
        if (pushReceiver == null) {
            synchronized (this) {
                if (pushReceiver == null) {
                    // Reads the serviceContext field directly rather than through
                    // getServiceContext; both give the same value because that getter has no patch
                    // hook.
                    pushReceiver = new PushReceiverImpl(serviceContext.context);
                }
            }
        }
        return pushReceiver;
    }

    @Override
    public NotificationSettings getNotificationSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23265);
        if (proxy.isSupported) {
            return (NotificationSettings) proxy.result;
        }
        if (notificationSettings == null) {
            synchronized (this) {
                if (notificationSettings == null) {
                    // Needs no context, so unlike most components here it can be built before
                    // init.
                    notificationSettings = new NotificationSettingsImpl();
                }
            }
        }
        return notificationSettings;
    }

    @Override
    public IMultiProcessMonitor getMultiProcessMonitor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23263);
        if (proxy.isSupported) {
            return (IMultiProcessMonitor) proxy.result;
        }
        if (multiProcessMonitor == null) {
            synchronized (this) {
                if (multiProcessMonitor == null) {
                    // Also context-free; once built, the same monitor is returned for the life of
                    // the instance.
                    multiProcessMonitor = new MultiProcessMonitor();
                }
            }
        }
        return multiProcessMonitor;
    }

    @Override
    public void init(ServiceContext serviceContext, PushSettings settings) {
        // Overwrites both fields on every call; components already cached keep the context they
        // were built with, while later-built ones and getConfig see the new one.
        this.serviceContext = serviceContext;
        this.pushSettings = settings;
    }

    @Override
    public void setPushCallback(PushCallback pushCallback) {
        // Stored without locking or volatile; this class never reads it back.
        this.pushCallback = pushCallback;
    }

    @Override
    public IMultiProcessEventSenderService getEventSenderService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23253);
        if (proxy.isSupported) {
            return (IMultiProcessEventSenderService) proxy.result;
        }
        if (eventSenderService == null) {
            synchronized (this) {
                if (eventSenderService == null) {
                    // Context-free like the other multi-process helper; the double-checked locking
                    // still ensures a single sender per instance.
                    eventSenderService = new MultiProcessEventSenderService();
                }
            }
        }
        return eventSenderService;
    }
}
