// Stand-in for the IM SDK monitor hook (outside code, obfuscated name): what the app implements to receive the SDK's exceptions, timings, logs and events.
package com.bytedance.im.core.b;

import org.json.JSONObject;

import java.util.Map;

public interface b {
    void a(Throwable throwable);

    void b(long sendDuration, long sendTime, String sendUrl, String sendIp, String backupIp, int statusRate, JSONObject extJson);

    void a(String serviceName, JSONObject value, JSONObject logExtra);

    void a(String service, String name, Map<String, Object> timeMap, Map<String, Object> extraMap);

    void a(String logType, String serviceName, JSONObject logExtra);

    void a(long sendDuration, long sendTime, String sendUrl, String sendIp, String backupIp, int statusRate, JSONObject extJson);

    void a(String tag, String msg, Throwable throwable);

    void b(String tag, String msg, Throwable throwable);

    void a(Object object);
}
