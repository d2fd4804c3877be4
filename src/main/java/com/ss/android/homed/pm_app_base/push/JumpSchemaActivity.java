/*
 * An otherwise empty activity whose onStop is routed through a static Lancet-annotated hook. The
 * hook first runs the normal Activity onStop through stopSuper. Then, when
 * EnterTransitionCrashOptimizer has a context and the device runs Lollipop or later, it forces a
 * pre-draw dispatch on the window's decor view and swallows anything that dispatch throws.
 */
package com.ss.android.homed.pm_app_base.push;

import android.app.Activity;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.evsaria.android.uikit.base.activity.AbsActivity;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class JumpSchemaActivity extends AbsActivity {

    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void dispatchPreDrawOnStop(JumpSchemaActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // stopSuper is needed because a static method cannot call super.onStop itself, and Android
        // throws SuperNotCalledException if the base onStop is never reached.
        activity.stopSuper();
        if(EnterTransitionCrashOptimizer.getContext() != null) {
            Activity std = (Activity) activity;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    std.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                }
            } catch (Throwable th) {
                // ignore
            }
        }

    }

    public void stopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        dispatchPreDrawOnStop(this);
    }
}
