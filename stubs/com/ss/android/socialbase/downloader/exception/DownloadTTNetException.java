// Stand-in for the socialbase downloader's TTNet error (outside code): a downloader error raised by the TTNet stack.
package com.ss.android.socialbase.downloader.exception;

public class DownloadTTNetException extends BaseException {
    public DownloadTTNetException(int errorCode, String message) {
        super(errorCode, message);
    }
}
