package com.bytedance.flutter.vessel.host.api.business;

import android.app.Activity;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/** What the host app provides to the Flutter vessel (implemented by UserServiceImpl). */
public interface IHostUserService {
    UserModel getUserInfo();

    boolean isLogin(JsonObject params);

    void login(Activity activity, Calls.RCallBack<String> callback);
}
