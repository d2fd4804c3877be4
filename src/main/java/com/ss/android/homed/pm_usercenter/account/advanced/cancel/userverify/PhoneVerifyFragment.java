/*
 * Runs a code entry page: six boxes mirror what is typed into one input, a six-character entry is
 * submitted, and the submit button and captcha dialogs trigger further requests on
 * PhoneVerifyFragmentViewModel. Clicks and view-model calls are not made inline; each builds a
 * join point from a static part prepared in initJoinPoints and hands an advice closure to the
 * double-click or not-null view-model aspect, while the matching *_aroundBody method holds the
 * real call. The view model's LiveData feeds back through observeLiveData into view visibility,
 * the sent hint, captcha dialogs that repeat a call, clearing the input and, inside
 * CancelAccountActivity, opening its cancel check step. Most methods first ask PatchProxy.proxy
 * and return early when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.FontUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own TextWatcher for codeInput and its own click listener for submitButton; both are
 * registered in initViews.
 */
public class PhoneVerifyFragment extends LoadingFragment<PhoneVerifyFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static parts for the start, onClick, sendCode and submit join points; all four are set by
     * initJoinPoints from the static initializer and reused for every call.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart sendCodeJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;

    /**
     * Only set when the fragment has arguments; otherwise it stays null.
     */
    private ILogParams logParams;
    public TextView submitButton;
    public EditText codeInput;
    /**
     * One box per code character, filled in initViews from tv_code_box_1 to tv_code_box_6, so
     * index i shows character i of the input; the length of six matches the loops in
     * afterTextChanged.
     */
    private TextView[] codeBoxes = new TextView[6];
    public TextView countdownText;
    public TextView sentHint;

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493251;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 50478).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters: views are looked up before observers are attached, because the
            // observers write to submitButton, countdownText, sentHint and codeInput.
            readArguments();
            initViews();
            observeLiveData();
            // The view model call is routed through the not-null view model aspect.
            PhoneVerifyFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            // Describes a call to the view model's start with the activity, both page ids and an
            // empty string; aspectStart_aroundBody passes the same four values on to
            // initPhoneVerify.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, new Object[]{activity, fromPageId, pageId, ""});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The closure carries the fragment, view model, arguments and join point; whether the
            // call goes ahead is up to aroundGetViewModel.
            aspect.aroundGetViewModel(new PhoneVerifySendCodeAdvice(new Object[]{this, viewModel, activity, fromPageId, pageId, "", joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50473).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.logParams = LogParams.readFromBundle(bundle);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50474).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().applyDefaultStyle();
        getToolBar().setTitle("验证身份");
        // Back taps go through PhoneVerifyBackClickListener, which routes them via the
        // double-click aspect before pressing back on the host activity.
        getToolBar().setBackClickListener(new PhoneVerifyBackClickListener(this));
        // Index order must follow the on-screen box order, since afterTextChanged writes character
        // i into codeBoxes[i].
        this.codeBoxes[0] = (TextView) findView(R.id.tv_code_box_1);
        this.codeBoxes[1] = (TextView) findView(R.id.tv_code_box_2);
        this.codeBoxes[2] = (TextView) findView(R.id.tv_code_box_3);
        this.codeBoxes[3] = (TextView) findView(R.id.tv_code_box_4);
        this.codeBoxes[4] = (TextView) findView(R.id.tv_code_box_5);
        this.codeBoxes[5] = (TextView) findView(R.id.tv_code_box_6);
        FontUtil.applyDinBold(this.codeBoxes[0]);
        FontUtil.applyDinBold(this.codeBoxes[1]);
        FontUtil.applyDinBold(this.codeBoxes[2]);
        FontUtil.applyDinBold(this.codeBoxes[3]);
        FontUtil.applyDinBold(this.codeBoxes[4]);
        FontUtil.applyDinBold(this.codeBoxes[5]);
        this.codeInput = (EditText) findView(R.id.et_code);
        this.submitButton = (TextView) findView(R.id.tv_submit);
        this.countdownText = (TextView) findView(R.id.tv_countdown);
        this.sentHint = (TextView) findView(R.id.tv_sent_hint);
        this.submitButton.setOnClickListener(this);
        this.codeInput.addTextChangedListener(this);
        // Focus goes straight to the input, and long press is switched off alongside the action
        // mode callback below.
        this.codeInput.requestFocus();
        this.codeInput.setLongClickable(false);
        // Disables the copy/paste selection menu on the code input.
        this.codeInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false here aborts the action mode before it starts, so the remaining
            // callbacks are not reached.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    private void observeLiveData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50466).isSupported) {
            return;
        }
        // Each observer uses the fragment as lifecycle owner, so updates arrive only while it is
        // active and stop once it is destroyed; onChanged casts the raw value and hands it to a
        // named helper.
        getViewModel().getButtonEnabled().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                setSubmitVisible((Boolean) data);
            }

            public void setSubmitVisible(Boolean enabled) {
                if (PatchProxy.proxy(new Object[]{enabled}, this, quickRedirect, false, 50453).isSupported) {
                    return;
                }
                // True shows the submit button and hides the countdown; false does the reverse, so
                // after this update exactly one of the two is visible.
                PhoneVerifyFragment.this.submitButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
                PhoneVerifyFragment.this.countdownText.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }
        });
        getViewModel().getCountdownText().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                setCountdownText((String) data);
            }

            public void setCountdownText(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 50454).isSupported) {
                    return;
                }
                // Null or empty text hides the countdown; this observer and the button observer
                // both set countdownText visibility, so whichever value arrives last decides it.
                if (TextUtils.isEmpty(text)) {
                    PhoneVerifyFragment.this.countdownText.setVisibility(View.GONE);
                } else {
                    PhoneVerifyFragment.this.countdownText.setVisibility(View.VISIBLE);
                    PhoneVerifyFragment.this.countdownText.setText(text);
                }
            }
        });
        getViewModel().getSmsError().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                showSendCaptcha((String) data);
            }

            public void showSendCaptcha(String phone) {
                if (PatchProxy.proxy(new Object[]{phone}, this, quickRedirect, false, 50456).isSupported) {
                    return;
                }
                // The captcha confirmed in this dialog goes through access$1700 to sendCode, which
                // runs the same request as the submit button but with the captcha instead of null;
                // both dialogs share the tag CaptchaDialog.
                CaptchaDialogFragment.newInstance(phone, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    public void onConfirm(String captcha) {
                        if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50455).isSupported) {
                            return;
                        }
                        PhoneVerifyFragment.access$1700(PhoneVerifyFragment.this, captcha);
                    }
                }).show(getChildFragmentManager(), "CaptchaDialog");
            }
        });
        getViewModel().getVerifySuccess().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                clearCodeInput((Void) data);
            }

            public void clearCodeInput(Void captcha) {
                if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50457).isSupported) {
                    return;
                }
                // Passing null empties the input, which fires afterTextChanged with empty text and
                // so clears and deselects all six boxes.
                codeInput.setText(null);
            }
        });
        getViewModel().getPhoneError().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                showSubmitCaptcha((String) data);
            }

            public void showSubmitCaptcha(String phone) {
                if (PatchProxy.proxy(new Object[]{phone}, this, quickRedirect, false, 50459).isSupported) {
                    return;
                }
                // Same dialog as the sms error case, but the confirmed captcha goes through
                // access$1800 to submit, which rereads the input as the code.
                CaptchaDialogFragment.newInstance(phone, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    public void onConfirm(String captcha) {
                        if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50458).isSupported) {
                            return;
                        }
                        PhoneVerifyFragment.access$1800(PhoneVerifyFragment.this, captcha);
                    }
                }).show(getChildFragmentManager(), "CaptchaDialog");
            }
        });
        getViewModel().getUserPhone().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                updateSentHint((String) data);
            }

            public void updateSentHint(String sentPhone) {
                if (PatchProxy.proxy(new Object[]{sentPhone}, this, quickRedirect, false, 50460).isSupported) {
                    return;
                }
                // A null or empty phone hides the hint instead of showing the sentence with a
                // blank number.
                if (!TextUtils.isEmpty(sentPhone)) {
                    PhoneVerifyFragment.this.sentHint.setText("已向" + sentPhone + "发送了验证码");
                    PhoneVerifyFragment.this.sentHint.setVisibility(View.VISIBLE);
                } else {
                    PhoneVerifyFragment.this.sentHint.setVisibility(View.GONE);
                }
            }
        });
        getViewModel().getBindSuccess().observe(this, new androidx.lifecycle.Observer() {
            public static ChangeQuickRedirect quickRedirect;

            public void onChanged(Object data) {
                finishIfCancelAccount((Void) data);
            }

            public void finishIfCancelAccount(Void capcha) {
                if (PatchProxy.proxy(new Object[]{capcha}, this, quickRedirect, false, 50461).isSupported) {
                    return;
                }
                // With any other host activity the update is ignored and the page stays where it
                // is.
                if (getActivity() instanceof CancelAccountActivity) {
                    ((CancelAccountActivity) getActivity()).openCancelCheckFragment();
                }
            }
        });
    }

    // Body of the woven onClick: the submit button requests a new code.
    static final void aspectOnClick_aroundBody(PhoneVerifyFragment fragment, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, v, joinPoint}, null, quickRedirect, true, 50477).isSupported) {
            return;
        }
        // Only the submit button counts; any other view is ignored, and sendCode gets a null
        // captcha here.
        if (fragment.submitButton == v) {
            fragment.sendCode((String) null);
        }
    }

    /**
     * Runs once, from the static initializer at the end of the class, so the static parts exist
     * before any instance method builds a join point from them.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50468).isSupported) {
            return;
        }
        Factory factory = new Factory("PhoneVerifyFragment.java", PhoneVerifyFragment.class);
        // Each signature lists the target type, parameter types and names that the matching
        // Factory.makeJP call supplies values for.
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:fromPageId:pageId:enterFrom", "", "void"), 62);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragment", "android.view.View", "v", "", "void"), 221);
        sendCodeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendCode", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragmentViewModel", "java.lang.String", "captcha", "", "void"), 261);
        submitJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragmentViewModel", "java.lang.String:java.lang.String", "verifyCode:captcha", "", "void"), 266);
    }

    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 50469).isSupported) {
                return;
            }
            // No click logic runs here: the fragment, the view and a fresh join point are wrapped
            // for aroundViewClick, and aspectOnClick_aroundBody holds what a click does.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new PhoneVerifyFragmentClickAdvice(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Target of PhoneVerifySendCodeAdvice; it makes the real start call once the not-null aspect lets it
     * through.
     */
    static final void aspectStart_aroundBody(PhoneVerifyFragment fragment, PhoneVerifyFragmentViewModel viewModel, Context context, String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, enterFrom, joinPoint}, null, quickRedirect, true, 50467).isSupported) {
            return;
        }
        viewModel.initPhoneVerify(context, fromPageId, pageId, enterFrom);
    }

    /**
     * Only afterTextChanged reacts to input; these two callbacks are required by TextWatcher and
     * left empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, quickRedirect, false, 50480).isSupported) {
            return;
        }
        // Each change redraws all six boxes from the whole text rather than from the changed
        // range.
        String input = editable.toString();
        if (!TextUtils.isEmpty(input)) {
            char[] chars = input.toCharArray();
            // For "123", boxes 0 to 2 show 1, 2 and 3 and are selected, boxes 3 to 5 are cleared
            // and deselected, and nothing is submitted.
            for (int i = 0; i < 6; i++) {
                if (i < chars.length) {
                    this.codeBoxes[i].setText(String.valueOf(chars[i]));
                    this.codeBoxes[i].setSelected(true);
                } else {
                    this.codeBoxes[i].setText(null);
                    this.codeBoxes[i].setSelected(false);
                }
            }
            // Submits automatically once all six digits are entered.
            if (chars.length == 6) {
                // "123456" fills every box and calls submit with a null captcha; seven or more
                // characters still fill only the first six boxes, but submit is skipped because
                // the length test is an equality.
                submit((String) null);
            }
        } else {
            // Empty text, such as after the verify success observer clears the input, resets every
            // box.
            for (int i = 0; i < 6; i++) {
                this.codeBoxes[i].setText(null);
                this.codeBoxes[i].setSelected(false);
            }
        }
    }

    private void sendCode(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50476).isSupported) {
                return;
            }
            // Builds the join point for the view model's sendCode, while aspectSendCode_aroundBody
            // hands the captcha to verifySmsCode; a null captcha comes from the submit button and
            // a non-null one from the sms error dialog.
            PhoneVerifyFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendCodeJoinPoint, this, viewModel, captcha);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new PhoneVerifyCheckAdvice(new Object[]{this, viewModel, captcha, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void aspectSendCode_aroundBody(PhoneVerifyFragment fragment, PhoneVerifyFragmentViewModel viewModel, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, captcha, joinPoint}, null, quickRedirect, true, 50470).isSupported) {
            return;
        }
        viewModel.verifySmsCode(captcha);
    }

    private void submit(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50472).isSupported) {
                return;
            }
            // The code is read from the input at call time, so a captcha retry submits whatever
            // the input holds then, not the text that first triggered submit.
            String verifyCode = this.codeInput.getText().toString();
            PhoneVerifyFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, verifyCode, captcha);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new PhoneVerifySubmitAdvice(new Object[]{this, viewModel, verifyCode, captcha, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void aspectSubmit_aroundBody(PhoneVerifyFragment fragment, PhoneVerifyFragmentViewModel viewModel, String verifyCode, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, verifyCode, captcha, joinPoint}, null, quickRedirect, true, 50479).isSupported) {
            return;
        }
        // Both the typed code and the captcha, null on the automatic path, reach bindPhone
        // together.
        viewModel.bindPhone(verifyCode, captcha);
    }

    /**
     * Static bridge that lets the nested captcha listener call the private sendCode on its outer
     * fragment.
     */
    static void access$1700(PhoneVerifyFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, quickRedirect, true, 50471).isSupported) {
            return;
        }
        fragment.sendCode(captcha);
    }

    /**
     * Same bridge for the private submit, used by the phone error captcha dialog.
     */
    static void access$1800(PhoneVerifyFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, quickRedirect, true, 50475).isSupported) {
            return;
        }
        fragment.submit(captcha);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caught throwable leave unchanged; callers write throw
        // sneakyThrow(th) so the catch block ends the method, and this never returns normally.
        throw (T) thrown;
    }

    static {
        // Runs when the class is first loaded, so every join point static part is ready before any
        // start, click, sendCode or submit call.
        initJoinPoints();
    }
}
