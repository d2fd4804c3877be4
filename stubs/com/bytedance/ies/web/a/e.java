// Stand-in for the ies web JS bridge config-response callback (outside code): receives the allowed hosts and the reply for a config call.
package com.bytedance.ies.web.a;

import java.util.List;

import org.json.JSONObject;

public interface e {
    void a(List<String> allowedHosts, h message, JSONObject customData);
}
