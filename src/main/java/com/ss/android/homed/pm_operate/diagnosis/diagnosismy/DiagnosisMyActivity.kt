/*
 * Hosts a single DiagnosisMyFragment. start builds the launching intent with log params, onCreate
 * gives the intent extras to a new fragment as its arguments and places it in fragment_container,
 * and onActivityResult forwards results to that fragment. onStop goes through
 * dispatchPreDrawOnStop, which runs the base onStop through callSuperOnStop and then forces a
 * pre-draw pass on the decor view. Each method with a PatchProxy check first asks PatchProxy
 * whether a patch handles the call, and returns at once if it does.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosismy

import com.evsaria.android.uikit.base.StatusBarUtils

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
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
class DiagnosisMyActivity : BaseActivity<DiagnosisMyViewModel4Activity>() {

    /**
     * Kept so onActivityResult can forward results. It is null until onCreate finishes, and it
     * stays null if a patch takes over onCreate.
     */
    private var fragment: DiagnosisMyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When a patch handles the call, the whole body is skipped, including super.onCreate.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50382).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)

        val fragment = DiagnosisMyFragment()
        // The intent extras become the fragment's arguments, so the log params that start put into
        // the intent reach LogParams.readFromBundle in the fragment.
        fragment.arguments = intent?.extras
        // replace removes whatever sits in fragment_container, so a recreated activity ends up
        // with only the new fragment. The commit runs asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        this.fragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50384).isSupported) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
        // The fragment then passes the result on to its embedded list fragment.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_diagnosis_my
    }

    override fun getPageId(): String {
        return "page_my_floor_plan"
    }

    /**
     * Companion code cannot call super directly, so this method exposes the base onStop to
     * dispatchPreDrawOnStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        // This override does not call super itself. The base onStop runs only through
        // dispatchPreDrawOnStop, so it is skipped when the patch check in that method is
        // supported.
        dispatchPreDrawOnStop(this)
    }

    companion object {
        // Redirect target used by the hotfix patch proxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Stops the activity, then flushes a pending pre-draw pass on the decor view
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: DiagnosisMyActivity) {
            if (PatchProxy.proxy(arrayOf(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26483).isSupported) {
                return
            }

            activity.callSuperOnStop()
            // The pre-draw pass runs only when the optimizer has a context and the API level is at
            // least LOLLIPOP. Any throwable is swallowed, so the stop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun start(context: Context?, params: ILogParams?) {
            if (PatchProxy.proxy(arrayOf(context, params), this, changeQuickRedirect, false, 50379).isSupported) {
                return
            }

            // A null context launches nothing.
            context?.let {
                val intent = Intent(it, DiagnosisMyActivity::class.java)
                // The params travel in the intent extras, which onCreate hands to the fragment.
                LogParams.insertToIntent(intent, params)
                it.startActivity(intent)
            }
        }
    }
}
