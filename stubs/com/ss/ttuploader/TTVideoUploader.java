// Stand-in for the TT video uploader (outside code): keeps its settings; no upload service is present, so start()
// reports an error (what 2) to the listener.
package com.ss.ttuploader;

import android.os.Handler;
import android.os.Looper;

public class TTVideoUploader {
    private TTVideoUploaderListener listener;
    private String pathName;
    private String userKey;
    private String authorization;
    private String domain;
    private boolean started;

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setVideoUploadDomain(String domain) {
        this.domain = domain;
    }

    public void setListener(TTVideoUploaderListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads nothing, unlike the real uploader: the stored settings go unused and only an error
     * is posted, which is dropped if stop or close runs first.
     */
    public void start() {
        started = true;
        final TTVideoUploaderListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started) {
                    target.onNotify(2, -1, null);
                }
            });
        }
    }

    public void stop() {
        started = false;
    }

    public void close() {
        started = false;
        listener = null;
    }
}
