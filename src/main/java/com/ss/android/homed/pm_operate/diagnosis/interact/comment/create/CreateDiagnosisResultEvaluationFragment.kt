/*
 * Screen where a user marks a diagnosis result as helpful or not helpful, may type a comment, and
 * submits it through CreateDiagnosisResultEvaluationViewModel4Fragment. onActivityCreated reads
 * the arguments, wires the listeners, subscribes to the ViewModel's result and hands it groupId,
 * the diagnosis result and the page log params. A submit then runs from the click listener through
 * submitComment to submitEvaluation. A successful result comes back through the LiveData observer,
 * which opens ServiceGuideActivity and finishes the activity with RESULT_OK. The helpful field is
 * the selection state shared by the submit button refresh and the submission, all view lookups go
 * through getViewById's cache, and most methods first offer the call to PatchProxy and return
 * early when it reports the call as supported.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.ss.android.homed.pm_operate.diagnosis.interact.guide.ServiceGuideActivity
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.drag.DragLayout
import com.ss.android.homed.uikit.drag.DragScrollView
import com.evsaria.android.uikit.base.fragment.LoadingFragment

class CreateDiagnosisResultEvaluationFragment : LoadingFragment<CreateDiagnosisResultEvaluationViewModel4Fragment>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point that forwards to the private submitComment behind its own PatchProxy
         * check.
         */
        @JvmStatic
        fun onSubmitClicked(fragment: CreateDiagnosisResultEvaluationFragment) {
            if (PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 50894).isSupported) {
                return
            }
            fragment.submitComment()
        }

        /**
         * Static entry point that forwards to refreshSubmitButton, run after every change of the
         * helpful option.
         */
        @JvmStatic
        fun onHelpOptionChanged(fragment: CreateDiagnosisResultEvaluationFragment) {
            if (PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 50892).isSupported) {
                return
            }
            fragment.refreshSubmitButton()
        }
    }

    /**
     * Read from the "diagnosis_result" argument. It is null when the argument is missing or is not
     * a DiagnosisResult, and then no service guide is opened after submitting.
     */
    var diagnosisResult: DiagnosisResult? = null

    /**
     * Log params read from the arguments bundle. They are merged with innerLogParams for the page
     * logs and passed on to ServiceGuideActivity.
     */
    var logParams: ILogParams? = null

    /**
     * Ends up holding the user id inside diagnosisResult and is sent as the enter-from value in
     * the page enter and stay logs.
     */
    private var userId: String? = null

    /**
     * Group id from the arguments, given to the ViewModel as the target of the evaluation.
     */
    private var groupId: String? = null

    /**
     * Created on the first getViewById call and emptied in onDestroyView, so it holds views only
     * while the fragment's view exists.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Null until the user taps one of the two options, then true for btn_help and false for
     * btn_no_help. Submission is refused while it is null.
     */
    var helpful: Boolean? = null

    /**
     * Page log params whose current and previous page are set by initLogPage. The same instance is
     * given to the ViewModel for its click log.
     */
    private val innerLogParams = LogParams.create()


    /**
     * Picks the branch by comparing the clicked view with the cached view for each id. Choosing an
     * option stores helpful first, so refreshSubmitButton sees the new value. It then disables the
     * chosen option's container, text and icon and re-enables the other option's, so only the
     * unselected option stays clickable.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50887).isSupported) {
                return
            }

            when (v) {
                getViewById<SSTextButton>(R.id.button_submit) -> onSubmitClicked(this@CreateDiagnosisResultEvaluationFragment)
                // Close only finishes the host activity and sets no result.
                getViewById<ImageView>(R.id.image_close) -> activity?.finish()
                getViewById<ConstraintLayout>(R.id.btn_help) -> {
                    helpful = true
                    onHelpOptionChanged(this@CreateDiagnosisResultEvaluationFragment)
                    getViewById<ConstraintLayout>(R.id.btn_help)?.isEnabled = false
                    getViewById<TextView>(R.id.text_help)?.isEnabled = false
                    getViewById<ImageView>(R.id.image_help)?.isEnabled = false
                    getViewById<ConstraintLayout>(R.id.btn_no_help)?.isEnabled = true
                    getViewById<TextView>(R.id.text_no_help)?.isEnabled = true
                    getViewById<ImageView>(R.id.image_no_help)?.isEnabled = true
                }
                getViewById<ConstraintLayout>(R.id.btn_no_help) -> {
                    helpful = false
                    onHelpOptionChanged(this@CreateDiagnosisResultEvaluationFragment)
                    getViewById<ConstraintLayout>(R.id.btn_no_help)?.isEnabled = false
                    getViewById<TextView>(R.id.text_no_help)?.isEnabled = false
                    getViewById<ImageView>(R.id.image_no_help)?.isEnabled = false
                    getViewById<ConstraintLayout>(R.id.btn_help)?.isEnabled = true
                    getViewById<TextView>(R.id.text_help)?.isEnabled = true
                    getViewById<ImageView>(R.id.image_help)?.isEnabled = true
                }
            }
        }
    }

    /**
     * Shows the live character count, black up to 300 and red above it: 301 characters shows "301"
     * in red. The limit itself is enforced by submitEvaluation.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 50886).isSupported) {
                return
            }

            val length = s.toString().length
            if (length <= 300) {
                getViewById<TextView>(R.id.text_count)!!.setTextColor(resources.getColor(R.color.black100))
            } else {
                getViewById<TextView>(R.id.text_count)!!.setTextColor(resources.getColor(R.color.redScarlet))
            }
            getViewById<TextView>(R.id.text_count)!!.text = length.toString()

            // The scroll is posted so it runs after the current text change has been handled, then
            // moves the scroll view to its bottom.
            getViewById<DragScrollView>(R.id.scroll_view)!!.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50885).isSupported) {
                        return
                    }
                    getViewById<DragScrollView>(R.id.scroll_view)!!.fullScroll(View.FOCUS_DOWN)
                }
            })
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_diagnosis_result_evaluation
    }

    /**
     * loadArguments must run before setParams so that groupId and diagnosisResult are already
     * filled in. The observer is registered before any submit can produce a result, and
     * initLogPage fills innerLogParams before the object is handed over.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50900).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        loadArguments()
        bindClickListeners()
        observeResult()
        initLogPage()
        getViewModel().setParams(groupId, diagnosisResult, innerLogParams)
    }

    /**
     * The watcher is added on each resume and removed on each pause. Without the removal, every
     * resume would register another copy.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50898).isSupported) {
            return
        }
        super.onResume()
        getViewById<EditText>(R.id.edit_comment)?.addTextChangedListener(textWatcher)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50901).isSupported) {
            return
        }
        super.onPause()
        getViewById<EditText>(R.id.edit_comment)?.removeTextChangedListener(textWatcher)
    }

    /**
     * Missing arguments leave every field it sets null.
     */
    private fun loadArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50895).isSupported) {
            return
        }

        arguments?.run {
            userId = getString("user_id")
            groupId = getString("group_id")
            diagnosisResult = getSerializable("diagnosis_result") as? DiagnosisResult
            logParams = LogParams.readFromBundle(this)
            // The user id kept is the one inside diagnosisResult, and it replaces the "user_id"
            // argument. It is null when diagnosisResult or its user info is null.
            userId = diagnosisResult?.mUserInfo?.mUserId
        }


    }

    private fun bindClickListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50889).isSupported) {
            return
        }
        getViewById<SSTextButton>(R.id.button_submit)?.setOnClickListener(onClickListener)
        getViewById<ImageView>(R.id.image_close)?.setOnClickListener(onClickListener)

        getViewById<ConstraintLayout>(R.id.btn_help)?.setOnClickListener(onClickListener)
        getViewById<ConstraintLayout>(R.id.btn_no_help)?.setOnClickListener(onClickListener)

        // Dismissing the drag layout finishes the host activity, the same as the close icon.
        getViewById<DragLayout>(R.id.layout_drag)?.setOnDismissListener(object : DragLayout.OnDismissListener {
            override fun onDismiss() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50884).isSupported) {
                    return
                }
                activity?.finish()
            }
        })
    }

    private fun observeResult() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50890).isSupported) {
            return
        }

        // The observer is bound to the fragment's lifecycle, so values are delivered only while
        // the fragment is active. The pair's first value is the helpful flag the ViewModel
        // submitted. The second is the response data, which goes back to the caller as the
        // "group_id" extra.
        getViewModel().getResultLiveData().observe(this, object : Observer<Pair<Boolean, String?>?> {
            override fun onChanged(t: Pair<Boolean, String?>?) {
                handleResult(t)
            }

            private fun handleResult(t: Pair<Boolean, String?>?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50888).isSupported) {
                    return
                }

                // A null value has nothing to return, so the screen stays open.
                if (t == null) {
                    return
                }

                val isFirstComment = t.first
                val groupId = t.second

                val intent = Intent()
                intent.putExtra("group_id", groupId)

                // The service guide starts only when a diagnosis result was given. The result is
                // set and the activity finished either way.
                diagnosisResult?.let {
                    ServiceGuideActivity.start(activity, isFirstComment, it, logParams)
                }

                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        })
    }

    /**
     * Records this page and the page it was opened from on innerLogParams.
     */
    private fun initLogPage() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50902).isSupported) {
            return
        }
        innerLogParams.setCurPage(getPageId()).setPrePage(getFromPageId())
    }

    /**
     * Enabled exactly when an option has been picked.
     */
    private fun refreshSubmitButton() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50893).isSupported) {
            return
        }
        getViewById<SSTextButton>(R.id.button_submit)?.isEnabled = helpful != null
    }

    /**
     * Sends the raw text, which is null if the edit view cannot be found. All validation is left
     * to submitEvaluation.
     */
    private fun submitComment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50903).isSupported) {
            return
        }
        val comment = getViewById<EditText>(R.id.edit_comment)?.text?.toString()
        getViewModel().submitEvaluation(helpful, comment)
    }

    /**
     * Page logs combine the argument log params with the page params, tag the user type from the
     * ViewModel and use userId as enter-from.
     */
    override fun onPageEnter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50896).isSupported) {
            return
        }
        val params = LogParams.create(logParams).put(innerLogParams).setSubId(getViewModel().getUserType()).setEnterFrom(userId)
        PmOperateLogger.logEnterPage(params, getImpressionHelper())
    }

    /**
     * Built the same way as the enter log.
     */
    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 50897).isSupported) {
            return
        }
        val params = LogParams.create(logParams).put(innerLogParams).setSubId(getViewModel().getUserType()).setEnterFrom(userId)
        PmOperateLogger.logStayPage(params, getImpressionHelper())
    }

    // Looks up views by id once and keeps them until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewById(viewId: Int): T? {
        // When a patch handles the lookup, its result is returned and the cache is not touched.
        val patchRes = PatchProxy.proxy(arrayOf(viewId), this, changeQuickRedirect, false, 50899)
        if (patchRes.isSupported) {
            return patchRes.result as T?
        }
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            // A missing view, or a fragment with no view, returns null and caches nothing, so a
            // later call looks the view up again.
            view = getView()?.findViewById<View>(viewId) ?: return null
            viewCache!![viewId] = view
        }
        return view as T?
    }

    override fun getPageId(): String {
        return "page_expert_comment"
    }

    /**
     * Clearing the cache here keeps cached views from outliving their hierarchy, and the next
     * view's lookups start fresh.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50904).isSupported) {
            return
        }
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50891).isSupported) {
            return
        }
        viewCache?.clear()
    }
}
