// Stand-in for the ZLink deep-link SDK's dependency holder (outside code): the host's logger, when one is set.
package com.bytedance.ug.sdk.deeplink;

public final class DeepLinkDependency {
    public interface Logger {
        void log(int level, String tag, String msg, Throwable error);
    }

    private static volatile Logger logger;

    private DeepLinkDependency() {
    }

    public static void setLogger(Logger hostLogger) {
        logger = hostLogger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
