// Stand-in for the account SDK's request layer (outside code): sign-in, sign-up and profile requests are not available in this build; every request answers on the main thread with this failure.
package com.bytedance.sdk.account;

import android.os.Handler;
import android.os.Looper;

public final class AccountStandIn {
    public static final int ERROR_CODE = -1;
    public static final String UNAVAILABLE = "登录服务暂不可用";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AccountStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Fills a response base with the "unavailable" failure. */
    public static <T extends com.bytedance.sdk.account.api.a.b> T fail(T response) {
        response.c = false;
        response.e = ERROR_CODE;
        response.g = UNAVAILABLE;
        return response;
    }
}
