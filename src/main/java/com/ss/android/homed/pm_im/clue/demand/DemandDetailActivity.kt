/*
 * A full-screen page that hosts DemandDetailFragment for editing a demand description. start
 * launches it for a result, passing the current detail and suggestion as extras. onCreate passes
 * those extras unchanged to the fragment as its arguments, and the fragment returns the edited
 * text under "demand_desc". onStop runs through hookOnStop, which calls the platform onStop first
 * and then, under some conditions, forces a pre-draw pass on the window's decor view.
 */
package com.ss.android.homed.pm_im.clue.demand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_im.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.activity.SoftKeyboardObserver
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * 需求详情页
 */
class DemandDetailActivity : BaseActivity<DemandDetailActivityViewModel>() {

    private var fragment: DemandDetailFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_demand_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 46976).isSupported) return
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)
        SoftKeyboardObserver.getInstance(this, false)
        // The fragment reads "key_demand_detail" and "key_demand_suggest" from these arguments; if
        // the intent has no extras, its fields stay null.
        fragment = DemandDetailFragment().apply {
            this.arguments = this@DemandDetailActivity.intent?.extras
        }
        // Runs on every onCreate, including recreation, and replace swaps out whatever fragment
        // the container already holds.
        fragment?.let { fragment ->
            supportFragmentManager.beginTransaction().replace(contentViewId, fragment).commit()
        }
    }

    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    fun hookOnStop() {
        // Consults EnterTransitionLancet.changeQuickRedirect rather than this class's
        // patchRedirect.
        if (PatchProxy.proxy(arrayOf<Any>(), this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) return
        callSuperOnStop();
        // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and the
        // device is on Lollipop (API 21) or later; any Throwable it raises is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                this.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Gives hookOnStop a way to reach Activity.onStop, because onStop itself is overridden to call
     * hookOnStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        hookOnStop()
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Does nothing unless context is an Activity, because startActivityForResult needs one;
         * the result arrives in that activity's onActivityResult under requestCode.
         */
        @JvmStatic
        fun start(context: Context?, requestCode: Int, demandDetail: String?, demandSuggest: String?) {
            if (PatchProxy.proxy(arrayOf(context, requestCode, demandDetail, demandSuggest), this, patchRedirect, false, 46974).isSupported) return
            if (context is Activity) {
                val intent = Intent(context, DemandDetailActivity::class.java)
                intent.putExtra("key_demand_detail", demandDetail)
                intent.putExtra("key_demand_suggest", demandSuggest)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }
}
