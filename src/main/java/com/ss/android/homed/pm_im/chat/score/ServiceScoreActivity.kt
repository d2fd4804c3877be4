/*
 * Shows the service-score screen as a full-width window docked at the bottom and sized to its
 * content, with ServiceScoreFragment as its only content. The fragment receives the launching
 * intent's extras as its arguments. onStop is routed through the static dispatchPreDrawOnStop.
 * That helper runs the base onStop via superOnStop and then, when the optimizer has a context,
 * dispatches pending pre-draw callbacks on the decor view. Any throwable from that dispatch is
 * swallowed.
 */
package com.ss.android.homed.pm_im.chat.score

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class ServiceScoreActivity : BaseActivity<BaseViewModel>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Runs the real onStop, then flushes pending pre-draw listeners of the decor view
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun dispatchPreDrawOnStop(activity: ServiceScoreActivity) {
            // When the proxy reports the call as supported, neither the base onStop nor the
            // pre-draw dispatch runs.
            if (PatchProxy.proxy(arrayOf<Any>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // The base onStop runs first, so the extra dispatch happens only after normal stop
            // handling.
            activity.superOnStop()
            // Without an optimizer context the helper stops after the base onStop.
            if (EnterTransitionCrashOptimizer.getContext() == null) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 46680).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        StatusBarUtils.disableLightStatusBar(this)
        window.apply {
            attributes = attributes.apply {
                // Full width, content height, docked at the bottom by the gravity below.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
        // Replacing rather than adding keeps a single score fragment in the content container.
        supportFragmentManager.beginTransaction()
                .replace(contentViewId, ServiceScoreFragment().apply { arguments = intent?.extras })
                .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.pm_im_activity_service_score
    }

    override fun getImpressionScene(): Int {
        return 4
    }

    /**
     * Exposes the base onStop so the static companion helper can call it, since a companion cannot
     * make a super call on the instance.
     */
    fun superOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // Does not call super directly; the base onStop runs inside dispatchPreDrawOnStop.
        dispatchPreDrawOnStop(this)
    }
}
