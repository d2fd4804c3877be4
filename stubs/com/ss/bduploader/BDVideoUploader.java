// Stand-in for the BD video uploader (outside code): sends the video file (base64) to the upload domain's upload route, then reports where it landed (what 0), or an error (what 2).
package com.ss.bduploader;

public class BDVideoUploader {
    private BDVideoUploaderListener listener;
    private String pathName;
    private volatile boolean started;
    private String domain;
    private String space;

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
        this.domain = domain;
    }

    public void setTopAccessKey(String key) {
    }

    public void setTopSecretKey(String key) {
    }

    public void setTopSessionToken(String token) {
    }

    public void setSpaceName(String name) {
        this.space = name;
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

    /**
     * The whole video goes up in one form post on a new thread, and setPoster and the retry, slice
     * and timeout settings are ignored, whereas the library's uploader applies them.
     */
    public void start() {
        started = true;
        final BDVideoUploaderListener target = listener;
        final String path = pathName;
        new Thread(() -> {
            BDVideoInfo info = new BDVideoInfo();
            try {
                org.json.JSONObject landed = BDImageUploader.upload(domain, space, path);
                info.mTosKey = landed.getString("url");
                info.mVideoId = landed.getString("uri");
            } catch (Exception e) {
                report(target, 2, -1, null);
                return;
            }
            report(target, 0, 0, info);
        }).start();
    }

    private void report(BDVideoUploaderListener target, int what, long parameter, BDVideoInfo info) {
        if (started && target != null) {
            target.onNotify(what, parameter, info);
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
