// Stand-in for the ttnet HttpRequestInfo (outside code): timing facts about one request.
package com.bytedance.ttnet.http;

public class HttpRequestInfo {
    private static volatile boolean sInjected;

    public long requestStart;
    public long requestEnd;
    public String remoteIp;
    public int httpClientType;
    public String requestLog;
    public long completeReadResponse;
    public boolean downloadFile;
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public long responseBack;
    public int recycleCount;
    public long dnsTime;
    public long connectTime;
    public long sslTime;
    public long sendTime;
    public long ttfbMs;
    public long receiveTime;
    public long totalTime;
    public boolean isSocketReused;
    public long sentByteCount;
    public long receivedByteCount;
    public org.json.JSONObject extraInfo;

    /** Lets requests record their info from now on. */
    public static void injectCreate() {
        sInjected = true;
    }

    public static boolean isInjected() {
        return sInjected;
    }
}
