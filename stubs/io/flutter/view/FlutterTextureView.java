// Stand-in for the ByteDance Flutter engine's v1 FlutterTextureView (io.flutter.view): a TextureView over a
// FlutterNativeView; no frames are drawn, onFirstFrame is called once the bundle has been run.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.TextureView;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FlutterTextureView extends TextureView implements BinaryMessenger {
    private FlutterNativeView mNativeView;
    private final List<FlutterView.FirstFrameListener> mFirstFrameListeners = new ArrayList<>();

    public FlutterTextureView(Context context) {
        this(context, null);
    }

    public FlutterTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public FlutterTextureView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        Activity activity = null;
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                activity = (Activity) c;
                break;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        mNativeView = nativeView == null ? new FlutterNativeView(context.getApplicationContext()) : nativeView;
        mNativeView.getPluginRegistry().attach(null, activity);
    }

    public FlutterNativeView getFlutterNativeView() {
        return mNativeView;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return mNativeView == null ? null : mNativeView.getPluginRegistry();
    }

    public void runFromBundle(FlutterRunArguments args) {
        mNativeView.runFromBundle(args);
        post(new Runnable() {
            @Override
            public void run() {
                onFirstFrame();
            }
        });
    }

    public void addFirstFrameListener(FlutterView.FirstFrameListener listener) {
        mFirstFrameListeners.add(listener);
    }

    public void removeFirstFrameListener(FlutterView.FirstFrameListener listener) {
        mFirstFrameListeners.remove(listener);
    }

    public void onFirstFrame() {
        for (FlutterView.FirstFrameListener listener : new ArrayList<>(mFirstFrameListeners)) {
            listener.onFirstFrame();
        }
    }

    public void detachActivity() {
        if (mNativeView != null) {
            mNativeView.detachFromFlutterView();
        }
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

    public void onMemoryPressure() {
    }

    public void destroy() {
        if (mNativeView == null) {
            return;
        }
        mNativeView.destroy();
        mNativeView = null;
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

    public interface Provider {
        FlutterTextureView getFlutterView();
    }
}
