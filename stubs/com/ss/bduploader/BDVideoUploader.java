// Stand-in for the video uploader (outside code): keeps its settings; the upload service is not bundled, so start() reports an error (what = 2).
package com.ss.bduploader;

import android.util.Log;

import java.util.Map;

public class BDVideoUploader {
    private BDVideoUploaderListener listener;
    private String[] filePaths;
    private volatile boolean closed;

    public void setListener(BDVideoUploaderListener listener) {
        this.listener = listener;
    }

    public void setFilePath(int count, String[] paths) {
        this.filePaths = paths;
    }

    public void setPathName(String path) {
        this.filePaths = new String[]{path};
    }

    public void setUploadDomain(String domain) {
    }

    public void setSpaceName(String spaceName) {
    }

    public void setTopAccessKey(String key) {
    }

    public void setTopSecretKey(String key) {
    }

    public void setTopSessionToken(String token) {
    }

    public void setServerParameter(String parameter) {
    }

    public void setEnableHttps(int enable) {
    }

    public void setOpenBoe(boolean boe) {
    }

    public void setFileRetryCount(int count) {
    }

    public void setSliceSize(int size) {
    }

    public void setSliceRetryCount(int count) {
    }

    public void setSliceReTryCount(int count) {
    }

    public void setRWTimeout(int timeout) {
    }

    public void setSocketNum(int num) {
    }

    public void setMaxFailTime(int times) {
    }

    public void setAliveMaxFailTime(int times) {
    }

    public void setTranTimeOutUnit(int unit) {
    }

    public void setTcpOpenTimeOutMilliSec(int millis) {
    }

    public void setNetworkType(int which, int type) {
    }

    public void setProcessActionType(int type) {
    }

    public void setPolicyParams(Map<String, Object> params) {
    }

    public void setPoster(float time) {
    }

    public void start() {
        final BDVideoUploaderListener l = listener;
        Log.w("BDUploader", "upload service not bundled; reporting failure");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (l != null && !closed) l.onNotify(2, 0L, null);
            }
        }, "uploader").start();
    }

    public void stop() {
        closed = true;
    }

    public void close() {
        closed = true;
    }
}
