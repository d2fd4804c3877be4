// Stand-in for the video engine's video model (outside code): a video ref and the stream picked for a resolution.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.Collections;
import java.util.List;

public class VideoModel implements IVideoModel {
    private VideoRef videoRef;

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    public VideoRef getVideoRef() {
        return videoRef;
    }

    @Override
    public String getVideoRefStr(int key) {
        return videoRef != null && key == VideoRef.VALUE_VIDEO_ID ? videoRef.mVideoId : null;
    }

    public List<VideoThumbInfo> getThumbInfoList() {
        return videoRef == null ? Collections.<VideoThumbInfo>emptyList() : videoRef.mThumbInfoList;
    }

    /** The stream at the resolution, or (unless exact is asked for) the first stream; null when there is none. */
    public VideoInfo getVideoInfo(Resolution resolution, boolean exact) {
        if (videoRef == null || videoRef.mVideoList.isEmpty()) {
            return null;
        }
        for (VideoInfo info : videoRef.mVideoList) {
            if (info.getResolution() == resolution) {
                return info;
            }
        }
        return exact ? null : videoRef.mVideoList.get(0);
    }

    /** The model as play-info JSON: {"video_info": {"data": the ref's JSON}}. */
    public org.json.JSONObject getJsonInfo() {
        if (videoRef == null || videoRef.mJson == null) {
            return null;
        }
        try {
            return new org.json.JSONObject().put("video_info", new org.json.JSONObject().put("data", videoRef.mJson));
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
