// Stand-in for the TransBridge Flutter implementation's IExceptionHandler: receives errors raised while dispatching bridge calls.
package com.bytedance.transbridgefluimpl.exception;

public interface IExceptionHandler {
    void handleException(Throwable throwable);
}
