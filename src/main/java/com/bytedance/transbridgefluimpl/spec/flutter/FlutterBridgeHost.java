/*
 * Bridge host that pushes events to the other side by invoking them as methods on its channel, and
 * that detaches the channel's call handler when disposed.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.app.Activity;
import android.view.View;

import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

public class FlutterBridgeHost extends BridgeHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MethodChannel2 mChannel;

    /**
     * Package-private, so only code in this package creates hosts; FlutterBridgeImpl's global path
     * passes a null activity and view.
     */
    FlutterBridgeHost(Activity activity, View view, MethodChannel2 channel) {
        super(activity, view);
        this.mChannel = channel;
    }

    @Override
    public <T> void sendEvent(String eventName, Object params, IBridgeHost.EventCodec<T> codec) {
        if (PatchProxy.proxy(new Object[]{eventName, params, codec}, this, changeQuickRedirect, false, 27982).isSupported) {
            return;
        }
        // The event name becomes the invoked method name and params become its arguments; with no
        // channel the event is dropped.
        if(mChannel != null){
            mChannel.invokeMethod(eventName, params);
        }
    }

    @Override
    public void sendEvent(String eventType, JsonElement data) {
        if (PatchProxy.proxy(new Object[]{eventType, data}, this, changeQuickRedirect, false, 27981).isSupported) {
            return;
        }
        // Passes the codec field inherited from BridgeHost, so the event reaches the
        // three-argument overload above.
        sendEvent(eventType, data, codec);
    }

    @Override
    public void dispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27980).isSupported) {
            return;
        }
        super.dispose();
        if(mChannel != null){
            // Clearing the handler after the parent's dispose stops the channel from routing
            // further calls into HybridCall.
            mChannel.setMethodCallHandler(null);
        }
    }
}
