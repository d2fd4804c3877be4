// Stand-in for TTNet's Cronet client (outside code): there is no Cronet engine, so a multi-network switch request is not accepted.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import android.content.Context;

public class CronetHttpClient {
    private static volatile CronetHttpClient instance;

    public static CronetHttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (CronetHttpClient.class) {
                if (instance == null) {
                    instance = new CronetHttpClient();
                }
            }
        }
        return instance;
    }

    public boolean notifySwitchToMultiNetwork(boolean enable) {
        return false;
    }
}
