/*
 * Holds a nested checked exception, ApkUtilsException, that carries either a message or a wrapped
 * cause.
 */
package com.ss.android.usergrowth;

public class ApkParseUtil {
    public static class ApkUtilsException extends Exception {

        private static final long serialVersionUID = -1169146753281314803L;

        public ApkUtilsException(String message) {
            super(message);
        }

        public ApkUtilsException(Throwable cause) {
            super(cause);
        }
    }
}
