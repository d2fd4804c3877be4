// Stand-in for the BD image uploader (outside code): sends each file (base64) to the upload domain's upload route, then reports its url (what 6) per file and the end (what 0), or an error (what 2).
package com.ss.bduploader;

import java.util.Map;

public class BDImageUploader {
    private BDImageUploaderListener listener;
    private String[] filePaths;
    private volatile boolean started;
    private String domain;
    private String space;

    public void setOpenBoe(boolean openBoe) {
    }

    public void setFileRetryCount(int count) {
    }

    public void setSliceSize(int size) {
    }

    public void setSliceRetryCount(int count) {
    }

    public void setRWTimeout(int timeout) {
    }

    public void setSocketNum(int num) {
    }

    public void setMaxFailTime(int time) {
    }

    public void setTranTimeOutUnit(int unit) {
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

    public void setServerParameter(String parameter) {
    }

    public void setFilePath(int count, String[] paths) {
        this.filePaths = paths;
    }

    public void setProcessActionType(int type) {
    }

    public void setPolicyParams(Map<String, Object> params) {
    }

    public void setListener(BDImageUploaderListener listener) {
        this.listener = listener;
    }

    /**
     * Each file goes up in one plain form post on a new thread, and the retry, slice, timeout, key
     * and network settings are ignored, whereas the library's uploader applies them.
     */
    public void start() {
        started = true;
        final BDImageUploaderListener target = listener;
        final String[] paths = filePaths;
        new Thread(() -> {
            for (int i = 0; paths != null && i < paths.length; i++) {
                BDImageInfo info = new BDImageInfo();
                info.mFileIndex = i;
                try {
                    info.mImageTosKey = upload(domain, space, paths[i]).getString("url");
                } catch (Exception e) {
                    info.mErrorCode = -1;
                    report(target, 2, -1, info);
                    return;
                }
                info.mProgress = 100;
                report(target, 6, i, info);
            }
            report(target, 0, 0, null);
        }).start();
    }

    /** Sends the file (base64) to the upload domain's upload route; answers what the route answers (its uri and url). */
    static org.json.JSONObject upload(String domain, String space, String path) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("space", space == null ? "" : space)
                .add("file", java.util.Base64.getEncoder().encodeToString(bytes)).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://" + domain + "/homed/api/upload/image/v1/").post(body).build();
        try (okhttp3.Response response = com.ss.android.homed.localserver.ApiHost.client().newCall(request).execute()) {
            org.json.JSONObject answer = new org.json.JSONObject(response.body().string());
            if (answer.optInt("code", -1) != 0) {
                throw new java.io.IOException(answer.optString("message"));
            }
            return answer.getJSONObject("data");
        }
    }

    private void report(BDImageUploaderListener target, int what, long parameter, BDImageInfo info) {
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
