/*
 * Entry point that wires channels to the bridge registry. Binding a view creates a channel whose
 * incoming calls go through HybridCall to the shared Bridges instance. It also registers a
 * FlutterBridgeHost so that later lookups by view can send events back over the same channel. The
 * global variant binds with no view. unbind disposes the host and removes the host module for that
 * view, so it belongs after delegate for the same view. Method and hook registration write to the
 * same Bridges singleton, so they are shared by every bound channel rather than tied to one.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.app.Activity;
import android.view.View;

import com.bytedance.channel.ChannelFactory;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.FlutterBridge;
import com.bytedance.transbridge.core.AbsBridgetMethodCallHandler;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.hooks.IBridgeHook;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

public class FlutterBridgeImpl extends FlutterBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlutterBridgeImpl(ChannelFactory channelFactory) {
        super(channelFactory);
    }

    /**
     * Creates the channel through the inherited createMethodChannel and attaches a handler built
     * from the view and a fresh HybridCall; a null view makes HybridCall build a global context.
     */
    private MethodChannel2 bindChannel(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27990);
        if (result.isSupported) {
            return (MethodChannel2) result.result;
        }
        MethodChannel2 channel = createMethodChannel(view);
        channel.setMethodCallHandler(new AbsBridgetMethodCallHandler.DefaultMethodCallHandler(view, new HybridCall()));
        return channel;
    }

    public void delegate(Activity activity, View webView) {
        if (PatchProxy.proxy(new Object[]{activity, webView}, this, changeQuickRedirect, false, 27988).isSupported) {
            return;
        }
        MethodChannel2 channel = bindChannel(webView);
        // Registering the host is what lets BridgeHost.get(webView) in sendEvent and unbind find
        // this channel later.
        BridgeHost.add(new FlutterBridgeHost(activity, webView, channel));
    }

    public void delegateGlobal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27984).isSupported) {
            return;
        }
        // No view and no activity: calls on this channel get a FlutterBridgeGlobalContext, whose
        // getView() throws.
        MethodChannel2 channel = bindChannel(null);
        BridgeHost.add(new FlutterBridgeHost(null, null, channel));
    }

    public void unbind(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27987).isSupported) {
            return;
        }
        // A view with no registered host skips dispose, but its host module removal still runs.
        IBridgeHost host = BridgeHost.get(view);
        if (host != null) {
            host.dispose();
        }
        Bridges.getInstance().removeModule(view, IBridgeHost.class);
    }

    /**
     * 发送事件给flutter
     * @param view 提供的View
     * @param eventName 事件名称
     * @param params 参数
     */
    public void sendEvent(View view, String eventName, JsonElement params) {
        if (PatchProxy.proxy(new Object[]{view, eventName, params}, this, changeQuickRedirect, false, 27985).isSupported) {
            return;
        }
        // Needs a host registered for this view through delegate(); on a FlutterBridgeHost the
        // event is invoked as a method on that view's channel.
        BridgeHost.get(view).sendEvent(eventName, params);
    }

    /**
     * 发送事件给flutter，带有自定义的序列化方法
     * @param view  指定View
     * @param eventName  事件名称
     * @param params  参数
     * @param codec  自定义序列化方法
     * @param <T>  参数类型
     */
    public <T> void sendEvent(View view, String eventName,  Object params, IBridgeHost.EventCodec<T> codec) {
        if (PatchProxy.proxy(new Object[]{view, eventName, params, codec}, this, changeQuickRedirect, false, 27991).isSupported) {
            return;
        }
        // Forwards to the host's codec-taking overload, which on FlutterBridgeHost invokes
        // eventName on the channel with params.
        BridgeHost.get(view).sendEvent(eventName, params, codec);
    }

    /**
     * 注册一个桥接方法
     * @param method  方法名称
     * @param action  方法实现
     */
    public void addMethod(String method, IBridgeMethod action) {
        if (PatchProxy.proxy(new Object[]{method, action}, this, changeQuickRedirect, false, 27989).isSupported) {
            return;
        }
        // Registered on the shared Bridges instance, which HybridCall dispatches to for every
        // channel bound here.
        Bridges.getInstance().register(method, action);
    }

    /**
     * 移除一个方法
     * @param method 方法名称
     */
    public void removeMethod(String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 27983).isSupported) {
            return;
        }
        Bridges.getInstance().unregister(method);
    }

    /**
     * 添加一个AOP钩子
     * @param method 方法名称
     * @param hook AOP钩子
     */
    public void addHook(String method, IBridgeHook hook) {
        if (PatchProxy.proxy(new Object[]{method, hook}, this, changeQuickRedirect, false, 27986).isSupported) {
            return;
        }
        // Hooks are keyed by method name in the same shared Bridges instance that holds the
        // methods.
        Bridges.getInstance().registerHooks(method, hook);
    }

    /**
     * 移除AOP钩子
     * @param method 方法名称
     */
    public void removeHook(String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 27992).isSupported) {
            return;
        }
        Bridges.getInstance().unregisterHooks(method);
    }
}
