// Stand-in for the TT image uploader listener (outside code): result notifications (1 done, 2 error, 3 progress).
package com.ss.ttuploader;

public interface TTImageUploaderListener {
    void onNotify(int what, long parameter, TTImageInfo info);
}
