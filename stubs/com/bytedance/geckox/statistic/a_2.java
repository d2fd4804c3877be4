// Stand-in for the GeckoX statistics callback (outside code): receives an event name and its data
package com.bytedance.geckox.statistic;

import org.json.JSONObject;

public interface a_2 {
    void a(String event, JSONObject data);
}
