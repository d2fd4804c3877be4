// Stand-in for the image uploader callbacks (outside code): progress/result notices, logs and the network check.
package com.ss.bduploader;

public interface BDImageUploaderListener {
    void onNotify(int what, long parameter, BDImageInfo info);

    void onLog(int what, int videoPriority, String data);

    int imageUploadCheckNetState(int errorCode, int tryCount);
}
