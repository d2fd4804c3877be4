/*
 * Runs a compact password login screen: it wires the phone and password fields, the agreement
 * checkbox, and the login and third-party buttons to PasswordLoginMiniViewModel, then reacts to
 * what the view model publishes. onActivityCreated sets up the views, registers the observers and
 * then calls viewModel.init, in that order. Login and third-party actions go ahead only when the
 * agreement box is ticked; otherwise the user sees a toast, the layout shakes and a clause prompt
 * is logged. The header's collapse follows both an argument flag and the keyboard state shared
 * through the activity's LoginMiniActivityViewModel. A captcha request from the view model opens a
 * dialog whose confirmation retries the login.
 */
package com.ss.android.homed.pm_usercenter.loginmini.password

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivityViewModel
import com.ss.android.homed.pm_usercenter.loginmini.view.MiniLoginHeaderView
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.evsaria.android.utils.common.AppContext2

class PasswordLoginMiniFragment : LoadingFragment<PasswordLoginMiniViewModel>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Passed to viewModel.init as the current page of the log params, so changing it changes what
     * login events are logged against.
     */
    override fun getImageUrl() = "page_login_float_tab"

    override fun getLayoutId() = R.layout.fragment_password_login_mini

    /**
     * Mirrors the phone field's focus through its focus listener; requestInputFocus reads it to
     * decide which field gets the keyboard.
     */
    private var phoneFocused: Boolean = false
    private var passwordFocused: Boolean = false
    /**
     * Holds the last captcha the user confirmed in the dialog; the captcha retry reads it.
     */
    private var typedCaptcha: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Each method here first asks PatchProxy; when the result reports isSupported, the method
        // returns without running its own body.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 56568).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached before the observers are registered, and both happen before init,
        // so anything init publishes finds the views already wired.
        setupViews()
        observeViewModel()
        // The log params take this fragment's image URL as the current page and the base
        // fragment's description as the previous page.
        viewModel.init(LogParams.create().setCurPage(imageUrl).setPrePage(description), arguments, activity)
    }

    private fun setupViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56558).isSupported) {
            return
        }
        // A missing argument bundle or key counts as false, which means no title animation.
        val needAnimator = arguments?.getBoolean("key_need_title_animator") ?: false

        if (!needAnimator) {
            // Only without the animation is the phone field marked focused, so requestInputFocus
            // opens the keyboard on it; with the animation both flags are still false and no
            // keyboard is shown.
            phoneFocused = true
        }
        requestInputFocus()

        if (needAnimator) {
            // Progress 0 starts the header uncollapsed for the animated case, and the keyboard
            // observer moves it from there; 1 shows it fully collapsed at once.
            view?.findViewById<MiniLoginHeaderView>(R.id.login_mini_header)?.applyCollapseProgress(0f)
        } else {
            view?.findViewById<MiniLoginHeaderView>(R.id.login_mini_header)?.applyCollapseProgress(1f)
        }

        // A missing title argument gives an empty title, but the header view itself must exist or
        // the !! throws.
        requireView().findViewById<MiniLoginHeaderView>(R.id.login_mini_header)!!.setTitle(arguments?.getString("key_title") ?: "")


        view?.findViewById<MentionEditText>(R.id.et_phone)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                // Shows the clear icon whenever the phone text is non-blank, whatever the focus.
                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 56534).isSupported) {
                        return
                    }
                    if (s.isNullOrBlank()) {
                        view?.findViewById<ImageView>(R.id.ivClearPhone)?.visibility = View.GONE
                    } else {
                        view?.findViewById<ImageView>(R.id.ivClearPhone)?.visibility = View.VISIBLE
                    }

                    view?.findViewById<SSTextButton>(R.id.btn_login)?.apply {
                        // Login is enabled only when both fields are non-blank; for example, a
                        // typed phone number with an empty password leaves the button disabled.
                        isEnabled = !s.isNullOrBlank() && !view?.findViewById<MentionEditText>(R.id.et_password)?.text.isNullOrBlank()
                    }
                }
            })

            setOnFocusChangeListener { v, hasFocus ->
                if (PatchProxy.proxy(arrayOf<Any?>(v, hasFocus), this, changeQuickRedirect, false, 56535).isSupported) {
                    return@setOnFocusChangeListener
                }
                phoneFocused = hasFocus
                view?.findViewById<View>(R.id.input_phone_number_background)?.isSelected = hasFocus
                // On focus the clear icon appears only if the field has text; on blur it is always
                // hidden.
                if (!hasFocus) {
                    view?.findViewById<ImageView>(R.id.ivClearPhone)?.visibility = View.GONE
                } else if (!view?.findViewById<MentionEditText>(R.id.et_phone)?.text.isNullOrBlank()) {
                    view?.findViewById<ImageView>(R.id.ivClearPhone)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ImageView>(R.id.ivClearPhone)?.visibility = View.GONE
                }
            }

            // The watcher is added before this call, so a phone number passed in the arguments
            // already updates the clear icon and the login button state.
            setText(arguments?.getString("key_phone_number"))
        }

        view?.findViewById<MentionEditText>(R.id.et_password)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                // Same rule as the phone watcher, with the two fields' roles swapped for the
                // button check.
                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 56536).isSupported) {
                        return
                    }
                    if (s.isNullOrBlank()) {
                        view?.findViewById<ImageView>(R.id.iv_password_clear)?.visibility = View.GONE
                    } else {
                        view?.findViewById<ImageView>(R.id.iv_password_clear)?.visibility = View.VISIBLE
                    }

                    view?.findViewById<SSTextButton>(R.id.btn_login)?.apply {
                        isEnabled = !s.isNullOrBlank() && !view?.findViewById<MentionEditText>(R.id.et_phone)?.text.isNullOrBlank()
                    }
                }
            })

            setOnFocusChangeListener { v, hasFocus ->
                if (PatchProxy.proxy(arrayOf<Any?>(v, hasFocus), this, changeQuickRedirect, false, 56537).isSupported) {
                    return@setOnFocusChangeListener
                }
                passwordFocused = hasFocus
                view?.findViewById<View>(R.id.input_password_background)?.isSelected = hasFocus
                if (!hasFocus) {
                    view?.findViewById<ImageView>(R.id.iv_password_clear)?.visibility = View.GONE
                } else if (!view?.findViewById<MentionEditText>(R.id.et_password)?.text.isNullOrBlank()) {
                    view?.findViewById<ImageView>(R.id.iv_password_clear)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ImageView>(R.id.iv_password_clear)?.visibility = View.GONE
                }
            }
        }

        view?.findViewById<SSTextView>(R.id.tv_agreement)?.apply {
            // Without LinkMovementMethod the clickable spans below would not receive taps; the
            // transparent highlight hides the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(AppContext2.getApplication2() as Context, R.color.transparent)

            val color = ContextCompat.getColor(AppContext2.getApplication2() as Context, R.color.primary_green)

            // Builds plain text, a first clickable link, a joining word and a second link, in that
            // order, each link in the primary green without underline.
            val spanBuilder = SpannableBuilder()
            spanBuilder.append("阅读并同意")
            SpanUtils.SpanOptions().setText("《用户协议》").setColor(color).setUnderline(false).setClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 56538).isSupported) {
                        return
                    }

                    viewModel.openUserAgreement(activity)
                }
            }).buildSpannable(spanBuilder)
            spanBuilder.append("和")
            SpanUtils.SpanOptions().setText("《隐私政策》").setColor(color).setUnderline(false).setClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 56539).isSupported) {
                        return
                    }
                    viewModel.openPrivacyPolicy(activity)
                }
            }).buildSpannable(spanBuilder)
            // The built spannable replaces any text the layout set.
            text = spanBuilder
        }

        view?.findViewById<ImageView>(R.id.btn_show_password)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56545).isSupported) {
                    return@setOnClickListener
                }
                // The toggle's selected state records whether the password is visible, so a click
                // flips it.
                view?.findViewById<ImageView>(R.id.btn_show_password)?.let { toggle ->
                    updatePasswordVisibility(!toggle.isSelected)
                }
            }
        }

        view?.findViewById<ImageView>(R.id.ivClearPhone)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56546).isSupported) {
                    return@setOnClickListener
                }
                view?.findViewById<MentionEditText>(R.id.et_phone)?.applyStrokeWidth()
            }
        }

        view?.findViewById<ImageView>(R.id.iv_password_clear)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56547).isSupported) {
                    return@setOnClickListener
                }
                view?.findViewById<MentionEditText>(R.id.et_password)?.applyStrokeWidth()
            }
        }

        view?.findViewById<SSTextView>(R.id.tv_login_method)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56548).isSupported) {
                    return@setOnClickListener
                }
                // Switches to captcha login and hands over whatever phone number is currently
                // typed, which may be empty or null.
                viewModel.notifyCaptchaLogin(activity, view?.findViewById<MentionEditText>(R.id.et_phone)?.text?.toString())
            }
        }

        view?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56549).isSupported) {
                    return@setOnClickListener
                }
                viewModel.finish()
            }
        }


        view?.findViewById<SSTextButton>(R.id.btn_login)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56550).isSupported) {
                    return@setOnClickListener
                }
                // isAgreementChecked shows the toast and shake itself; each button only adds its
                // own channel tag to the clause log.
                if (isAgreementChecked()) {
                    viewModel.login(view?.findViewById<MentionEditText>(R.id.et_phone)?.text?.toString(),
                        view?.findViewById<MentionEditText>(R.id.et_password)?.text?.toString())
                    // The keyboard is closed only after a login request was sent.
                    UIUtils.closeKeyboard(this@PasswordLoginMiniFragment)
                } else {
                    viewModel.logPleaseCheckClauseShow("account")
                }
            }
        }

        view?.findViewById<SSTextView>(R.id.tv_forget_password)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56540).isSupported) {
                    return@setOnClickListener
                }
                viewModel.openForgetPassword(activity)
            }
        }

        view?.findViewById<ImageView>(R.id.iv_qq)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56541).isSupported) {
                    return@setOnClickListener
                }
                if (isAgreementChecked()) {
                    viewModel.loginWithQq(activity)
                } else {
                    viewModel.logPleaseCheckClauseShow("qq")
                }
            }
        }

        view?.findViewById<ImageView>(R.id.iv_wx)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56542).isSupported) {
                    return@setOnClickListener
                }
                if (isAgreementChecked()) {
                    viewModel.loginWithWeixin(activity)
                } else {
                    viewModel.logPleaseCheckClauseShow("weixin")
                }
            }
        }

        view?.findViewById<ImageView>(R.id.iv_dy)?.apply {
            setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 56543).isSupported) {
                    return@setOnClickListener
                }
                if (isAgreementChecked()) {
                    viewModel.loginWithDouyin(activity)
                } else {
                    viewModel.logPleaseCheckClauseShow("douyin")
                }
            }
        }

        view?.findViewById<CheckBox>(R.id.cbAgreementChecked)?.apply {
            setOnCheckedChangeListener { button, isChecked ->
                if (PatchProxy.proxy(arrayOf<Any?>(button, isChecked), this, changeQuickRedirect, false, 56544).isSupported) {
                    return@setOnCheckedChangeListener
                }
                // Every change of the box is passed to the view model, whether or not a login
                // follows.
                viewModel.onCheckUserClauseChanged(isChecked)
            }
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56559).isSupported) {
            return
        }

        // Each captcha notification opens a new dialog; its confirmation retries the password
        // login with the fields' current text.
        viewModel.mNotifyLoginCaptcha.observe(this, Observer { captcha ->
            if (PatchProxy.proxy(arrayOf<Any?>(captcha), this, changeQuickRedirect, false, 56553).isSupported) {
                return@Observer
            }
            showCaptchaDialog(captcha) {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56552).isSupported) {
                    return@showCaptchaDialog
                }
                viewModel.login(view?.findViewById<MentionEditText>(R.id.et_phone)?.text?.toString(),
                    view?.findViewById<MentionEditText>(R.id.et_password)?.text?.toString(), typedCaptcha ?: captcha)
            }
        })
        viewModel.mNotifyLoginCancel.observe(this, Observer { loginCancelEntity ->
            if (PatchProxy.proxy(arrayOf<Any?>(loginCancelEntity), this, changeQuickRedirect, false, 56554).isSupported) {
                return@Observer
            }
            // Account-cancel data from the view model goes straight to AccountHelper together with
            // this fragment's context.
            AccountHelper.handleAccountCancel(context, loginCancelEntity)
        })
        viewModel.mNotifyPasswordVisible.observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56555).isSupported) {
                return@Observer
            }
            // Forces the password to visible whatever the value sent.
            updatePasswordVisibility(true)
        })
        viewModel.mNotifyThirdLoginTypeShow.observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56556).isSupported) {
                return@Observer
            }
            // A null map leaves the icons as they were; inside the map, a missing key or false
            // hides that icon and only true shows it.
            it?.apply {
                view?.findViewById<ImageView>(R.id.iv_qq)?.apply {
                    visibility = if (it["com.tencent.mobileqq"] == true) View.VISIBLE else View.GONE
                }
                view?.findViewById<ImageView>(R.id.iv_wx)?.apply {
                    visibility = if (it["com.tencent.mm"] == true) View.VISIBLE else View.GONE
                }
                view?.findViewById<ImageView>(R.id.iv_dy)?.apply {
                    visibility = if (it["com.ss.android.ugc.aweme"] == true) View.VISIBLE else View.GONE
                }
            }
        })
        // The header follows the collapse progress published by the hosting activity
        activity?.apply {
            // The model is scoped to the activity, so the keyboard state is shared with the host
            // and any other fragment using it.
            val model = ViewModelProviders.of(this).get(LoginMiniActivityViewModel::class.java)
            // The observer is bound to the fragment's view lifecycle. The header lookups still
            // use view?.
            model.keyboardStateLiveData.observe(this@PasswordLoginMiniFragment.viewLifecycleOwner, Observer<Pair<Boolean, Float>?> {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 56551).isSupported) {
                    return@Observer
                }
                it?.apply {
                    // The pair's first value gates the update and its second is the progress; for
                    // example (true, 0.4) sets the header to 0.4, while (false, 0.4) is ignored.
                    val state = it.first
                    val progress = it.second
                    if (state) {

                        view?.findViewById<MiniLoginHeaderView>(R.id.login_mini_header)?.applyCollapseProgress(progress)
                    }
                }
            })
        }
    }

    /**
     * Shows the captcha dialog and runs onConfirmed once the user confirms. The captcha string the
     * dialog passes to onConfirm is stored in typedCaptcha; the retry callback logs in again with
     * that typed value. The dialog is added to childFragmentManager, so it is
     * tied to this fragment's lifecycle.
     */
    private fun showCaptchaDialog(s: String, onConfirmed: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(s, onConfirmed), this, changeQuickRedirect, false, 56563).isSupported) {
            return
        }
        // The dialog is shown under a fixed tag, and the string s is handed to it as given.
        CaptchaDialogFragment.newInstance(s, 24, object : CaptchaDialogFragment.CaptchaConfirmListener {
            override fun onConfirm(captcha: String) {
                if (PatchProxy.proxy(arrayOf<Any>(captcha), this, changeQuickRedirect, false, 56557).isSupported) {
                    return
                }
                typedCaptcha = captcha
                onConfirmed.invoke()
            }
        }).show(childFragmentManager, "CaptchaDialog")
    }


    private fun updatePasswordVisibility(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isVisible), this, changeQuickRedirect, false, 56572).isSupported) {
            return
        }
        // The toggle's selected state is kept equal to the visibility so the next toggle click
        // reads the right current value.
        requireView().findViewById<ImageView>(R.id.btn_show_password)!!.isSelected = isVisible
        if (isVisible) {
            // Both branches keep TYPE_CLASS_TEXT and change only the variation, between a visible
            // password and a masked one.
            view?.findViewById<MentionEditText>(R.id.et_password)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            view?.findViewById<MentionEditText>(R.id.et_password)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing the input type can move the cursor, so the selection is put back at the end;
        // with 8 characters the cursor goes to 8, and a missing field gives 0.
        view?.findViewById<MentionEditText>(R.id.et_password)
            ?.setSelection(view?.findViewById<MentionEditText>(R.id.et_password)?.length() ?: 0)
    }


    // Shows the keyboard on whichever input is marked as focused
    private fun requestInputFocus() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56564).isSupported) {
            return
        }
        // The phone field wins when both flags are set; when neither is set nothing happens.
        if (phoneFocused) {
            UIUtils.showKeyboard(this, view?.findViewById<MentionEditText>(R.id.et_phone))
        } else if (passwordFocused) {
            UIUtils.showKeyboard(this, view?.findViewById<MentionEditText>(R.id.et_password))
        }
    }

    private fun isAgreementChecked(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56565)
        if (result.isSupported) {
            // When PatchProxy handles the call, its result is used as the answer and no toast or
            // shake happens.
            return result.result as Boolean
        }
        // A missing checkbox counts as unchecked.
        if (view?.findViewById<CheckBox>(R.id.cbAgreementChecked)?.isChecked == true) {
            return true
        }
        // Being unchecked has side effects: a toast and a shake, before returning false.
        ToastUtils.showToast(context, "请先勾选同意相关协议")
        shakeLayout()
        return false
    }

    // Shakes the layout horizontally to point at the unchecked agreement
    private fun shakeLayout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56569).isSupported) {
            return
        }
        // The offsets swing ±25, then ±15, then ±6 pixels around rest and end at 0, so the layout
        // comes back to its place after 500 ms.
        view?.findViewById<ConstraintLayout>(R.id.login_mini_root)?.let {
            ObjectAnimator.ofFloat(
                it, "translationX",
                0f, -25f, 25f, -25f, 25f, -15f, 15f, -6f, 6f, 0f
            )
                .setDuration(500)
                .start()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56571).isSupported) {
            return
        }
        // Only the base class teardown runs; the keyboard observer is bound to the view lifecycle,
        // so it stops along with the view.
        super.onDestroyView()
    }
}
