// Stand-in for the Flutter engine's PlatformChannel (io.flutter.embedding.engine.systemchannels); the engine is not rebuilt.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    public final MethodChannel channel;
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                PlatformMessageHandler handler = platformMessageHandler;
                if (handler == null) {
                    result.notImplemented();
                    return;
                }
                if ("SystemNavigator.pop".equals(call.method)) {
                    handler.popSystemNavigator();
                    result.success(null);
                } else if ("SystemChrome.setPreferredOrientations".equals(call.method)) {
                    // The orientation list in the call's arguments is ignored and 0 is always
                    // passed; Flutter converts that list into an Android orientation constant.
                    handler.setPreferredOrientations(0);
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.platformMessageHandler = handler;
    }

    public interface PlatformMessageHandler {
        void popSystemNavigator();

        void setPreferredOrientations(int androidOrientation);
    }
}
