// Stand-in for the Bullet monitor config (outside code): the values set on its builder
package com.bytedance.ies.bullet.service.base;

import org.json.JSONObject;

public class u {
    public final String bizTag;
    public final JSONObject commonParams;
    public final JSONObject extraParams;

    private u(a b) {
        bizTag = b.bizTag;
        commonParams = b.commonParams;
        extraParams = b.extraParams;
    }

    public static class a {
        private String bizTag;
        private JSONObject commonParams;
        private JSONObject extraParams;

        public a a(String bizTag) { this.bizTag = bizTag; return this; }
        public a a(JSONObject params) { this.commonParams = params; return this; }
        public a b(JSONObject params) { this.extraParams = params; return this; }
        public u a() { return new u(this); }
    }
}
