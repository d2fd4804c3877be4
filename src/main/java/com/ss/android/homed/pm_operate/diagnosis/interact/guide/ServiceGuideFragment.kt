/*
 * Renders the service guide panel, logs page enter and stay events, and hands button clicks to
 * ServiceGuideViewModel4Fragment. onActivityCreated reads the arguments, wires the close and
 * drag-dismiss actions, observes the UI state, and stamps page ids on baseLogParams. Only then
 * does it pass the arguments to the view model. baseLogParams is the same object the view model
 * stores for its click logs, so the page ids set here also appear in those logs. Closing, dragging
 * the panel away or following either link finishes the host activity.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.drag.DragLayout
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.AvatarView

class ServiceGuideFragment : LoadingFragment<ServiceGuideViewModel4Fragment>() {
    /**
     * Shared by reference with the view model through updateUiState, so changes made here reach
     * its click logs.
     */
    private val baseLogParams: ILogParams = LogParams.create()
    private var diagnosisResult: DiagnosisResult? = null
    private var isHelpful:Boolean = false
    private var logParams: ILogParams? = null

    /**
     * bindPageLog must run before updateUiState so the shared log params already carry the current
     * and previous page ids when the view model receives them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()
        bindClickListeners()
        observeUiState()
        bindPageLog()
        getViewModel().updateUiState(isHelpful, diagnosisResult, baseLogParams)
    }

    /**
     * With no arguments, the result stays null and isHelpful stays false. A value under the result
     * key that is not a DiagnosisResult also gives null, because of the safe cast.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            diagnosisResult = bundle.getSerializable("key_diagnosis_result") as? DiagnosisResult
            isHelpful = bundle.getBoolean("key_is_helpful")
            logParams = LogParams.readFromBundle(bundle)
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener(closeClickListener)
        // Dragging the panel away finishes the whole activity, not just this fragment.
        requireView().findViewById<DragLayout>(R.id.layout_drag).setOnDismissListener(object : DragLayout.OnDismissListener {
            override fun onDismiss() {
                activity?.finish()
            }
        })
    }

    private fun observeUiState() {
        getViewModel().getUiState().observe(this, Observer { uiState -> updateUi(uiState) })
    }

    /**
     * A null state changes nothing. Each non-null state rebinds every view and replaces both click
     * listeners, and those listeners capture that state object.
     */
    private fun updateUi(uiState: ServiceGuideUiState?) {
        uiState?.let {
            requireView().findViewById<AvatarView>(R.id.avatar_view).setAvatarImage(it.avatar)
            requireView().findViewById<AvatarView>(R.id.avatar_view).setVipImage(it.vipImage)
            requireView().findViewById<TextView>(R.id.text_name).text = it.name
            requireView().findViewById<TextView>(R.id.text_content).text = it.content
            requireView().findViewById<SSTextButton>(R.id.button_submit).text = it.buttonText
            requireView().findViewById<SSTextButton>(R.id.button_submit).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    getViewModel().openPrimaryLink(activity, it)
                }
            })
            // A null or blank secondary action text hides the row, so no listener is set for it.
            if (it.otherActionText.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.text_other_action).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.text_other_action).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_other_action).text = it.otherActionText
                requireView().findViewById<TextView>(R.id.text_other_action).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        getViewModel().openSecondaryLink(activity, it)
                    }
                })
            }
        }
    }

    private fun bindPageLog() {
        baseLogParams.setCurPage(pageId).setPrePage(getFromPageId())
    }

    /**
     * Builds a fresh LogParams from the intent's params plus baseLogParams, then adds the view
     * model's sub id and enter-from. The stay event below is built the same way.
     */
    override fun onPageEnter() {
        PmOperateLogger.logEnterPage(
            LogParams.create(logParams).put(baseLogParams).setSubId(getViewModel().getSubId()).setEnterFrom(getViewModel().getEnterFrom()),
            getImpressionHelper()
        )
    }

    override fun onPageDuration(duration: Long) {
        PmOperateLogger.logStayPage(
            LogParams.create(logParams).put(baseLogParams).setSubId(getViewModel().getSubId()).setEnterFrom(getViewModel().getEnterFrom()),
           getImpressionHelper()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_diagnosis_service_guide

    override fun getPageId(): String = "page_comment_lead"

    /**
     * Responds only when the clicked view is the close image. Any other view that shares this
     * listener is ignored.
     */
    private val closeClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v) {
                requireView().findViewById<ImageView>(R.id.image_close) -> {
                    activity?.finish()
                }
            }
        }
    }
}
