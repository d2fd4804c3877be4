/*
 * Runs a small login screen where the user signs in with a phone number and a code sent to it, or
 * through third-party login icons. onActivityCreated first wires the views and listeners in
 * onRefresh, then subscribes to the ViewModel in observeData, and only then initializes the
 * ViewModel with log params, arguments and the activity. Text and focus listeners keep the clear
 * icon, the code button and the login button in step with the two input fields. Clicks are
 * forwarded to QuickLoginMiniViewModel, and every login action is gated by checkAgreement. Values
 * the ViewModel emits drive the code button, the captcha dialog and which icons are shown;
 * captchaInput carries the dialog's value into the retried request.
 */
package com.ss.android.homed.pm_usercenter.loginmini.quick

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivityViewModel
import com.ss.android.homed.pm_usercenter.loginmini.view.MiniLoginHeaderView
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.evsaria.android.utils.common.AppContext2

class QuickLoginMiniFragment : LoadingFragment<QuickLoginMiniViewModel>() {

    companion object {

        /**
         * Every method and listener here first passes its arguments, this field and its own
         * numeric id to PatchProxy.proxy, and returns early when the result's isSupported is true.
         * checkAgreement instead returns the proxy's result in that case.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read by focusInputField to decide which field gets the keyboard. It is set to true before
     * the first focus pass when no title animation is requested, and the phone field's focus
     * listener updates it afterwards.
     */
    private var phoneFocused: Boolean = false
    /**
     * Mirrors the code field's focus. focusInputField only uses it when phoneFocused is false.
     */
    private var captchaFocused: Boolean = false
    /**
     * Last value confirmed in the captcha dialog. It starts empty and is overwritten on each
     * confirm, before the follow-up request reads it.
     */
    private var captchaInput: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 56647).isSupported) return
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached and observers registered before initialize runs, so the views
        // already react to whatever the ViewModel sets up.
        onRefresh()
        observeData()
        // The current page is logged as getImageUrl's fixed key, and the previous page as
        // getDescription's value.
        this.getViewModel().initialize(LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription()), arguments, activity)
    }

    private fun onRefresh() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56637).isSupported) return
        // A missing argument counts as false. In that case the phone field is marked focused, gets
        // the keyboard, and the header starts fully collapsed (progress 1). Otherwise the header
        // starts expanded (progress 0) and no field is focused here.
        val isNeedTitleAnimator = arguments?.getBoolean("key_need_title_animator") ?: false
        if (!isNeedTitleAnimator) {
            phoneFocused = true
        }

        focusInputField()

        if (isNeedTitleAnimator) {
            view?.findViewById<MiniLoginHeaderView?>(R.id.login_title_background)
                ?.applyCollapseProgress(0f)
        } else {
            view?.findViewById<MiniLoginHeaderView?>(R.id.login_title_background)
                ?.applyCollapseProgress(1f)
        }
        // Unlike the other lookups, this one uses !!, so it requires both the view and the header
        // to exist.
        view?.findViewById<MiniLoginHeaderView?>(R.id.login_title_background)!!
            .setTitle(arguments?.getString("key_title") ?: "")
        view?.findViewById<MentionEditText?>(R.id.phone_number)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 56611).isSupported) return
                    // The clear icon tracks emptiness while typing. Blank or whitespace-only text
                    // hides it.
                    if (s.isNullOrBlank()) {
                        view?.findViewById<ImageView?>(R.id.phone_number_clear)?.visibility = View.GONE
                    } else {
                        view?.findViewById<ImageView?>(R.id.phone_number_clear)?.visibility = View.VISIBLE
                    }
                    view?.findViewById<SSTextView?>(R.id.get_captcha_btn)?.apply {
                        // The code button is enabled only when the text is exactly 11 characters
                        // and its label equals one of the two listed texts. For example, typing
                        // the 11th digit while any other label is shown leaves the button
                        // disabled.
                        isEnabled = (s?.length == 11 && (text == "获取验证码" || text == "重新发送"))
                    }
                    view?.findViewById<SSTextButton?>(R.id.login_btn)?.apply {
                        // Login needs both fields to be non-blank. The code field's watcher
                        // applies the mirror of this check, so either field can enable the button.
                        isEnabled = !s.isNullOrBlank() && !view?.findViewById<MentionEditText?>(R.id.captcha)?.text.isNullOrBlank()
                    }
                }
            })
            // The clear icon shows only while the field is focused and non-blank. Losing focus
            // always hides it.
            setOnFocusChangeListener { v, f ->
                if (PatchProxy.proxy(arrayOf<Any?>(v, (if (f) 1 else 0).toByte()), this, changeQuickRedirect, false, 56612).isSupported) return@setOnFocusChangeListener
                phoneFocused = f
                view?.findViewById<View?>(R.id.phone_number_underline)?.isSelected = f
                if (!f) {
                    view?.findViewById<ImageView?>(R.id.phone_number_clear)?.visibility = View.GONE
                } else if (view?.findViewById<MentionEditText?>(R.id.phone_number)?.text.isNullOrBlank()) {
                    view?.findViewById<ImageView?>(R.id.phone_number_clear)?.visibility = View.GONE
                } else {
                    view?.findViewById<ImageView?>(R.id.phone_number_clear)?.visibility = View.VISIBLE
                }
            }
            // The prefill runs after the watcher is attached, so the watcher computes the clear
            // icon and button states for a passed-in number.
            setText(arguments?.getString("key_phone_number"))
        }
        view?.findViewById<MentionEditText?>(R.id.captcha)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 56613).isSupported) return
                    view?.findViewById<SSTextButton?>(R.id.login_btn)?.apply {
                        isEnabled = (!s.isNullOrBlank() && !view?.findViewById<MentionEditText?>(R.id.phone_number)?.text.isNullOrBlank())
                    }
                }
            })
            setOnFocusChangeListener { v, f ->
                if (PatchProxy.proxy(arrayOf<Any?>(v, (if (f) 1 else 0).toByte()), this, changeQuickRedirect, false, 56614).isSupported) return@setOnFocusChangeListener
                captchaFocused = f
                view?.findViewById<View?>(R.id.captcha_underline)?.isSelected = f

            }
        }

        // LinkMovementMethod lets the two clickable spans receive taps. Without it the agreement
        // and policy links would not respond.
        view?.findViewById<SSTextView?>(R.id.user_agreement)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.bg_color_08)
            val linkColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.text_sub_link)
            val spannableBuilder = SpannableBuilder()
            spannableBuilder.append("阅读并同意")
            SpanUtils.SpanOptions().setText("《用户协议》").setColor(linkColor).setUnderline(false).setClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 56615).isSupported) return
                    this@QuickLoginMiniFragment.getViewModel().openUserAgreement(this@QuickLoginMiniFragment.requireActivity())
                }

            }).buildSpannable(spannableBuilder)
            spannableBuilder.append("和")
            SpanUtils.SpanOptions().setText("《隐私政策》").setColor(linkColor).setUnderline(false).setClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 56616).isSupported) return
                    this@QuickLoginMiniFragment.getViewModel().openPrivacyPolicy(this@QuickLoginMiniFragment.requireActivity())
                }

            }).buildSpannable(spannableBuilder)
            setText(spannableBuilder)
        }
        view?.findViewById<ImageView?>(R.id.phone_number_clear)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56620).isSupported) return@setOnClickListener
                view?.findViewById<MentionEditText?>(R.id.phone_number)?.applyStrokeWidth()
            }
        }
        view?.findViewById<SSTextView?>(R.id.account_password_login)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56621).isSupported) return@setOnClickListener
                // The current phone text is passed along and may be null when the field is
                // missing.
                this@QuickLoginMiniFragment.getViewModel().showPasswordLogin(this@QuickLoginMiniFragment.activity, view?.findViewById<MentionEditText?>(R.id.phone_number)?.text?.toString())
            }
        }
        view?.findViewById<ImageView?>(R.id.back_btn)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56622).isSupported) return@setOnClickListener
                this@QuickLoginMiniFragment.getViewModel().finish()
            }
        }
        view?.findViewById<SSTextButton?>(R.id.login_btn)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56623).isSupported) return@setOnClickListener
                // When the box is unchecked, checkAgreement has already shown the toast and the
                // shake, so this branch only logs the warning with the channel name.
                if (checkAgreement()) {
                    this@QuickLoginMiniFragment.getViewModel().loginWithCode(
                        view?.findViewById<MentionEditText?>(R.id.phone_number)?.text?.toString(),
                        view?.findViewById<MentionEditText?>(R.id.captcha)?.text?.toString()
                    )
                    // The keyboard is closed only after a login request has been sent.
                    UIUtils.closeKeyboard(this@QuickLoginMiniFragment)
                } else {
                    getViewModel().logClauseWarningShown("phone")
                }
            }
        }
        view?.findViewById<SSTextView?>(R.id.get_captcha_btn)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56624).isSupported) return@setOnClickListener
                // This path sends the phone text without a dialog value. The captcha dialog path
                // sends it along with captchaInput.
                getViewModel().sendVerifyCode(view?.findViewById<MentionEditText?>(R.id.phone_number)?.text?.toString())
            }
        }
        view?.findViewById<ImageView?>(R.id.login_qq_icon)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56625).isSupported) return@setOnClickListener
                if (checkAgreement()) {
                    this@QuickLoginMiniFragment.getViewModel().loginWithQq(
                        this@QuickLoginMiniFragment.requireActivity()
                    )
                } else {
                    getViewModel().logClauseWarningShown("qq")
                }
            }
        }
        view?.findViewById<ImageView?>(R.id.login_wx_icon)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56617).isSupported) return@setOnClickListener
                if (checkAgreement()) {
                    this@QuickLoginMiniFragment.getViewModel().loginWithWeixin(
                        this@QuickLoginMiniFragment.requireActivity()
                    )
                } else {
                    getViewModel().logClauseWarningShown("weixin")
                }
            }
        }
        view?.findViewById<ImageView?>(R.id.login_dy_icon)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56618).isSupported) return@setOnClickListener
                if (checkAgreement()) {
                    this@QuickLoginMiniFragment.getViewModel().loginWithDouyin(
                        this@QuickLoginMiniFragment.requireActivity()
                    )
                } else {
                    getViewModel().logClauseWarningShown("douyin")
                }
            }
        }
        view?.findViewById<CheckBox?>(R.id.user_agreement_check)?.apply {
            setOnCheckedChangeListener { button, isChecked ->
                if (PatchProxy.proxy(arrayOf<Any?>(button, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 56619).isSupported) return@setOnCheckedChangeListener
                getViewModel().logClauseCheckChanged(isChecked)
            }
        }
    }

    private fun observeData() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56638).isSupported) return
        getViewModel().getVerifyBtnEnableLiveData().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56627).isSupported) return@Observer
            // Null emissions are ignored, so the button keeps its last enabled state.
            it?.let {
                view?.findViewById<SSTextView?>(R.id.get_captcha_btn)?.isEnabled = it
            }
        })

        getViewModel().getVerifyBtnTextLiveData().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56628).isSupported) return@Observer
            // The label set here is also what the phone watcher compares against when it decides
            // whether the code button may be enabled.
            view?.findViewById<SSTextView?>(R.id.get_captcha_btn)?.text = it
        })

        getViewModel().getVerifyFocusLiveData().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56629).isSupported) return@Observer
            // Any emission moves the keyboard to the code field. The emitted value itself is not
            // used.
            UIUtils.showKeyboard(this, view?.findViewById<MentionEditText?>(R.id.captcha))
        })

        // Each captcha string opens a new dialog. Confirming it resends the code request rather
        // than logging in.
        getViewModel().getVerifyCaptchaLiveData().observe(this, Observer { captcha ->
            if (PatchProxy.proxy(arrayOf<Any?>(captcha), this, changeQuickRedirect, false, 56631).isSupported) return@Observer
            showCaptchaDialog(captcha) {
                if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56630).isSupported) return@showCaptchaDialog
                // The phone number is read when the dialog is confirmed, so edits made while it is
                // open are used. The value entered in the dialog is sent along.
                getViewModel().sendVerifyCode(view?.findViewById<MentionEditText?>(R.id.phone_number)?.text?.toString(), captchaInput)
            }
        })

        // Same dialog as above, but confirming it retries the code login instead of resending the
        // code.
        getViewModel().getLoginCaptchaLiveData().observe(this, Observer { captcha ->
            if (PatchProxy.proxy(arrayOf<Any?>(captcha), this, changeQuickRedirect, false, 56633).isSupported) return@Observer
            showCaptchaDialog(captcha) {
                if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56632).isSupported) return@showCaptchaDialog
                // Retries the code login with the current field values plus the value entered
                // in the dialog.
                getViewModel().loginWithCode(
                    view?.findViewById<MentionEditText?>(R.id.phone_number)?.text?.toString(),
                    view?.findViewById<MentionEditText?>(R.id.captcha)?.text?.toString(), captchaInput
                )

            }
        })

        getViewModel().getLoginCancelLiveData().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56634).isSupported) return@Observer
            // The emitted value is handed unchanged to AccountHelper together with the fragment's
            // context.
            AccountHelper.handleAccountCancel(context, it)
        })

        getViewModel().getThirdLoginTypeLiveData().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56635).isSupported) return@Observer
            it?.let {
                // The map is keyed by package name. An icon is shown only when its entry is true;
                // a missing or false entry hides it.
                view?.findViewById<ImageView?>(R.id.login_qq_icon)?.visibility = if (it["com.tencent.mobileqq"] == true) View.VISIBLE else View.GONE
                view?.findViewById<ImageView?>(R.id.login_wx_icon)?.visibility = if (it["com.tencent.mm"] == true) View.VISIBLE else View.GONE
                view?.findViewById<ImageView?>(R.id.login_dy_icon)?.visibility = if (it["com.ss.android.ugc.aweme"] == true) View.VISIBLE else View.GONE
            }
        })

        // The header collapses along with the keyboard reported by the hosting activity.
        activity?.let { hostActivity ->
            ViewModelProviders.of(hostActivity).get(LoginMiniActivityViewModel::class.java).let {
                // The host activity is the lifecycle owner here, so this subscription follows the
                // activity's lifecycle, not the fragment's.
                it.keyboardStateLiveData.observe(hostActivity, Observer {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56626).isSupported) return@Observer
                    it?.let {
                        val showing = it.first
                        val progress = it.second
                        // Progress is applied only while the keyboard is showing. When it hides,
                        // the header stays at the last progress it received.
                        if (showing) {
                            view?.findViewById<MiniLoginHeaderView?>(R.id.login_title_background)
                                ?.applyCollapseProgress(progress)
                        }
                    }
                })
            }
        }
    }

    private fun showCaptchaDialog(captcha: String, next: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(captcha, next), this, changeQuickRedirect, false, 56641).isSupported) return
        // A fresh dialog is created each time, with 24 passed as given, and shown on the child
        // fragment manager under a fixed tag.
        CaptchaDialogFragment.newInstance(captcha, 24, object : CaptchaDialogFragment.CaptchaConfirmListener {
            override fun onConfirm(value: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 56636).isSupported) return
                // The value entered in the dialog is kept for next to read.
                captchaInput = value
                // next runs only after captchaInput is set, because the callers' lambdas read that
                // field.
                next()
            }
        }).show(childFragmentManager, "CaptchaDialog")
    }

    override fun getLayoutId(): Int {
        // Layout inflated by the LoadingFragment base class. Every view id looked up in this class
        // is expected to come from it.
        return R.layout.fragment_quick_login_mini
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56649).isSupported) return
        // Nothing extra is released here beyond the base class's own teardown.
        super.onDestroyView()
    }

    override fun getImageUrl(): String {
        // Fixed page key. onActivityCreated uses it as the current page in the log params.
        return "page_login_float_tab"
    }

    private fun focusInputField() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56642).isSupported) return
        // The phone field takes priority. When neither flag is true, no keyboard is shown.
        if (phoneFocused) {
            UIUtils.showKeyboard(this, view?.findViewById<MentionEditText?>(R.id.phone_number))
        } else if (captchaFocused) {
            UIUtils.showKeyboard(this, view?.findViewById<MentionEditText?>(R.id.captcha))
        }
    }

    private fun checkAgreement(): Boolean {
        val result = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56643)
        // When the proxy handles the call, its result is cast to Boolean and returned, and the
        // checkbox is not read.
        if (result.isSupported) return result.result as Boolean
        // Comparing with true means a missing checkbox counts as unchecked, which blocks every
        // login action.
        if (view?.findViewById<CheckBox?>(R.id.user_agreement_check)?.isChecked == true) {
            return true
        } else {
            ToastUtils.showToast(context, "请先勾选同意相关协议")
            shakeLayout()
            return false
        }
    }

    // Shakes the form horizontally to point at the unchecked agreement.
    private fun shakeLayout() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 56648).isSupported) return
        view?.findViewById<ConstraintLayout?>(R.id.body_container)?.let {
            // Ten keyframes are spread over 500 ms, roughly 55 ms per step. The offset swings ±25
            // px twice, then ±15 and ±6, and returns to 0 so the form ends where it started.
            val animator = ObjectAnimator.ofFloat(it, "translationX", 0f, -25f, 25f, -25f, 25f, -15f, 15f, -6f, 6f, 0f).setDuration(500)
            animator.start()
        }
    }
}
