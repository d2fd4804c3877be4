/*
 * On stop, runs the normal Activity onStop, then fires the decor view's pre-draw listeners once
 * when EnterTransitionCrashOptimizer has a context and the device runs Lollipop or newer. onStop
 * hands itself to the static dispatchPreDrawOnStop, which reaches the superclass through
 * superOnStop.
 */
package com.ss.android.homed.uikit.activity

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.hotfix.PatchProxy
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import kotlin.jvm.JvmStatic
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * onStop 之后主动分发一次 decorView 的 onPreDraw
 */
class SafetyActivity : AppCompatActivity() {

    companion object {

        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: SafetyActivity) {
            if (PatchProxy.proxy(arrayOf<Any>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return;
            }
            // Called before the checks, so Activity onStop still runs when no dispatch follows.
            activity.superOnStop();
            if (EnterTransitionCrashOptimizer.getContext() == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            try {
                // Any Throwable from a listener is swallowed so onStop returns normally.
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw();
            } catch (t: Throwable) {

            }
        }
    }

    fun superOnStop() {
        super.onStop()
    }

    public override fun onStop() {
        SafetyActivity.dispatchPreDrawOnStop(this);
    }
}
