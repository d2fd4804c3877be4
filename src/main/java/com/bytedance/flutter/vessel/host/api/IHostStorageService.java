package com.bytedance.flutter.vessel.host.api;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;

/** What the host app provides to the Flutter vessel (implemented by DefaultStorageImpl). */
public interface IHostStorageService {
    void getStorage(String spName, String key, Calls.RCallBack<Object> callback);

    void setStorage(String spName, JsonElement data, String key, Calls.RCallBack<Boolean> callback);

    void removeStorage(String spName, Calls.RCallBack<Boolean> callback);

    void clearStorage(Calls.RCallBack<Boolean> callback);
}
