/*
 * Hosts the fragment that creates an evaluation of a diagnosis result, in a full-width window that
 * sizes to its content and sits at the bottom. launch packs the user id, result id, serialized
 * result and optional log params into the intent. onCreate hands those extras unchanged to the
 * fragment as its arguments. Activity results are forwarded to the fragment. onStop routes through
 * the companion helper, so the superclass stop runs before an extra pre-draw dispatch.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.create

import com.evsaria.android.uikit.activity.ActivityHelper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.evsaria.android.uikit.base.BaseActivity
import java.io.Serializable
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class CreateDiagnosisResultEvaluationActivity : BaseActivity<CreateDiagnosisResultEvaluationViewModel4Activity>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Runs the real onStop, then forces a pre-draw pass while the enter-transition optimizer is active
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: CreateDiagnosisResultEvaluationActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26483).isSupported) {
                return
            }
            activity.superOnStop()
            // The pre-draw is dispatched only when the optimizer holds a context and the device is
            // on API 21 or later. Any Throwable from it is dropped, so stopping goes on.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // failures of the extra pre-draw pass are ignored
                    }
                }
            }
        }

        @JvmStatic
        fun launch(
            activity: Activity?,
            requestCode: Int,
            targetUserId: String,
            diagnosisResultId: String,
            diagnosisResult: DiagnosisResult,
            params: ILogParams?
        ) {
            if (PatchProxy.proxy(arrayOf(activity, requestCode, targetUserId, diagnosisResultId, diagnosisResult, params), this, changeQuickRedirect, false, 50877).isSupported) {
                return
            }
            // A null activity makes launch do nothing.
            activity?.let {
                val intent = Intent(it, CreateDiagnosisResultEvaluationActivity::class.java).apply {
                    putExtra("user_id", targetUserId)
                    putExtra("group_id", diagnosisResultId)
                    // The cast selects the Serializable overload of putExtra; it throws
                    // ClassCastException if the result object is not Serializable at runtime.
                    putExtra("diagnosis_result", diagnosisResult as Serializable)
                    // Log params go into the same intent, so they reach the fragment's arguments
                    // along with the three keys above.
                    params?.insertToIntent(this)
                }
                activity.startActivityForResult(intent, requestCode)
            }
        }

        fun isResultOk(code: Int): Boolean {
            return code == Activity.RESULT_OK
        }

        fun getGroupId(requestCode: Int, intent: Intent?): String? {
            val result = PatchProxy.proxy(arrayOf(requestCode, intent), this, changeQuickRedirect, false, 50876)
            if (result.isSupported) {
                return result.result as String?
            }
            return if (isResultOk(requestCode) && intent != null) intent.getStringExtra("group_id") else null
        }
    }

    /**
     * Kept only so onActivityResult can forward to it; it is set in showFragment.
     */
    private var fragment: CreateDiagnosisResultEvaluationFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_create_diagnosis_result_evaluation

    fun getPageType(): Int = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50879).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.onActivityCreated(this)
        window.apply {
            // Reassigning the modified attributes applies them to the window.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
        showFragment()
    }

    private fun showFragment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50880).isSupported) {
            return
        }
        // Each onCreate, including recreation, puts a new fragment in place of whatever
        // fragment_container holds.
        val fragment = CreateDiagnosisResultEvaluationFragment()
        fragment.arguments = intent?.extras
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        this.fragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50882).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing if showFragment has not run yet.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Gives the static helper a way to run the superclass onStop, which it cannot call directly.
     */
    fun superOnStop() {
        super.onStop()
    }

    /**
     * Does not call super.onStop itself. The helper does that through superOnStop before the
     * optional pre-draw.
     */
    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }
}
