/*
 * Bridges a web socket channel API to the Flutter host service. connect reads channel settings
 * from JSON and app info from VesselEnvironment, builds a config with a.Builder, hands it to d and
 * records the channel id in channelIds. sendPayload turns a JSON payload into a WsChannelMsg for a
 * channel that d.b accepts. The two a callbacks take connection events and incoming messages and,
 * only for ids in channelIds, forward them as JSON events to VesselEventCenter for the view
 * VLWebSocketBridge returns for that id. connect adds ids, while close and failure events remove
 * them.
 */
package com.bytedance.flutter.vessel_extra.websocket;

import com.bytedance.common.wschannel.a;
import com.bytedance.common.wschannel.d;
import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.bridge.api.websocket.VLWebSocketBridge;
import com.bytedance.flutter.vessel.bridge.event.VesselEventCenter;
import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;
import com.bytedance.flutter.vessel.utils.ByteUtils;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class WebSocketBridge implements com.bytedance.common.wschannel.app.a, IHostWebSocketService {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Copy-on-write set; connect adds ids, the event callback removes them, and both callbacks use
     * it to filter.
     */
    private Set<Integer> channelIds = new CopyOnWriteArraySet<>();

    @Override
    public int connect(JsonObject paramsJson) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{paramsJson}, this, patchRedirect, false, 10406);
        if (__patchProxyResult.isSupported) {
            return (Integer) __patchProxyResult.result;
        }
        // channelId and appKey are read outside the try, so a missing key makes get return null
        // and the getter throw out of connect.
        int channelId = paramsJson.get("channelId").getAsInt();
        int deviceId = paramsJson.get("").getAsInt();
        String appKey = paramsJson.get("appKey").getAsString();
        JsonArray urlsArray = paramsJson.getAsJsonArray("urls");
        List<String> urls = null;
        // urls stays null when the urls array is missing or JSON null.
        if (!GsonUtils.isNull(urlsArray)) {
            urls = GsonUtils.fromJson(urlsArray, List.class);
        }
        Map<String, String> commonAppInfo = VesselEnvironment.getCommonAppInfo();
        // appId and updateVersionCode must be numeric strings in the common app info, or
        // Integer.valueOf throws before the try.
        int appId = Integer.valueOf(commonAppInfo.get("appId"));
        int versionCode = Integer.valueOf(commonAppInfo.get("updateVersionCode"));
        String did = commonAppInfo.get("deviceId");
        String iid = commonAppInfo.get("installId");
        String sessionKey = commonAppInfo.get("sessionKey");
        JsonElement dynamicParamsElement = paramsJson.get("extras");
        Map<String, String> dynamicParams = null;
        if (!GsonUtils.isNull(dynamicParamsElement)) {
            dynamicParams = GsonUtils.fromJson(dynamicParamsElement, Map.class);
        }
        // extras default to an empty map so the session key can still be put into it.
        if (dynamicParams == null) {
            dynamicParams = new HashMap<>();
        }
        if (sessionKey != null) {
            dynamicParams.put("", sessionKey);
        }
        a.Builder areaInfoParser = a.Builder.a(channelId)
                .c(appId)
                .b(did)
                .c(iid)
                .d(versionCode)
                .b(deviceId)
                .a(appKey)
                .a(dynamicParams)
                .a(urls);
        // A throwable during registration returns -9999 instead of the id, and the id is not
        // recorded.
        try {
            d.b();
            d.a(areaInfoParser.a());
            // The id is added only after registration succeeds, so events and messages for it are
            // forwarded from then on.
            channelIds.add(channelId);
            return channelId;
        } catch (Throwable e) {
            e.printStackTrace();
            return -9999;
        }
    }

    @Override
    public boolean isConnected(int channelId) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(channelId)}, this, patchRedirect, false, 10407);
        if (__patchProxyResult.isSupported) {
            return (Boolean) __patchProxyResult.result;
        }
        return d.b(channelId);
    }

    @Override
    public void disconnect(int channelId) {
        if (PatchProxy.proxy(new Object[]{new Integer(channelId)}, this, patchRedirect, false, 10405).isSupported) {
            return;
        }
        // channelIds is left unchanged here; the id is removed when the CONNECT_CLOSED event
        // arrives.
        if (d.b(channelId)) {
            d.a(channelId);
        }
    }

    @Override
    public boolean sendPayload(int channelId, JsonObject payloadJson) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(
                new Object[]{new Integer(channelId), payloadJson}, this, patchRedirect, false, 10408);
        if (__patchProxyResult.isSupported) {
            return (Boolean) __patchProxyResult.result;
        }
        WsChannelMsg.a builder = null;
        // service and method come out of the map as Double and are truncated to int, so 2.0
        // becomes 2.
        Map<String, Object> payloadMap = GsonUtils.fromJson(payloadJson, Map.class);
        // When d.b rejects the id, builder stays null and the method returns false without
        // sending.
        if (d.b(channelId)) {
            int service = (int) ((double) (Double) payloadMap.get("service"));
            int method = (int) ((double) (Double) payloadMap.get("method"));
            byte[] payload = ByteUtils.toArray(payloadMap.get("payload"));
            String payloadType = (String) payloadMap.get("payloadType");
            String payloadEncoding = (String) payloadMap.get("payloadEncoding");
            builder = WsChannelMsg.a.a(channelId).b(service).c(method).a(payload).a(payloadType).b(payloadEncoding);
            // Each header pair, when present, is added to the message one at a time.
            Map<String, String> headers = (Map<String, String>) payloadMap.get("headers");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.a(entry.getKey(), entry.getValue());
                }
            }
            Object sequenceId = payloadMap.get("sequenceId");
            Object logId = payloadMap.get("logId");
            // sequenceId and logId are optional and set only when present.
            if (sequenceId != null) {
                builder.b((long) sequenceId);
            }
            if (logId != null) {
                builder.a((long) logId);
            }
        }
        if (builder != null) {
            // A send that throws is printed and reported as false.
            try {
                d.a(builder.a());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    @Override
    public void a(com.bytedance.common.wschannel.event.a wsEvent, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{wsEvent, extra}, this, patchRedirect, false, 10409).isSupported) {
            return;
        }
        int channelId = wsEvent.d;
        // Events for ids not in channelIds are dropped.
        if (channelIds.contains(wsEvent.d)) {
            Map<String, Object> params = new HashMap<>();
            params.put("socketId", wsEvent.d);
            // CONNECTED becomes onOpen, CONNECT_CLOSED onClose and CONNECT_FAILED onError, and any
            // other state passes its enum name; close and failure also forget the id, so later
            // events for it are dropped.
            if (wsEvent.c == ConnectionState.CONNECTED) {
                params.put("eventName", "onOpen");
            } else if (wsEvent.c == ConnectionState.CONNECT_CLOSED) {
                channelIds.remove(channelId);
                params.put("eventName", "onClose");
            } else if (wsEvent.c == ConnectionState.CONNECT_FAILED) {
                channelIds.remove(channelId);
                params.put("eventName", "onError");
            } else {
                params.put("eventName", wsEvent.c.toString());
            }
            // optInt and optString give 0 and an empty string for keys missing from extra.
            int state = extra.optInt("state");
            String url = extra.optString("url");
            String error = extra.optString("error");
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("connectionStatus", state);
            eventValue.put("connectionUrl", url);
            eventValue.put("connectionError", error);
            params.put("eventValue", eventValue);
            // Produces, for example,
            // {"socketId":3,"eventName":"onOpen","eventValue":{"connectionStatus":0,"connectionUrl":"","connectionError":""}}.
            JsonElement jsonElement = GsonUtils.toJsonElement(params);
            VesselEventCenter.onWebSocketEventReceived(VLWebSocketBridge.getView(channelId), jsonElement);
        }
    }

    @Override
    public void a(WsChannelMsg wschannelMsg) {
        if (PatchProxy.proxy(new Object[]{wschannelMsg}, this, patchRedirect, false, 10410).isSupported) {
            return;
        }
        int channelId = wschannelMsg.getChannelId();
        // Messages are forwarded only for registered ids, as onMessage events whose eventValue
        // uses the same keys sendPayload reads.
        if (channelIds.contains(channelId)) {
            Map<String, Object> wschannelMsgMap = new HashMap<>();
            wschannelMsgMap.put("sequenceId", wschannelMsg.getSeqId());
            wschannelMsgMap.put("logId", wschannelMsg.getLogId());
            wschannelMsgMap.put("service", wschannelMsg.getService());
            wschannelMsgMap.put("method", wschannelMsg.getMethod());
            wschannelMsgMap.put("payload", wschannelMsg.getPayload());
            wschannelMsgMap.put("payloadType", wschannelMsg.getPayloadType());
            wschannelMsgMap.put("payloadEncoding", wschannelMsg.getPayloadEncoding());
            // The headers key is added only when the message has headers.
            if (wschannelMsg.getMsgHeaders() != null) {
                Map<String, String> headers = new HashMap<>();
                for (WsChannelMsg.MsgHeader msgHeader : wschannelMsg.getMsgHeaders()) {
                    headers.put(msgHeader.getKey(), msgHeader.getValue());
                }
                wschannelMsgMap.put("headers", headers);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("socketId", channelId);
            params.put("eventName", "onMessage");
            params.put("eventValue", wschannelMsgMap);
            JsonElement jsonElement = GsonUtils.toJsonElement(params);
            VesselEventCenter.onWebSocketEventReceived(VLWebSocketBridge.getView(channelId), jsonElement);
        }
    }
}
