/*
 * Shows the screen for a failed Douyin certification task. launch starts it from a non-null
 * context, and onCreate sets the toolbar title and puts a DYCertificateFailFragment in the card
 * layout's title container. onStop is routed through the static stopWithPreDraw. That method calls
 * back into callSuperOnStop. Then, if EnterTransitionCrashOptimizer has a context and the API
 * level is at least Lollipop, it dispatches a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_app_base.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * 抖音入住认证任务失败的界面
 */
class DYCertificateFailActivity : LoadingActivity<DYCertificateFailActivityViewModel>() {
    companion object {

        /**
         * launch and onCreate pass this redirect to PatchProxy.proxy. When the proxy reports the
         * call as supported, the method returns before running its own body.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun launch(context: Context?) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, quickRedirect, false, 42638).isSupported) {
                return
            }
            // A null context makes launch do nothing.
            if (context == null) return
            context.startActivity(Intent(context, DYCertificateFailActivity::class.java))
        }

        // Lancet hook: runs the real onStop, then dispatches a pre-draw pass on the decor view
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun stopWithPreDraw(activity: DYCertificateFailActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // Runs the framework stop before the pre-draw pass. The companion cannot call super
            // itself, so it goes through this public method on the activity.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Any throwable here is swallowed, so this step cannot make the stop
                        // sequence throw.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, quickRedirect, false, 42640).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        ActivityHelper.prepare(this)
        StatusBarUtils.disableLightStatusBar(this)
        toolBar.apply {
            setTitle("认证失败")

            setShadowVisibility(View.GONE)
            adjustForStatusBar()
        }


        // replace removes any fragment already in title_container, so a recreated activity does
        // not end up with two copies.
        supportFragmentManager.beginTransaction()
            .replace(R.id.title_container, DYCertificateFailFragment())
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_card_with_title
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Does not call super directly. The framework stop is reached through stopWithPreDraw and then
     * callSuperOnStop, so that chain must stay intact.
     */
    override fun onStop() {
        stopWithPreDraw(this)
    }
}
