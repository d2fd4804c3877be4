package com.bytedance.flutter.vessel.host.api.network;

import android.view.View;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;
import java.util.Map;

/** What the host app provides to the Flutter vessel (implemented by HostNetworkImpl). */
public interface IHostNetworkService {
    void postMultiPart(View view, JsonObject jsonObject, Calls.RCallBack<Map> callBack);

    void request(View view, JsonObject jsonObject, Calls.RCallBack<Map> callBack);

    int doDownloadFile(View view, JsonObject jsonObject);

    long doUploadFile(View view, JsonObject jsonObject);
}
