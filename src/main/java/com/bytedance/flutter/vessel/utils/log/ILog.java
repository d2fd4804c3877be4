package com.bytedance.flutter.vessel.utils.log;

/**
 * Log sink behind VesselLog; VesselLog.AndroidLog writes to android.util.Log.
 */
public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
