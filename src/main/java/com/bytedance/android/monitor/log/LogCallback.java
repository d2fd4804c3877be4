/*
 * Receives each message MonitorLog would write, in place of the platform log, once it is set via
 * MonitorLog.setCallback.
 */
package com.bytedance.android.monitor.log;

public interface LogCallback {
    void onLog(String tag, String message);
}
