// Stand-in for the Bullet monitor service (outside code): forwards reports to the given reporter
package com.bytedance.ies.bullet.service.a;

import com.bytedance.ies.bullet.service.base.k;
import com.bytedance.ies.bullet.service.base.m;
import com.bytedance.ies.bullet.service.base.u;

import org.json.JSONObject;

public class a implements k {
    private final m reporter;
    private final u config;

    public a(m reporter, u config) {
        this.reporter = reporter;
        this.config = config;
    }

    public void report(String eventName, JSONObject log, JSONObject extra) {
        if (reporter != null) {
            reporter.a(eventName, 0, log, extra);
        }
    }

    public u getConfig() { return config; }
}
