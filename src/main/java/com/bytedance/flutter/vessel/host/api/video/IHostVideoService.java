package com.bytedance.flutter.vessel.host.api.video;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

/** What the host app provides to the Flutter vessel for the video component (VLVideoBridge's calls). */
public interface IHostVideoService {
    void handle(String methodName, JsonObject params, Calls.RCallBack<Map> callBack);
}
