// Stand-in for the Godzilla crash interceptor contract (outside code): may swallow an uncaught exception.
package com.bytedance.platform.godzilla.common;

public interface CrashInterceptor {
    /** @return true when the crash was handled and must not reach the default handler. */
    boolean intercept(Thread thread, Throwable throwable);
}
