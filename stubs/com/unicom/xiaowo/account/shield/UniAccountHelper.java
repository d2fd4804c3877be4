// Stand-in for the China Unicom one-key login SDK (outside code): sign-in is refused, every login answers a failure.
package com.unicom.xiaowo.account.shield;

import android.content.Context;

public class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
    }

    public void login(int timeoutMs, ResultListener listener) {
        listener.onResult("{\"resultCode\":\"-1\",\"resultMsg\":\"carrier sign-in unavailable\"}");
    }
}
