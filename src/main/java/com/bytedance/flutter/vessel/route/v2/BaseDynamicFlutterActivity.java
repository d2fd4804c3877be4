/*
 * Registers the generated plugins through FlutterHelper for both the registry-only callback and
 * the engine-plus-registry callback. onStop is routed through a static Lancet-inserted method.
 * That method runs the parent onStop through callSuperOnStop and then, when
 * EnterTransitionCrashOptimizer has a context on Lollipop or later, dispatches a pre-draw event on
 * the decor view. Any Throwable from that dispatch is swallowed.
 */
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;
import android.os.Build;

import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class BaseDynamicFlutterActivity extends DynamicFlutterActivity {
    /**
     * Checked by PatchProxy at the start of the plugin registration methods, the same way as in
     * the fragments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onRegisterPlugins(final PluginRegistry registry) {
        if (PatchProxy.proxy(new Object[]{registry}, this, changeQuickRedirect, false, 9998).isSupported) {
            return;
        }

        // Handles the registry-only callback, with no engine passed.
        FlutterHelper.callGeneratedPluginRegistrant(registry);
    }

    @Override
    public void onRegisterPlugins(FlutterEngine engine, PluginRegistry registry) {
        if (PatchProxy.proxy(new Object[]{engine, registry}, this, changeQuickRedirect, false, 9999).isSupported) {
            return;
        }

        // Handles the engine-aware callback, passing both the engine and the registry through.
        FlutterHelper.callGeneratedPluginRegistrant(engine, registry);
    }

    /**
     * Runs the real onStop, then forces a pre-draw dispatch on the decor view while the
     * enter transition optimizer is active.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithPreDrawDispatch(BaseDynamicFlutterActivity activity) {
        // Checks EnterTransitionLancet's redirect field and id rather than this class's own.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The parent onStop always runs before the pre-draw dispatch, because a static method
        // cannot call super directly.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            // The dispatch is limited to Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored: the pre-draw dispatch is best effort
                }
            }
        }
    }

    /**
     * Lets the static method reach the parent class's onStop. Calling onStop here instead would
     * loop back into onStopWithPreDrawDispatch.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Skips the direct super call, because onStopWithPreDrawDispatch already reaches it
        // through callSuperOnStop.
        onStopWithPreDrawDispatch(this);
    }

}
