// Stand-in for the ies web JS bridge method interface (outside code): a named bridge module that handles one call.
package com.bytedance.ies.web.a;

import org.json.JSONObject;

public interface d {
    void a(h message, JSONObject respData) throws Exception;
}
