// Stand-in for the hot-patch runtime's exception type PatchException (outside code): the base of the patch errors.
package com.bytedance.hotfix.runtime.exception;

public class PatchException extends Exception {
    public PatchException(String message) {
        super(message);
    }

    public PatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
