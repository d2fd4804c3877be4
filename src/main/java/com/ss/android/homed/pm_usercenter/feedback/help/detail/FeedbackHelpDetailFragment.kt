package com.ss.android.homed.pm_usercenter.feedback.help.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.feedback.FeedbackActivity
import com.ss.android.homed.pm_usercenter.feedback.FeedbackMessageActivity
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder

class FeedbackHelpDetailFragment : LoadingFragment<FeedbackHelpDetailFragmentViewModel>() {

    private var detailName: String? = null
    private var redDotCount = 0
    private var detailValue: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback_help_detail
    }

    override fun shouldShowEmpty(): Boolean {
        return true
    }

    fun getPageLayout(): Int {
        return R.layout.fragment_feedback_page
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are read before the views are built, because initViews and the red dot state
        // depend on detailName, detailValue and redDotCount.
        readArguments()
        initViews()
        observeViewModel()
        viewModel.setFeedbackInfo(imageUrl, description)
    }

    private fun readArguments() {
        arguments?.run {
            // A missing key defaults to 0, which hides both the count and the dot.
            redDotCount = getInt("key_red_dot", 0)
            // With the "" defaults these fields stay null only when there are no arguments at all;
            // then the name and value views are left unset.
            detailName = getString("key_detail_name", "")
            detailValue = getString("key_detail_value", "")
        }
    }

    private fun initViews() {
        // The status bar height is added to the title bar's existing top padding, so calling this
        // twice on the same view would add it twice.
        applyStatusBarPadding(requireView().findViewById(R.id.clTitle))
        updateRedDot()

        bindFeedbackValue()
        bindGoFeedback()
        requireView().findViewById<TextView>(R.id.text_title)!!.run {
            text = "问题详情"
        }
        if (null != detailName) {
            requireView().findViewById<TextView>(R.id.text_feedback_name)!!.run {
                text = detailName
            }
        }
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener(onClickListener)
        requireView().findViewById<FrameLayout>(R.id.flFeedback)!!.setOnClickListener(onClickListener)
        requireView().findViewById<ConstraintLayout>(R.id.clUnSolve)!!.setOnClickListener(onClickListener)
        requireView().findViewById<ConstraintLayout>(R.id.clSolve)!!.setOnClickListener(onClickListener)
    }

    private fun bindFeedbackValue() {
        if (null != detailValue) {
            requireView().findViewById<TextView>(R.id.text_feedback_value)!!.run {
                // LinkMovementMethod is needed for the link and mention spans in the parsed text
                // to receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            val clickable = LinkParser.parseRichText(detailValue, null, SpanConfigBuilder().withLink(TextRange(Color.parseColor("#00229E"), 14))
                .withMention(TextRange(Color.parseColor("#00229E"), 14)), GlobalListenerHolder())
            requireView().findViewById<TextView>(R.id.text_feedback_value)!!.text = clickable

        }
    }

    private fun updateRedDot() {
        // Zero hides both the count and the dot. A negative count shows only the plain dot. A
        // positive count shows only the number, capped as text, so 150 shows "99+" and 42 shows
        // "42".
        if (redDotCount == 0) {
            requireView().findViewById<TextView>(R.id.text_message_count_red)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.view_dot_red)!!.visibility = View.GONE
        } else if (redDotCount < 0) {
            requireView().findViewById<TextView>(R.id.text_message_count_red)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.view_dot_red)!!.visibility = View.VISIBLE
        } else if (redDotCount > 0) {
            requireView().findViewById<TextView>(R.id.text_message_count_red)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_dot_red)!!.visibility = View.GONE
            if (redDotCount > 99) {
                requireView().findViewById<TextView>(R.id.text_message_count_red)!!.text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.text_message_count_red)!!.text = redDotCount.toString()
            }

        }
    }

    private fun bindGoFeedback() {
        requireView().findViewById<TextView>(R.id.text_go_feedback)!!.run {
            // The "意见反馈" span below is clickable only because this movement method is set.
            movementMethod = LinkMovementMethod.getInstance()
        }
        val spanUtils = SpannableBuilder()
        spanUtils.append("仍未解决？前往")
        SpanUtils.SpanOptions().setText("意见反馈")
            .setTextSize(14).setColor(Color.parseColor("#00229E"))
            .setClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    FeedbackActivity.start(activity, null)
                    UserCenterLogHelper.reportClickEventParams(
                        LogParams.create().setCurPage(imageUrl).setPrePage(description).setSubId(detailName)
                            .setControlsName("btn_write_feedback"), impressionHelper)
                }
            }).buildSpannable(spanUtils)
        requireView().findViewById<TextView>(R.id.text_go_feedback)!!.text = spanUtils
    }

    private fun clearRedDot() {
        // This resets the stored count too, so finishWithRedDot reports 0 once the user has opened
        // their feedback messages.
        redDotCount = 0
        requireView().findViewById<TextView>(R.id.text_message_count_red)!!.visibility = View.GONE
        requireView().findViewById<View>(R.id.view_dot_red)!!.visibility = View.GONE
    }

    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks are matched by view identity against the current root. If the view is gone,
            // every branch compares against null and nothing runs.
            when (v) {
                view?.findViewById<ImageView>(R.id.ivBack) -> activity?.finish()
                view?.findViewById<FrameLayout>(R.id.flFeedback) -> {
                    clearRedDot()
                    FeedbackMessageActivity.launch(activity, null)
                    UserCenterLogHelper.reportClickEventParams(
                        LogParams.create().setCurPage(imageUrl).setPrePage(description)
                            .setSubId(detailName).setControlsName("btn_my_feedback"), impressionHelper)
                }
                view?.findViewById<ConstraintLayout>(R.id.clUnSolve) -> {
                    // The tapped option is passed first. markSolved selects it and disables the
                    // other one, so only one answer can be given.
                    markSolved(view?.findViewById(R.id.clUnSolve), view?.findViewById(R.id.clSolve))
                    UserCenterLogHelper.reportClickEventParams(
                        LogParams.create().setCurPage(imageUrl).setPrePage(description)
                            .setSubId(detailName).setControlsName("btn_faq_result")
                        .setControlsId("not_solved"), impressionHelper)
                }
                view?.findViewById<ConstraintLayout>(R.id.clSolve) -> {
                    markSolved(view?.findViewById(R.id.clSolve), view?.findViewById(R.id.clUnSolve))
                    UserCenterLogHelper.reportClickEventParams(
                        LogParams.create().setCurPage(imageUrl).setPrePage(description)
                            .setSubId(detailName).setControlsName("btn_faq_result")
                        .setControlsId("solved"), impressionHelper)
                }
            }
        }
    }

    private fun applyStatusBarPadding(topBar: View?) {
        // A null bar is skipped so that a layout without clTitle does not crash.
        topBar?.let { view ->
            val statusBarHeight = DimenUtils.getStatusBarHeight(activity)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + statusBarHeight,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }


    // Selects the tapped answer option, disables the other one and thanks the user.
    private fun markSolved(solveLayout: ConstraintLayout?, unSolveLayout: ConstraintLayout?) {
        solveLayout?.run {
            isSelected = true
            // Removing both listeners makes the choice final, and later taps on either option
            // report nothing.
            setOnClickListener(null)
            for (i in 0 until this.childCount) {
                getChildAt(i)?.run { this.isSelected = true }
            }
        }
        unSolveLayout?.run {
            isEnabled = false
            setOnClickListener(null)
            for (i in 0 until this.childCount) {
                getChildAt(i)?.isEnabled = false
            }
        }
        ToastUtils.show(activity, "感谢你的反馈")
    }

    override fun getImageUrl(): String {
        return "page_help_faq_detail"
    }

    private fun observeViewModel() {
        viewModel.mNotifyPushGuideScene.observe(this, object : Observer<String?> {
            override fun onChanged(scene: String?) {
                // Null or blank scenes are ignored so that openPage is never called without a
                // target.
                if (scene.isNullOrBlank()) {
                    return
                }
                ServiceLocator.getGuideService()?.showGuide(activity, scene, null, null, true)
            }
        })
    }

    /**
     * This only sets the result with the current count under "key_red_dot". It does not finish the
     * activity, so the caller must still close it.
     */
    fun finishWithRedDot()
    {
        val intent = Intent()
        intent.putExtra("key_red_dot", redDotCount)
        activity?.setResult(Activity.RESULT_OK, intent)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        UserCenterLogHelper.reportEnterPageParams(LogParams.create().setCurPage(imageUrl).setPrePage(description)
            .setSubId(detailName), impressionHelper)
    }

    override fun onPageDuration(pageDurationTime: Long) {
        super.onPageDuration(pageDurationTime)
        UserCenterLogHelper.reportStayPageParams(LogParams.create().setCurPage(imageUrl).setPrePage(description).setStayTime(pageDurationTime.toString())
            .setSubId(detailName), impressionHelper)
    }

    // The push guide scene action is not accepted here; it is passed to the view model in onEvents.
    override fun onSelected(action: AppInfoProvider): Boolean {
        // Returning false for "action_push_guide_scene" marks it as not accepted here. onEvents
        // still forwards every action to the view model.
        return "action_push_guide_scene" != action.userId
    }

    override fun onEvents(vararg actions: AppInfoProvider): Boolean {
        // The view model filters out everything except the push guide actions, and the base class
        // still receives the full list.
        viewModel.handleActions(*actions)
        return super.onEvents(*actions)
    }

}
