// Stand-in for the video engine's video ref (outside code): a video's id, duration, streams and preview sprites, read from its play-info JSON.
package com.ss.ttvideoengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoRef {
    public static final int VALUE_VIDEO_ID = 2;

    public String mVideoId;
    public double mVideoDuration;
    public final List<VideoInfo> mVideoList = new ArrayList<>();
    public final List<VideoThumbInfo> mThumbInfoList = new ArrayList<>();

    public JSONObject mJson;

    public void extractFields(JSONObject json) {
        mJson = json;
        mVideoId = json.optString("video_id", null);
        mVideoDuration = json.optDouble("video_duration", 0);
        Object list = json.opt("video_list");
        if (list instanceof JSONObject) {
            JSONObject streams = (JSONObject) list;
            for (Iterator<String> it = streams.keys(); it.hasNext(); ) {
                addStream(streams.optJSONObject(it.next()));
            }
        } else if (list instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) list).length(); i++) {
                addStream(((JSONArray) list).optJSONObject(i));
            }
        }
        JSONArray thumbs = json.optJSONArray("big_thumbs");
        for (int i = 0; thumbs != null && i < thumbs.length(); i++) {
            JSONObject t = thumbs.optJSONObject(i);
            if (t == null) {
                continue;
            }
            VideoThumbInfo info = new VideoThumbInfo();
            info.mImgNum = t.optInt("img_num");
            info.mUri = t.optString("uri", null);
            info.mImgUrl = t.optString("img_url", null);
            info.mImgUrlList = new ArrayList<>();
            JSONArray urls = t.optJSONArray("img_urls");
            for (int j = 0; urls != null && j < urls.length(); j++) {
                info.mImgUrlList.add(urls.optString(j));
            }
            info.mImgXsize = t.optInt("img_x_size");
            info.mImgYsize = t.optInt("img_y_size");
            info.mImgXlen = t.optInt("img_x_len");
            info.mImgYlen = t.optInt("img_y_len");
            info.mDuration = t.optDouble("duration", 0);
            info.mInterval = t.optDouble("interval", 0);
            info.mFext = t.optString("fext", null);
            mThumbInfoList.add(info);
        }
    }

    private void addStream(JSONObject s) {
        if (s == null) {
            return;
        }
        VideoInfo info = new VideoInfo();
        info.mFileHash = s.optString("file_hash", null);
        info.mVWidth = s.optInt("vwidth");
        info.mVHeight = s.optInt("vheight");
        info.values.put(VideoInfo.VALUE_MAIN_URL, s.optString("main_url", null));
        info.values.put(VideoInfo.VALUE_BACKUP_URL, s.optString("backup_url_1", null));
        info.values.put(VideoInfo.VALUE_DEFINITION, s.optString("definition", null));
        info.values.put(VideoInfo.VALUE_FILE_HASH, info.mFileHash);
        info.resolution = VideoInfo.resolutionOf(s.optString("definition", null));
        mVideoList.add(info);
    }
}
