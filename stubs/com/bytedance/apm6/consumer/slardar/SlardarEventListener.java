// Stand-in for the APM 6 Slardar event listener contract (outside code): handed each config the Slardar consumer receives.
package com.bytedance.apm6.consumer.slardar;

import org.json.JSONObject;

public interface SlardarEventListener {
    void onConfigReceived(JSONObject config);
}
