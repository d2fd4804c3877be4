// Stand-in for the video engine download-speed callback (outside code).
package com.ss.ttvideoengine;

public interface TestNetSpeedListener {
    void onSpeedReceive(long netSpeed);
}
