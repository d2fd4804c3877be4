/*
 * Exception for patch install failures that carries an integer error type along with the message
 * and optional cause; the constructors given no type set it to 0.
 */
package com.bytedance.hotfix.runtime.exception;

public class PatchInstallException extends PatchException {

    private int errorType;

    public PatchInstallException(String message) {
        this(message, 0);
    }

    public PatchInstallException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }

    public PatchInstallException(String message, Throwable cause) {
        this(message, cause, 0);
    }

    public PatchInstallException(String message, Throwable cause, int errorType) {
        super(message, cause);
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
