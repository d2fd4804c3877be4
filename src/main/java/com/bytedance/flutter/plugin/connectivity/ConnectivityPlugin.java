/*
 * Bridges Android network state to Flutter over two channels created in onAttachedToEngine. A
 * method channel answers "check" with "wifi", "mobile" or "none" and "wifiName" with the current
 * SSID. An event channel, while a Dart listener exists, pushes the same type strings from a
 * CONNECTIVITY_ACTION broadcast receiver, so queries and the stream classify networks identically
 * through networkTypeName. Every handler reads the binding and ConnectivityManager stored on
 * attach, so attach must come first; onListen registers the receiver, and onCancel or
 * onDetachedFromEngine unregisters it. Each method first calls PatchProxy.proxy and skips its own
 * body when that reports isSupported.
 */
package com.bytedance.flutter.plugin.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 网络连接变化的插件
 */
public class ConnectivityPlugin implements FlutterPlugin, EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    /**
     * Handed to PatchProxy.proxy by this class's instance methods; registerReceiverSafely and the
     * anonymous receiver use their own handles.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-null only between onListen and onCancel or detach; onDetachedFromEngine checks it so it
     * never unregisters a receiver that is not registered.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Set on attach and cleared on detach; its application context registers and unregisters the
     * receiver and looks up the Wi-Fi service.
     */
    FlutterPlugin.FlutterPluginBinding pluginBinding;
    public ConnectivityManager connectivityManager;
    MethodChannel methodChannel;
    EventChannel eventChannel;

    // Lancet 织入的 registerReceiver 代理：注册失败时交给 ReceiverRegisterCrashOptimizer 处理
    @Proxy("registerReceiver")
    @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, context,
                ReceiverRegisterLancet.changeQuickRedirect, false, 27683);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // With the optimizer switch off, the registration failure reaches the caller
            // unchanged; with it on, the optimizer registers the receiver instead, without being
            // given the context.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (PatchProxy.proxy(new Object[]{arguments, events},
                this, changeQuickRedirect, false, 9242).isSupported) {
            return;
        }
        // The receiver captures this sink, so its broadcasts go to the session that created it.
        connectivityReceiver = createReceiver(events);
        // Uses the application context, the same one later passed to unregisterReceiver in
        // onCancel and onDetachedFromEngine.
        registerReceiverSafely(pluginBinding.getApplicationContext(), connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onCancel(Object arguments) {
        if (PatchProxy.proxy(new Object[]{arguments},
                this, changeQuickRedirect, false, 9245).isSupported) {
            return;
        }
        // Clearing the field lets onDetachedFromEngine see that nothing is left to unregister.
        pluginBinding.getApplicationContext().unregisterReceiver(connectivityReceiver);
        connectivityReceiver = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result},
                this, changeQuickRedirect, false, 9243).isSupported) {
            return;
        }
        // Any name other than "check" or "wifiName" gets notImplemented, which the Dart side sees
        // as a missing-implementation error.
        String method = call.method;
        switch (method) {
            case "check":
                checkNetwork(result);
                break;
            case "wifiName":
                replyWifiName(result);
                break;
            default:
                result.notImplemented();
        }
    }

    // 返回网络的名称，有none, wifi, mobile
    private void checkNetwork(MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 9240).isSupported) {
            return;
        }

        NetworkInfo info = null;
        // getActiveNetworkInfo can throw, for example without the network-state permission; any
        // exception is answered as "none" rather than as a channel error.
        try {
            info = connectivityManager.getActiveNetworkInfo();
        }catch (Exception ex) {
            result.success("none");
            return;
        }

        // A network that exists but is not connected also reports "none"; a connected one is
        // mapped, e.g. TYPE_WIFI gives "wifi".
        if (info != null && info.isConnected()) {
            result.success(networkTypeName(info.getType()));
        } else {
            result.success("none");
        }
    }

    private void replyWifiName(MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 9246).isSupported) {
            return;
        }

        if (pluginBinding.getApplicationContext() == null) {
            result.success("");
            return;
        }

        try {
            WifiManager wifiManager =
                    (WifiManager) pluginBinding.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or connection info leaves the SSID null, which reaches Dart as
            // null, not as an empty string.
            WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            String SSID = wifiInfo != null ? wifiInfo.getSSID() : null;
            // Android wraps UTF-8 SSIDs in double quotes, so every quote character is removed,
            // turning a quoted Home into Home.
            if (SSID != null) SSID = SSID.replaceAll("\"", "");
            result.success(SSID);
        } catch (Exception e) {
            result.success("");
        }
    }

    private BroadcastReceiver createReceiver(final EventChannel.EventSink sink) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{sink},
                this, changeQuickRedirect, false, 9244);
        if (patchResult.isSupported) {
            return (BroadcastReceiver) patchResult.result;
        }

        return new BroadcastReceiver() {

            private ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent},
                        this, changeQuickRedirect, false, 9239).isSupported) {
                    return;
                }
                // When the broadcast itself says no network is available, "none" is sent without
                // querying the manager.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) {
                    sink.success("none");
                } else {
                    NetworkInfo info = null;
                    try {
                        info = connectivityManager.getActiveNetworkInfo();
                    } catch (Exception ex) {
                        // If the live query fails, the type carried in the broadcast is used
                        // instead; a missing extra defaults to -1, which maps to "none".
                        int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE,
                                /* defaultValue= */ -1);
                        sink.success(networkTypeName(networkType));
                        return;
                    }
                    if (info != null && info.isConnected()) {
                        sink.success(networkTypeName(info.getType()));
                    } else {
                        sink.success("none");
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding},
                this, changeQuickRedirect, false, 9248).isSupported) {
            return;
        }
        // The binding is stored before handlers are attached because every handler reads it on its
        // first call.
        this.pluginBinding = binding;
        this.connectivityManager = (ConnectivityManager) pluginBinding.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // These names must match the channels opened on the Dart side: the first carries check and
        // wifiName calls, the second the change stream.
        this.methodChannel = new MethodChannel(binding.getBinaryMessenger(), "tt_connectivity");
        this.eventChannel = new EventChannel(binding.getBinaryMessenger(), "tt_connectivity_status");
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding},
                this, changeQuickRedirect, false, 9241).isSupported) {
            return;
        }
        // Tears down a listener still active at detach, since onCancel may not have run.
        if (connectivityReceiver != null) {
            pluginBinding.getApplicationContext().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        this.connectivityManager = null;
        this.pluginBinding = null;
        // Removing the handlers stops further calls reaching this instance, whose binding and
        // manager are now null.
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
    }

    /**
     * Collapses Android network types into three strings: WIMAX and ETHERNET count as "wifi",
     * MOBILE_DUN as "mobile", and every other value, including -1, as "none".
     */
    private static String networkTypeName(int type) {
        switch(type) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return "mobile";
            case ConnectivityManager.TYPE_WIMAX:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "wifi";
            default:
                return "none";
        }
    }
}
