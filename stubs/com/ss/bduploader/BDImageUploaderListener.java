// Stand-in for the BD image uploader listener (outside code): progress/result notifications (0 done, 2 error, 6 one file done), logs and network checks.
package com.ss.bduploader;

public interface BDImageUploaderListener {
    void onNotify(int what, long parameter, BDImageInfo info);

    void onLog(int what, int code, String info);

    int imageUploadCheckNetState(int errorCode, int tryCount);
}
