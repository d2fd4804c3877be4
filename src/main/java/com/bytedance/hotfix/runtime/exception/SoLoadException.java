/*
 * Load-time exception for native library failures, a kind of PatchLoadException, holding an
 * integer error type with the message and optional cause; constructors given no type use 0.
 */
package com.bytedance.hotfix.runtime.exception;

public class SoLoadException extends PatchLoadException {

    private int errorType;

    public SoLoadException(String message) {
        this(message, 0);
    }

    public SoLoadException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }

    public SoLoadException(String message, Throwable cause) {
        this(message, cause, 0);
    }

    public SoLoadException(String message, Throwable cause, int errorType) {
        super(message, cause);
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
