// Stand-in for TTNet's client switch (outside code): the network stand-ins send requests through OkHttp, so the Cronet client is never enabled.
package com.bytedance.ttnet;

public class HttpClient {
    public static boolean isCronetClientEnable() {
        return false;
    }
}
