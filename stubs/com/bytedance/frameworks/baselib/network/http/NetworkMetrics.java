// Stand-in for the network base library's NetworkMetrics (outside code): reports each finished request's timing to the log.
package com.bytedance.frameworks.baselib.network.http;

import android.util.Log;

import com.bytedance.ttnet.http.HttpRequestInfo;

public final class NetworkMetrics {
    private static final String TAG = "NetworkMetrics";

    private NetworkMetrics() {
    }

    public static void monitorSuccess(long duration, long sendStart, String url, String logId, HttpRequestInfo info) {
        Log.i(TAG, "ok " + url + " in " + duration + " ms (sent at " + sendStart + ", log id " + logId + ")");
    }

    public static void monitorFailure(long duration, long sendStart, String url, String logId, HttpRequestInfo info, Throwable error) {
        Log.w(TAG, "failed " + url + " in " + duration + " ms (sent at " + sendStart + ", log id " + logId + ")", error);
    }
}
