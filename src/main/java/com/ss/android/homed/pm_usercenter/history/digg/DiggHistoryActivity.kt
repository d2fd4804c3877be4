/*
 * Hosts one DiggHistoryFragment in R.id.fl_content_wrapper of activity_digg_history. onCreate runs
 * the base setup and turns on the light status bar, then builds the fragment, gives it the
 * launching intent's extras and adds it. onStop is routed through onStopHook. That hook calls the
 * platform stop, then forces a pre-draw dispatch on the decor view when
 * EnterTransitionCrashOptimizer has a context and the device runs Lollipop or later.
 */
package com.ss.android.homed.pm_usercenter.history.digg

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class DiggHistoryActivity : BaseActivity<BaseViewModel>() {

    /**
     * Set to the fragment added in readFromPageId; stays null until onCreate gets that far.
     */
    private var fragment: DiggHistoryFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including
        // super.onCreate, and the proxied result stands in for it.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 55646).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        readFromPageId()
    }

    /*
     * 从页面中获取参数
     */
    private fun readFromPageId() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55647).isSupported) {
            return
        }
        val diggHistoryFragment = DiggHistoryFragment()
        // The extras are passed straight through as the fragment's arguments; with no intent or no
        // extras the arguments are null.
        diggHistoryFragment.arguments = this.intent?.extras
        // Uses add with commit rather than commitNow, so the fragment attaches after this method
        // returns, not during it.
        supportFragmentManager?.beginTransaction()?.add(R.id.fl_content_wrapper, diggHistoryFragment)?.commit()
        fragment = diggHistoryFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_digg_history
    }

    override fun onStop() {
        // The platform stop still happens, because onStopHook calls super.onStop itself.
        onStopHook()
    }

    // Woven into onStop: stops the activity, then dispatches a pre-draw pass on the decor view
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    private fun onStopHook() {
        // Unlike the other methods here, this one passes EnterTransitionLancet's redirect field,
        // not this class's own.
        if (PatchProxy.proxy(arrayOf(), this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return
        }
        super.onStop()
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                (this as Activity).window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ex: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Passed as the redirect argument to every PatchProxy call in this class except the one in
         * onStopHook.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
