/*
 * Implements PushExternalService by handing each call to the push component that owns it. Most
 * methods forward to a part taken from the PushServiceImpl2 singleton: the notification builder,
 * notification API, push receiver, settings provider or monitors. monitorEvent goes through
 * ServiceBus instead, onNotificationDelete goes through PushHolder, and the client feature service
 * comes from FeatureCollectionHelper. Each method first passes its arguments to PatchProxy.proxy.
 * If that result reports isSupported, the method returns early, or returns the redirect's result,
 * and does not delegate.
 */
package com.bytedance.push;

import android.content.Context;

import com.bytedance.android.push.service.manager.annotation.ServiceProvider;
import com.bytedance.android.service.manager.push.PushExternalService;
import com.bytedance.android.service.manager.push.client.intelligence.IClientFeatureService;
import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;
import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;
import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.client.intelligence.FeatureCollectionHelper;
import com.bytedance.push.interfaze.MonitorService2;
import com.ss.android.ug.bus.ServiceBus;

import org.json.JSONObject;

@ServiceProvider
public class PushServiceProvider implements PushExternalService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showPush(JSONObject jsonObject, int needAck, String ackUrl) {
        // Primitive arguments are boxed into the Object array given to PatchProxy.proxy.
        if (PatchProxy.proxy(new Object[]{jsonObject, new Integer(needAck), ackUrl}, this, changeQuickRedirect, false, 23237).isSupported) {
            return;
        }
        PushServiceImpl2.getInstance().getNotificationBuilder().showPush(jsonObject, needAck, ackUrl);
    }

    @Override
    public void showPush(JSONObject jsonObject, int needAck, String ackUrl, boolean isChainUpStream) {
        // The boolean is passed as a Byte of 1 or 0 rather than a Boolean, so whatever handles the
        // redirect must read it that way.
        if (PatchProxy.proxy(new Object[]{jsonObject, new Integer(needAck), ackUrl, new Byte(isChainUpStream ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 23234).isSupported) {
            return;
        }
        PushServiceImpl2.getInstance().getNotificationBuilder().showPush(jsonObject, needAck, ackUrl, isChainUpStream);
    }

    @Override
    public String checkAndGetValidChannelId(Context context,String channelId) {
        // In methods that return a value, a supported redirect supplies that value in
        // result.result, which is cast to the declared return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channelId}, this, changeQuickRedirect, false, 23235);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Checking the channel id is left entirely to the notification API; this method adds no
        // checks of its own.
        return PushServiceImpl2.getInstance().getNotificationApi().checkAndGetValidChannelId(context, channelId);
    }

    @Override
    public void createDefaultChannel(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23244).isSupported) {
            return;
        }
        PushServiceImpl2.getInstance().getNotificationApi().createDefaultChannel(context);

    }

    @Override
    public IMultiProcessEventSenderService getMultiProcessEventSenderService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23238);
        if (result.isSupported) {
            return (IMultiProcessEventSenderService) result.result;
        }
        return PushServiceImpl2.getInstance().getEventSenderService();
    }

    @Override
    public void monitorEvent(String event, JSONObject defaultCategory, JSONObject customCategory,
                             JSONObject extraValue) {
        if (PatchProxy.proxy(new Object[]{event, defaultCategory, customCategory, extraValue}, this, changeQuickRedirect, false, 23245).isSupported) {
            return;
        }
        // The MonitorService2 is looked up through ServiceBus on every call, and nothing is cached
        // between calls.
        ServiceBus.getService(MonitorService2.class).monitorEvent(event, defaultCategory,customCategory,extraValue);
    }

    @Override
    public boolean allowStartNonMainProcess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23240);
        if (result.isSupported) {
            // result.result must hold a Boolean here, because it is unboxed to the primitive
            // return value.
            return (Boolean) result.result;
        }
        return PushServiceImpl2.getInstance().getPushReceiver().allowStartNonMainProcess();
    }

    @Override
    public boolean curIsWorkerProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23242);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
      return   PushServiceImpl2.getInstance().getPushReceiver().curIsWorkerProcess(context);
    }

    @Override
    public void tryUpdateSender() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23243).isSupported) {
            return;
        }
        // Passes false to tryUpdateSender; this interface method takes no argument, so callers
        // cannot choose another value.
        PushServiceImpl2.getInstance().getPushSettingsProvider().tryUpdateSender(false);
    }

    @Override
    public void onNotificationDelete(long callBackId, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{new Long(callBackId), jsonObject}, this, changeQuickRedirect, false, 23239).isSupported) {
            return;
        }
        // Deletion callbacks go to the PushApi instance held by PushHolder, not to
        // PushServiceImpl2.
        PushHolder.get().onNotificationDelete(callBackId, jsonObject);
    }

    @Override
    public IClientFeatureService getClientFeatureService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23246);
        if (result.isSupported) {
            return (IClientFeatureService) result.result;
        }
        // The context comes from the configuration of the CommonSupport provider, so that provider
        // must be set up before this is called.
        return FeatureCollectionHelper.getInstance(com.bytedance.common.support.CommonSupport.getInstance().getProvider().getConfiguration().context);
    }

    @Override
    public IClientIntelligenceService getClientIntelligenceService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23241);
        if (result.isSupported) {
            return (IClientIntelligenceService) result.result;
        }
        return PushServiceImpl2.getInstance().getClientIntelligenceService();
    }

    @Override
    public IMultiProcessMonitor getIMultiProcessMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23236);
        if (result.isSupported) {
            return (IMultiProcessMonitor) result.result;
        }
        return PushServiceImpl2.getInstance().getMultiProcessMonitor();
    }
}
