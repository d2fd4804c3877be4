package com.bytedance.flutter.vessel.host.api.business;

import android.app.Activity;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/** What the host app provides to the Flutter vessel (implemented by PayServiceImpl). */
public interface IHostPayService {
    void pay(Activity activity, JsonObject params, JsonElement options, Calls.RCallBack<Map> callback);
}
