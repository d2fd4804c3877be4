/*
 * Plain data holder gathering what push setup needs: the application, app identity values such as
 * channelId, appKey and channel, device and token strings, handler and listener hooks, network
 * settings, switches for debug, logging, monitoring and push, plus config and init callbacks. All
 * fields are public and mutable, starting at Java defaults.
 */
package com.bytedance.common.model;

import android.app.Application;

import com.bytedance.common.config.api.ConfigCallback;
import com.bytedance.common.config.api.InitListener;
import com.bytedance.common.config.api.NetworkConfig;
import com.bytedance.push.interfaze.PushHandler;
import com.bytedance.push.interfaze.PushListener;

public class PushConfig {
    public Application application;
    public int channelId;
    public String appKey;
    public int platform;
    public int type;
    public String channel;
    public String deviceId;
    public String token;
    public PushHandler pushHandler;
    public PushListener pushListener;
    public boolean debug;
    public boolean enableLog;
    public NetworkConfig networkConfig;
    public boolean enableMonitor;
    public boolean enablePush;
    public ConfigCallback callback;
    public InitListener initListener;
}
