// Stand-in for the push SDK's push service contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;
import com.bytedance.push.ServiceContext;
import com.bytedance.push.model.PushCallback;
import com.bytedance.push.settings.PushSettings;
import com.bytedance.push.statistics.PushStatistics;

import org.json.JSONObject;

import java.util.Map;

public interface PushService2 {
    Map<String, String> getExtraParams();

    NotificationApi getNotificationApi();

    SettingsProvider getPushSettingsProvider();

    ServiceContext getServiceContext();

    MessageService2 getMessageDispatcher();

    PushStatistics getStatusRecorder();

    NotificationManager2 getNotificationBuilder();

    PushConfig getConfig();

    MonitorService getMonitor();

    void setExtraJson(JSONObject extraJson);

    BadgeManager getBadgeManager();

    void runInitTask();

    IClientIntelligenceService getClientIntelligenceService();

    PushReceiver getPushReceiver();

    NotificationSettings getNotificationSettings();

    IMultiProcessMonitor getMultiProcessMonitor();

    void init(ServiceContext serviceContext, PushSettings settings);

    void setPushCallback(PushCallback pushCallback);

    IMultiProcessEventSenderService getEventSenderService();
}
