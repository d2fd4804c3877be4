/*
 * Walks a throwable's cause chain to its deepest cause.
 */
package com.bytedance.rpc.log;

public class ThrowableUtils {
    private static final Marker marker = new Marker() {

    };

    /**
     * Null gives null, and a throwable without a cause is returned itself.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable rst = null;
        if (throwable != null) {
            rst = throwable;
            while (rst.getCause() != null) {
                rst = rst.getCause();
            }
        }
        return rst;
    }

    public interface Marker {
    }
}
