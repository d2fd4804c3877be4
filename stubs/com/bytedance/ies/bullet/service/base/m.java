// Stand-in for the Bullet monitor reporter interface (outside code): receives an event with its data
package com.bytedance.ies.bullet.service.base;

import org.json.JSONObject;

public interface m {
    void a(String eventName, int apm, JSONObject log, JSONObject extra);
}
