/*
 * Builds a VideoModel from video info given as a map or a JSON object. A map is first wrapped as
 * JSON, then the engine's VideoRef extracts its fields, and the ref is set on a new model.
 */
package com.alvabex.xg_base_video_player.util;

import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

import java.util.Map;

import org.json.JSONObject;

public class VideoModelParser {
    public static VideoModel parse(Map infoMap) throws Throwable {
        JSONObject jsonObject = new JSONObject(infoMap);
        // The map overload only converts and delegates, so both inputs are parsed the same way.
        return parse(jsonObject);
    }

    public static VideoModel parse(JSONObject jsonObject) throws Throwable {
        VideoRef videoRef = new VideoRef();
        // Any failure while extracting fields propagates to the caller, since both methods declare
        // Throwable.
        videoRef.extractFields(jsonObject);
        VideoModel videoModel = new VideoModel();
        videoModel.setVideoRef(videoRef);
        return videoModel;
    }
}
