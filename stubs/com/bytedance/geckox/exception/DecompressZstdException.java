// Stand-in for the GeckoX SDK's DecompressZstdException (outside code).
package com.bytedance.geckox.exception;

public class DecompressZstdException extends Exception {
    public DecompressZstdException(String message) {
        super(message);
    }
}
