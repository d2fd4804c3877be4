package com.bytedance.flutter.vessel.host.api.monitor;

import java.util.Map;

/** What the host app provides to the Flutter vessel (implemented by HostTrackImpl). */
public interface IHostTrackService {
    void sendEvent(String tag, String category, String label, long value, long extValue, Map<String, Object> map);

    void sendEventV3(String eventName, Map<String, Object> map);
}
