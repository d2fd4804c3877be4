// Stand-in for the ttnet network-status hook (outside code): holds the checker that tells whether the network is up.
package com.bytedance.frameworks.baselib.network;

import android.content.Context;

public class NetworkStatusProvider {
    public interface Checker {
        boolean isNetworkAvailable(Context context);
    }

    private static volatile Checker sChecker;

    public static void register(Checker checker) {
        sChecker = checker;
    }

    public static boolean isNetworkAvailable(Context context) {
        Checker checker = sChecker;
        return checker == null || checker.isNetworkAvailable(context);
    }
}
