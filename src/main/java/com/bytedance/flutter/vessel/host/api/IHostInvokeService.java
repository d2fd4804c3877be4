package com.bytedance.flutter.vessel.host.api;

import com.google.gson.JsonElement;

/** What the host app provides to the Flutter vessel (implemented by HostInvokeLogger). */
public interface IHostInvokeService {
    void invokeNative(String channel, JsonElement arguments);
}
