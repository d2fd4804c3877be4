/*
 * Screen where the user types a phone number to get a verification code for the password flow
 * named by the "type" argument. Each edit goes to the view model for validation, which drives the
 * next button, and tapping that button asks the view model to send a code. The fragment observes
 * four LiveData streams. They carry the title, the button state, a success signal that opens the
 * code-entry screen, and a captcha challenge that shows a dialog whose answer resends the request.
 * A keyboard observer scrolls the root layout so the form stays visible above the keyboard.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.keyboard.KeyboardObserver;

public class PhoneFragment extends LoadingFragment<PhoneFragmentViewModel> implements
        View.OnClickListener, TextWatcher {

    private String type;
    public TextView titleView;
    private LoginEditText phoneInput;
    public TextView nextButton;
    private KeyboardObserver keyboardHelper;
    public ConstraintLayout rootLayout;
    public LinearLayout contentLayout;
    public int titleBarHeight;

    /**
     * The arguments carry the flow type and the log parameters; onRefresh reads the type back, so
     * a fragment built without arguments keeps a null type.
     */
    public static PhoneFragment newInstance(String type, ILogParams iLogParams) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        LogParams.insertToBundle(bundle, iLogParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493293;
    }

    @Override
    public String getImageUrl(){
        return "page_forget_passport";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the type must be read before start uses it, the views must be bound
        // before the observers write to them, and titleBarHeight must be set before the keyboard
        // listener reads it.
        onRefresh();
        onCoverClick();
        initKeyboardListener();
        observeViewModel();

        getViewModel().start(getActivity(), type);
    }

    private void onRefresh() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    private void onCoverClick() {
        getToolBar().initStyle();
        getToolBar().initStyle();
        getToolBar().setBackClickListener(new PhoneFragment$1(this));

        if (getActivity() != null) {
            // Status bar plus a 44dp bar; it stays 0 when there is no activity, which makes the
            // keyboard scroll smaller.
            titleBarHeight = (int) (DimenUtils.getStatusBarHeight(getActivity()) + DimenUtils.dip2Px(getActivity(), 44.0F));
        }
        titleView = (TextView) findView(R.id.title);
        phoneInput = (LoginEditText) findView(R.id.phone_input);
        nextButton = (TextView) findView(R.id.btn_next);
        contentLayout = (LinearLayout) findView(R.id.llyt_content);
        rootLayout = (ConstraintLayout) findView(R.id.clyt_root);

        nextButton.setOnClickListener(this);
        phoneInput.addTextWatcher(this);
    }

    private void initKeyboardListener() {
        keyboardHelper = new KeyboardObserver();
        // 键盘弹出时上移布局，避免遮挡输入内容
        keyboardHelper.setListener((isVisible, beforeHeight, afterHeight) -> {
            if (isVisible) {
                // For example, with titleBarHeight 150, content height 900 and a keyboard growth
                // of 800, the root scrolls by 250; if the keyboard growth is at least the title
                // bar plus content, no scroll happens.
                int keyboardHeight = afterHeight - beforeHeight;
                int scrollHeight = titleBarHeight + contentLayout.getHeight() - keyboardHeight;
                if (scrollHeight > 0) {
                    rootLayout.scrollTo(0, scrollHeight);
                }
            } else {
                rootLayout.scrollTo(0, 0);
            }
        });
        keyboardHelper.attach(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the watcher and detach the observer so neither keeps calling into this
        // destroyed fragment.
        phoneInput.removeTextWatcher(this);
        keyboardHelper.detach();
    }

    private void observeViewModel() {
        getViewModel().getPhoneTitleLiveData().observe(this, title -> titleView.setText(title));
        getViewModel().getButtonEnabledLiveData().observe(this, enabled -> nextButton.setEnabled(enabled));
        // Success carries no value; its arrival alone triggers navigation.
        getViewModel().getSuccessLiveData().observe(this, v -> submit());
        getViewModel().getErrorLiveData2().observe(this,captcha->{
            // The dialog's answer reruns sendVerifyCode, which reads the phone number from the
            // input again and passes the answer to the view model as the slide code.
            CaptchaDialogFragment.newInstance(captcha, 4,
                    code -> sendVerifyCode(code)).show(getChildFragmentManager(), "CaptchaDialog");
        });
    }

    @Override
    public void onClick(View v) {
        if (nextButton == v) {
            // The first attempt carries no captcha code; a code only comes from the captcha
            // dialog.
            sendVerifyCode(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit revalidates the full text, so the button follows the current input.
        String phone = phoneInput.getText();
        getViewModel().validatePhone(phone);
    }

    private void submit() {
        String phone = phoneInput.getText();
        // Navigation happens only inside PasswordActionActivity with a non-empty type; in any
        // other case a success does nothing here.
        if (getActivity() instanceof PasswordActionActivity && !TextUtils.isEmpty(type)) {
            ((PasswordActionActivity) getActivity()).showVerifyCodeFragment(type, phone);
        }
    }

    private void sendVerifyCode(String code) {
        String phone = phoneInput.getText();
        getViewModel().sendVerifyCode(phone, code);
    }


    // Woven bodies of the view-model calls and the click, run through the PhoneFragment*Aspect
    // closures.
    static final void start(PhoneFragment fragment, PhoneFragmentViewModel viewModel, Context context, String type, JoinPoint joinPoint) {
        viewModel.start(context, type);
    }

    static final void F_preCheck(PhoneFragment fragment, PhoneFragmentViewModel viewModel, String phone, JoinPoint joinPoint) {
        viewModel.validatePhone(phone);
    }

    static final void F_sendVerifyCode(PhoneFragment fragment, PhoneFragmentViewModel viewModel, String phone, String code, JoinPoint joinPoint) {
        viewModel.sendVerifyCode(phone, code);
    }

    static final void onClick(PhoneFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onClick(view);
    }
}
