package com.j.flutterplugin.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The business channel "plugins.f.io/common_channel" between Flutter pages and the host. The host
 * sends calls to Dart on it (IFlutterDepend.invokeCommonChannel); a call from Dart waits in
 * ResultCallbackHub under a call id until the host answers it (IFlutterDepend.invokeResultSuccess);
 * a call no host handler takes is answered "not implemented".
 */
public class FlutterCommonChannel {
    public static final String CHANNEL = "plugins.f.io/common_channel";

    public interface Handler {
        /** Returns true when it takes the call; it answers later through invokeResultSuccess(callId, ...). */
        boolean onCall(String method, Object arguments, long callId);
    }

    private static final Map<String, Handler> sHandlers = new HashMap<>();

    public static synchronized void setHandler(String method, Handler handler) {
        sHandlers.put(method, handler);
    }

    public static void register(PluginRegistry registry) {
        if (registry == null || registry.hasPlugin("FlutterCommonChannel")) {
            return;
        }
        PluginRegistry.Registrar registrar = registry.registrarFor("FlutterCommonChannel");
        new MethodChannel(registrar.messenger(), CHANNEL).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                Handler handler;
                synchronized (FlutterCommonChannel.class) {
                    handler = sHandlers.get(call.method);
                }
                if (handler == null) {
                    result.notImplemented();
                    return;
                }
                final MethodChannel.Result target = result;
                final boolean[] declined = new boolean[1];
                long callId = ResultCallbackHub.getInstance().add(new MethodChannel.Result() {
                    @Override
                    public void success(Object value) {
                        if (declined[0]) {
                            target.notImplemented();
                        } else {
                            target.success(value);
                        }
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        target.error(code, message, details);
                    }

                    @Override
                    public void notImplemented() {
                        target.notImplemented();
                    }
                });
                if (!handler.onCall(call.method, call.arguments, callId)) {
                    declined[0] = true;
                    ResultCallbackHub.getInstance().onResult(callId, null);
                }
            }
        });
    }
}
