package com.bytedance.flutter.vessel.host.api;

import android.content.Context;
import com.google.gson.JsonObject;

/** What the host app provides to the Flutter vessel (implemented by DefaultUIImpl). */
public interface IHostUIService {
    void showToast(Context context, String message, int duration, JsonObject params);

    void hideToast(Context context, JsonObject params);

    void showLoading(Context context, JsonObject params);

    void hideLoading(Context context, JsonObject params);
}
