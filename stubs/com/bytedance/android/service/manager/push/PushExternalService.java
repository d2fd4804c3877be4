// Stand-in for the push service manager's external push service contract (outside code): what the push SDK offers other modules.
package com.bytedance.android.service.manager.push;

import android.content.Context;

import com.bytedance.android.service.manager.push.client.intelligence.IClientFeatureService;
import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;
import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;

import org.json.JSONObject;

public interface PushExternalService {
    void showPush(JSONObject jsonObject, int needAck, String ackUrl);

    void showPush(JSONObject jsonObject, int needAck, String ackUrl, boolean isChainUpStream);

    String checkAndGetValidChannelId(Context context, String channelId);

    void createDefaultChannel(Context context);

    IMultiProcessEventSenderService getMultiProcessEventSenderService();

    void monitorEvent(String event, JSONObject defaultCategory, JSONObject customCategory, JSONObject extraValue);

    boolean allowStartNonMainProcess();

    boolean curIsWorkerProcess(Context context);

    void tryUpdateSender();

    void onNotificationDelete(long callBackId, JSONObject jsonObject);

    IClientFeatureService getClientFeatureService();

    IClientIntelligenceService getClientIntelligenceService();

    IMultiProcessMonitor getIMultiProcessMonitor();
}
