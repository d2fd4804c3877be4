// Stand-in for TTNet's Cronet DNS requester (outside code): resolves a host through the platform resolver and keeps the addresses under the request's uuid.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThreeDCaseCardConverter {
    private static volatile ThreeDCaseCardConverter instance;
    private final Map<String, List<String>> results = new ConcurrentHashMap<>();

    public static ThreeDCaseCardConverter getInstance(Context context) {
        if (instance == null) {
            synchronized (ThreeDCaseCardConverter.class) {
                if (instance == null) {
                    instance = new ThreeDCaseCardConverter();
                }
            }
        }
        return instance;
    }

    public void requestDns(String host, int sdkId, String uuid) throws Exception {
        List<String> ips = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            ips.add(address.getHostAddress());
        }
        results.put(uuid, ips);
    }
}
