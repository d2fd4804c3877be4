/*
 * Hosts the fake chat entry screen. On creation it asks the view model whether to show the fake
 * conversation for the inherited fromPageId. It then either installs a FakeImEntryFragment or
 * hands off to the launch helper and closes. Back presses go to that fragment once it exists.
 * onStop is routed through dispatchPreDrawOnStop, which runs the real Activity.onStop and then
 * forces a pre-draw dispatch on the window's decor view.
 */
package com.ss.android.homed.pm_im.fake_im

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class FakeImEntryActivity : BaseActivity<FakeImEntryActivityViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_entry_fake_im
    }

    private var fragment: FakeImEntryFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 47649).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.attach(this)
        StatusBarUtils.enableLightStatusBar(this)
        //判断是否展示伪IM会话，不展示则直接结束页面
        if (viewModel.shouldShowFakeIm(fromPageId)) readFromPageId() else {
            IMService.getInstance().mFakeImEntryLaunchHelper?.let {
                it.login2(null, false, null)
            }
            IMService.getInstance().clearFakeImEntryLaunchHelper()
            finish()
        }
    }

    private fun readFromPageId() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47650).isSupported) {
            return
        }
        val fragment = FakeImEntryFragment()
        this.fragment = fragment
        supportFragmentManager?.beginTransaction()
            ?.replace(contentViewId, fragment)
            ?.commit()
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47652).isSupported) {
            return
        }
        // fragment is set only by readFromPageId, so after the finish branch of onCreate, back
        // handling falls through to the default.
        if (this.fragment != null) {
            this.fragment?.handleBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object Launcher {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 47647).isSupported) {
                return
            }
            // Starts the activity with a bare Intent and no extras.
            context.startActivity(Intent(context, FakeImEntryActivity::class.java));
        }

        /**
         * Marked as a Lancet insert into Activity.onStop, and onStop below also calls it directly.
         * It reaches super.onStop through callSuperOnStop, because a companion object cannot call
         * super itself.
         */
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: FakeImEntryActivity) {
            if (PatchProxy.proxy(arrayOf<Any>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            activity.callSuperOnStop()
            // The pre-draw dispatch runs only when the optimizer holds a context and on Lollipop
            // or later. Any Throwable it raises is ignored, so onStop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        dispatchPreDrawOnStop(this);
    }

}
