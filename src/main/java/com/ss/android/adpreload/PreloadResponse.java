/*
 * Result of a preload lookup that carries the WebResourceResponse together with its stored size,
 * level and timestamp, and is created only through the package-private Builder. getResponse
 * attaches the configured response headers on Lollipop and later.
 */
package com.ss.android.adpreload;

import android.webkit.WebResourceResponse;

public final class PreloadResponse {
    public long timestamp;
    public int level;
    public long size;
    public WebResourceResponse response;
    
    private PreloadResponse() {}
    
    public long getTimestamp() {
        return timestamp;
    }

    public int getLevel() {
        return level;
    }

    public long getSize() {
        return size;
    }

    public WebResourceResponse getResponse() {
        // Headers are injected on every call, and setResponseHeaders exists only from Lollipop, so
        // older versions get the response without them.
        if (response != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ResponseHeaderInjector.addHeaders(response);
        }
        return response;
    }

    static class Builder {
        private long timestamp;
        private int level;
        private long size;
        private WebResourceResponse response;
        
        Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * Takes an int although size is stored as a long; widening keeps the value.
         */
        Builder setSize(int size) {
            this.size = size;
            return this;
        }

        Builder setResponse(WebResourceResponse response) {
            this.response = response;
            return this;
        }
        
        /**
         * Copies the builder's fields into a new object, so later setter calls do not change an
         * instance that is already built.
         */
        public PreloadResponse build() {
            PreloadResponse pr = new PreloadResponse();
            pr.timestamp = timestamp;
            pr.level = level;
            pr.size = size;
            pr.response = response;
            return pr;
        }
    }
}
