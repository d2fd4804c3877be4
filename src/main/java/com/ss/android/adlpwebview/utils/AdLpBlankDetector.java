/*
 * Declares the error types of blank-page detection. A common abstract exception wraps the
 * underlying cause and carries an integer error code. Five subclasses each stand for one failing
 * step and fix their own negative code, from -1 to -5, so callers can tell which step failed from
 * the code alone.
 */
package com.ss.android.adlpwebview.utils;

public class AdLpBlankDetector {
    // 白屏检测相关错误
    private static abstract class DetectorException extends Exception {
        /**
         * Negative code naming the failed step; set once by the subclass constructor and never
         * changed.
         */
        public final int errorCode;

        public DetectorException(Throwable cause, int errorCode) {
            super(cause);
            this.errorCode = errorCode;
        }
    }

    // 分配Bitmap时出错
    private static class AllocateBitmapException extends DetectorException {
        public AllocateBitmapException(Throwable cause) {
            super(cause, -1);
        }
    }

    // 创建Canvas时出错
    private static class InstanceCanvasException extends DetectorException {
        public InstanceCanvasException(Throwable cause) {
            super(cause, -2);
        }
    }

    // 截取WebView内容时出错
    private static class CaptureWebViewException extends DetectorException {
        public CaptureWebViewException(Throwable cause) {
            super(cause, -3);
        }
    }

    // 提取像素点时出错
    private static class ExtractPixelsException extends DetectorException {
        public ExtractPixelsException(Throwable cause) {
            super(cause, -4);
        }
    }

    // WebView对象非法
    private static class WebViewInvalidStateException extends DetectorException {
        public WebViewInvalidStateException(Throwable cause) {
            super(cause, -5);
        }
    }
}
