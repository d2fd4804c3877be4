// Stand-in for the Flutter engine's FlutterNativeView (io.flutter.view, v1 embedding): no Dart VM runs; it
// holds the Dart executor the v1 plug-ins talk through and their plug-in registry.
package io.flutter.view;

import android.content.Context;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public class FlutterNativeView implements BinaryMessenger {
    private final FlutterPluginRegistry pluginRegistry;
    private final DartExecutor dartExecutor;
    private final FlutterJNI flutterJNI;
    private final Context context;
    private FlutterView flutterView;
    private boolean applicationIsRunning;
    private String dynamicDillPath;

    public FlutterNativeView(Context context) {
        this(context, false);
    }

    /**
     * isBackgroundView is ignored and nothing is attached to native code, whereas Flutter's
     * FlutterNativeView attaches its FlutterJNI here.
     */
    public FlutterNativeView(Context context, boolean isBackgroundView) {
        this.context = context;
        this.flutterJNI = new FlutterJNI();
        this.dartExecutor = new DartExecutor(flutterJNI, context.getAssets());
        this.pluginRegistry = new FlutterPluginRegistry(this, context);
    }

    public void attachViewAndActivity(FlutterView flutterView, android.app.Activity activity) {
        this.flutterView = flutterView;
        pluginRegistry.attach(flutterView, activity);
    }

    public void detachFromFlutterView() {
        pluginRegistry.detach();
        flutterView = null;
    }

    public void destroy() {
        pluginRegistry.destroy();
        dartExecutor.setMessageHandler("flutter/lifecycle", null);
        flutterView = null;
        applicationIsRunning = false;
    }

    public boolean isAttached() {
        // Attached here means a view is set; Flutter's version asks whether the FlutterJNI is
        // attached to native code.
        return flutterView != null;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }

    public void runFromBundle(FlutterRunArguments args) {
        if (args.entrypoint == null) {
            throw new AssertionError("An entrypoint must be specified");
        }
        if (applicationIsRunning) {
            throw new AssertionError("This Flutter engine instance is already running an application");
        }
        dartExecutor.executeDartEntrypoint(new DartExecutor.DartEntrypoint(args.bundlePath, args.libraryPath, args.entrypoint));
        applicationIsRunning = true;
    }

    public boolean isApplicationRunning() {
        return applicationIsRunning;
    }

    public void scheduleBackgroundFrame() {
        flutterJNI.scheduleBackgroundFrame();
    }

    /** Points the view at a dynamically delivered Dart bundle (ByteDance engine build). */
    public void updateNative(String dillPath) {
        this.dynamicDillPath = dillPath;
    }

    public String getDynamicDillPath() {
        return dynamicDillPath;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        dartExecutor.send(channel, message);
    }

    /**
     * Sends go ahead with or without a view; Flutter's version drops and logs them when not
     * attached.
     */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        dartExecutor.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        dartExecutor.setMessageHandler(channel, handler);
    }
}
