/*
 * Runs a phone-number screen whose submit button requests a verification code through
 * NewPhoneFragmentViewModel. onActivityCreated sets up in a fixed order: arguments, views, the
 * keyboard listener, the LiveData observers and then viewModel.start. Each text change sends the
 * current number to preCheck, and the submitEnabled value it posts drives the button. A submit
 * click sends the number with no captcha. If the model asks for a captcha, a CaptchaDialogFragment
 * opens, and its confirm resends the request with the captcha. Success moves the host activity to
 * its verification-code fragment, and errors show a CenterTipDialog. The calls to start, preCheck
 * and sendVerifyCode are wrapped in join points and passed to NotNullGetViewModelAspect instead of
 * being called directly.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.keyboard.KeyboardObserver;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewPhoneFragment extends LoadingFragment<NewPhoneFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static parts for the start, onClick, preCheck and sendVerifyCode join points. The static
     * initializer builds them once through initJoinPoints, and all instances share them.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart preCheckJoinPoint;
    private static JoinPoint.StaticPart sendVerifyCodeJoinPoint;
    private LoginEditText phoneInput;
    public TextView submitButton;
    private KeyboardObserver keyboardHelper;
    public LinearLayout topLayout;
    public LinearLayout scrollLayout;
    /**
     * type and ticket come from the arguments written by newInstance; both stay null when there is
     * no arguments bundle.
     */
    private String type;
    private String ticket;
    /**
     * Pixel height of the status bar plus 44 dp. initViews sets it, and the keyboard listener uses
     * it.
     */
    public int topOffset;

    static {
        initJoinPoints();
    }

    // Static parts of the join points used by the woven aspect calls below
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50706).isSupported) {
            return;
        }
        Factory factory = new Factory("NewPhoneFragment.java", NewPhoneFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.phone.NewPhoneFragmentViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String",
                "context:type:pageId:fromPageId", "", "void"), 78);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.phone.NewPhoneFragment",
                "android.view.View", "v", "", "void"), 186);
        preCheckJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.account.phone.NewPhoneFragmentViewModel",
                "java.lang.String", "mobile", "", "void"), 204);
        sendVerifyCodeJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "sendVerifyCode",
                "com.ss.android.homed.pm_usercenter.account.phone.NewPhoneFragmentViewModel",
                "java.lang.String:java.lang.String:java.lang.String", "mobile:captcha:ticket", "", "void"), 217);
    }

    /**
     * Stores type and ticket under the keys "type" and "ticket", which readArguments reads back in
     * onActivityCreated.
     */
    public static NewPhoneFragment newInstance(String type, String ticket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, ticket}, null, quickRedirect, true, 50707);
        if (result.isSupported) {
            return (NewPhoneFragment) result.result;
        }
        NewPhoneFragment fragment = new NewPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("ticket", ticket);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // This string is also passed to viewModel.start as pageId, and the model uses it in its
        // failure logging.
        return "page_bind_phone";
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_phone_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 50719).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters: type must be read before it is passed to start below, and the
            // observers are registered before the model is started.
            readArguments();
            initViews();
            initKeyboardHelper();
            observeViewModel();
            NewPhoneFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String type = this.type;
            String pageId = getImageUrl();
            String fromPageId = getDescription();
            // The view model is the join point target and the four start values are its args. The
            // closure carries the fragment, the model, the same four values and the join point.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, new Object[]{activity, type, pageId, fromPageId});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, activity, type, pageId, fromPageId, joinPoint};
            aspect.aroundGetViewModel(new NewPhoneFragmentContextInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the plain viewModel.start call. onActivityCreated does not call start directly but
     * hands the same arguments to NotNullGetViewModelAspect.
     */
    static final void startBody(NewPhoneFragment fragment, NewPhoneFragmentViewModel viewModel, Context context, String type,
            String pageId, String fromPageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, type, pageId, fromPageId, joinPoint}, null, quickRedirect, true, 50720).isSupported) {
            return;
        }
        viewModel.start(context, type, pageId, fromPageId);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50715).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // With no bundle, type and ticket stay null, and with a null type goToNextPage does
        // nothing.
        if (bundle != null) {
            type = bundle.getString("type");
            ticket = bundle.getString("ticket");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50717).isSupported) {
            return;
        }
        getToolBar().hideRightButton();
        getToolBar().hideTitle();
        // The toolbar back button uses NewPhoneBackClickListener, whose back action calls the
        // activity's onBackPressed.
        getToolBar().setBackClickListener(new NewPhoneBackClickListener(this));
        // For example, a 72 px status bar and 44 dp converted to 132 px give a topOffset of 204.
        topOffset = (int) (DimenUtils.getStatusBarHeight(getActivity()) + DimenUtils.dip2Px(getActivity(), 44F));
        phoneInput = findView(R.id.et_phone);
        submitButton = findView(R.id.tv_submit);
        topLayout = findView(R.id.ll_top);
        scrollLayout = findView(R.id.ll_scroll);
        // The fragment itself is the click listener and the text watcher; onDestroy removes the
        // watcher again.
        submitButton.setOnClickListener(this);
        phoneInput.addTextWatcher(this);
    }

