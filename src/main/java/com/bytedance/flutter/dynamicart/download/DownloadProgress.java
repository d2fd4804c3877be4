/*
 * Byte counts of a download, plus the exception and error code on failure.
 */
package com.bytedance.flutter.dynamicart.download;

public class DownloadProgress {

    public long totalBytes;

    public long currentBytes;

    public Exception exception;

    public int errorCode;
}
