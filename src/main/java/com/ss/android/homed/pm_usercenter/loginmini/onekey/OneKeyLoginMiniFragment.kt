/*
 * Shows the one-key login panel: a header title, the masked phone number, the agreement text with
 * a consent checkbox, and buttons for one-key login, other login and back. onActivityCreated sets
 * the title, wires click listeners in onRefresh, attaches LiveData observers in onCoverClick, and
 * finally passes log parameters and arguments to the view model through initParams. User actions
 * go to OneKeyLoginMiniFragmentViewModel, while the view model's agreement and phone-mask data
 * flow back into the text views. One-key login starts only once the checkbox is ticked; otherwise
 * the user gets a toast and the panel shakes.
 */
package com.ss.android.homed.pm_usercenter.loginmini.onekey

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.loginmini.view.MiniLoginHeaderView
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.utils.common.AppContext2

class OneKeyLoginMiniFragment : LoadingFragment<OneKeyLoginMiniFragmentViewModel>() {
    
    override fun getLayoutId(): Int {
        return R.layout.usercenter_fragment_one_key_login_mini
    }

    /**
     * Page name used as the current page in the log parameters built in onActivityCreated.
     */
    override fun getImageUrl(): String {
        return "page_login_float_tab"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect,
                false, 56507).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // requireView throws if the view is gone, and the !! on the next line throws if
        // mini_header is not found.
        val headerView = requireView().findViewById<MiniLoginHeaderView>(R.id.mini_header)
        // A missing key_title argument, or no arguments at all, gives an empty title.
        headerView!!.setTitle(arguments?.getString("key_title") ?: "")
        onRefresh()
        onCoverClick()
        // Runs last, after listeners and observers are in place. The current page is the name from
        // getImageUrl and the previous page is description.
        getViewModel().initParams(LogParams.create().setCurPage(imageUrl).setPrePage(description), arguments)
    }

    /**
     * Sets up the agreement text and the click and check listeners. Every lookup is null-safe, so
     * a missing view or id silently skips that piece of wiring.
     */
    private fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56502).isSupported) {
            return
        }
        val agreementView = view?.findViewById<SSTextView>(R.id.one_key_agreement)
        agreementView?.run {
            // LinkMovementMethod makes clickable spans in the agreement text respond to taps, and
            // the transparent highlight hides the tint on a tapped link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.bg_transparent)
        }
        view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,
                        false, 56496).isSupported) {
                    return
                }
                val viewModel = getViewModel()
                viewModel.finish()
            }
        })
        view?.findViewById<SSTextButton>(R.id.btn_one_key)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,
                        false, 56497).isSupported) {
                    return
                }
                // checkAgreementAccepted has side effects: on failure it has already shown the
                // toast and shaken the layout before the clause-shown event is logged here.
                if (checkAgreementAccepted()) {
                    val viewModel = getViewModel()
                    // activity is passed as is and may be null if the fragment is detached.
                    viewModel.startOneKeyLogin(activity)
                } else {
                    val model = getViewModel()
                    model.logClauseShown("one_touch")
                }
            }

        })
        view?.findViewById<SSTextView>(R.id.tv_other)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,
                        false, 56498).isSupported) {
                    return
                }
                val viewModel = getViewModel()
                viewModel.onOtherLoginClick(activity)
            }

        })
        view?.findViewById<CheckBox>(R.id.cb_agreement)?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The Boolean reaches PatchProxy as a byte, 1 for checked and 0 for unchecked.
                if (PatchProxy.proxy(arrayOf<Any?>(buttonView, if (isChecked) 1.toByte() else 0.toByte()), this,
                        changeQuickRedirect, false, 56499).isSupported) {
                    return
                }
                val viewModel = getViewModel()
                // Logs every change, both ticking and unticking. It does not gate the button,
                // which reads the checkbox state at click time.
                viewModel.logCheckClick(isChecked)
            }

        })
    }
    
    
    /**
     * Binds the view model's agreement and phone-mask LiveData to their text views.
     */
    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56503).isSupported) {
            return
        }
        // Observing with the view lifecycle owner removes the observers when the view is destroyed;
        // view is still read as nullable inside.
        getViewModel().getAgreementData().observe(viewLifecycleOwner, object : Observer<SpannableBuilder> {
            override fun onChanged(agreement: SpannableBuilder?) {
                if (PatchProxy.proxy(arrayOf<Any?>(agreement), this, changeQuickRedirect,
                        false, 56500).isSupported) {
                    return
                }
                // A null agreement leaves the text view empty.
                view?.findViewById<SSTextView>(R.id.one_key_agreement)?.run {
                    text = agreement
                }
            }

        })
        getViewModel().getPhoneMaskData().observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(phoneMask: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(phoneMask), this, changeQuickRedirect,
                        false, 56501).isSupported) {
                    return
                }
                view?.findViewById<TextView>(R.id.tv_mobile)?.run {
                    text = phoneMask
                }
            }

        })
    }

    /**
     * Returns true only when the cb_agreement checkbox exists and is ticked; a missing view or
     * checkbox counts as not accepted. Every false result first shows a toast asking the user to
     * accept the agreements and starts the shake animation.
     */
    private fun checkAgreementAccepted(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56510)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The return inside run exits checkAgreementAccepted directly, skipping the toast and the
        // shake.
        view?.findViewById<CheckBox>(R.id.cb_agreement)?.run {
            if (isChecked) {
                return true
            }
        }
        ToastUtils.showToast(context, "请先勾选同意相关协议")
        shakeLayout()
        return false
    }

    private fun shakeLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56508).isSupported) {
            return
        }
        view?.findViewById<ConstraintLayout>(R.id.login_layout)?.run {
            // translationX passes through ten keyframes, from 0 to ±25, then ±15 and ±6, and back
            // to 0 pixels, so the swing decays and the layout ends where it started. At 500 ms
            // over nine evenly spaced segments, each swing lasts about 55.6 ms.
            val animator = ObjectAnimator.ofFloat(this, "translationX", 0.0f,
                -25.0f, 25.0f, -25.0f, 25.0f, -15.0f, 15.0f, -6.0f, 6.0f, 0.0f)
            animator.duration = 500
            animator.start()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56509).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Passed to every PatchProxy call in this fragment; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
