// Stand-in for the SmartRouter route context (outside code): the url being routed and its launch options.
package com.bytedance.router;

import android.net.Uri;

public class RouteContext {
    private final String originUrl;
    private String url;
    private int requestCode = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;

    RouteContext(String url) {
        this.originUrl = url;
        this.url = url;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getUri() {
        return url == null ? null : Uri.parse(url);
    }

    public boolean isForResult() {
        return requestCode >= 0;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public static class Builder {
        private final RouteContext context;

        public Builder(String url) {
            context = new RouteContext(url);
        }

        public Builder requestCode(int requestCode) {
            context.requestCode = requestCode;
            return this;
        }

        public Builder animation(int enterAnim, int exitAnim) {
            context.enterAnim = enterAnim;
            context.exitAnim = exitAnim;
            return this;
        }

        public RouteContext build() {
            return context;
        }
    }
}
