// Stand-in for the BD video uploader (outside code): keeps its settings; no upload service is present, so start() reports an error (what 2) to the listener.
package com.ss.bduploader;

import android.os.Handler;
import android.os.Looper;

public class BDVideoUploader {
    private BDVideoUploaderListener listener;
    private String pathName;
    private boolean started;

    public void setOpenBoe(boolean openBoe) {
    }

    public void setFileRetryCount(int count) {
    }

    public void setSliceSize(int size) {
    }

    public void setSliceReTryCount(int count) {
    }

    public void setRWTimeout(int timeout) {
    }

    public void setSocketNum(int num) {
    }

    public void setMaxFailTime(int time) {
    }

    public void setTcpOpenTimeOutMilliSec(int timeout) {
    }

    public void setTranTimeOutUnit(int unit) {
    }

    public void setAliveMaxFailTime(int time) {
    }

    public void setNetworkType(int which, int type) {
    }

    public void setUploadDomain(String domain) {
    }

    public void setTopAccessKey(String key) {
    }

    public void setTopSecretKey(String key) {
    }

    public void setTopSessionToken(String token) {
    }

    public void setSpaceName(String name) {
    }

    public void setEnableHttps(int enable) {
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setServerParameter(String parameter) {
    }

    public void setPoster(float position) {
    }

    public void setListener(BDVideoUploaderListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        final BDVideoUploaderListener target = listener;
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
