/*
 * Shows the diagnosis list screen. onCreate prepares the activity helper, a light status bar and a
 * titled toolbar, then places a HomeDiagnosisListFragment, built from the intent extras and this
 * page id, into layout_content. The fragment is kept so activity results can be forwarded to it.
 * onStop goes through dispatchOnStop, which runs the base onStop by way of callSuperOnStop and
 * then, when the optimizer has a context, runs pending pre-draw listeners on the decor view.
 */
package com.ss.android.homed.pm_operate.diagnosis.homediagnosislist

import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.evsaria.android.uikit.base.BaseActivity
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class HomeDiagnosisListActivity : BaseActivity<HomeDiagnosisListViewModel4Activity>() {

    private var fragment: HomeDiagnosisListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50543).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        getToolBar().setTitle("户型诊断")
        getToolBar().applyDefaultStyle()
        val newFragment = HomeDiagnosisListFragment.newInstance(intent?.extras, getPageId(), true)
        // Using replace instead of add means a recreated activity swaps out any fragment restored
        // into layout_content instead of stacking a second one on it.
        supportFragmentManager.beginTransaction().replace(R.id.layout_content, newFragment).commit()
        fragment = newFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50545).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded explicitly to the stored fragment. This does nothing if onCreate
        // has not yet stored one.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_diagnosis_list
    }

    override fun getPageId(): String {
        return "page_home_floor_plan"
    }

    /**
     * Gives the static dispatchOnStop a way to reach the base onStop, which it cannot call as
     * super itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // The base onStop runs only through dispatchOnStop, so if that call is removed the base
        // stop handling is skipped.
        dispatchOnStop(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Runs the real onStop, then flushes pending pre-draw listeners of the decor view
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        @JvmStatic
        fun dispatchOnStop(activity: HomeDiagnosisListActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26483).isSupported) {
                return
            }
            // The base stop handling runs before the pre-draw dispatch.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // The pre-draw dispatch happens only on API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Any Throwable from the dispatch is swallowed so that stopping the
                        // activity always finishes.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
