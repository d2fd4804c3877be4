package com.bytedance.flutter.vessel.host.api;

/** What the host app provides to the Flutter vessel (implemented by HostALogImpl). */
public interface IHostAlogService {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void verbose(String tag, String msg);
}
