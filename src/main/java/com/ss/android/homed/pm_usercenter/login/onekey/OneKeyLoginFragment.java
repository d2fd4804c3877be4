/*
 * Shows the one-key login page. It reads the masked phone number, carrier and log parameters from
 * the fragment arguments, binds the views and builds a consent line with three clickable agreement
 * spans, then hands those values to the view model's init. The title and subtitle come from two
 * LiveData streams observed here. The login button starts loginOneKey only after the consent
 * checkbox is ticked; otherwise it shows a toast, shakes the consent area and reports the prompt.
 * The listener classes $1, $4, $5 and $6 reach the view model through the package-level static
 * getters, and onDestroy calls cancelLogin.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import org.aspectj.lang.JoinPoint;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.uikit.button.SSTextButton;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

public class OneKeyLoginFragment extends LoadingFragment<OneKeyLoginFragmentViewModel> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Masked phone number from the arguments, passed to init in the slot the startOneKeyLogin
     * helper names loginTitle.
     */
    private String phoneMask;
    /**
     * Carrier type from the arguments. It feeds both the operator agreement span and init, so it
     * must be read before the views are set up.
     */
    private String carrier;
    private boolean fromGuide;
    private ILogParams logParams;
    /**
     * The title and subtitle views are set by the login-title and operator LiveData observers in
     * observeViewModel.
     */
    public TextView titleView;
    public TextView subtitleView;
    private SSTextButton loginButton;
    private TextView phoneLoginView;
    private TextView agreementView;
    /**
     * Its checked state gates loginOneKey in validateAgreement.
     */
    private CheckBox agreementCheckBox;
    /**
     * Shaken by shakeAgreementContainer when the login button is pressed without consent.
     */
    private ViewGroup agreementContainer;
    private ViewGroup contentContainer;

    // 供同包的监听类获取 ViewModel
    static ViewModel getViewModelForEmptyRetry(OneKeyLoginFragment fragment) {
        // Used by OneKeyLoginFragment$1.onEmptyRetry. When a hotfix patch handles the call, its
        // result is returned instead of the fragment's view model.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56041);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by OneKeyLoginFragment$1.onErrorRetry, with the same patch fallback as the other
     * getters.
     */
    static ViewModel getViewModelForErrorRetry(OneKeyLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56033);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by the carrier-agreement click in OneKeyLoginFragment$4.
     */
    static ViewModel getViewModelForCarrierAgreement(OneKeyLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56026);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by the user-agreement click in OneKeyLoginFragment$5.
     */
    static ViewModel getViewModelForUserAgreement(OneKeyLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56049);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by the privacy-policy click in OneKeyLoginFragment$6.
     */
    static ViewModel getViewModelForPrivateAgreement(OneKeyLoginFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56050);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pm_usercenter_fragment_one_key_login;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // This page name is passed to init as the current page and is the page id in every log
        // report of this fragment.
        return "page_one_click_login";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56037).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Order matters here: onRefresh must read the arguments before onCoverClick builds the
        // agreement text with carrier and before init receives phoneMask, carrier and logParams.
        onRefresh();
        onCoverClick();
        observeViewModel();
        // The arguments map onto the startOneKeyLogin helper's parameter names: getImageUrl as
        // curPage, getDescription as prePage, phoneMask as loginTitle and carrier as operatorType.
        getViewModel().init(getActivity(), getImageUrl(), getDescription(),
                phoneMask, carrier, logParams);
    }

    private void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56028).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments all four fields keep their defaults: null strings, null log params and
        // fromGuide false.
        if (bundle != null) {
            phoneMask = bundle.getString("key_phone_mask");
            carrier = bundle.getString("key_carrier");
            logParams = LogParams.readFromBundle(bundle);
            fromGuide = bundle.getBoolean("key_from_guide");
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56031).isSupported) {
            return;
        }
        // Every view field is bound first, because the listener setup and setupAgreementText below
        // dereference them.
        titleView = (TextView) findView(R.id.tv_title);
        subtitleView = (TextView) findView(R.id.tv_subtitle);
        loginButton = (SSTextButton) findView(R.id.btn_login);
        phoneLoginView = (TextView) findView(R.id.tv_phone);
        agreementView = (TextView) findView(R.id.tv_agreement);
        agreementCheckBox = (CheckBox) findView(R.id.cb_agreement);
        agreementContainer = (ViewGroup) findView(R.id.fl_agreement);
        contentContainer = (ViewGroup) findView(R.id.cl_content);

        // 添加点击事件监听器
        loginButton.setOnClickListener(this);
        // Both views route to this fragment's onClick, which tells them apart by comparing
        // identity.
        phoneLoginView.setOnClickListener(this);

        initNavigationBar();
        // Uses the carrier read by onRefresh; a null carrier is passed on to buildOperatorName and
        // OneKeyLoginFragment$4 as is.
        setupAgreementText(carrier);

        // 复选框监听
        agreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
        // Both load-layout retries restart startAccountAuth through OneKeyLoginFragment$1.
        getLoadLayout().setOnRefreshListener(new OneKeyLoginFragment$1(this));
        // Empty hook that runs last, once all views and listeners are in place.
        afterViewsInit();
    }

    void afterViewsInit() {
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 for checked and 0 for unchecked, to fit PatchProxy's
        // Object[] arguments.
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56043).isSupported) {
            return;
        }
        // 当用户勾选或取消复选框时，调用ViewModel的方法进行记录
        getViewModel().onClauseCheckChanged(isChecked);
    }

    private void initNavigationBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56048).isSupported) {
            return;
        }
        getToolBar().applyDefaultStyle();
        getToolBar().setNavigationIcon(R.drawable.ic_back_24);
        // Back goes through onBackClicked so the soft keyboard is hidden before the activity
        // handles the back press.
        getToolBar().setBackClickListener(view -> onBackClicked(view));
        getToolBar().setBackVisibility(View.VISIBLE);
    }

    private void onBackClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56046).isSupported) {
            return;
        }
        hideKeyboard();
        getActivity().onBackPressed();
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56040).isSupported) {
            return;
        }
        // The fragment is the lifecycle owner, so updates reach the views only while it is at
        // least started, and the observers are removed when it is destroyed.
        getViewModel().getLoginTitleLiveData().observe(this, new Observer<String>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String title) {
                // Forwards to updateTitle, which holds the PatchProxy check; onChanged itself has
                // none.
                updateTitle(title);
            }

            public void updateTitle(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 56000).isSupported) {
                    return;
                }
                titleView.setText(title);
            }
        });

        getViewModel().getOperatorLiveData().observe(this, new Observer<String>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String subtitle) {
                updateSubtitle(subtitle);
            }

            public void updateSubtitle(String subtitle) {
                if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 56001).isSupported) {
                    return;
                }
                subtitleView.setText(subtitle);
            }
        });
    }

    private void setupAgreementText(String carrier) {
        if (PatchProxy.proxy(new Object[]{carrier}, this, changeQuickRedirect, false, 56045).isSupported) {
            return;
        }
        // The consent line is built in this order: lead-in text, the carrier agreement span, a
        // space, the user agreement span, a space, then the privacy policy span. Each span gets
        // its own click listener class.
        SpannableBuilder builder = new SpannableBuilder();
        // 添加前置文字
        builder.append("我已阅读并同意 ");

        // 获取运营商名称（使用运营商类型）
        String operatorName = getViewModel().buildOperatorName(carrier, "");

        // 添加运营商名称协议
        SpanUtils.appendClickableText(
                builder,
                operatorName,
                Color.parseColor(""),
                true,
                new OneKeyLoginFragment$4(this, carrier)
        );

        // 添加空格分隔
        builder.append(" ");

        // 获取用户协议
        String userAgreement = "";

        // 添加用户协议
        SpanUtils.appendClickableText(
                builder,
                userAgreement,
                Color.parseColor(""),
                true,
                new OneKeyLoginFragment$5(this)
        );

        builder.append(" ");

        // 获取隐私政策
        String privateAgreement = "";

        // 添加隐私政策
        SpanUtils.appendClickableText(
                builder,
                privateAgreement,
                Color.parseColor(""),
                true,
                new OneKeyLoginFragment$6(this)
        );

        // 设置到TextView
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // This is the colour shown while a span is pressed. The LinkMovementMethod set just above
        // is what lets the ClickableSpans receive taps at all.
        agreementView.setHighlightColor(getResources().getColor(2131100069));
        agreementView.setText(builder);
    }

    @Override
    public void onClick(View v) {
        // Views other than the two bound ones do nothing here. The phone-login branch, including
        // its click report, runs only when the host activity is a LoginActivity. The login branch
        // passes System.currentTimeMillis() as the login start time.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56042).isSupported) {
            return;
        }
        // 如果点击的是登录按钮
        if (v == loginButton) {
            // 验证协议是否已勾选
            if (validateAgreement()) {
                // 协议已勾选，调用登录
                getViewModel().loginOneKey(System.currentTimeMillis());
            } else {
                // 协议未勾选，上报提示埋点
                getViewModel().showClausePrompt("one_touch");
            }
        }
        // 如果点击的是手机登录
        else if (v == phoneLoginView && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showQuickLoginMobile(true);
            // 埋点：点击手机登录
            UserCenterLogHelper.reportClickWithDefaultSub(getDescription(), getImageUrl(),
                    "btn_phone_login", "be_null", "be_null", "be_null", getImpressionHelper());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56036).isSupported) {
            return;
        }
        // super.onDestroy runs first, then cancelLogin is called on the view model each time the
        // fragment is destroyed.
        super.onDestroy();
        getViewModel().cancelLogin();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56029).isSupported) {
            return;
        }
        super.onPageEnter();
        UserCenterLogHelper.reportEnterPage(getDescription(), getImageUrl(), "be_null", null);
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 56030).isSupported) {
            return;
        }
        // The stay time is sent as decimal text, so a duration of 1530 is reported as the string
        // 1530.
        super.onPageDuration(duration);
        // 埋点：页面停留时间
        UserCenterLogHelper.reportStayPageTimed(getDescription(), getImageUrl(),
                String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    private boolean validateAgreement() {
        // A patched result is unboxed directly, so a patch must return a Boolean here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56027);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 检查复选框是否已勾选
        if (!agreementCheckBox.isChecked()) {
            // Without consent the method shows a toast, shakes the area and returns false, so
            // onClick reports the clause prompt instead of logging in.
            ToastUtils.show(getContext(), "");
            // 协议区域抖动
            shakeAgreementContainer();
            return false;
        }

        return true;
    }

    private void shakeAgreementContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56038).isSupported) {
            return;
        }
        // 创建抖动动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                agreementContainer,
                "translationX",
                0, -25, 25, -25, 25, -15, 15, -6, 6, 0
        );
        // Ten keyframes spread evenly over 500 ms give nine steps of about 56 ms each. The swing
        // shrinks from 25 to 15 to 6 pixels and ends at 0, so the container comes back to its
        // resting position.
        animator.setDuration(500);
        animator.start();
    }

    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56053).isSupported) {
            return;
        }
        // 获取窗口的根视图
        View view = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet, and the keyboard is
        // then left alone.
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 asks for a plain hide with no conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Woven bodies of the fragment's calls, run through the OneKeyLoginFragment*Closure classes.
    static final void startOneKeyLogin(OneKeyLoginFragment fragment, OneKeyLoginFragmentViewModel viewModel, Context context, String curPage,
            String prePage, String loginTitle, String operatorType, ILogParams logParams, JoinPoint joinPoint) {
        // This is the same init call as in onActivityCreated, with the parameters named as the
        // view model receives them.
        viewModel.init(context, curPage, prePage, loginTitle, operatorType, logParams);
    }

    static final void handleAgreementCheck(OneKeyLoginFragment fragment, OneKeyLoginFragmentViewModel viewModel, boolean isChecked, JoinPoint joinPoint) {
        viewModel.onClauseCheckChanged(isChecked);
    }

    static final void handleViewClick(OneKeyLoginFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onClick(view);
    }

    static final void oneKeyLogin(OneKeyLoginFragment fragment, OneKeyLoginFragmentViewModel viewModel, long startTime, JoinPoint joinPoint) {
        viewModel.loginOneKey(startTime);
    }

    static final void sendPleaseCheckTip(OneKeyLoginFragment fragment, OneKeyLoginFragmentViewModel viewModel, String position, JoinPoint joinPoint) {
        viewModel.showClausePrompt(position);
    }

    static final void destroyViewModel(OneKeyLoginFragment fragment, OneKeyLoginFragmentViewModel viewModel, JoinPoint joinPoint) {
        viewModel.cancelLogin();
    }
}
