// Stand-in for the hybrid monitor SDK's report config (outside code): the app's identity values and report url, built by c.a.
package com.bytedance.android.monitorV2.g.a;

public class c {
    public final String aid;
    public final String reportUrl;
    public final String deviceId;
    public final String channel;
    public final String versionCode;
    public final String updateVersionCode;
    public final String region;
    public final String language;

    c(a b) {
        aid = b.aid;
        reportUrl = b.reportUrl;
        deviceId = b.deviceId;
        channel = b.channel;
        versionCode = b.versionCode;
        updateVersionCode = b.updateVersionCode;
        region = b.region;
        language = b.language;
    }

    /** Builder: a aid, b report url, c device id, d channel, e version code, f update version code, g region, h language. */
    public static class a {
        String aid, reportUrl, deviceId, channel, versionCode, updateVersionCode, region, language;

        public a a(String v) { aid = v; return this; }
        public a b(String v) { reportUrl = v; return this; }
        public a c(String v) { deviceId = v; return this; }
        public a d(String v) { channel = v; return this; }
        public a e(String v) { versionCode = v; return this; }
        public a f(String v) { updateVersionCode = v; return this; }
        public a g(String v) { region = v; return this; }
        public a h(String v) { language = v; return this; }

        public c a() { return new c(this); }
    }
}
