/*
 * Contract through which DynamicArtLog hands error and debug messages, with an optional throwable,
 * to a host logger.
 */
package com.bytedance.flutter.dynamicart.log;

public interface ExternalLogger {
    void error(String tag, String msg, Throwable extra);


    void debug(String tag, String msg, Throwable extra);

}
