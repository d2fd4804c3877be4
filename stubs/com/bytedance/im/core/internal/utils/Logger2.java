// Stand-in for the IM SDK's pluggable logger (outside code): error and debug lines with their throwable; until another is installed, lines go to Logger3.
package com.bytedance.im.core.internal.utils;

public abstract class Logger2 {
    private static volatile Logger2 instance;

    public static Logger2 getInstance() {
        if (instance == null) {
            instance = new Logger2() {
                @Override
                public void error(String tag, String msg, Throwable tr) {
                    Logger3.error(tag, msg, tr);
                }

                @Override
                public void debug(String tag, String msg, Throwable tr) {
                    Logger3.debug(tag, msg, tr);
                }
            };
        }
        return instance;
    }

    public abstract void error(String tag, String msg, Throwable tr);

    public abstract void debug(String tag, String msg, Throwable tr);

    /** Reports a throwable as an error line of the tag. */
    public void logThrowable(String tag, Throwable throwable) {
        error(tag, throwable == null ? "" : String.valueOf(throwable.getMessage()), throwable);
    }
}
