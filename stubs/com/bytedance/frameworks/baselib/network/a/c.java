// Stand-in for the ttnet report sender (outside code): a() is the shared instance, a(url) sends a GET to the url in the background.
package com.bytedance.frameworks.baselib.network.a;

import com.bytedance.common.utility.NetworkClient;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public void a(final String url) {
        if (url == null || url.length() == 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkClient.getDefault().get(url);
                } catch (Throwable ignored) {
                }
            }
        }, "report").start();
    }
}
