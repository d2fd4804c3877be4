// Stand-in for the push SDK's start-up settings (outside code): the extra request parameters the host gives.
package com.bytedance.push.settings;

import java.util.HashMap;
import java.util.Map;

public class PushSettings {
    private final Map<String, String> extraParams = new HashMap<>();

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
