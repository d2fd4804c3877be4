/*
 * Runs the one-tap phone login screen for live pages. It reads the masked number, carrier and log
 * parameters from the fragment arguments, binds the title, subtitle, login buttons and agreement
 * views, and then passes those values to the view model's setup. The title and subtitle follow the
 * view model's phoneLiveData and operatorLabelLiveData. Both login buttons are gated by the
 * agreement checkbox: when it is unchecked the user gets a toast, the checkbox shakes and a clause
 * reminder is reported; otherwise the one-tap or the other login path runs. Most view model calls
 * are wrapped as AspectJ join points and run through NotNullGetViewModelAspect, and clicks go
 * through ViewDoubleClickInterceptAspect first.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.uikit.button.SSTextButton;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class Login4LiveFragment extends LoadingFragment<Login4LiveFragmentViewModel> implements View.OnClickListener {
    /**
     * Read by the PatchProxy checks of the fragment's own methods. The two anonymous observers
     * declare their own field of the same name. When a check reports the call as supported, the
     * method returns at once, and value-returning methods return the proxy's result instead.
     */
    public static ChangeQuickRedirect quickRedirect;
    // 切面织入用的连接点
    private static JoinPoint.StaticPart startCallPart;
    private static JoinPoint.StaticPart oneKeyLoginCallPart;
    private static JoinPoint.StaticPart oneKeyTipLogCallPart;
    private static JoinPoint.StaticPart otherLoginCallPart;
    private static JoinPoint.StaticPart otherLoginTipLogCallPart;
    private static JoinPoint.StaticPart onClickExecutionPart;
    private static JoinPoint.StaticPart destroyCallPart;
    private static JoinPoint.StaticPart checkAgreementCallPart;
    /**
     * Passed to setup as fromPageId and used as the previous page in the enter and stay logs,
     * while getImageUrl supplies the current page.
     */
    private final String pageId = "page_live_detail";
    /**
     * phoneMask, carrier and logParams are set only by onRefresh2 from the fragment arguments.
     * They stay null when there are no arguments, and the nulls are then passed on to setup and to
     * the agreement label.
     */
    private String phoneMask;
    private String carrier;
    private ILogParams logParams;
    /**
     * Written only by the LiveData observers in observeViewModel, after onCoverClick has looked
     * them up.
     */
    public TextView titleView;
    public TextView subtitleView;
    private SSTextButton oneKeyButton;
    private TextView otherLoginView;
    private TextView agreementText;
    private CheckBox agreementCheckBox;
    private ViewGroup checkBoxContainer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 55966).isSupported) {
            return;
        }
        // Creates one static part per view model call site plus the onClick execution; each is
        // paired later with runtime objects by Factory.makeJP.
        Factory factory = new Factory("Login4LiveFragment.java", Login4LiveFragment.class);
        startCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "context:pageId:fromPageId:phoneMask:carrier:logParams", "", "void"), 70);
        oneKeyLoginCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "oneKeyLogin",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "", "", "", "void"),
                163);
        oneKeyTipLogCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "java.lang.String",
                "subId", "", "void"), 165);
        otherLoginCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel",
                "android.content.Context", "context", "", "void"), 169);
        otherLoginTipLogCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendPleaseCheckTipLog",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "java.lang.String",
                "subId", "", "void"), 171);
        onClickExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragment",
                "android.view.View", "", "", "void"), 161);
        destroyCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onDestroy",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "", "", "", "void"),
                179);
        checkAgreementCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendCheckAgreementLog",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "boolean", "isCheck",
                "", "void"), 97);
    }

    /**
     * Three helpers (this one, viewModelForUserClick and viewModelForPrivateClick) differ only in
     * their redirect id. Each returns getViewModel unless redirected, and the agreement listeners
     * cast the result to Login4LiveFragmentViewModel.
     */
    static ViewModel viewModelForCarrierClick(Login4LiveFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 55971);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel viewModelForUserClick(Login4LiveFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 55952);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel viewModelForPrivateClick(Login4LiveFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 55965);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        return 2131493301;
    }

    @Override
    public String getImageUrl() {
        // This string reaches setup as pageId and is logged as the current page in onFirstShow and
        // onPageDuration.
        return "page_live_login";
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The whole setup is wrapped so that any Throwable from the aspect is rethrown unchecked.
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 55963).isSupported) {
                return;
            }
            // super.onActivityCreated runs before any view lookup, because findView and
            // getViewModel in the following steps come from the base fragment.
            super.onActivityCreated(savedInstanceState);

            // The arguments must be read first: setAgreementText inside onCoverClick uses carrier,
            // and setup below receives phoneMask, carrier and logParams.
            onRefresh2();
            onCoverClick();
            // Observers are registered before setup is called, and onCoverClick has already set
            // the title and subtitle views that they write to.
            observeViewModel();

            Login4LiveFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String magicPageId = getImageUrl();
            // The values are copied into locals so that the join point and the closure argument
            // array carry the same values.
            String fromPageIdLast = pageId;
            String phoneMaskLast = phoneMask;
            String carrierLast = carrier;
            ILogParams logParamsLast = logParams;
            JoinPoint joinPoint = Factory.makeJP(startCallPart, this, viewModel,
                    new Object[]{activity, magicPageId, fromPageIdLast, phoneMaskLast, carrierLast, logParamsLast});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The array order must match startAroundBody's parameters: fragment, view model,
            // context, pageId, fromPageId, phoneMask, carrier, logParams, join point.
            Object[] args = {this, viewModel, activity, magicPageId, fromPageIdLast, phoneMaskLast, carrierLast,
                    logParamsLast, joinPoint};
            aspect.aroundGetViewModel(new FragmentLoginAdvice(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Performs the real setup call. The activity is the context, getImageUrl is the page id and
     * the pageId field is the from page; for example, the view model receives "page_live_login"
     * and "page_live_detail".
     */
    static final void startAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, Context context,
            String pageId, String fromPageId, String phoneMask, String carrier, ILogParams logParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, pageId, fromPageId, phoneMask, carrier, logParams, joinPoint},
                null, quickRedirect, true, 55953).isSupported) {
            return;
        }
        viewModel.setup(context, pageId, fromPageId, phoneMask, carrier, logParams);
    }


    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55957).isSupported) {
            return;
        }
        // When the arguments are null, the three fields keep their previous values.
        Bundle args = getArguments();
        if (args != null) {
            phoneMask = args.getString("key_phone_mask");
            carrier = args.getString("key_carrier");
            logParams = LogParams.readFromBundle(args);
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55960).isSupported) {
            return;
        }
        // The casts assume the layout uses these view types under these ids; a missing view would
        // make the listener setup below fail.
        titleView = (TextView) findView(R.id.phone_title);
        subtitleView = (TextView) findView(R.id.phone_subtitle);
        oneKeyButton = (SSTextButton) findView(R.id.one_key_login);
        otherLoginView = (TextView) findView(R.id.other_login);

        agreementText = (TextView) findView(R.id.tv_agreement);
        agreementCheckBox = (CheckBox) findView(R.id.cb_agreement);
        checkBoxContainer = (ViewGroup) findView(R.id.checkbox_container);

        // Both buttons share this fragment as their listener, and onClickAroundBody tells them
        // apart by reference.
        oneKeyButton.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);

        setupToolbar();
        // Must follow the agreementText lookup, and uses carrier as read by onRefresh2.
        setAgreementText(carrier);
        // Each toggle of the checkbox, on or off, is forwarded so that the new state is reported.
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreementChecked(buttonView, isChecked);
        });
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        try {
            // PatchProxy receives the boolean as a Byte, so true travels as 1 and false as 0.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 55970).isSupported) {
                return;
            }
            Login4LiveFragmentViewModel viewModel = getViewModel();
            // Conversions.booleanObject boxes the flag, because join point and closure arguments
            // are objects.
            JoinPoint joinPoint = Factory.makeJP(checkAgreementCallPart, this, viewModel, Conversions.booleanObject(isChecked));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.booleanObject(isChecked), joinPoint};
            aspect.aroundGetViewModel(new FragmentBoxedAdvice(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void sendCheckAgreementLogAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel,
            boolean isChecked, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Byte(isChecked ? (byte) 1 : (byte) 0), joinPoint}, null, quickRedirect, true,
                55974).isSupported) {
            return;
        }
        // Reports the checkbox's new state, such as true right after the user ticks it.
        viewModel.reportUserClauseCheck(isChecked);
    }


    private void setupToolbar() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55975).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setNavigationIcon(2131231458);
    }


    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55967).isSupported) {
            return;
        }
        // The fragment is the lifecycle owner, so under LiveData rules updates arrive only while
        // the fragment is at least started and the observers are removed when it is destroyed.
        getViewModel().phoneLiveData.observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, quickRedirect, false, 55924).isSupported) {
                    return;
                }
                titleView.setText(title);
            }
        });
        getViewModel().operatorLabelLiveData.observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String subtitle) {
                if (PatchProxy.proxy(new Object[]{subtitle}, this, quickRedirect, false, 55925).isSupported) {
                    return;
                }
                subtitleView.setText(subtitle);
            }
        });
    }


    private void setAgreementText(String carrier) {
        if (PatchProxy.proxy(new Object[]{carrier}, this, quickRedirect, false, 55973).isSupported) {
            return;
        }
        // Builds the agreement sentence: the "已阅读并同意 " prefix followed by three clickable spans,
        // one each for the carrier, user and privacy listeners, all in the same color.
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        spannableBuilder.append("已阅读并同意 ");
        // The carrier label comes from the view model, so getViewModel must already be available
        // when onCoverClick runs.
        SpanUtils.appendClickableText(spannableBuilder, getViewModel().buildOperatorLabel(carrier, ""),
                ContextCompat.getColor(getContext(), 2131099732),
                true, new CarrierAgreementClickListener(this, carrier));

        spannableBuilder.append("");
        SpanUtils.appendClickableText(spannableBuilder, "", ContextCompat.getColor(getContext(),
                2131099732), true, new UserAgreementClickListener(this));

        spannableBuilder.append("");
        SpanUtils.appendClickableText(spannableBuilder, "", ContextCompat.getColor(getContext(),
                2131099732), true, new PrivateAgreementClickListener(this));

        // Without LinkMovementMethod, taps on the ClickableSpans in a TextView would not reach
        // their listeners.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(getResources().getColor(2131100069));
        agreementText.setText(spannableBuilder);
    }

    /**
     * Body of the fragment's click after the double-click aspect. Views other than the two login
     * buttons fall through and do nothing.
     */
    static final void onClickAroundBody(Login4LiveFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, quickRedirect, true, 55968).isSupported) {
            return;
        }
        if (view == fragment.oneKeyButton) {
            // isAgreementChecked shows the toast and shakes the checkbox itself when it returns
            // false, so this branch only reports the reminder.
            if (fragment.isAgreementChecked()) {
                Login4LiveFragmentViewModel viewModel = fragment.getViewModel();
                JoinPoint callJoinPoint = Factory.makeJP(oneKeyLoginCallPart, fragment, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, viewModel, callJoinPoint};
                aspect.aroundGetViewModel(new FragmentResumeAdvice(args).linkClosureAndJoinPoint(4112));
            } else {
                Login4LiveFragmentViewModel viewModel = fragment.getViewModel();
                // The reminder's sub id is the literal "one_touch", passed both to the join point
                // and to the closure arguments.
                JoinPoint callJoinPoint = Factory.makeJP(oneKeyTipLogCallPart, fragment, viewModel, "one_touch");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, viewModel, "one_touch", callJoinPoint};
                aspect.aroundGetViewModel(new Login4LiveFragmentAStringClosure(args).linkClosureAndJoinPoint(4112));
            }
        } else if (view == fragment.otherLoginView) {
            if (fragment.isAgreementChecked()) {
                Login4LiveFragmentViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.getActivity();
                // The current activity is the context later passed to loginWithDouyin.
                JoinPoint callJoinPoint = Factory.makeJP(otherLoginCallPart, fragment, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, viewModel, activity, callJoinPoint};
                aspect.aroundGetViewModel(new Login4LiveFragmentAContextClosure(args).linkClosureAndJoinPoint(4112));
            } else {
                Login4LiveFragmentViewModel viewModel = fragment.getViewModel();
                // The unchecked branch for the other login button also reports with sub id
                // "one_touch", through its own join point part and closure class.
                JoinPoint callJoinPoint = Factory.makeJP(otherLoginTipLogCallPart, fragment, viewModel, "one_touch");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, viewModel, "one_touch", callJoinPoint};
                aspect.aroundGetViewModel(new Login4LiveFragmentBStringClosure(args).linkClosureAndJoinPoint(4112));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 55969).isSupported) {
                return;
            }
            // The fragment is both the this and the target of the onClick execution join point.
            JoinPoint joinPoint = Factory.makeJP(onClickExecutionPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new FragmentViewClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The four bodies below hold the actual view model calls for the click branches: one-tap
     * login, the one-tap reminder, login through the other path with a context, and the other
     * button's reminder.
     */
    static final void oneKeyLoginAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, quickRedirect, true, 55972).isSupported) {
            return;
        }
        viewModel.loginWithHomed();
    }

    static final void oneKeyTipLogAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, subId, joinPoint}, null, quickRedirect, true, 55954).isSupported) {
            return;
        }
        viewModel.reportClauseReminder(subId);
    }

    static final void startLoginPageAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, joinPoint}, null, quickRedirect, true, 55956).isSupported) {
            return;
        }
        viewModel.loginWithDouyin(context);
    }

    static final void otherLoginTipLogAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, String subId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, subId, joinPoint}, null, quickRedirect, true, 55961).isSupported) {
            return;
        }
        viewModel.reportClauseReminder(subId);
    }

    @Override
    public void onDestroy() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55962).isSupported) {
                return;
            }
            // super.onDestroy runs first; the view model is then asked to cancel login through the
            // not-null aspect.
            super.onDestroy();
            Login4LiveFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(destroyCallPart, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new FragmentBindAdvice(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onDestroyAroundBody(Login4LiveFragment fragment, Login4LiveFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, quickRedirect, true, 55976).isSupported) {
            return;
        }
        viewModel.cancelLogin();
    }


    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55958).isSupported) {
            return;
        }
        super.onFirstShow();
        // With no log parameters, the sub id is logged as null rather than skipped.
        String subId = logParams != null ? logParams.getSubId() : null;
        UserCenterLogHelper.reportEnterPageParams(LogParamsUtils.createEmptyLogParams()
                .setCurPage(getImageUrl())
                .setPrePage(pageId)
                .setSubId(subId), getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 55959).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        String subId = logParams != null ? logParams.getSubId() : null;
        // The stay log carries the duration as a decimal string; for example, 3500 becomes "3500".
        UserCenterLogHelper.reportStayPageParams(LogParamsUtils.createEmptyLogParams()
                .setCurPage(getImageUrl())
                .setPrePage(pageId)
                .setStayTime(String.valueOf(duration))
                .setSubId(subId), getImpressionHelper());
    }

    /**
     * When redirected, the proxy's boxed Boolean is unboxed, and no toast or shake happens.
     */
    private boolean isAgreementChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55955);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unchecked means a toast, a shake and false; checked means true with no side effects.
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showToast(getContext(), "");
            shakeCheckBox();
            return false;
        }
        return true;
    }

    // 未勾选协议时抖动提示
    private void shakeCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55964).isSupported) {
            return;
        }
        // Ten keyframes evenly spaced over 500 ms swing the container left and right with
        // amplitudes 25, 25, 15 and 6, ending at 0 so it comes back to its starting offset.
        ObjectAnimator.ofFloat(checkBoxContainer, "translationX",
                0.0F, -25.0F, 25.0F, -25.0F, 25.0F, -15.0F, 15.0F, -6.0F, 6.0F, 0.0F
        ).setDuration(500L).start();
    }

    /**
     * Rethrows any Throwable without wrapping it. T is inferred as RuntimeException at the call
     * site, so callers need no throws clause, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
