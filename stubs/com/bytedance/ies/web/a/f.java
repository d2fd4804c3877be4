// Stand-in for the ies web JS bridge config handler (outside code): decides and answers "config" calls from the page.
package com.bytedance.ies.web.a;

import org.json.JSONObject;

public interface f {
    boolean a(h message);

    void a(h message, JSONObject customData, String url, e responseCallback);
}
