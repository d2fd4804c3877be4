// Stand-in for the Slardar config listener contract (outside code): told when a new APM config arrives.
package com.bytedance.services.slardar.config;

import org.json.JSONObject;

public interface SlardarConfigListener {
    void onConfigUpdate(JSONObject config);
}
