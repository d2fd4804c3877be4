// Stand-in for the Frankie network helper (outside code): one shared OkHttp client.
package com.bytedance.frankie.network;

import okhttp3.OkHttpClient;

public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    private final OkHttpClient client = com.ss.android.homed.localserver.ApiHost.client();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
