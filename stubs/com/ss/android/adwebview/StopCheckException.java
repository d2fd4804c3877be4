// Stand-in for the ad webview SDK's stop-check signal (outside code): an url check ends with a status (-1 block, 0 pass, 1 intercept, 2 dialog) and maybe an intercept url.
package com.ss.android.adwebview;

public class StopCheckException extends Exception {
    private final int interceptStatus;
    private final String interceptUrl;

    public StopCheckException(int interceptStatus) {
        this(interceptStatus, null);
    }

    public StopCheckException(int interceptStatus, String interceptUrl) {
        super("intercept status " + interceptStatus);
        this.interceptStatus = interceptStatus;
        this.interceptUrl = interceptUrl;
    }

    public int getInterceptStatus() {
        return interceptStatus;
    }

    public String getInterceptUrl() {
        return interceptUrl;
    }
}
