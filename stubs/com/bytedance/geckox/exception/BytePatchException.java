// Stand-in for the GeckoX SDK's BytePatchException (outside code): a patch failure with its code.
package com.bytedance.geckox.exception;

public class BytePatchException extends Exception {
    private final int code;

    public BytePatchException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
