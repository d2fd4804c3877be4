/*
 * Flutter host activity built on DynamicFlutterActivity that prepares the process before the
 * superclass creates the page. onCreate sets the "limit-skia-worker" intent extra, runs a one-time
 * reflective reset of ActivityStack's start counter and calls FlutterBootstrap.init(). After
 * super.onCreate it applies the highest refresh rate and, on API 21 and 22 only, sets the status
 * bar color. The remaining overrides return fixed values to the superclass.
 */
package com.obrelia.flutterplugin;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.common.utility.reflect.Reflect;
import com.bytedance.flutter.vessel.route.ActivityStack;
import com.bytedance.flutter.vessel.route.v2.DynamicFlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformPlugin;

public class BaseFlutterActivity extends DynamicFlutterActivity {

    /**
     * Static, so the reset runs at most once per process. The flag is set even when reflection
     * fails, so a failure is never retried.
     */
    private static boolean startNumReset = false;

    private  static void resetStartActivityNum(){
        if (!startNumReset) {
            try{
                Reflect.on(ActivityStack.getInstance()).set("mStartActivityNum", 1);
            }
            catch (Throwable t){
                t.printStackTrace();
            }
            startNumReset = true;
        }

    }
    @Override
    protected boolean showScreenShotWhenPaused() {
        return true;
    }


    public View obtainCoverView() {
        return getCoverView();
    }

    @Nullable
    @Override
    public PlatformPlugin providePlatformPlugin(@Nullable Activity activity, @NonNull FlutterEngine flutterEngine) {
        return null;
    }

    @Override
    protected boolean isAlignmentWithIOSLifecycle() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 这里打开开关，skia的渲染线程只会在页面有绘制行为的时候才会被创建
        getIntent().putExtra("limit-skia-worker", true);
        resetStartActivityNum();
        FlutterBootstrap.init();
        super.onCreate(savedInstanceState);
        FlutterHelper2.applyHighestRefreshRate(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0x40000000);
        }
    }

}
