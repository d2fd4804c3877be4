/*
 * Password login screen that binds the phone and password fields, the agreement checkbox and text,
 * the login button and the third-party login icons, and forwards user actions to
 * PasswordLoginViewModel. Most ViewModel actions are not called directly: each is packed with an
 * AspectJ join point and handed to NotNullGetViewModelAspect, and clicks go to
 * ViewDoubleClickInterceptAspect. The static final bodies take the same arguments, in the same
 * order, as those packs. onActivityCreated runs setup in a fixed order: it reads the arguments,
 * finds and wires the views, registers LiveData observers, and only then initialises the ViewModel
 * with the page ids and enterFrom. The login button and each icon require the agreement checkbox;
 * when it is unchecked, a tip log is sent instead.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

/**
 * 密码登录
 */
public class PasswordLoginFragment extends LoadingFragment<PasswordLoginViewModel> implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static parts for each intercepted call site, all assigned once in initJoinPoints. The four
     * sendPleaseCheckTipLog parts share one signature and differ only in their location number.
     */
    private static JoinPoint.StaticPart weixinTipPoint;
    private static JoinPoint.StaticPart loginQqPoint;
    private static JoinPoint.StaticPart qqTipPoint;
    private static JoinPoint.StaticPart loginDouyinPoint;
    private static JoinPoint.StaticPart douyinTipPoint;
    private static JoinPoint.StaticPart onClickPoint;
    private static JoinPoint.StaticPart preCheckOnTextPoint;
    private static JoinPoint.StaticPart preCheckOnCheckedPoint;
    private static JoinPoint.StaticPart checkAgreementLogPoint;
    /**
     * Shared hotfix redirect that every PatchProxy.proxy guard in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart startPoint;
    private static JoinPoint.StaticPart submitPoint;
    private static JoinPoint.StaticPart accountTipPoint;
    private static JoinPoint.StaticPart loginWxPoint;

    /**
     * Status bar height plus 44dp, in pixels, computed only when an activity is attached. For
     * example, a 72px status bar at density 3 gives 72 + 132 = 204.
     */
    private int mTitleBarHeight;
    private TextView mBackView;
    private LoginEditText mEtMobile;
    private LoginEditText mEtPassword;
    private TextView mRegisterTv;
    /**
     * Enabled state mirrors the ViewModel's getLoginEnabled LiveData; handleClick compares the
     * clicked view to it by identity.
     */
    public TextView loginButton;
    /**
     * Visibility follows the login-types map observed in observeViewModel; null until onCoverClick
     * runs.
     */
    public ImageView wechatIcon;
    public ImageView qqIcon;
    public ImageView douyinIcon;
    private TextView mAgreementTv;
    /**
     * Gate checked by isAgreementChecked before every login path.
     */
    private CheckBox mCbAgreementCheck;
    /**
     * Target of the shake animation run when the agreement is unchecked.
     */
    private ViewGroup mFlContainer;
    private LinearLayout mThirdPartyLayout;
    private ConstraintLayout mRootViewGroup;
    /**
     * Taken from the enter_from entry of the log_params argument; stays null when the arguments or
     * log params are absent, and is passed to the ViewModel's init.
     */
    private String enterFrom;
    /**
     * Set only when log_params is present; otherwise it keeps its default of false.
     */
    private boolean mFromGuide;

    static {
        // Builds all static parts once per class load, before any instance can create a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56130).isSupported) {
            return;
        }
        Factory factory = new Factory("PasswordLoginFragment.java", PasswordLoginFragment.class);
        // Each signature string lists parameter types and names separated by colons; it is
        // metadata describing the intercepted call for the join point.
        startPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "android.content.Context:java.lang.String:java.lang.String:java.lang.String",
                        "context:fromPageId:pageId:enterFrom", "", "void"), 108);
        submitPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "java.lang.String:java.lang.String:java.lang.String", "mobile:password:captcha", "", "void"), 316);
        preCheckOnTextPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "java.lang.String:java.lang.String:boolean", "mobile:password:isCheckAgreement", "", "void"), 368);
        preCheckOnCheckedPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "java.lang.String:java.lang.String:boolean", "mobile:password:isCheckAgreement", "", "void"), 390);
        checkAgreementLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendCheckAgreementLog",
                        "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "boolean", "isCheck", "",
                        "void"), 165);
        accountTipPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                        "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "java.lang.String", "subId",
                        "", "void"), 331);
        loginWxPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loginWX", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "android.content.Context", "context", "", "void"), 335);
        weixinTipPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                        "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "java.lang.String", "subId",
                        "", "void"), 337);
        loginQqPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loginQQ", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "android.content.Context", "context", "", "void"), 341);
        qqTipPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                        "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "java.lang.String", "subId",
                        "", "void"), 343);
        loginDouyinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel",
                        "android.content.Context", "context", "", "void"), 347);
        douyinTipPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                        "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "java.lang.String", "subId",
                        "", "void"), 349);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginFragment",
                        "android.view.View", "", "", "void"), 321);
    }

    /**
     * Lets PasswordLoginFragment$1 reach this fragment's protected ViewModel accessor. When the
     * patch proxy is supported, its result is returned instead.
     */
    static ViewModel getViewModelForEmptyRetry(PasswordLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56117);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Bridge used by the captcha dialog's confirm listener to resubmit with the entered captcha;
     * it forwards to the private submitLogin.
     */
    static void submitLoginWithCaptcha(PasswordLoginFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, changeQuickRedirect, true, 56139).isSupported) {
            return;
        }
        fragment.submitLogin(captcha);
    }

    /**
     * Used by onErrorRetry; identical to the empty-retry accessor apart from the number passed to
     * PatchProxy.
     */
    static ViewModel getViewModelForErrorRetry(PasswordLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56110);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by the user-agreement span listener to obtain the ViewModel.
     */
    static ViewModel getViewModelForUserAgreement(PasswordLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56141);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by the privacy-agreement span listener to obtain the ViewModel.
     */
    static ViewModel getViewModelForPrivateAgreement(PasswordLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56137);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        // The casts in onCoverClick assume this layout contains every id it looks up, with the
        // matching view types.
        return R.layout.usercenter_login_actvity_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56106).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56123).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Reads the arguments first, because enterFrom is passed to the ViewModel's init
            // below.
            onRefresh2();
            // Views must be bound before observeViewModel, whose observers write to the login
            // button and the icons.
            onCoverClick();
            // Observers are attached before init is triggered, so they are in place for any values
            // posted while it runs.
            observeViewModel();
            PasswordLoginViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            // getDescription supplies the fromPageId, and getPageId supplies the fixed
            // page_phone_login id.
            String fromPageId = getDescription();
            String pageId = getPageId();
            String enterFrom = this.enterFrom;
            JoinPoint joinPoint = Factory.makeJP(startPoint, this, viewModel, new Object[]{activity, fromPageId, pageId, enterFrom});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, fromPageId, pageId, enterFrom, joinPoint};
            // The args order (fragment, ViewModel, context, fromPageId, pageId, enterFrom, join
            // point) matches the parameters of startLogin.
            aspect.aroundGetViewModel(new PasswordLoginFragmentLoginAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that uses only the ViewModel and the four values, passing them to init in the
     * same order.
     */
    static final void startLogin(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, Context context, String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, context, fromPageId, pageId, enterFrom, joinPoint}, null, changeQuickRedirect, true, 56143).isSupported) {
            return;
        }
        loginPasswordViewModel.init(context, fromPageId, pageId, enterFrom);
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56121).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void markInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56133).isSupported) {
            return;
        }
        super.markInvisible();
    }

    /**
     * Reads the log params from the fragment arguments. With no arguments, or no log_params entry,
     * enterFrom stays null and mFromGuide stays false.
     */
    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56114).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            ILogParams logParams = (ILogParams) bundle.getSerializable("log_params");
            if (logParams != null) {
                enterFrom = logParams.get("enter_from");
                // key_from_guide is read only inside the log_params branch, so it is ignored when
                // log params are missing.
                mFromGuide = bundle.getBoolean("key_from_guide");
            }
        }
    }

    /**
     * Binds every view and listener; it needs the inflated layout, and the field assignments here
     * are what the observers and handleClick later rely on.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56118).isSupported) {
            return;
        }
        if (getActivity() != null) {
            // Status bar height plus 44dp converted to pixels, truncated to int. For example, 72
            // plus 44 × 3 = 204 at density 3.
            mTitleBarHeight = (int) (DimenUtils.getStatusBarHeight(getActivity()) + DimenUtils.dip2Px(getActivity(), 44.0F));
        }
        mBackView = (TextView) findView(R.id.back_tv);
        mEtMobile = (LoginEditText) findView(R.id.et_mobile);
        mEtPassword = (LoginEditText) findView(R.id.et_password);
        mRegisterTv = (TextView) findView(R.id.register_tv);
        loginButton = (TextView) findView(R.id.login_button);
        wechatIcon = (ImageView) findView(R.id.login_icon_wx);
        qqIcon = (ImageView) findView(R.id.login_icon_qq);
        douyinIcon = (ImageView) findView(R.id.login_icon_douyin);
        mAgreementTv = (TextView) findView(R.id.tv_api_agreement);
        mCbAgreementCheck = (CheckBox) findView(R.id.cb_api_agreement_check);
        mFlContainer = (ViewGroup) findView(R.id.container);
        mThirdPartyLayout = (LinearLayout) findView(R.id.third_party_login_layout);
        mRootViewGroup = (ConstraintLayout) findView(R.id.root);

        mBackView.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        douyinIcon.setOnClickListener(this);
        // Both fields share this fragment as their watcher, so an edit in either one revalidates
        // the whole form.
        mEtMobile.addTextWatcher(this);
        mEtPassword.addTextWatcher(this);
        // Checkbox changes are routed to onAgreementChecked, which sends the check-agreement log.
        mCbAgreementCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreementChecked(compoundButton, isChecked));
        setupTitleBar();
        setupAgreementText();
        // The retry listener holds this fragment and reaches its ViewModel through the static
        // accessors.
        getLoadLayout().setOnRefreshListener(new PasswordLoginFragment$1(this));
    }

    /**
     * Packs the sendCheckAgreementLog call with the checked state boxed by
     * Conversions.booleanObject, because join point and args arrays hold Objects;
     * setAgreementChecked receives it back as a boolean.
     */
    private void onAgreementChecked(CompoundButton compoundButton, boolean isChecked) {
        try {
            // The boolean reaches PatchProxy as a Byte of 1 or 0.
            if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56135).isSupported) {
                return;
            }
            PasswordLoginViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(checkAgreementLogPoint, this, viewModel, Conversions.booleanObject(isChecked));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.booleanObject(isChecked), joinPoint};
            aspect.aroundGetViewModel(new PasswordFragmentAWithLong(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that forwards the checked state to sendCheckAgreementLog; the fragment and join
     * point are not used.
     */
    static final void setAgreementChecked(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, boolean checked, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, new Byte(checked ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect, true,
                56127).isSupported) {
            return;
        }
        loginPasswordViewModel.sendCheckAgreementLog(checked);
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56140).isSupported) {
            return;
        }
        // The default toolbar back button is hidden; the layout's own back_tv view handles going
        // back in handleClick.
        getToolBar().applyDefaultStyle();
        getToolBar().setBackVisibility(View.GONE);
    }

    /**
     * Builds the agreement line: a leading phrase, then a clickable span handled by
     * PasswordLoginFragment$2, a space, and a second clickable span handled by
     * PasswordLoginFragment$3.
     */
    private void setupAgreementText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56107).isSupported) {
            return;
        }
        SpannableBuilder sb = new SpannableBuilder();
        sb.append("我已阅读并同意 ");
        SpanUtils.appendClickableText(sb, "", ContextCompat.getColor(getContext(), R.color.b1), true, new PasswordLoginFragment$2(this));
        sb.append(" ");
        SpanUtils.appendClickableText(sb, "", ContextCompat.getColor(getContext(), R.color.b1), true, new PasswordLoginFragment$3(this));
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod. The
        // transparent highlight keeps a tapped span from showing a colored background.
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementTv.setHighlightColor(getResources().getColor(R.color.transparent));
        mAgreementTv.setText(sb);
    }

    /**
     * Registers three observers tied to this fragment's lifecycle. They write to views, so
     * onCoverClick must run first.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56129).isSupported) {
            return;
        }
        getViewModel().getLoginEnabled().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean loginEnabled) {
                if (PatchProxy.proxy(new Object[]{loginEnabled}, this, changeQuickRedirect, false, 56088).isSupported) {
                    return;
                }
                loginButton.setEnabled(loginEnabled);
            }
        });
        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 56090).isSupported) {
                    return;
                }
                // Each error message opens a new captcha dialog. Confirming it reads the mobile
                // and password fields again at that moment and submits them with the captcha.
                CaptchaDialogFragment.newInstance(errorMessage, 7,
                        new CaptchaDialogFragment.CaptchaConfirmListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onConfirm(String captcha) {
                                if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect, false, 56089).isSupported) {
                                    return;
                                }
                                PasswordLoginFragment.submitLoginWithCaptcha(PasswordLoginFragment.this, captcha);
                            }
                        }).show(getChildFragmentManager(), "CaptchaDialog");
            }
        });
        getViewModel().getLoginTypes().observe(this, new Observer<Map<String, Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Map<String, Boolean> loginTypes) {
                if (PatchProxy.proxy(new Object[]{loginTypes}, this, changeQuickRedirect, false, 56091).isSupported) {
                    return;
                }
                // A null map leaves the current icon visibility unchanged.
                if (loginTypes == null) return;
                // Each icon is shown when its key, a package name, maps to true, and hidden with
                // GONE when it maps to false.
                douyinIcon.setVisibility(loginTypes.get("com.ss.android.ugc.aweme") ? View.VISIBLE : View.GONE);
                qqIcon.setVisibility(loginTypes.get("com.tencent.mobileqq") ? View.VISIBLE : View.GONE);
                wechatIcon.setVisibility(loginTypes.get("com.tencent.mm") ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Removes the watchers added in onCoverClick, so the edit texts stop calling back into this
     * fragment.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56122).isSupported) {
            return;
        }
        super.onDestroy();
        mEtMobile.removeTextWatcher(this);
        mEtPassword.removeTextWatcher(this);
    }

    /**
     * Reads both fields when called. The captcha is null on a login-button press and the dialog's
     * value on a resubmit. The ViewModel call goes through the aspect, with args in the order
     * submitCredentials expects.
     */
    private void submitLogin(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect, false, 56113).isSupported) {
                return;
            }
            String mobile = mEtMobile.getText().toString();
            String password = mEtPassword.getText().toString();
            PasswordLoginViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(submitPoint, this, viewModel, new Object[]{mobile, password, captcha});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, mobile, password, captcha, joinPoint};
            aspect.aroundGetViewModel(new PasswordFragmentAWithThreeStrings(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that forwards mobile, password and the captcha, which may be null, to
     * loginWithPassword.
     */
    static final void submitCredentials(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String mobile, String password, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, mobile, password, captcha, joinPoint}, null, changeQuickRedirect, true, 56138).isSupported) {
            return;
        }
        loginPasswordViewModel.loginWithPassword(mobile, password, captcha);
    }

    /**
     * Dispatches by identity against the bound views; a view matching none of them does nothing.
     * The login button and each third-party icon first call isAgreementChecked. When it fails, a
     * tip log is sent whose sub id names the source: account, weixin, qq or douyin.
     */
    static final void handleClick(PasswordLoginFragment loginPasswordFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{loginPasswordFragment, view, joinPoint}, null, changeQuickRedirect, true, 56128).isSupported) {
            return;
        }
        if (loginPasswordFragment.mBackView == view) {
            // The back view hands off to the activity's own back handling.
            loginPasswordFragment.getActivity().onBackPressed();
        } else if (loginPasswordFragment.mRegisterTv == view) {
            // Forwarded only when the host is a LoginActivity; in any other host the tap does
            // nothing.
            if (loginPasswordFragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) loginPasswordFragment.getActivity()).readFromPageId();
            }
        } else if (loginPasswordFragment.loginButton == view) {
            if (loginPasswordFragment.isAgreementChecked()) {
                // The first attempt carries no captcha; a captcha is added only through the dialog
                // opened when the ViewModel posts an error message.
                loginPasswordFragment.submitLogin(null);
            } else {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                // The sub id account separates this tip log from the third-party ones.
                JoinPoint tipJoinPoint = Factory.makeJP(accountTipPoint, loginPasswordFragment, viewModel, "account");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, "account", tipJoinPoint};
                aspect.aroundGetViewModel(new PasswordLoginFragmentStringAspect(args).linkClosureAndJoinPoint(4112));
            }
        } else if (loginPasswordFragment.wechatIcon == view) {
            // Each third-party icon branch follows the same pattern with its own static part and
            // closure class, and uses the host activity as the Context for the login call.
            if (loginPasswordFragment.isAgreementChecked()) {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                FragmentActivity activity = loginPasswordFragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginWxPoint, loginPasswordFragment, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, activity, loginJoinPoint};
                aspect.aroundGetViewModel(new PasswordFragmentAWithContext(args).linkClosureAndJoinPoint(4112));
            } else {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(weixinTipPoint, loginPasswordFragment, viewModel, "weixin");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, "weixin", tipJoinPoint};
                aspect.aroundGetViewModel(new PasswordFragmentAWithString(args).linkClosureAndJoinPoint(4112));
            }
        } else if (loginPasswordFragment.qqIcon == view) {
            if (loginPasswordFragment.isAgreementChecked()) {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                FragmentActivity activity = loginPasswordFragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginQqPoint, loginPasswordFragment, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, activity, loginJoinPoint};
                aspect.aroundGetViewModel(new PasswordLoginFragmentContextAspect(args).linkClosureAndJoinPoint(4112));
            } else {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(qqTipPoint, loginPasswordFragment, viewModel, "qq");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, "qq", tipJoinPoint};
                aspect.aroundGetViewModel(new PasswordFragmentDCall(args).linkClosureAndJoinPoint(4112));
            }
        } else if (loginPasswordFragment.douyinIcon == view) {
            if (loginPasswordFragment.isAgreementChecked()) {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                FragmentActivity activity = loginPasswordFragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginDouyinPoint, loginPasswordFragment, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, activity, loginJoinPoint};
                aspect.aroundGetViewModel(new PasswordLoginFragmentContextAspectB(args).linkClosureAndJoinPoint(4112));
            } else {
                PasswordLoginViewModel viewModel = loginPasswordFragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(douyinTipPoint, loginPasswordFragment, viewModel, "douyin");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {loginPasswordFragment, viewModel, "douyin", tipJoinPoint};
                aspect.aroundGetViewModel(new PasswordFragmentBWithString(args).linkClosureAndJoinPoint(4112));
            }
        }
    }

    /**
     * Every view registered in onCoverClick reports here and is passed, with an execution join
     * point, to the double-click aspect; handleClick holds the dispatch logic and is not called
     * directly.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56134).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundViewClick(new PasswordFragmentViewCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * One of four tip-log bodies; each forwards only subId to sendPleaseCheckTipLog and ignores
     * the fragment and join point.
     */
    static final void sendPleaseCheckTip(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String subId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, subId, joinPoint}, null, changeQuickRedirect, true, 56126).isSupported) {
            return;
        }
        loginPasswordViewModel.sendPleaseCheckTipLog(subId);
    }

    /**
     * Static body that starts the WeChat-icon login by calling loginWithWeixin with the activity
     * as context.
     */
    static final void loginWx(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, context, joinPoint}, null, changeQuickRedirect, true, 56111).isSupported) {
            return;
        }
        loginPasswordViewModel.loginWithWeixin(context);
    }

    /**
     * Same as sendPleaseCheckTip; which of the four bodies runs depends on the closure class
     * chosen in handleClick.
     */
    static final void sendThirdPartyTip(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String subId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, subId, joinPoint}, null, changeQuickRedirect, true, 56142).isSupported) {
            return;
        }
        loginPasswordViewModel.sendPleaseCheckTipLog(subId);
    }

    /**
     * Static body for the QQ icon, calling loginWithQq with the activity.
     */
    static final void loginQq(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, context, joinPoint}, null, changeQuickRedirect, true, 56119).isSupported) {
            return;
        }
        loginPasswordViewModel.loginWithQq(context);
    }

    static final void sendAccountTip(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String subId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, subId, joinPoint}, null, changeQuickRedirect, true, 56105).isSupported) {
            return;
        }
        loginPasswordViewModel.sendPleaseCheckTipLog(subId);
    }

    /**
     * Static body for the Douyin icon, calling loginWithDouyin with the activity.
     */
    static final void loginDouyin(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, context, joinPoint}, null, changeQuickRedirect, true, 56124).isSupported) {
            return;
        }
        loginPasswordViewModel.loginWithDouyin(context);
    }

    static final void showTipQQ(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String subId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, subId, joinPoint}, null, changeQuickRedirect, true, 56132).isSupported) {
            return;
        }
        loginPasswordViewModel.sendPleaseCheckTipLog(subId);
    }

    /**
     * No work is done before or during an edit; validation runs once per edit in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 56144).isSupported) {
                return;
            }
            // Both fields are read on every edit, so the whole form is revalidated, not just the
            // field that changed.
            String mobile = mEtMobile.getText();
            String password = mEtPassword.getText();
            PasswordLoginViewModel viewModel = getViewModel();
            // The agreement flag is fixed at true here, whereas onCheckedChanged passes the
            // checkbox's actual state.
            JoinPoint joinPoint = Factory.makeJP(preCheckOnTextPoint, this, viewModel,
                    new Object[]{mobile, password, Conversions.booleanObject(true)});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, mobile, password, Conversions.booleanObject(true), joinPoint};
            aspect.aroundGetViewModel(new PasswordFragmentAWithTwoStrings(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that passes both strings and the flag to validateInput.
     */
    static final void preCheckOnTextChanged(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String mobileNumber, String password, boolean isChecked, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, mobileNumber, password, new Byte(isChecked ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect,
                true, 56120).isSupported) {
            return;
        }
        loginPasswordViewModel.validateInput(mobileNumber, password, isChecked);
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56115).isSupported) {
            return;
        }
        super.onFirstShow();
        // Sent once, on first show, after the superclass handling; the third argument is the
        // literal be_null and the last is null.
        UserCenterLogHelper.reportEnterPage(getDescription(), getPageId(), "be_null", null);
    }

    @Override
    public void onPageDuration(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, changeQuickRedirect, false, 56116).isSupported) {
            return;
        }
        super.onPageDuration(stayTime);
        // The stay time is reported as its decimal string; for example, 1500 becomes "1500".
        UserCenterLogHelper.reportStayPageWithEnterFrom(getDescription(), getPageId(), String.valueOf(stayTime), "be_null", "be_null", null);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    /**
     * Revalidates the form using the checkbox's actual checked state.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56108).isSupported) {
                return;
            }
            String mobile = mEtMobile.getText();
            String password = mEtPassword.getText();
            PasswordLoginViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(preCheckOnCheckedPoint, this, viewModel,
                    new Object[]{mobile, password, Conversions.booleanObject(isChecked)});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, mobile, password, Conversions.booleanObject(isChecked), joinPoint};
            aspect.aroundGetViewModel(new PasswordFragmentBWithTwoStrings(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that forwards the fields and the checked state to validateInput.
     */
    static final void preCheckOnChecked(PasswordLoginFragment fragment, PasswordLoginViewModel loginPasswordViewModel, String mobileNumber, String password, boolean isChecked, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, loginPasswordViewModel, mobileNumber, password, new Byte(isChecked ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect,
                true, 56112).isSupported) {
            return;
        }
        loginPasswordViewModel.validateInput(mobileNumber, password, isChecked);
    }

    @Override
    public String getPageId() {
        // Fixed page id passed to the ViewModel's init and to the enter and stay reports.
        return "page_phone_login";
    }

    /**
     * When the box is unchecked, shows a toast and starts the shake animation before returning
     * false, so callers only send the tip log. When the patch proxy is supported, its Boolean
     * result replaces the check entirely.
     */
    private boolean isAgreementChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56109);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!mCbAgreementCheck.isChecked()) {
            ToastUtils.showToast(getContext(), "");
            shakeAgreementBox();
            return false;
        }
        return true;
    }

    private void shakeAgreementBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56125).isSupported) {
            return;
        }
        // translationX keyframes in pixels, spread evenly over 500 ms. Ten values give nine
        // segments of about 55 ms each, and the swing shrinks from 25 to 15 to 6 before ending at
        // 0, so the container settles back where it started.
        ObjectAnimator.ofFloat(mFlContainer, "translationX",
                0,
                -25,
                25,
                -25,
                25,
                -15,
                15,
                -6,
                6,
                0)
                .setDuration(500)
                .start();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast checks nothing, so checked throwables from the aspects propagate
        // unchanged through methods that cannot declare them.
        throw (T) thrown;
    }
}
