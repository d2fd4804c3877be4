/*
 * Shows a single evaluation of a diagnosis result: its comment text and whether it was marked
 * helpful. The hosting activity's arguments are read once and the view model is observed. The
 * evaluation is then pushed into the view model, which posts a display state back to the observer,
 * and the observer fills in the views. Tapping the close icon or dragging the sheet away finishes
 * the activity. Page-enter and stay events merge the incoming log params with this page's own
 * current and previous page ids.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResultEvaluation
import com.ss.android.homed.uikit.drag.DragLayout
import com.ss.android.homed.uikit.drag.DragScrollView
import com.evsaria.android.uikit.base.fragment.LoadingFragment

class DiagnosisResultEvaluationDetailFragment : LoadingFragment<DiagnosisResultEvaluationDetailViewModel4Fragment>() {
    private var targetUserId: String? = null
    private var evaluation: DiagnosisResultEvaluation? = null
    private var logParams: ILogParams? = null
    /**
     * Holds this page's current and previous page ids. setupPageLog fills it, and every page event
     * layers it over logParams.
     */
    private val defaultLogParams: ILogParams = LogParams.create()

    override fun getLayoutId(): Int {
        return R.layout.fragment_diagnosis_result_evaluation_detail
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The arguments must be read before updateEvaluation below, or a null evaluation would be
        // sent.
        readArguments()
        bindListeners()
        observeViewModel()
        setupPageLog()
        getViewModel().updateEvaluation(evaluation, defaultLogParams)
    }

    private fun readArguments() {
        arguments?.let {
            targetUserId = it.getString(KEY_COM_TARGET_USER_ID)
            // The safe cast turns a missing or wrongly typed value into null instead of throwing.
            evaluation = it.getSerializable(KEY_DIAGNOSIS_RESULT_EVALUATION) as? DiagnosisResultEvaluation
            logParams = LogParams.readFromBundle(it)
        }
    }

    private fun bindListeners() {
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener(closeClickListener)
        // Dragging the sheet until it dismisses ends the whole activity, just as the close button
        // does.
        requireView().findViewById<DragLayout>(R.id.layout_drag).setOnDismissListener(object : DragLayout.OnDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })
    }

    private val closeClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v == view?.findViewById<ImageView>(R.id.image_close)) {
                activity?.finish()
            }
        }
    }

    private fun observeViewModel() {
        getViewModel().getState().observe(this, Observer<EvaluationDisplayState> { state ->
            requireView().findViewById<DragScrollView>(R.id.scroll_view).visibility = if (state?.comment.isNullOrBlank())  View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_comment).text = state?.comment
            // A null state or a null isHelpful falls to the else branch and gets the not-helpful
            // look.
            if (state?.isHelpful == true) {
                view?.findViewById<ConstraintLayout>(R.id.layout_help)?.setBackgroundResource(R.drawable.rectangle_blue1_8dp)
                view?.findViewById<ImageView>(R.id.image_help)?.setImageResource(R.drawable.operate_icons_24pt_like_blue)
                view?.findViewById<TextView>(R.id.text_help)?.apply {
                    text = "有帮助"
                    setTextColor(ContextCompat.getColor(context, R.color.blue0))
                }
            } else {
                view?.findViewById<ConstraintLayout>(R.id.layout_help)?.setBackgroundResource(R.drawable.operate_rectangle_fff3f0_8dp)
                view?.findViewById<ImageView>(R.id.image_help)?.setImageResource(R.drawable.operate_icons_24pt_dislike_red)
                view?.findViewById<TextView>(R.id.text_help)?.apply {
                    text = "没有帮助"
                    setTextColor(Color.parseColor("#FF584D"))
                }
            }
        })
    }

    private fun setupPageLog() {
        defaultLogParams.setCurPage(getPageId()).apply {
            setPrePage(getFromPageId())
        }
    }

    override fun onPageEnter() {
        // The params are built in this order: the incoming params, then this page's ids from
        // defaultLogParams, then enter-from set to the target user id.
        val params = LogParams.create(logParams)
            .put(defaultLogParams)
            .setEnterFrom(targetUserId)
        PmOperateLogger.logEnterPage(params, getImpressionHelper())
    }

    override fun onPageDuration(duration: Long) {
        val params = LogParams.create(logParams)
            .put(defaultLogParams)
            .setEnterFrom(targetUserId)
        PmOperateLogger.logStayPage(params, getImpressionHelper())
    }

    override fun getPageId(): String {
        return "page_diagnose_comment_detail"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The activity's start method writes these same keys into the Intent extras, which arrive
         * here as arguments.
         */
        const val KEY_COM_TARGET_USER_ID = "target_user_id"
        const val KEY_DIAGNOSIS_RESULT_EVALUATION = "diagnosis_result_evaluation"
    }
}
