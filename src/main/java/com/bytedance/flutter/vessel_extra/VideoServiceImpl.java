package com.bytedance.flutter.vessel_extra;

import com.bytedance.flutter.vessel.host.api.video.IHostVideoService;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The host's video service for the vessel "Video" bridge. The app plays Flutter video through the
 * "alvabex.com/videoPlayer" plug-in, so no bridge video method is served here: each call is answered
 * with an error naming the method.
 */
public class VideoServiceImpl implements IHostVideoService {
    @Override
    public void handle(String methodName, JsonObject params, Calls.RCallBack<Map> callBack) {
        callBack.onError(new UnsupportedOperationException("video method not served by the host: " + methodName));
    }
}
