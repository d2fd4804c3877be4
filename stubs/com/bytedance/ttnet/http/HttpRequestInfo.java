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

    /** Lets requests record their info from now on. */
    public static void injectCreate() {
        sInjected = true;
    }

    public static boolean isInjected() {
        return sInjected;
    }
}