//------------------------------------------------ 键盘顶起视图的处理：开始 ----------------------------------------------

    private void initKeyboardHelper() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50708).isSupported) {
            return;
        }
        keyboardHelper = new KeyboardObserver();
        keyboardHelper.setListener(new KeyboardObserver.OnVisibilityChangedListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onVisibilityChanged(boolean isVisible, int top, int bottom) {
                if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), top, bottom}, this, quickRedirect, false, 50695).isSupported) {
                    return;
                }
                if (isVisible) {
                    // The scroll amount is the topLayout height plus topOffset plus a tenth of
                    // bottom, minus the span from top to bottom. For example, a 600 px topLayout,
                    // a topOffset of 204, a top of 1200 and a bottom of 2000 give 600 + 204 + 200
                    // - 800 = 204, so the layout scrolls by 204 px. A 200 px topLayout gives -196
                    // and no scroll.
                    int diff = topLayout.getHeight() + topOffset + (int) (0.1 * bottom) - (bottom - top);
                    if (diff > 0) {
                        scrollLayout.scrollTo(0, diff);
                    }
                } else {
                    // Hiding the keyboard always resets the scroll to the top.
                    scrollLayout.scrollTo(0, 0);
                }
            }
        });
        // Attached to the activity here and detached in onDestroy.
        keyboardHelper.attach(getActivity());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50718).isSupported) {
            return;
        }
        super.onDestroy();
        // Undoes the watcher and keyboard observer registered during onActivityCreated.
        phoneInput.removeTextWatcher(this);
        keyboardHelper.detach();
    }

    // ------------------------------------------------ 键盘顶起共用代码：结束 ----------------------------------------------

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50705).isSupported) {
            return;
        }
        // Each observer uses the fragment as its lifecycle owner, so it stops getting updates once
        // the fragment is destroyed.
        getViewModel().getSubmitEnabled().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, quickRedirect, false, 50696).isSupported) {
                    return;
                }
                // The model posts true only for an 11-character number starting with 1, and it
                // posts false while a request is pending.
                submitButton.setEnabled(aBoolean);
            }
        });
        getViewModel().getSuccessEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 50697).isSupported) {
                    return;
                }
                // Posted by the model's onSuccess callback.
                goToNextPage();
            }
        });
        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(@Nullable String captchaType) {
                if (PatchProxy.proxy(new Object[]{captchaType}, this, quickRedirect, false, 50699).isSupported) {
                    return;
                }
                CaptchaDialogFragment.newInstance(captchaType, 4, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onConfirm(String captcha) {
                        if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50698).isSupported) {
                            return;
                        }
                        // Resends the request with the entered captcha, reading the phone number
                        // from the field again at that moment.
                        sendVerifyCode(captcha);
                    }
                }).show(getChildFragmentManager(), "CaptchaDialog");
            }
        });
        getViewModel().getDialogData().observe(this, new Observer<CenterTipDialog.Info>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(@Nullable CenterTipDialog.Info info) {
                if (PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 50700).isSupported) {
                    return;
                }
                // The info comes from the model's onError and carries the server's error message.
                new CenterTipDialog(getActivity(), info).show();
            }
        });
    }

    static final void onClickBody(NewPhoneFragment fragment, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, quickRedirect, true, 50712).isSupported) {
            return;
        }
        // Only the submit button acts, and this first request goes out without a captcha.
        if (fragment.submitButton == view) {
            fragment.sendVerifyCode((String) null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 50710).isSupported) {
                return;
            }
            // The fragment is both this and the target; the closure carries the fragment, the view
            // and the join point to ViewDoubleClickInterceptAspect.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspect.aroundViewClick(new NewPhoneFragmentViewClickInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only afterTextChanged reacts to input; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 50721).isSupported) {
                return;
            }
            // Reads the whole field rather than the Editable, so validation sees the complete
            // current number.
            String mobile = phoneInput.getText();
            NewPhoneFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(preCheckJoinPoint, this, viewModel, mobile);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, mobile, joinPoint};
            aspect.aroundGetViewModel(new NewPhoneFragmentStringInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void preCheckBody(NewPhoneFragment fragment, NewPhoneFragmentViewModel viewModel, String mobile, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, joinPoint}, null, quickRedirect, true, 50714).isSupported) {
            return;
        }
        viewModel.preCheck(mobile);
    }

    private void goToNextPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50713).isSupported) {
            return;
        }
        String phone = phoneInput.getText();
        // Navigation happens only when the host is PhoneActionActivity and type is non-empty;
        // otherwise the success event is ignored. The phone, type and ticket go on to the
        // verification-code fragment.
        if (getActivity() instanceof PhoneActionActivity && !TextUtils.isEmpty(type)) {
            ((PhoneActionActivity) getActivity()).showVerifyCodeFragment(type, phone, ticket);
        }
    }

    private void sendVerifyCode(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, quickRedirect, false, 50716).isSupported) {
                return;
            }
            // A submit click calls this with a null captcha, and the captcha dialog calls it with
            // the entered captcha. The mobile number and ticket are read at call time.
            String mobile = phoneInput.getText();
            NewPhoneFragmentViewModel viewModel = getViewModel();
            String ticket = this.ticket;
            JoinPoint joinPoint = Factory.makeJP(sendVerifyCodeJoinPoint, this, viewModel, new Object[]{mobile, captcha, ticket});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, mobile, captcha, ticket, joinPoint};
            aspect.aroundGetViewModel(new NewPhoneFragmentThreeStringInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the plain viewModel.sendVerifyCode call that sendVerifyCode hands to the aspect
     * instead of calling it directly.
     */
    static final void sendVerifyCodeBody(NewPhoneFragment fragment, NewPhoneFragmentViewModel viewModel, String mobile,
            String captcha, String ticket, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, captcha, ticket, joinPoint}, null, quickRedirect, true, 50722).isSupported) {
            return;
        }
        viewModel.sendVerifyCode(mobile, captcha, ticket);
    }

    // Rethrows any throwable from the aspect advice without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
