// Stand-in for the BdTuring result callback (outside code): a and b report the two verification outcomes with a code and data.
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface b_2 {
    void a(int code, JSONObject data);

    void b(int code, JSONObject data);
}
