/*
 * Hosts the diagnosis detail page. start() packs the group id and the log params into an Intent.
 * onCreate hands the whole extras Bundle to a new DiagnosisDetailFragment placed in
 * R.id.fragment_container. The activity keeps that fragment so onActivityResult can forward
 * results to it, where they reach the view model and the list. onStop is routed through the
 * companion hookOnStop, which runs the platform onStop first and then dispatches one extra
 * pre-draw pass on the window's decor view.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail

import com.evsaria.android.uikit.activity.ActivityHelper

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.evsaria.android.uikit.base.BaseActivity

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class DiagnosisDetailActivity : BaseActivity<DiagnosisDetailViewModel4Activity>() {
    /**
     * Kept from onCreate so activity results can be forwarded; it stays null if onCreate returned
     * early through the PatchProxy branch, and then results are dropped.
     */
    private var fragment: DiagnosisDetailFragment? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 调用父类onStop后，再派发一次OnPreDraw
        @JvmStatic
        @Insert("onStop", mayCreateSuper = true)
        @TargetClass("android.app.Activity", scope = Scope.LEAF)
        fun hookOnStop(activity: DiagnosisDetailActivity) {
            // When the PatchProxy result reports isSupported, the hook returns before the platform
            // onStop runs at all.
            if (PatchProxy.proxy(arrayOf(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26483).isSupported) {
                return
            }
            // The super call must go through callSuperOnStop; calling activity.onStop() here would
            // recurse, because onStop delegates straight back to this hook.
            activity.callSuperOnStop()
            // The pre-draw dispatch happens only once the optimizer has a context and on API 21 or
            // later; any Throwable it raises is swallowed so onStop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (t: Throwable) {
                    return
                }
            }
        }

        /** Opens the detail of the diagnosis groupId; the fragment reads it under "group_id". */
        @JvmStatic
        fun start(context: Context?, groupId: String?, params: ILogParams?) {
            // With a null context nothing is started and the call does nothing.
            context?.let {
                val intent = Intent(it, DiagnosisDetailActivity::class.java)
                intent.putExtra("group_id", groupId)
                // Log params ride along as extras too; the fragment reads them back with
                // LogParams.readFromBundle.
                params?.insertToIntent(intent)
                it.startActivity(intent)
            }
        }

        @JvmStatic
        fun trackGroup(context: Context?, groupId: String, params: ILogParams?) {
            if (PatchProxy.proxy(arrayOf(context, groupId, params), this, changeQuickRedirect, false, 50230).isSupported) {
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50232).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        ActivityHelper.init(this)
        val f = DiagnosisDetailFragment()
        // All extras, not just group_id, become the fragment's arguments, so anything put in by
        // start() reaches the fragment and, through it, the list fragment.
        f.arguments = intent?.extras
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, f).commit()
        fragment = f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50234).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to the detail fragment, which passes it to its view model and to
        // its list fragment.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.activity_diagnosis_detail

    override fun getPageId(): String = "page_floor_plan_detail"

    /**
     * Lets the static hook reach super.onStop(), which cannot be called from outside the class.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        hookOnStop(this)
    }
}
