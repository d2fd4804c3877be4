// Stand-in for the BD video uploader listener (outside code): result notifications (0 done, 2 error, 3 closable), logs, stages and network checks.
package com.ss.bduploader;

public interface BDVideoUploaderListener {
    void onNotify(int what, long parameter, BDVideoInfo info);

    void onLog(int what, int code, String info);

    int videoUploadCheckNetState(int errorCode, int tryCount);

    String getStringFromExtern(int key);

    void onUploadVideoStage(int stage, long timestamp);
}
