// Stand-in for the RPC SDK's entry (outside code): sets the log level, makes config builders and keeps the config it is set up with.
package com.bytedance.rpc;

import android.content.Context;

import com.bytedance.rpc.log.LogLevel;
import com.bytedance.rpc.log.RpcLog;

public class l {
    private static volatile Context sContext;
    private static volatile RpcConfig sConfig;

    public static void a(LogLevel level) {
        RpcLog.setLevel(level);
    }

    public static RpcConfig.RpcConfigBuilder a() {
        return new RpcConfig.RpcConfigBuilder();
    }

    public static void a(Context context, RpcConfig config) {
        sContext = context;
        sConfig = config;
    }

    public static RpcConfig getConfig() {
        return sConfig;
    }
}
