/*
 * Shows the identity check screen of the account cancel flow, where the user types a mobile number
 * and a password. onActivityCreated reads log parameters, sets up the toolbar and views, and then
 * subscribes to the view model. Each text edit sends both fields to validateInputs, and the result
 * enables or disables the submit button. A submit click sends both fields to submit with a null
 * captcha. When the view model reports success and the host is CancelAccountActivity, the flow
 * moves on to its cancel check fragment. Clicks and view model calls pass through aspects, using
 * join points built in the static initializer.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasswordVerifyFragment extends LoadingFragment<PasswordVerifyFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public int getLayoutId() {
        // Layout resource that holds the views looked up in onCoverClick.
        return 2131493250;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    private LoginEditText mobileInput;
    private LoginEditText passwordInput;
    public TextView submitButton;
    private ILogParams logParams;

    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 50441).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // onCoverClick assigns submitButton and the inputs that the observers and watchers use, so
        // it runs before observeViewModel.
        onRefresh2();
        onCoverClick();
        observeViewModel();
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50432).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // logParams stays null when the fragment has no arguments.
        if (arguments != null) {
            this.logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50434).isSupported) {
            return;
        }
        getToolBar().hideRightButton();
        getToolBar().showBackIcon();
        getToolBar().setTitle("验证身份");
        // The back click goes through PasswordVerifyFragment$1, so it passes the same double-click
        // aspect as the submit button.
        getToolBar().setBackClickListener(new PasswordVerifyFragment$1(this));

        mobileInput = (LoginEditText) findView(2131297768);
        passwordInput = (LoginEditText) findView(2131297769);
        submitButton = (TextView) findView(2131298897);

        // The fragment watches both inputs itself, so an edit in either field runs
        // afterTextChanged, which re-validates both values together.
        mobileInput.addTextWatcher(this);
        passwordInput.addTextWatcher(this);
        // onClick serves every view that registers this fragment; onClickAdvice tells views apart
        // by identity with submitButton.
        submitButton.setOnClickListener(this);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50436).isSupported) {
            return;
        }
        // Until the first edit posts a value, the button keeps whatever enabled state the layout
        // gives it. validateInputs only posts true or false, so setEnabled never unboxes null.
        getViewModel().getSubmitEnabled().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;
            public void updateSubmitEnabled(Boolean enabled) {
                if (PatchProxy.proxy(new Object[]{enabled}, this, quickRedirect, false, 50427).isSupported) {
                    return;
                }
                submitButton.setEnabled(enabled);
            }

            @Override
            public void onChanged(Boolean enabled) {
                updateSubmitEnabled(enabled);
            }
        });

        // The payload is always null; only the arrival of an update matters.
        getViewModel().getSubmitSuccess().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;
            public void onSubmitSuccess(Void o) {
                if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 50428).isSupported) {
                    return;
                }
                // In any other host the success is ignored and the screen stays as it is.
                if (getActivity() instanceof CancelAccountActivity) {
                    ((CancelAccountActivity) getActivity()).openCancelCheckFragment();
                }
            }

            @Override
            public void onChanged(Void value) {
                onSubmitSuccess(value);
            }
        });
    }
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 50439).isSupported) {
                return;
            }
            // The closure hands this, the view and the join point to aroundViewClick, which
            // decides whether onClickAdvice runs.
            ProceedingJoinPoint closureJoinPoint = new PasswordVerifyFragmentClickAdvice(new Object[]{this, v, Factory.makeJP(onClickPointcut, this, this, v)}).linkClosureAndJoinPoint(69648);

            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closureJoinPoint);
        } catch (Throwable e) {
            RuntimeException runtimeException = rethrow(e);
            throw runtimeException;
        }
    }

    static final void onClickAdvice(PasswordVerifyFragment _this, View v, JoinPoint onClickInject) throws Throwable {
        if (PatchProxy.proxy(new Object[]{_this, v, onClickInject}, null, quickRedirect, true, 50433).isSupported) {
            return;
        }
        // Only the submit button leads to a submit; any other view that reaches this listener does
        // nothing.
        if (v == _this.submitButton) {
            // No captcha is collected on this screen, so submit receives null from here.
            _this.submitForm(null);
        }
    }

    private void submitForm(String captcha) throws Throwable {
        if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50443).isSupported) {
            return;
        }
        // Both texts are read at click time. The closure keeps the view model and all three values
        // so the not-null aspect can decide whether submitAdvice runs.
        String mobile = mobileInput.getText();
        String password = passwordInput.getText();
        PasswordVerifyFragmentViewModel viewModel = getViewModel();
        ProceedingJoinPoint closureJoinPoint = new PasswordVerifySubmitAdvice(new Object[]{this, viewModel, mobile, password, captcha, Factory.makeJP(submitPointcut, this, viewModel, new Object[]{mobile, password, captcha})}).linkClosureAndJoinPoint(4112);

        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(closureJoinPoint);
    }

    static final void submitAdvice(PasswordVerifyFragment _this, PasswordVerifyFragmentViewModel viewModel, String mobile, String password, String captcha, JoinPoint submitInject) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel, mobile, password, captcha, submitInject}, null, quickRedirect, true, 50437).isSupported) {
            return;
        }
        // Starts loading and the password request; the outcome comes back through the view model's
        // callback and submitSuccess.
        viewModel.submit(mobile, password, captcha);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50440).isSupported) {
            return;
        }
        super.onDestroy();
        // Undoes the watcher registration from onCoverClick, so the inputs no longer call back
        // into this fragment.
        mobileInput.removeTextWatcher(this);
        passwordInput.removeTextWatcher(this);
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged exist because TextWatcher
     * requires them.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        try {
            if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 50442).isSupported) {
                return;
            }
            // Both fields are read whichever one changed, because s is not used. For example,
            // typing into the password with mobile 13812345678 re-checks both values.
            String mobile = mobileInput.getText();
            String password = passwordInput.getText();
            PasswordVerifyFragmentViewModel viewModel = getViewModel();
            ProceedingJoinPoint closureJoinPoint = new PasswordVerifyCodeAdvice(new Object[]{this, viewModel, mobile, password, Factory.makeJP(preCheckPointcut, this, viewModel, mobile, password)}).linkClosureAndJoinPoint(4112);

            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(closureJoinPoint);
        } catch (Throwable e) {
            RuntimeException runtimeException = rethrow(e);
            throw runtimeException;
        }
    }

    static final void preCheckAdvice(PasswordVerifyFragment _this, PasswordVerifyFragmentViewModel viewModel, String mobile, String password, JoinPoint afterTextChangedInject) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel, mobile, password, afterTextChangedInject}, null, quickRedirect, true, 50438).isSupported) {
            return;
        }
        // The result arrives later through submitEnabled, because validateInputs posts its value
        // rather than setting it.
        viewModel.validateInputs(mobile, password);
    }

    private static JoinPoint.StaticPart onClickPointcut;
    private static JoinPoint.StaticPart submitPointcut;
    private static JoinPoint.StaticPart preCheckPointcut;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50435).isSupported) {
            return;
        }
        // The three static parts describe the onClick execution, the submit call and the pre-check
        // call. They are built once per class load and reused by every join point made above.
        Factory joinPointFactory = new Factory("PasswordVerifyFragment.java", PasswordVerifyFragment.class);
        onClickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PasswordVerifyFragment", "android.view.View", "v", "", "void"), 102);
        submitPointcut = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PasswordVerifyFragmentViewModel", "java.lang.String:java.lang.String:java.lang.String", "mobile:password:captcha", "", "void"), 110);
        preCheckPointcut = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PasswordVerifyFragmentViewModel", "java.lang.String:java.lang.String", "mobile:password", "", "void"), 135);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
