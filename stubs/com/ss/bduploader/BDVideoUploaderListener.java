// Stand-in for the video uploader callbacks (outside code): result notices, stages, logs and the network check.
package com.ss.bduploader;

public interface BDVideoUploaderListener {
    int videoUploadCheckNetState(int networkType, int tryCount);

    void onLog(int logLevel, int logId, String className);

    String getStringFromExtern(int key);

    void onUploadVideoStage(int state, long duration);

    void onNotify(int which, long stage, BDVideoInfo info);
}
