// Stand-in for the video engine's video-model contract (outside code).
package com.ss.ttvideoengine.model;

public interface IVideoModel {
    /** A string field of the model's video ref (VideoRef.VALUE_VIDEO_ID, ...). */
    String getVideoRefStr(int key);
}
