package com.ss.android.videoweb.sdk.player;

import com.ss.ttvideoengine.DataSource;

import java.util.Map;

/**
 * Where the engine fetches the play info of one video id: the play-info API path with the video
 * id and the engine's query parameters.
 */
public class VideoIdSource implements DataSource {
    private final String videoId;

    public VideoIdSource(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String apiForFetcher(Map<String, String> params, int apiVersion) {
        StringBuilder url = new StringBuilder("/video/play/").append(videoId).append("?version=").append(apiVersion);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return url.toString();
    }
}
