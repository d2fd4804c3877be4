/*
 * Runs the phone-number login screen: it watches the mobile input and the agreement checkbox and
 * sends the login button and the wx, qq and douyin buttons to the view model. Each of those four
 * acts only when the agreement box is checked; otherwise a prompt log is sent and the agreement
 * row shakes. onActivityCreated sets the order: parse arguments, build views, observe the view
 * model, then call initialize. Every view-model call is wrapped in an AspectJ join point under a
 * not-null view-model around advice, and clicks pass through a double-click intercept advice;
 * static methods named after each action hold the real calls. LiveData from the view model enables
 * the login button, shows captcha dialogs, hides social buttons and opens the verify page.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.utils.keyboard.KeyboardObserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

public class QuickLoginMobileFragment extends LoadingFragment<QuickLoginMobileViewModel> implements TextWatcher,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * One static part per woven call site, all filled by initJoinPoints at class load. The four
     * tip parts share one sendPleaseCheckTipLog signature but stay separate, one per onViewClick
     * branch.
     */
    private static JoinPoint.StaticPart loginWxJoinPoint;
    private static JoinPoint.StaticPart weixinTipJoinPoint;
    private static JoinPoint.StaticPart loginQqJoinPoint;
    private static JoinPoint.StaticPart qqTipJoinPoint;
    private static JoinPoint.StaticPart loginDouyinJoinPoint;
    private static JoinPoint.StaticPart douyinTipJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart textPreCheckJoinPoint;
    private static JoinPoint.StaticPart verifyJoinPoint;
    private static JoinPoint.StaticPart checkedPreCheckJoinPoint;
    private static JoinPoint.StaticPart checkAgreementLogJoinPoint;
    /**
     * Read by every PatchProxy.proxy call in this class; a supported result ends that method
     * early, returning the proxy's result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart phoneTipJoinPoint;
    /**
     * The observers in observeViewModel write to these four: loginButton's enabled state and the
     * visibility of the three social buttons.
     */
    public TextView loginButton;
    public ImageView wxButton;
    public ImageView qqButton;
    public ImageView douyinButton;
    /**
     * Source of the phone number for verification, the verify page and the validation calls; its
     * text watcher is removed in onDestroy.
     */
    private LoginEditText mobileInput;
    private TextView passwordLoginView;
    private TextView agreementText;
    private LinearLayout contentLayout;
    private ConstraintLayout rootLayout;
    private CheckBox agreementCheckBox;
    /**
     * Shaken sideways by shakeAgreement and moved vertically by onKeyboardChanged.
     */
    private ViewGroup shakeContainer;
    private ViewGroup extraContainer;
    /**
     * Read from the "log_params" argument; it may stay null, and then enterFrom and the previous
     * page id have no source.
     */
    private ILogParams logParams;
    /**
     * Null unless log params were passed; when empty, the login-click log sends "be_null" in place
     * of "page_one_click_login".
     */
    private String enterFrom;
    private boolean fromGuide;
    private boolean fromOneKey;
    /**
     * Created in initKeyboardListener and detached in onDestroy, so initViews must have run before
     * the fragment is destroyed.
     */
    private KeyboardObserver keyboardHelper;
    /**
     * Height in pixels of the space above the content, status bar plus 44dp. It is computed only
     * when an activity is attached and is otherwise 0.
     */
    private int topOffset;

    static {
        // Class-load initialization, so every static part is in place before any lifecycle
        // callback or click builds a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // A supported proxy call leaves all static parts null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56229).isSupported) {
            return;
        }
        Factory factory = new Factory("QuickLoginMobileFragment.java", QuickLoginMobileFragment.class);
        // Describes the four-argument view-model call made at the end of onActivityCreated, with
        // context, fromPageId, pageId and enterFrom.
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String",
                "context:fromPageId:pageId:enterFrom", "", "void"), 104);
        // Tip-log part for the login-button branch; the subId passed with it is "phone".
        phoneTipJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "java.lang.String", "subId",
                "", "void"), 363);
        // Describes the two-string call made by verifyCaptcha, carrying the mobile number and the
        // captcha.
        verifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "verify", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "java.lang.String:java.lang.String", "mobile:captcha", "", "void"), 412);
        // Describes the validation call from onCheckedChanged; its boolean is the checkbox state.
        checkedPreCheckJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "java.lang.String:boolean", "mobile:check", "", "void"), 418);
        checkAgreementLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendCheckAgreementLog",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "boolean", "isCheck", "",
                "void"), 172);
        loginWxJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loginWX", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "android.content.Context", "context", "", "void"), 367);
        // Tip-log part for the wx branch, paired with subId "weixin"; the qq and douyin parts
        // below follow the same pattern.
        weixinTipJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "java.lang.String", "subId",
                "", "void"), 369);
        loginQqJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loginQQ", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "android.content.Context", "context", "", "void"), 373);
        qqTipJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "java.lang.String", "subId",
                "", "void"), 375);
        loginDouyinJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "android.content.Context", "context", "", "void"), 379);
        douyinTipJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "java.lang.String", "subId",
                "", "void"), 381);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileFragment",
                "android.view.View", "", "", "void"), 355);
        // Describes the validation call from afterTextChanged, which always passes true as the
        // boolean.
        textPreCheckJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel",
                "java.lang.String:boolean", "mobile:check", "", "void"), 397);
    }

    /**
     * access$1700 and access$2000 both return getViewModel(); QuickLoginMobileFragment$1 uses the
     * first and QuickLoginMobileFragment$2 the second.
     */
    static ViewModel access$1700(QuickLoginMobileFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56242);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Called by the captcha dialog's confirm callback to rerun verification with the typed
     * captcha.
     */
    static void access$1800(QuickLoginMobileFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, changeQuickRedirect, true, 56207).isSupported) {
            return;
        }
        fragment.verifyCaptcha(captcha);
    }

    static ViewModel access$2000(QuickLoginMobileFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56231);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Called by the login-succeeded observer to open the verify page.
     */
    static void access$2100(QuickLoginMobileFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56237).isSupported) {
            return;
        }
        fragment.openCaptchaPage();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 56223).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            // Arguments come first because enterFrom, set here, is one of the values passed to
            // initialize below.
            parseArguments();
            // Views must exist before observeViewModel, because its observers write to loginButton
            // and the three social buttons.
            initViews();
            observeViewModel();
            QuickLoginMobileViewModel model = getViewModel();
            FragmentActivity activity = getActivity();
            // getFromPageId prefers the previous page from the log params and falls back to the
            // superclass value.
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            String enterFrom = this.enterFrom;
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, model, new Object[]{activity, fromPageId, pageId, enterFrom});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, activity, fromPageId, pageId, enterFrom, joinPoint};
            // args holds the same values, in the same order, as startViewModel's parameters,
            // ending with the call join point.
            aspect.aroundGetViewModel(new QuickLoginMobileFragmentContextStringsAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            // Throwable from the advice is passed through unchanged, since this override cannot
            // declare it.
            throw rethrow$(thrown);
        }
    }

    /**
     * Holds the real initialize call: the context and the three page identifiers go to the view
     * model.
     */
    static final void startViewModel(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, Context context,
            String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, fromPageId, pageId, enterFrom, joinPoint}, null,
                changeQuickRedirect, true, 56212).isSupported) {
            return;
        }
        model.initialize(context, fromPageId, pageId, enterFrom);
    }

    @Override
    public void retryLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56220).isSupported) {
            return;
        }
        super.retryLoading();
    }

    /**
     * Same effect as retryLoading, but it calls the superclass directly and skips this class's
     * override.
     */
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56232).isSupported) {
            return;
        }
        super.retryLoading();
    }

    private void parseArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56213).isSupported) {
            return;
        }
        // With no arguments, logParams and enterFrom stay null and both flags stay false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "log_params" entry gives null here, so enterFrom is not read.
            this.logParams = (ILogParams) arguments.getSerializable("log_params");
            ILogParams logParams = this.logParams;
            if (logParams != null) {
                enterFrom = logParams.get("enter_from");
            }
            fromGuide = arguments.getBoolean("key_from_guide");
            fromOneKey = arguments.getBoolean("key_from_one_key");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56216).isSupported) {
            return;
        }
        if (getActivity() != null) {
            // Example: a 72px status bar plus 44dp at density 3 (132px) gives topOffset 204.
            topOffset = (com.evsaria.android.uikit.utils.UIUtils.getStatusBarHeight(getActivity())
                    + com.evsaria.android.uikit.utils.UIUtils.dip2Px(getActivity(), 44.0F));
        }
        // Every view is looked up by id in the layout from getLayoutId; the listener calls below
        // dereference each result.
        mobileInput = (LoginEditText) findView(2131297768);
        agreementText = (TextView) findView(2131298310);
        agreementCheckBox = (CheckBox) findView(2131296524);
        shakeContainer = (ViewGroup) findView(2131297280);
        passwordLoginView = (TextView) findView(2131298368);
        loginButton = (TextView) findView(2131298897);
        wxButton = (ImageView) findView(2131297126);
        qqButton = (ImageView) findView(2131297050);
        douyinButton = (ImageView) findView(2131296970);
        contentLayout = (LinearLayout) findView(2131297484);
        rootLayout = (ConstraintLayout) findView(2131297343);
        // One handler, onClick, serves the password link, login button and three social buttons;
        // onViewClick tells them apart by identity.
        passwordLoginView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        douyinButton.setOnClickListener(this);
        mobileInput.addTextWatcher(this);
        mobileInput.setFocusable(true);
        mobileInput.setFocusableInTouchMode(true);
        QuickLoginMobileFragment fragment = this;
        // onEditTextTouch returns false, so the touch still reaches the input's own handling after
        // the focus request is queued.
        mobileInput.setOnTouchListener((view, event) -> fragment.onEditTextTouch(view, event));
        // The checkbox listener only logs the new state; the login gate reads the checkbox
        // directly through isAgreementChecked.
        agreementCheckBox.setOnCheckedChangeListener((button, isChecked) -> fragment.onAgreementChecked(button, isChecked));
        extraContainer = (ViewGroup) findView(2131297949);
        // These run after every view is found; initKeyboardListener attaches to the current
        // activity.
        initToolbar();
        initAgreementText();
        initKeyboardListener();
        initExtras();
    }

    private boolean onEditTextTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 56222);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The inner EditText may be null, and focusEditText then does nothing.
        focusEditText(mobileInput.getEditText());
        return false;
    }

    private void onAgreementChecked(CompoundButton button, boolean isChecked) {
        try {
            // The boolean goes into the proxy argument array as a Byte, 1 for true and 0 for
            // false; other boolean methods here do the same.
            if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56206).isSupported) {
                return;
            }
            QuickLoginMobileViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(checkAgreementLogJoinPoint, this, model, Conversions.booleanObject(isChecked));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, Conversions.booleanObject(isChecked), joinPoint};
            // args lines up with sendAgreementLog's parameters, with the state boxed as a Boolean.
            aspect.aroundGetViewModel(new QuickLoginMobileFragmentContextLongAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void sendAgreementLog(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, boolean isChecked,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, new Byte(isChecked ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect, true,
                56243).isSupported) {
            return;
        }
        // Records the new agreement checkbox state; nothing else happens on a check change.
        model.logClauseCheck(isChecked);
    }

    private void focusEditText(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 56208).isSupported) {
            return;
        }
        if (editText != null) {
            // Focus and keyboard requests run 10 ms later, after the current touch dispatch has
            // returned.
            editText.postDelayed(() -> requestFocusAndShowKeyboard(editText), 10L);
        }
    }

    private static void requestFocusAndShowKeyboard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 56226).isSupported) {
            return;
        }
        editText.setFocusable(true);
        editText.requestFocus();
        // The cursor goes after the last character; for text "138" the selection index is 3.
        editText.setSelection(editText.getText().toString().length());
        // Looks up the input method service by its name; showSoftInput flag 2 is SHOW_FORCED, and
        // a null manager skips the request.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 2);
        }
    }

    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56245).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setNavigationIcon(2131231458);
        QuickLoginMobileFragment fragment = this;
        // A tap on the toolbar back button hides the keyboard, then delegates to the activity's
        // back press.
        getToolBar().setBackClickListener(view -> fragment.onBackClick(view));
        // 0 is View.VISIBLE, so the back control is shown.
        getToolBar().setBackVisibility(0);
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56240).isSupported) {
            return;
        }
        hideSoftInput();
        // getActivity() is dereferenced without a check, so this only works while the fragment is
        // attached.
        getActivity().onBackPressed();
    }

    private void initAgreementText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56203).isSupported) {
            return;
        }
        SpannableBuilder builder = new SpannableBuilder();
        // The prefix is followed by two clickable spans separated by a space: the first uses
        // QuickLoginMobileFragment$1 (user agreement), the second QuickLoginMobileFragment$2
        // (privacy policy).
        builder.append("我已阅读并同意 ");
        SpanUtils.appendClickableText(builder, "", ContextCompat.getColor(getContext(), 2131099732), true,
                new QuickLoginMobileFragment$1(this));
        builder.append(" ");
        SpanUtils.appendClickableText(builder, "", ContextCompat.getColor(getContext(), 2131099732), true,
                new QuickLoginMobileFragment$2(this));
        // Clicks on the spans only reach their listeners when a LinkMovementMethod is set on the
        // TextView.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(getResources().getColor(2131100069));
        agreementText.setText(builder);
    }

    private void initKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56230).isSupported) {
            return;
        }
        keyboardHelper = new KeyboardObserver();
        QuickLoginMobileFragment fragment = this;
        keyboardHelper.setListener((isShow, keyboardHeight, screenHeight) -> fragment.onKeyboardChanged(isShow, keyboardHeight, screenHeight));
        // The observer reports keyboard changes with the keyboard and screen heights, which
        // onKeyboardChanged uses as pixel values.
        keyboardHelper.attach(getActivity());
    }

    // Lifts the content above the keyboard while it is shown.
    private void onKeyboardChanged(boolean isShow, int keyboardHeight, int screenHeight) {
        Object[] args = new Object[3];
        Byte isShowArg = new Byte(isShow ? (byte) 1 : (byte) 0);
        int extraOffset = 0;
        args[0] = isShowArg;
        args[1] = new Integer(keyboardHeight);
        args[2] = new Integer(screenHeight);
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 56239).isSupported) {
            return;
        }
        if (isShow) {
            // Positive overlap means the content bottom plus a 34dp margin sits below the keyboard
            // top minus 36dp. At density 1, with content 400, topOffset 68, screen 800 and
            // keyboard 300: 502 - 464 = 38, so the content moves up by 38.
            int overlap = contentLayout.getHeight() + topOffset + UIUtils.dp2px(24) + UIUtils.dp2px(10)
                    - (screenHeight - (UIUtils.dp2px(36) + keyboardHeight));
            // Zero or negative overlap leaves the current translation as it was.
            if (overlap > 0) {
                contentLayout.setTranslationY(-overlap);
            }
            if (getActivity() instanceof LoginActivity) {
                // Example at density 1, with keyboard 300 and an activity value of 200: -300 + 200
                // + 52 = -48.
                extraOffset = -keyboardHeight + ((LoginActivity) getActivity()).readFromActivityKey() + UIUtils.dp2px(52);
            }
        } else {
            // Once the keyboard hides, extraOffset stays 0, so both the content and shakeContainer
            // return to their places.
            contentLayout.setTranslationY(0.0F);
        }
        // Applied on every change; outside a LoginActivity the value is 0.
        shakeContainer.setTranslationY(extraOffset);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56221).isSupported) {
            return;
        }
        super.onDestroy();
        // Needs initViews to have run, since mobileInput and keyboardHelper are both set there.
        mobileInput.removeTextWatcher(this);
        keyboardHelper.detach();
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56228).isSupported) {
            return;
        }
        // All four observers use this fragment as lifecycle owner, so they stop receiving updates
        // once it is destroyed.
        getViewModel().getLoginButtonEnabled().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object value) {
                // The LiveData value is cast to Boolean and unboxed when passed to setEnabled.
                setLoginButtonEnabled((Boolean) value);
            }

            public void setLoginButtonEnabled(Boolean isEnabled) {
                if (PatchProxy.proxy(new Object[]{isEnabled}, this, changeQuickRedirect, false, 56185).isSupported) {
                    return;
                }
                QuickLoginMobileFragment.this.loginButton.setEnabled(isEnabled);
            }
        });
        getViewModel().getLoginSucceeded().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object value) {
                onLoginSucceeded((Void) value);
            }

            public void onLoginSucceeded(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56186).isSupported) {
                    return;
                }
                // Every success emission opens the verify page with the current mobile text
                // through openCaptchaPage.
                QuickLoginMobileFragment.access$2100(QuickLoginMobileFragment.this);
            }
        });
        getViewModel().getErrorMessage().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object value) {
                showCaptchaDialog((String) value);
            }

            public void showCaptchaDialog(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 56188).isSupported) {
                    return;
                }
                // Each error emission shows a new captcha dialog with that message; its confirm
                // callback resubmits verification with the typed captcha.
                CaptchaDialogFragment.newInstance(errorMessage, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(String captcha) {
                        if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect, false, 56187).isSupported) {
                            return;
                        }
                        QuickLoginMobileFragment.access$1800(QuickLoginMobileFragment.this, captcha);
                    }
                }).show(QuickLoginMobileFragment.this.getChildFragmentManager(), "CaptchaDialog");
            }
        });
        getViewModel().getAgreementStates().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object value) {
                updateAgreementIcons((Map) value);
            }

            public void updateAgreementIcons(Map<String, Boolean> agreementStates) {
                Object[] args = new Object[1];
                int visible = 0;
                args[0] = agreementStates;
                if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 56189).isSupported) {
                    return;
                }
                // A null map leaves the buttons as they were; otherwise a true entry makes its
                // button visible and false makes it GONE.
                if (agreementStates != null) {
                    QuickLoginMobileFragment.this.douyinButton.setVisibility(agreementStates.get("com.ss.android.ugc.aweme").booleanValue() ? View.VISIBLE
                            : View.GONE);
                    QuickLoginMobileFragment.this.qqButton.setVisibility(agreementStates.get("com.tencent.mobileqq").booleanValue() ? View.VISIBLE : View.GONE);
                    // visible is 0, View.VISIBLE, so this line has the same true-shows,
                    // false-hides rule as the two above.
                    QuickLoginMobileFragment.this.wxButton.setVisibility(!agreementStates.get("com.tencent.mm").booleanValue() ? View.GONE : visible);
                }
            }
        });
    }

    static final void onViewClick(QuickLoginMobileFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, changeQuickRedirect, true, 56241).isSupported) {
            return;
        }
        // Matches the clicked view by identity; a view that is none of the five does nothing.
        if (fragment.passwordLoginView == view) {
            fragment.goBackToLogin();
        } else if (fragment.loginButton == view) {
            if (fragment.isAgreementChecked()) {
                // The first attempt passes a null captcha; a later captcha dialog passes the typed
                // one through access$1800.
                fragment.verifyCaptcha((String) null);
                // Click log for the login button; when enterFrom is empty the first value becomes
                // "be_null".
                UserCenterLogHelper.reportClickWithDefaultSub(TextUtils.isEmpty(fragment.enterFrom) ? "be_null" : "page_one_click_login", fragment.getPageId(), "btn_getcode",
                        "be_null", "be_null", fragment.enterFrom, fragment.getImpressionHelper());
            } else {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(phoneTipJoinPoint, fragment, model, "phone");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, "phone", tipJoinPoint};
                // args lists the same values as sendPhoneTipLog's parameters, with subId "phone".
                aspect.aroundGetViewModel(new QuickLoginFragmentStringInvoker(args).linkClosureAndJoinPoint(4112));
            }
        } else if (fragment.wxButton == view) {
            if (fragment.isAgreementChecked()) {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                FragmentActivity activity = fragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginWxJoinPoint, fragment, model, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, activity, loginJoinPoint};
                // When the box is checked, the values match loginWithWeixin's parameters; the
                // activity serves as Context.
                aspect.aroundGetViewModel(new QuickLoginFragmentContextInvoker(args).linkClosureAndJoinPoint(4112));
            } else {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(weixinTipJoinPoint, fragment, model, "weixin");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, "weixin", tipJoinPoint};
                // When the box is unchecked, the prompt is logged with subId "weixin".
                aspect.aroundGetViewModel(new QuickLoginFragmentStringSecondInvoker(args).linkClosureAndJoinPoint(4112));
            }
        } else if (fragment.qqButton == view) {
            if (fragment.isAgreementChecked()) {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                FragmentActivity activity = fragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginQqJoinPoint, fragment, model, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, activity, loginJoinPoint};
                // The qq branch has the same gate: login through loginWithQQ when checked, a "qq"
                // prompt log when not.
                aspect.aroundGetViewModel(new QuickLoginFragmentContextSecondInvoker(args).linkClosureAndJoinPoint(4112));
            } else {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(qqTipJoinPoint, fragment, model, "qq");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, "qq", tipJoinPoint};
                aspect.aroundGetViewModel(new QuickLoginMobileFragmentStringAspect(args).linkClosureAndJoinPoint(4112));
            }
        } else if (fragment.douyinButton == view) {
            if (fragment.isAgreementChecked()) {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                FragmentActivity activity = fragment.getActivity();
                JoinPoint loginJoinPoint = Factory.makeJP(loginDouyinJoinPoint, fragment, model, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, activity, loginJoinPoint};
                // The douyin branch follows the same pattern, with loginWithDouyin or a "douyin"
                // prompt log.
                aspect.aroundGetViewModel(new QuickLoginMobileFragmentContextAspect(args).linkClosureAndJoinPoint(4112));
            } else {
                QuickLoginMobileViewModel model = fragment.getViewModel();
                JoinPoint tipJoinPoint = Factory.makeJP(douyinTipJoinPoint, fragment, model, "douyin");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, "douyin", tipJoinPoint};
                aspect.aroundGetViewModel(new QuickLoginMobileFragmentStringAspect2(args).linkClosureAndJoinPoint(4112));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56234).isSupported) {
                return;
            }
            // The join point has this fragment as both this and target and the clicked view as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Around advice on the click; args lines up with onViewClick's parameters.
            aspect.aroundViewClick(new QuickLoginMobileFragmentViewAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void sendPhoneTipLog(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, subId, joinPoint}, null, changeQuickRedirect, true, 56227).isSupported) {
            return;
        }
        // Logs which gated button was tapped with the agreement unchecked; the four tip methods
        // differ only in the subId they receive.
        model.logClausePrompt(subId);
    }

    static final void loginWithWeixin(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, changeQuickRedirect, true, 56235).isSupported) {
            return;
        }
        // Starts the weixin login with the activity as Context; it is only reached after the
        // agreement check passed.
        model.loginWithWeixin(context);
    }

    static final void sendWeixinTipLog(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, subId, joinPoint}, null, changeQuickRedirect, true, 56205).isSupported) {
            return;
        }
        model.logClausePrompt(subId);
    }

    static final void loginWithQQ(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, changeQuickRedirect, true, 56233).isSupported) {
            return;
        }
        // Starts the qq login; like the weixin path, it is only reached with the box checked.
        model.loginWithQq(context);
    }

    static final void sendQqTipLog(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, subId, joinPoint}, null, changeQuickRedirect, true, 56244).isSupported) {
            return;
        }
        model.logClausePrompt(subId);
    }

    static final void loginWithDouyin(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, changeQuickRedirect, true, 56250).isSupported) {
            return;
        }
        // Starts the douyin login under the same agreement gate.
        model.loginWithDouyin(context);
    }

    static final void sendDouyinTipLog(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, subId, joinPoint}, null, changeQuickRedirect, true, 56217).isSupported) {
            return;
        }
        model.logClausePrompt(subId);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 56249).isSupported) {
                return;
            }
            // Every edit re-runs validation on the whole current text, with check always true
            // whatever the checkbox state.
            String mobile = mobileInput.getText();
            QuickLoginMobileViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(textPreCheckJoinPoint, this, model, mobile, Conversions.booleanObject(true));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, mobile, Conversions.booleanObject(true), joinPoint};
            // args matches preCheckMobile's parameters, with the constant true boxed as a Boolean.
            aspect.aroundGetViewModel(new QuickLoginMobileFragmentStringBoxedAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void preCheckMobile(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String mobile, boolean check,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, mobile, new Byte(check ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect, true,
                56246).isSupported) {
            return;
        }
        // Validates the number and flag; the result comes back through view-model LiveData such as
        // the login-button state.
        model.validatePhone(mobile, check);
    }

    /**
     * The host must be a LoginActivity; the cast in the body throws for any other activity.
     */
    private void goBackToLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56209).isSupported) {
            return;
        }
        ((LoginActivity) getActivity()).showPasswordLogin();
    }

    /**
     * Sends the current mobile text to the host LoginActivity's verify page; the cast needs that
     * host type.
     */
    private void openCaptchaPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56238).isSupported) {
            return;
        }
        String mobile = mobileInput.getText();
        ((LoginActivity) getActivity()).showQuickLoginVerify(mobile);
    }

    private void verifyCaptcha(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect, false, 56236).isSupported) {
                return;
            }
            // The number is read at call time, so a captcha retry uses whatever the input holds
            // then.
            String mobile = mobileInput.getText();
            QuickLoginMobileViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(verifyJoinPoint, this, model, mobile, captcha);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, mobile, captcha, joinPoint};
            // args matches verifyCode's parameters: fragment, model, mobile, captcha, then the
            // join point.
            aspect.aroundGetViewModel(new QuickLoginMobileFragmentTwoStringsAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void verifyCode(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String mobile, String captcha,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, mobile, captcha, joinPoint}, null, changeQuickRedirect, true, 56219).isSupported) {
            return;
        }
        // Starts the phone login with the number and captcha; captcha is null on the first attempt
        // from the login button.
        model.loginWithPhone(mobile, captcha);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56204).isSupported) {
                return;
            }
            // Same validation as a text edit, except check carries the checkbox state instead of
            // true.
            String mobile = mobileInput.getText();
            QuickLoginMobileViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(checkedPreCheckJoinPoint, this, model, mobile, Conversions.booleanObject(isChecked));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, mobile, Conversions.booleanObject(isChecked), joinPoint};
            aspect.aroundGetViewModel(new QuickLoginMobileFragmentStringLongAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void preCheckMobileAgreed(QuickLoginMobileFragment fragment, QuickLoginMobileViewModel model, String mobile, boolean check,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, mobile, new Byte(check ? (byte) 1 : (byte) 0), joinPoint}, null, changeQuickRedirect, true,
                56210).isSupported) {
            return;
        }
        model.validatePhone(mobile, check);
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56214).isSupported) {
            return;
        }
        super.onPageEnter();
        // Logs page entry with the resolved previous page, this page id and enterFrom, which may
        // be null.
        UserCenterLogHelper.reportEnterPageFrom(getFromPageId(), getPageId(), "be_null", enterFrom, null);
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 56215).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // Duration is logged as its decimal string; 1500 becomes "1500".
        UserCenterLogHelper.reportStayPageWithEnterFrom(getFromPageId(), getPageId(), String.valueOf(duration), enterFrom, "be_null", null);
    }

    private boolean isAgreementChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56211);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each failed check shows a toast and starts a new shake, so repeated taps repeat both.
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showToast(getContext(),
                    "");
            shakeAgreement();
            return false;
        }
        return true;
    }

    private void shakeAgreement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56225).isSupported) {
            return;
        }
        // Ten keyframes over 500 ms swing 25px each way twice, then 15 and 6, and end at 0 so the
        // row settles where it started.
        ObjectAnimator.ofFloat(shakeContainer, "translationX",
                new float[]{0.0F, -25.0F, 25.0F, -25.0F, 25.0F, -15.0F, 15.0F, -6.0F, 6.0F, 0.0F}).setDuration(500L)
                .start();
    }

    public String getFromPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56247);
        if (result.isSupported) {
            return (String) result.result;
        }
        ILogParams logParams = this.logParams;
        String prePage;
        if (logParams != null) {
            prePage = logParams.getPrePage();
        } else {
            prePage = "";
        }
        // Empty or null prePage, including the case with no log params, falls back to the
        // superclass page id.
        return TextUtils.isEmpty(prePage) ? super.getFromPageId() : prePage;
    }

    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56248).isSupported) {
            return;
        }
        // peekDecorView returns null before the window has a decor view; the keyboard hide is
        // skipped then.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getPageId() {
        // Page id used in the click, enter and stay logs and passed to the view model's
        // initialize.
        return "page_phone_login";
    }

    @Override
    public int getLayoutId() {
        // Layout that every findView id in initViews must belong to.
        return 2131493325;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}

    /**
     * Empty hook, called as the last step of initViews.
     */
    void initExtras() {}

    /**
     * Passes any Throwable through unchecked via the cast to T; callers use it as "throw
     * rethrow$(...)", and it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
