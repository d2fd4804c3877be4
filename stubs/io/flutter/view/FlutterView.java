// Stand-in for the Flutter engine's v1 FlutterView (io.flutter.view): a SurfaceView over a FlutterNativeView;
// no frames are drawn, onFirstFrame is called once the bundle has been run.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FlutterView extends SurfaceView implements BinaryMessenger, TextureRegistry {
    private FlutterNativeView mNativeView;
    private final List<FirstFrameListener> mFirstFrameListeners = new ArrayList<>();
    private final io.flutter.embedding.engine.renderer.FlutterRenderer renderer;

    public FlutterView(Context context) {
        this(context, null);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        // With no Activity in the context chain this stub goes on with a null activity, whereas
        // Flutter's FlutterView throws an IllegalArgumentException.
        Activity activity = getActivity(context);
        mNativeView = nativeView == null ? new FlutterNativeView(context.getApplicationContext()) : nativeView;
        renderer = new io.flutter.embedding.engine.renderer.FlutterRenderer(mNativeView.getFlutterJNI());
        mNativeView.attachViewAndActivity(this, activity);
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public FlutterNativeView getFlutterNativeView() {
        return mNativeView;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return mNativeView == null ? null : mNativeView.getPluginRegistry();
    }

    public void runFromBundle(FlutterRunArguments args) {
        mNativeView.runFromBundle(args);
        // Listeners fire on the next main-looper pass after the run call returns, not when the
        // engine reports a rendered frame as in Flutter's FlutterView.
        post(new Runnable() {
            @Override
            public void run() {
                onFirstFrame();
            }
        });
    }

    public void addFirstFrameListener(FirstFrameListener listener) {
        mFirstFrameListeners.add(listener);
    }

    public void removeFirstFrameListener(FirstFrameListener listener) {
        mFirstFrameListeners.remove(listener);
    }

    public void onFirstFrame() {
        for (FirstFrameListener listener : new ArrayList<>(mFirstFrameListeners)) {
            listener.onFirstFrame();
        }
    }

    private void detachActivity() {
        if (mNativeView != null) {
            mNativeView.detachFromFlutterView();
        }
    }

    public FlutterNativeView detach() {
        FlutterNativeView view = mNativeView;
        detachActivity();
        mNativeView = null;
        return view;
    }

    private void sendLifecycle(String state) {
        if (mNativeView != null) {
            mNativeView.send("flutter/lifecycle", io.flutter.plugin.common.StringCodec.INSTANCE.encodeMessage(state));
        }
    }

    public void onStart() {
        sendLifecycle("AppLifecycleState.inactive");
    }

    public void onPause() {
        sendLifecycle("AppLifecycleState.inactive");
    }

    public void onPostResume() {
        sendLifecycle("AppLifecycleState.resumed");
    }

    public void onStop() {
        sendLifecycle("AppLifecycleState.paused");
    }

    /**
     * An empty body here, whereas Flutter's FlutterView sends a memory pressure warning to Dart.
     */
    public void onMemoryPressure() {
    }

    public void destroy() {
        if (mNativeView == null) {
            return;
        }
        mNativeView.destroy();
        mNativeView = null;
    }

    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (mNativeView != null) {
            mNativeView.send(channel, message, callback);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (mNativeView != null) {
            mNativeView.setMessageHandler(channel, handler);
        }
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        return renderer.createSurfaceTexture();
    }

    public interface Provider {
        FlutterView getFlutterView();
    }

    public interface FirstFrameListener {
        void onFirstFrame();
    }
}
