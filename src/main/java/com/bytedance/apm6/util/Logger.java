package com.bytedance.apm6.util;

/**
 * The APM log levels; a Delegate writes them out.
 */
public class Logger {
    public interface Delegate {
        void debug(String tag, String msg);

        void info(String tag, String msg);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable tr);

        void error(String tag, String msg);

        void error(String tag, String msg, Throwable tr);
    }
}
