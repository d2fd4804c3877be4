// Stand-in for the China Telecom one-key login SDK (outside code): sign-in is refused, every pre-login answers a failure.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        listener.onResult("{\"result\":-1,\"msg\":\"carrier sign-in unavailable\"}");
    }
}
