package com.bytedance.flutter.vessel.host.api.business;

import android.app.Activity;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/** What the host app provides to the Flutter vessel (implemented by ShareServiceImpl). */
public interface IHostShareService {
    void showSharePanel(Activity activity, JsonObject params, Calls.RCallBack<String> callback);
}
