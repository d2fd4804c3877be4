package com.bytedance.flutter.vessel.host.api.device;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

/** What the host app provides to the Flutter vessel for location (implemented by HostLocationImpl). */
public interface IHostLocationService {
    void getLocation(JsonObject object, Calls.RCallBack<Map> callBack);

    void startLocation(JsonObject object, Calls.RCallBack<Map> callBack);

    void stopLocation(JsonObject object, Calls.RCallBack<String> callBack);
}
