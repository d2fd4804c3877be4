// Stand-in for the hot-patch runtime's exception type PatchLoadException (outside code): a patch that could not be loaded.
package com.bytedance.hotfix.runtime.exception;

public class PatchLoadException extends PatchException {
    public PatchLoadException(String message) {
        super(message);
    }

    public PatchLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
