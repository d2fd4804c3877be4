/*
 * Bridges the device's physical orientation to Flutter and lets Flutter lock the activity's screen
 * orientation. Dart calls arrive on the "xg_orientation" method channel. beginSensor and endSensor
 * start and stop a lazily built OrientationEventListener, getDeviceOrientation returns the cached
 * orientation, and setSystemInterfaceOrientation requests an orientation on the attached activity.
 * Each sensor reading must pass the auto-rotate check, is then bucketed into an XGOrientation by
 * degreeToOrientation, and is cached and pushed to the "xg_orientation_change" event sink only
 * when it differs from the cached value. Orientations cross both channels as enum ordinals, so the
 * declaration order of XGOrientation is part of the protocol with Dart.
 */
package com.alvabex.xgorientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class OrientationPlugin implements FlutterPlugin, ActivityAware, EventChannel.StreamHandler, MethodChannel.MethodCallHandler
{
    // 用于监听屏幕方向
    private OrientationEventListener orientationListener;

    // 当前屏幕方向
    private XGOrientation orientation = XGOrientation.unknown;

    // flutter插件绑定类
    FlutterPluginBinding flutterBinding;

    // activity绑定类
    ActivityPluginBinding activityBinding;

    // Event Channel
    EventChannel eventChannel;

    // Method Channel
    MethodChannel methodChannel;

    /**
     * Set by onListen and cleared by onCancel; null means no Dart listener is attached. Readings
     * still update the cache while it is null, but nothing is emitted.
     */
    private EventChannel.EventSink eventSink;

    // Method
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result)
    {
        switch (call.method) {
            case "getDeviceOrientation":
                result.success(orientation.ordinal());
                break;
            case "beginSensor":
                enableSensor();
                result.success(null);
                break;
            case "endSensor":
                disableSensor();
                result.success(null);
                break;
            case "setSystemInterfaceOrientation": {
                // A non-Integer argument, including null, is ignored, yet the call still reports
                // success, so Dart gets no error for a bad argument.
                if (call.arguments instanceof Integer) {
                    // The index must lie within XGOrientation.values(); any other value makes
                    // orientationFromIndex throw ArrayIndexOutOfBoundsException.
                    XGOrientation newOrientation = orientationFromIndex((Integer) call.arguments);
                    applyOrientation(newOrientation);
                }
                result.success(null);
            }
            break;
            default:
                result.notImplemented();
        }
    }

    /**
     * 开始旋转感应器
     */
    private void enableSensor()
    {
        // getOrientationListener returns null while no engine binding is held, so this needs
        // onAttachedToEngine to have run first.
        getOrientationListener().enable();
    }

    /**
     * 停止旋转感应器
     */
    private void disableSensor()
    {
        // Checking the field rather than calling the getter avoids building a listener only to
        // disable it when the sensor was never started.
        if (orientationListener != null)
            getOrientationListener().disable();
    }

    /**
     * 角度变化
     *
     * @param degree degree 范围 0-359 degree 为 0 度时，代表物理设备方向为竖向
     */
    public void onDegreeChanged(int degree)
    {
        XGOrientation newOrientation = degreeToOrientation(degree);
        // Repeated readings in the same band, and gap readings that fall back to the cached value,
        // stop here, so Dart only ever sees changes.
        if (orientation == newOrientation)
            return;
        // The cache is updated before the sink check, so getDeviceOrientation stays current even
        // when no stream listener exists.
        orientation = newOrientation;
        if (eventSink == null)
            return;
        eventSink.success(orientation.ordinal());
        Log.d("XgOrientationPlugin", "setDegree: " + orientation);
    }


    /**
     * 应用系统界面方向
     * */
    private void applyOrientation(XGOrientation orientation)
    {
        // activityBinding is null while detached; then there is no activity to apply it to.
        Activity activity = activityBinding == null ? null : activityBinding.getActivity();
        if (activity == null) {
            return;
        }
        // PORTRAIT is the fallback value, so unknown (the default branch) still requests portrait.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        switch (orientation) {
            case portrait:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case portraitUpsideDown:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            // The landscape mapping crosses over: landscapeLeft requests REVERSE_LANDSCAPE and
            // landscapeRight requests LANDSCAPE.
            case landscapeLeft:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case landscapeRight:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                break;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }


    /**
     * 计算设备方向，当无法计算设备方向时，将返回上一次结果
     *
     * @param degree orientation degree, range 0 ~ 359
     *               注意：当 degree 为 0 时，表示 物理设备方向为竖直方向
     * @return 设备方向
     */
    private XGOrientation degreeToOrientation(int degree)
    {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which the listener reports when the
        // device lies near flat; it keeps the cached value.
        final int NO_CHANGE = -1;
        final int PORTRAIT_MIN = 25;
        final int PORTRAIT_MAX = 335;
        final int INVERSE_PORTRAIT_MIN = 155;
        final int INVERSE_PORTRAIT_MAX = 205;
        final int INVERSE_LANDSCAPE_MIN = 65;
        final int INVERSE_LANDSCAPE_MAX = 115;
        final int LANDSCAPE_MIN = 245;
        final int LANDSCAPE_MAX = 295;
        if (degree == NO_CHANGE) {
            return orientation;
        } else if (degree <= PORTRAIT_MIN || degree > PORTRAIT_MAX) {
            return XGOrientation.portrait;
        } else if (degree > INVERSE_LANDSCAPE_MIN && degree <= INVERSE_LANDSCAPE_MAX) {
            return XGOrientation.landscapeRight;
        } else if (degree > INVERSE_PORTRAIT_MIN && degree <= INVERSE_PORTRAIT_MAX) {
            return XGOrientation.portraitUpsideDown;
        } else if (degree > LANDSCAPE_MIN && degree <= LANDSCAPE_MAX) {
            return XGOrientation.landscapeLeft;
        }
        // Readings in the gaps between bands (for example 40 or 230) keep the previous
        // orientation, which gives hysteresis so the value does not flicker at boundaries.
        return orientation;
    }

    /**
     * 根据方向下标返回方向枚举
     * */
    private static XGOrientation orientationFromIndex(int index) {
        // The index used here is the same ordinal that is sent to Dart.
        return XGOrientation.values()[index];
    }

    // EventChannel
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events)
    {
        eventSink = events;
        // Passing true as the listen argument asks for the current value at once, so a new
        // listener need not wait for the next change. That value may still be unknown.
        if (arguments instanceof Boolean && (Boolean) arguments) {
            if (eventSink != null)
                eventSink.success(orientation.ordinal());
        }
    }


    @Override
    public void onCancel(Object arguments)
    {
        eventSink = null;
    }

    /**
     * 判断是否打开了自动旋转
     */
    public boolean isAutoRotateEnabled()
    {
        try {
            // Reads the system auto-rotate setting, where 1 means auto-rotate is on.
            return Settings.System.getInt(flutterBinding.getApplicationContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null flutterBinding, counts as enabled, so readings keep
            // flowing instead of being dropped.
            return true;
        }
    }


    /**
     * Flutter Plugin
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding)
    {
        flutterBinding = binding;
        // Both channels use this object as their handler, and their names must match the ones the
        // Dart side opens.
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "xg_orientation");
        methodChannel.setMethodCallHandler(this);
        eventChannel = new EventChannel(binding.getBinaryMessenger(), "xg_orientation_change");
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding)
    {
        // The sensor is stopped before the binding and listener are dropped. Clearing the listener
        // makes the next attach build a new one on the new engine's context.
        disableSensor();
        flutterBinding = null;
        orientationListener = null;
    }

    // Activity Aware
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding)
    {
        activityBinding = binding;
    }

    /**
     * While the activity is recreated for a configuration change, activityBinding is null. Any
     * setSystemInterfaceOrientation call in that window does nothing until the reattach callback
     * runs.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges()
    {
        activityBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding)
    {
        activityBinding = binding;
    }

    @Override
    public void onDetachedFromActivity()
    {
        activityBinding = null;
    }


    /**
     * 获取 orientation 监听者
     */
    public OrientationEventListener getOrientationListener()
    {
        // Built lazily and at most once per engine attachment; this returns null while no binding
        // is held.
        if (orientationListener == null) {
            if (flutterBinding != null) {
                orientationListener = new OrientationEventListener(flutterBinding.getApplicationContext()) {
                    @Override
                    public void onOrientationChanged(int degree)
                    {
                        // The setting is read on every callback. With auto-rotate off, readings
                        // are dropped and the cached orientation freezes at its last value.
                        if (!isAutoRotateEnabled()) {
                            return;
                        }
                        onDegreeChanged(degree);
                    }
                };
            }
        }
        return orientationListener;
    }
}
