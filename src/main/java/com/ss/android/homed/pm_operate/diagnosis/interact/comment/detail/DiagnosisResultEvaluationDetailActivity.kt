/*
 * Shows one diagnosis-result evaluation as a sheet pinned to the bottom of the screen, holding a
 * single detail fragment. The static start method packs the evaluation, the target user id and the
 * log params into an Intent. onCreate resizes the window, then hands those same extras to the
 * fragment as its arguments. The fragment reference is kept only so that results delivered to this
 * activity can be passed on to it.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.detail

import com.evsaria.android.uikit.activity.ActivityHelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResultEvaluation
import com.evsaria.android.uikit.base.BaseActivity

class DiagnosisResultEvaluationDetailActivity : BaseActivity<DiagnosisResultEvaluationDetailViewModel4Activity>() {
    /**
     * Set in addDetailFragment, so it stays null until onCreate has run, and forwarding a result
     * before then does nothing.
     */
    private var fragment: DiagnosisResultEvaluationDetailFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_diagnosis_result_evaluation_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)
        val window = window
        // The attributes are copied out, edited and then reassigned. The full width, wrap-content
        // height and bottom gravity take effect only when they are written back by the assignment
        // below.
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams

        addDetailFragment()
    }

    private fun addDetailFragment() {
        val detailFragment = DiagnosisResultEvaluationDetailFragment()
        // Passing the whole extras bundle lets the fragment read the keys written in start,
        // including the log params added by insertToIntent.
        detailFragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, detailFragment).commit()
        fragment = detailFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun getStatusBarStyle(): Int {
        return 4
    }

    companion object {
        @JvmStatic
        fun start(
            ctx: Activity?,
            targetUserId: String?,
            evaluation: DiagnosisResultEvaluation,
            logParams: ILogParams?,
        ) {
            // A null ctx makes the call do nothing: no Intent is built and no activity starts.
            ctx?.let {
                val intent = Intent(it, DiagnosisResultEvaluationDetailActivity::class.java)
                intent.putExtra(DiagnosisResultEvaluationDetailFragment.KEY_DIAGNOSIS_RESULT_EVALUATION, evaluation)
                intent.putExtra(DiagnosisResultEvaluationDetailFragment.KEY_COM_TARGET_USER_ID, targetUserId)
                logParams?.insertToIntent(intent)
                it.startActivity(intent)
            }
        }
    }
}
