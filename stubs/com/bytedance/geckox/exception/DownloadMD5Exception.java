// Stand-in for the GeckoX SDK's DownloadMD5Exception (outside code).
package com.bytedance.geckox.exception;

public class DownloadMD5Exception extends Exception {
    public DownloadMD5Exception(String message) {
        super(message);
    }
}
