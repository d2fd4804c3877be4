// Stand-in for the video engine info callback (outside code).
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos info);
}
