// Stand-in for the SmartRouter error type (outside code): the exception handed to the error listener.
package com.bytedance.router.listener.error;

public class SmartRouterException extends RuntimeException {
    public SmartRouterException(String message) {
        super(message);
    }
}
