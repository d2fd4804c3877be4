// Stand-in for the GeckoX network response (outside code): headers, body, code and message
package com.bytedance.geckox.e;

import java.util.Map;

public class f {
    public final Map<String, String> headers;
    public final String body;
    public final int code;
    public final String msg;

    public f(Map<String, String> headers, String body, int code, String msg) {
        this.headers = headers;
        this.body = body;
        this.code = code;
        this.msg = msg;
    }
}
