// Stand-in for the video engine's video-id download fetch callbacks (outside code).
package com.ss.ttvideoengine.download;

import java.util.Map;

public interface IDownloadVidTaskListener {
    String authString(String path, int version);

    String apiString(Map<String, String> params, String apiKey, int apiVersion);
}
