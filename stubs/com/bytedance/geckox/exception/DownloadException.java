// Stand-in for the GeckoX SDK's DownloadException (outside code).
package com.bytedance.geckox.exception;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
