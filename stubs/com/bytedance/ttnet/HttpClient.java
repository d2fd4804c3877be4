// Stand-in for TTNet's client switch (outside code): the network stand-ins send requests through OkHttp, so the Cronet client is never enabled.
package com.bytedance.ttnet;

public class HttpClient {
    /** No Cronet engine is loaded, so there is no start-up failure to tell. */
    public static String getCronetExceptionMessage() {
        return null;
    }

    public static boolean isCronetClientEnable() {
        return false;
    }
}
