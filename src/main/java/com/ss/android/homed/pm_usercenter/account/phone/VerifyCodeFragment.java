/*
 * Verification-code screen for binding a phone, with the code shown across six cells.
 * onActivityCreated reads mobile, type and ticket from the arguments, wires the toolbar, code
 * cells and resend button, and subscribes to the view model's LiveData. It then runs the view
 * model's init through NotNullGetViewModelAspect. Typing goes into one EditText whose text is
 * mirrored into six TextView cells, and a sixth character submits the code automatically with no
 * captcha token. A failure event clears the input, an error message opens a captcha dialog whose
 * confirmed code is resubmitted as the captcha token, and a success event finishes the activity.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.FontUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as its own TextWatcher for codeInput and its own click listener for resendButton.
 */
public class VerifyCodeFragment extends LoadingFragment<VerifyCodeFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect125;

    /**
     * Assigned in initView. The observers and resendClickAdvice read them, so they are null until
     * onActivityCreated has run. errorView shows both error state and countdown text.
     */
    public TextView
            resendButton,
            errorView,
            tipView;

    public EditText codeInput;

    /**
     * One cell per code digit. The length 6 must match the six view ids bound in initView and the
     * loop bounds and completion check in afterTextChanged.
     */
    private TextView[] codeCells = new TextView[6];

    private String mobile; //手机号码
    private String type;
    /**
     * Filled by readArguments from the bundle keys set in newInstance.
     */
    private String ticket;

    // ---------- AOP start ----------

    static {
        // Static blocks run in textual order. The four static parts declared below have no
        // initializers, so the values set here are kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart sResendVCJoinPointJPS87009;
    private static JoinPoint.StaticPart sSubmitVCJoinPointJPS249198;
    private static JoinPoint.StaticPart sStartJoinPointJPS457824;
    private static JoinPoint.StaticPart sClickJoinPointJPS625582;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect125, true, 50754).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment.class);
        // Each static part describes one intercepted call: the view model's start,
        // resendVerifyCode and submit, plus this fragment's onClick. Each is reused for every join
        // point built from it.
        sStartJoinPointJPS457824 = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.phone.VerifyCodeFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "context:fromPageId:pageId:type:mobile", "", "void"), 83);
        sResendVCJoinPointJPS87009 = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "resendVerifyCode", "com.ss.android.homed.pm_usercenter.account.phone.VerifyCodeFragmentViewModel", "java.lang.String:java.lang.String", "mobile:ticket", "", "void"), 261);
        sClickJoinPointJPS625582 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.phone.VerifyCodeFragment", "android.view.View", "v", "", "void"), 260);
        sSubmitVCJoinPointJPS249198 = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.account.phone.VerifyCodeFragmentViewModel", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "mobile:verifyCode:captcha:ticket", "", "void"), 267);
    }

    // ---------- AOP end ----------

    public static VerifyCodeFragment newInstance(String mobile, String type, String ticket) {
        // When a patch handles the call, its result is returned as the fragment instead of
        // building one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mobile, type, ticket}, null, changeQuickRedirect125, true, 50763);
        if (proxy.isSupported) {
            return (VerifyCodeFragment) proxy.result;
        }
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        // Arguments go into a Bundle so they survive the fragment being recreated; the keys must
        // match those in readArguments.
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        arguments.putString("type", type);
        arguments.putString("ticket", ticket);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_fragment_phone_code;
    }

    @Override
    public boolean hasToolBar() {
        // initView relies on this, since it calls getToolBar() to set up the back button.
        return true;
    }

    @Override
    public String getPageId() {
        // Also passed as pageId to the view model's init in onActivityCreated.
        return "page_bind_phone";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect125, false, 50764).isSupported) {
                super.onActivityCreated(savedInstanceState);
                // Order matters. Arguments must be read before the init call that uses mobile and
                // type. Views must be bound before observers that write to them are attached,
                // because LiveData delivers any existing value on observe.
                readArguments();
                initView();
                observeViewModel();
                VerifyCodeFragmentViewModel viewModel = getViewModel();
                FragmentActivity activity = getActivity();
                String fromPageId = getFromPageId();
                String pageId = getPageId();
                // The join point records the view model as target and the five init arguments. The
                // invoker receives the same values plus this fragment, and startAdvice is the step
                // that calls init with them.
                JoinPoint joinPoint = Factory.makeJP(sStartJoinPointJPS457824, this, viewModel, new Object[]{activity, fromPageId, pageId, type, mobile});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new VerifyCodeFragmentSendInvoker(new Object[]{this, viewModel, activity, fromPageId, pageId, type, mobile, joinPoint}).linkClosureAndJoinPoint(0x1010));
            }
        } catch (Throwable throwable) {
            // Checked throwables from the aspect call are rethrown without wrapping.
            throw rethrow(throwable);
        }
    }

    static final void startAdvice(VerifyCodeFragment _fra, VerifyCodeFragmentViewModel _vm, Context context, String fromPageId, String pageId, String type, String mobile,
                                  JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{_fra, _vm, context, fromPageId, pageId, type, mobile, jp}, null, changeQuickRedirect125, true, 50755).isSupported) {
            return;
        }
        // Passes the activity as context, together with both page ids, type and mobile.
        _vm.init(context, fromPageId, pageId, type, mobile);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect125, false, 50761).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // Without arguments the three fields keep their previous values, which are null on a new
        // instance.
        if (arguments != null) {
            mobile = arguments.getString("mobile");
            type = arguments.getString("type");
            ticket = arguments.getString("ticket");
        }
    }

    /*
     * 界面的一些定制操作
     * */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect125, false, 50762).isSupported) {
            return;
        }
        // The right button is hidden and the back button shown. Back is routed to
        // VerifyCodeFragment$1, which calls the activity's onBackPressed.
        getToolBar().hideRightButton();
        getToolBar().showBackButton();
        getToolBar().setBackClickListener(new VerifyCodeFragment$1(this));
        codeCells[0] = findView(R.id.code_cell_0);
        codeCells[1] = findView(R.id.code_cell_1);
        codeCells[2] = findView(R.id.code_cell_2);
        codeCells[3] = findView(R.id.code_cell_3);
        codeCells[4] = findView(R.id.code_cell_4);
        codeCells[5] = findView(R.id.code_cell_5);
        FontUtil.applyDinBold(codeCells[0]);
        FontUtil.applyDinBold(codeCells[1]);
        FontUtil.applyDinBold(codeCells[2]);
        FontUtil.applyDinBold(codeCells[3]);
        FontUtil.applyDinBold(codeCells[4]);
        FontUtil.applyDinBold(codeCells[5]);
        codeInput = findView(R.id.code_input);

        resendButton = findView(R.id.resend_button);
        errorView = findView(R.id.error_msg_view);
        tipView = findView(R.id.verify_tip_view);

        // Only resendButton gets this fragment as its click listener, which matches the identity
        // check in resendClickAdvice.
        resendButton.setOnClickListener(this);
        codeInput.addTextChangedListener(this);
        // Focus starts on the code input so typing begins at once.
        codeInput.requestFocus();

        // Disabling long click and returning false from onCreateActionMode keeps the copy and
        // paste menu from appearing on the input.
        codeInput.setLongClickable(false);
        codeInput.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
            }

        });
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect125, false, 50753).isSupported) {
            return;
        }
        // Observers use the fragment as lifecycle owner. Each forwards onChanged to a, whose
        // PatchProxy guard can skip it.
        getViewModel().getButtonEnabled().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(Boolean buttonEnabled) {
                if (PatchProxy.proxy(new Object[]{buttonEnabled}, this, changeQuickRedirect, false, 50741).isSupported) {
                    return;
                }
                // true shows the resend button and hides errorView; false swaps the two.
                resendButton.setVisibility(buttonEnabled ? View.VISIBLE : View.GONE);
                errorView.setVisibility(buttonEnabled ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onChanged(Boolean buttonEnabled) {
                a(buttonEnabled);
            }

        });
        getViewModel().getCountdownText().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(String countdownText) {
                if (PatchProxy.proxy(new Object[]{countdownText}, this, changeQuickRedirect, false, 50742).isSupported) {
                    return;
                }
                // Empty or null text hides errorView, and anything else is shown in it. The
                // buttonEnabled observer toggles the same view, so whichever fires last decides
                // its visibility.
                if (TextUtils.isEmpty(countdownText)) {
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(countdownText);
                }
            }

            @Override
            public void onChanged(String countdownText) {
                a(countdownText);
            }

        });
        getViewModel().getFailureEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 50743).isSupported) {
                    return;
                }
                // Clearing the input triggers afterTextChanged with empty text, which blanks all
                // six cells.
                codeInput.setText(null);
            }

            @Override
            public void onChanged(Void unused) {
                a(unused);
            }

        });
        getViewModel().getSuccessEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 50744).isSupported) {
                    return;
                }
                // Success closes the whole activity, so PhoneActionActivity.finish sets its result
                // from the user's profile.
                getActivity().finish();
            }

            @Override
            public void onChanged(Void unused) {
                a(unused);
            }

        });
        getViewModel().getHint().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(String hint) {
                if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 50745).isSupported) {
                    return;
                }
                // Example: a hint of "code sent" shows tipView with that text, while an empty or
                // null hint hides it.
                if (!TextUtils.isEmpty(hint)) {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(hint);
                } else {
                    tipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChanged(String hint) {
                a(hint);
            }

        });
        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 50747).isSupported) {
                    return;
                }
                // Each error message opens a new captcha dialog in the child fragment manager. On
                // confirm, the entered code is sent as captchaToken, along with whatever codeInput
                // holds at that moment.
                CaptchaDialogFragment.newInstance(errorMessage, 4, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(String code) {
                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50746).isSupported) {
                            return;
                        }
                        submitVerifyCode(code);
                    }

                }).show(getChildFragmentManager(), "CaptchaDialog");
            }

            @Override
            public void onChanged(String errorMessage) {
                a(errorMessage);
            }

        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect125, false, 50765).isSupported) {
            return;
        }
        // Every edit rebuilds all six cells from the full text rather than from the changed range.
        // Example: text 123 fills cells 0 to 2 with 1, 2 and 3 and selects them, then clears and
        // deselects cells 3 to 5.
        String codeText = editable.toString();
        if (!TextUtils.isEmpty(codeText)) {
            char[] chars = codeText.toCharArray();
            for (int i = 0; i < 6; i++) {
                if (i < chars.length) {
                    codeCells[i].setText(String.valueOf(chars[i]));
                    codeCells[i].setSelected(true);
                } else {
                    codeCells[i].setText(null);
                    codeCells[i].setSelected(false);
                }
            }
            // Auto-submit fires only at exactly six characters, with a null captcha token. Longer
            // text fills the cells from its first six characters but does not submit.
            if (chars.length == 6) {
                submitVerifyCode(null);
            }
        } else {
            // Empty text, such as after the failure observer's setText(null), blanks and deselects
            // every cell.
            for (int i = 0; i < 6; i++) {
                codeCells[i].setText(null);
                codeCells[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect125, false, 50757).isSupported) {
                return;
            }
            // The click is handed to ViewDoubleClickInterceptAspect, with the fragment, view and
            // join point packed into VerifyCodeFragmentViewClickInvoker. resendClickAdvice holds
            // the actual click handling.
            JoinPoint joinPoint = Factory.makeJP(sClickJoinPointJPS625582, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            aspect.aroundViewClick(new VerifyCodeFragmentViewClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void resendClickAdvice(VerifyCodeFragment _fra, View v, JoinPoint jp) throws Throwable {
        if (!PatchProxy.proxy(new Object[]{_fra, v, jp}, null, changeQuickRedirect125, true, 50759).isSupported) {
            // A reference check means clicks on any other view do nothing. mobile and ticket are
            // read from the fragment fields at click time.
            if (_fra.resendButton == v) {
                VerifyCodeFragmentViewModel viewModel = _fra.getViewModel();
                String mobile = _fra.mobile;
                String ticket = _fra.ticket;
                JoinPoint joinPoint = Factory.makeJP(sResendVCJoinPointJPS87009, _fra, viewModel, mobile, ticket);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                // The resend goes through NotNullGetViewModelAspect, with resendAdvice calling the
                // view model's sendCode.
                aspect.aroundGetViewModel(new VerifyCodeFragmentStringInvoker(new Object[]{_fra, viewModel, mobile, ticket, joinPoint}).linkClosureAndJoinPoint(0x1010));
            }
        }
    }

    static final void resendAdvice(VerifyCodeFragment _fra, VerifyCodeFragmentViewModel _vm, String mobile, String ticket, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{_fra, _vm, mobile, ticket, jp}, null, changeQuickRedirect125, true, 50758).isSupported) {
            return;
        }
        _vm.sendCode(mobile, ticket);
    }

    /**
     * captchaToken is null for the automatic submit from afterTextChanged, and holds the confirmed
     * code when the captcha dialog retries. The verification code itself is read fresh from
     * codeInput on each call.
     */
    private void submitVerifyCode(String captchaToken) {
        try {
            if (!PatchProxy.proxy(new Object[]{captchaToken}, this, changeQuickRedirect125, false, 50760).isSupported) {
                String verifyCode = codeInput.getText().toString();
                VerifyCodeFragmentViewModel viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(sSubmitVCJoinPointJPS249198, this, viewModel, new Object[]{mobile, verifyCode, captchaToken, ticket});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new VerifyCodeFragmentSubmitInvoker(new Object[]{this, viewModel, mobile, verifyCode, captchaToken, ticket, joinPoint}).linkClosureAndJoinPoint(0x1010));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void submitAdvice(VerifyCodeFragment _fra, VerifyCodeFragmentViewModel _vm, String mobile, String verifyCode, String captchaToken, String ticket,
                                   JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{_fra, _vm, mobile, verifyCode, captchaToken, ticket, jp}, null, changeQuickRedirect125, true, 50752).isSupported) {
            return;
        }
        // Forwards mobile, code, captcha token and ticket in that order, matching submit's
        // parameter list.
        _vm.submit(mobile, verifyCode, captchaToken, ticket);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable is rethrown unchanged and unwrapped.
        throw (T) thrown;
    }
}
