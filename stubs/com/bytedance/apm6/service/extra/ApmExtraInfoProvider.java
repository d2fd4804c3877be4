// Stand-in for the APM 6 extra info provider contract (outside code): the extra info added to reports.
package com.bytedance.apm6.service.extra;

import org.json.JSONObject;

public interface ApmExtraInfoProvider {
    JSONObject getExtraInfo();
}
