// Stand-in for the hot-patch runtime's so-info parse error (outside code): an unreadable so-info file.
package com.bytedance.hotfix.runtime.exception;

public class SoInfoParseException extends RuntimeException {
    public SoInfoParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
