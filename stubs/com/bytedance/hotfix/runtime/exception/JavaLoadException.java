// Stand-in for the hot-patch runtime's exception type JavaLoadException (outside code): a Java patch that could not be loaded.
package com.bytedance.hotfix.runtime.exception;

public class JavaLoadException extends PatchLoadException {
    public JavaLoadException(String message) {
        super(message);
    }

    public JavaLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
