// Stand-in for the TT video uploader listener (outside code): result notifications (1 done, 2 error, 3 progress),
// stages, logs, network checks and values asked of the host.
package com.ss.ttuploader;

public interface TTVideoUploaderListener {
    void onNotify(int what, long parameter, TTVideoInfo info);

    void onUploadVideoStage(int stage, long timestamp);

    int videoUploadCheckNetState(int errorCode, int tryCount);

    String getStringFromExtern(int key);

    void onLog(int what, int code, String info);
}
