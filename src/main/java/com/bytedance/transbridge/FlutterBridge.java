/*
 * Creates method channels for a host view by delegating to a replaceable ChannelFactory, either
 * under a caller-chosen name or under a class-wide default name. Each creation first asks
 * PatchProxy and returns its result instead when supported. The default name is static, so
 * changing it affects every instance, while the factory belongs to each instance and is read at
 * every call.
 */
package com.bytedance.transbridge;

import android.view.View;

import com.bytedance.channel.ChannelFactory;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FlutterBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and mutable, so setGlobalChannelName changes the name that createMethodChannel(View)
     * uses in all instances from then on.
     */
    protected static String GLOBAL_CHANNEL_NAME = "com.bytedance.hybrid.bridge-flutter";
    protected ChannelFactory flutterAdapter;

    public FlutterBridge(ChannelFactory flutterAdapter) {
        this.flutterAdapter = flutterAdapter;
    }

    public MethodChannel2 createMethodChannel(String name, View host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, host}, this, changeQuickRedirect, false, 27855);
        if (proxy.isSupported) {
            return (MethodChannel2) proxy.result;
        }
        return this.flutterAdapter.createMethodChannel(name, host);
    }

    public MethodChannel2 createMethodChannel(View host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 27854);
        if (proxy.isSupported) {
            return (MethodChannel2) proxy.result;
        }
        return this.flutterAdapter.createMethodChannel(GLOBAL_CHANNEL_NAME, host);
    }

    public static String getGlobalChannelName() {
        return GLOBAL_CHANNEL_NAME;
    }

    public static void setGlobalChannelName(String globalChannelName) {
        GLOBAL_CHANNEL_NAME = globalChannelName;
    }

    public ChannelFactory getFlutterAdapter() {
        return this.flutterAdapter;
    }

    public void setFlutterAdapter(ChannelFactory flutterAdapter) {
        this.flutterAdapter = flutterAdapter;
    }
}
