// Stand-in for the Flutter engine's JNI bridge (io.flutter.embedding.engine.FlutterJNI, ByteDance build):
// there is no native engine here; it keeps the values the host hands it.
package io.flutter.embedding.engine;

public class FlutterJNI {
    private static final long[] ENGINE_INIT_INFO = new long[32];

    private String extraDartParams;
    private float devicePixelRatio;
    private int physicalWidth;
    private int physicalHeight;
    private int framesScheduled;

    /** Engine start-up timings; all zero while no native engine has run. */
    public static long[] nativeGetEngineInitInfo() {
        return ENGINE_INIT_INFO.clone();
    }

    public void updateExtraDartParams(String params) {
        this.extraDartParams = params;
    }

    public String getExtraDartParams() {
        return extraDartParams;
    }

    public void scheduleFrameNow() {
        framesScheduled++;
    }

    public void scheduleBackgroundFrame() {
        framesScheduled++;
    }

    public int getFramesScheduled() {
        return framesScheduled;
    }

    public void setViewportMetrics(float devicePixelRatio, int physicalWidth, int physicalHeight,
            int physicalPaddingTop, int physicalPaddingRight, int physicalPaddingBottom, int physicalPaddingLeft,
            int physicalViewInsetTop, int physicalViewInsetRight, int physicalViewInsetBottom, int physicalViewInsetLeft,
            int systemGestureInsetTop, int systemGestureInsetRight, int systemGestureInsetBottom, int systemGestureInsetLeft) {
        this.devicePixelRatio = devicePixelRatio;
        this.physicalWidth = physicalWidth;
        this.physicalHeight = physicalHeight;
    }

    public float getDevicePixelRatio() {
        return devicePixelRatio;
    }

    public int getPhysicalWidth() {
        return physicalWidth;
    }

    public int getPhysicalHeight() {
        return physicalHeight;
    }
}
