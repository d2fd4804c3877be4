/*
 * Most calls are asynchronous and answer through a Calls.RCallBack carrying a Map, while release
 * returns nothing and takes only a host id.
 */
package com.bytedance.flutter.vessel.host.api;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;
import java.util.Map;

/** What the host app provides to the Flutter vessel (implemented by HostImageImpl). */
public interface IHostImageService {
    void fetchImage(JsonObject args, Calls.RCallBack<Map> callback);

    /**
     * width, height and viewportFraction describe the target size the image is requested for.
     */
    void load(String imagePath, int width, int height, float viewportFraction, Calls.RCallBack<Map> callback, String host_id);

    void getScale(JsonObject args, Calls.RCallBack<Map> callback);

    void fetchDrawable(JsonObject args, Calls.RCallBack<Map> callback);

    void release(String hostId);

    void loadEncodeByNative(JsonObject args, Calls.RCallBack<Map> callback);

    /**
     * imageObject is an untyped image handle and index selects the frame within it.
     */
    void getFrame(Object imageObject, int index, Calls.RCallBack<Map> callback);
}
