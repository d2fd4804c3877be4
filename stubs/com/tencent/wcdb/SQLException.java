// Stand-in for WCDB's SQL exception (outside code).
package com.tencent.wcdb;

public class SQLException extends RuntimeException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
