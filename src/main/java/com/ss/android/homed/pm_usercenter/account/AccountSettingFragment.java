/*
 * Shows the account settings screen: a phone row, a password row, three third-party platform rows
 * and an advanced entry. onActivityCreated reads the log params, finds the views and sets their
 * click listener, then subscribes to the ViewModel's live data. Those changes recolor or hide
 * rows, or open dialogs and activities through the AccountSettingFragment$6, $7 and $11 observers.
 * ViewModel calls from onResume and from row clicks go through NotNullGetViewModelAspect's around
 * advice, using join points built from static parts set once at class load. Clicks first pass
 * ViewDoubleClickInterceptAspect, and the static getViewModelFor methods let the listener classes
 * reach this fragment's ViewModel.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingActivity;
import com.ss.android.homed.pm_usercenter.account.password.PasswordActionActivity;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivity;
import com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneActivity;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingFragment extends LoadingFragment<AccountSettingFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by all instances and set only in initJoinPoints. The three bindPlatformClick parts
     * carry the same signature, and each is used by one platform row in onClickBody.
     */
    private static JoinPoint.StaticPart joinPointLoadAccount;
    private static JoinPoint.StaticPart joinPointBindPhone;
    private static JoinPoint.StaticPart joinPointChangePassword;
    private static JoinPoint.StaticPart joinPointBindAweme;
    private static JoinPoint.StaticPart joinPointBindWeixin;
    private static JoinPoint.StaticPart joinPointBindQzone;
    private static JoinPoint.StaticPart joinPointOnClick;

    /**
     * Row views found in initViews. onClickBody compares the clicked view against these fields by
     * reference, so they must keep the instances that got this fragment as listener.
     */
    private LinearLayout bindPhoneItem;
    /**
     * Written only in initViews; the phone observer in observeViewModel changes its text and
     * color.
     */
    public TextView phoneStatusText;
    public LinearLayout changePasswordItem;
    public TextView passwordStatusText;
    public LinearLayout platformAwemeItem;
    public TextView platformAwemeText;
    public LinearLayout platformWeixinItem;
    public TextView platformWeixinText;
    public LinearLayout platformQzoneItem;
    public TextView platformQzoneText;

    private LinearLayout advancedItem;

    /**
     * Read from the "log_params" argument. It stays null when the fragment has no arguments and is
     * then passed as null to PasswordActionActivity and AdvancedSettingActivity.
     */
    public ILogParams logParams;

    static {
        // Static parts must exist before onResume or any click builds a join point; the class
        // initializer runs this before any instance method.
        initJoinPoints();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A supported redirect skips super.onActivityCreated as well as all view setup and
        // subscriptions.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50188).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initViews must run before observeViewModel because every observer writes to the row
        // fields that initViews fills; a value delivered earlier would hit null fields.
        initArguments();
        initViews();
        observeViewModel();
    }

    @Override
    public String getPageId() {
        return "page_account_setting";
    }

    @Override
    public int getLayoutId() {
        // The views looked up in initViews must exist in this layout, with the types they are cast
        // to.
        return 2131493233;
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50175).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast has no type check, so a serializable of another type under "log_params"
            // throws ClassCastException here.
            logParams = (ILogParams) bundle.getSerializable("log_params");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50179).isSupported) {
            return;
        }
        // findView results are cast straight to LinearLayout or TextView, so the ids must name
        // views of those types or a ClassCastException follows.
        bindPhoneItem = (LinearLayout) findView(R.id.item_bind_phone);
        phoneStatusText = (TextView) findView(R.id.phone_status_text);
        changePasswordItem = (LinearLayout) findView(R.id.item_change_password);
        passwordStatusText = (TextView) findView(R.id.password_status_text);
        platformAwemeItem = (LinearLayout) findView(R.id.platform_aweme);
        platformAwemeText = (TextView) findView(R.id.platform_aweme_text);
        platformWeixinItem = (LinearLayout) findView(R.id.platform_weixin);
        platformWeixinText = (TextView) findView(R.id.platform_weixin_text);
        platformQzoneItem = (LinearLayout) findView(R.id.platform_qzone);
        platformQzoneText = (TextView) findView(R.id.platform_qzone_text);
        advancedItem = (LinearLayout) findView(R.id.item_advanced);
        // One listener, this fragment, serves all six rows; onClickBody tells them apart by view
        // reference.
        bindPhoneItem.setOnClickListener(this);
        changePasswordItem.setOnClickListener(this);
        platformAwemeItem.setOnClickListener(this);
        platformWeixinItem.setOnClickListener(this);
        platformQzoneItem.setOnClickListener(this);
        advancedItem.setOnClickListener(this);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50170).isSupported) {
            return;
        }
        getViewModel().getPhoneBindState().observe(this, new Observer<String[]>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(String[] status) {
                if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 50121).isSupported) {
                    return;
                }
                // status[0] is a flag. "0" hides the change-password row and paints the status
                // red, "1" shows the row in grey, and any other value leaves both unchanged.
                // status[1] is always written as the label, so the array needs two elements.
                if (status[0].equals("0")) {
                    changePasswordItem.setVisibility(View.GONE);
                    phoneStatusText.setTextColor(Color.parseColor("#FF6155"));
                } else if (status[0].equals("1")) {
                    changePasswordItem.setVisibility(View.VISIBLE);
                    phoneStatusText.setTextColor(Color.parseColor("#737373"));

                }
                phoneStatusText.setText(status[1]);
            }
        });
        getViewModel().getDouyinBindState().observe(this, new Observer<String[]>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(String[] status) {
                if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 50130).isSupported) {
                    return;
                }
                // "0" hides the row and skips the label. Any other flag shows the row and writes
                // status[1], so only the visible case needs a second element.
                if (status[0].equals("0")) {
                    platformAwemeItem.setVisibility(View.GONE);
                } else {
                    platformAwemeItem.setVisibility(View.VISIBLE);
                    platformAwemeText.setText(status[1]);
                }
            }
        });
        getViewModel().getWeixinBindState().observe(this, new Observer<String[]>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(String[] status) {
                if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 50131).isSupported) {
                    return;
                }
                // Same flag rule as the aweme observer above, applied to the Weixin row.
                if (status[0].equals("0")) {
                    platformWeixinItem.setVisibility(View.GONE);
                } else {
                    platformWeixinItem.setVisibility(View.VISIBLE);
                    platformWeixinText.setText(status[1]);
                }
            }
        });
        getViewModel().getQqBindState().observe(this, new Observer<String[]>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(String[] status) {
                if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 50132).isSupported) {
                    return;
                }
                // Same flag rule again, applied to the qzone row.
                if (status[0].equals("0")) {
                    platformQzoneItem.setVisibility(View.GONE);
                } else {
                    platformQzoneItem.setVisibility(View.VISIBLE);
                    platformQzoneText.setText(status[1]);
                }
            }
        });
        getViewModel().getHasPassword().observe(this, new Observer() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(Object hasPwd) {
                if (PatchProxy.proxy(new Object[]{hasPwd}, this, patchRedirect, false, 50133).isSupported) {
                    return;
                }
                // This is a raw Observer, so the value is cast to Boolean: a non-Boolean value
                // throws ClassCastException, and null throws NullPointerException on unboxing.
                passwordStatusText.setText(((Boolean) hasPwd).booleanValue() ? "已设置" : "未设置");
            }
        });
        // Verify-type keys open bottom dialogs through AccountSettingFragment$6, and dialog data
        // opens center dialogs through AccountSettingFragment$7.
        getViewModel().getVerifyType().observe(this, new AccountSettingFragment$6(this));
        getViewModel().getDialogData().observe(this, new AccountSettingFragment$7(this));
        getViewModel().getPasswordEvent().observe(this, new Observer<Void>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 50159).isSupported) {
                    return;
                }
                UserAccount myAccount = UserCenterManager.getInstance().getUserInfo();
                // With no account or an empty phone, the password screen opens without a toast.
                // Otherwise a toast naming the phone comes first, then the same screen opens. Both
                // paths pass logParams.
                if (myAccount == null || TextUtils.isEmpty(myAccount.getPhone())) {
                    PasswordActionActivity.start(getActivity(), logParams);
                    return;
                }
                ToastUtils.showToast(getActivity(), "已向" + myAccount.getPhone() + "发送了验证码");
                PasswordActionActivity.start(getActivity(), logParams);
            }
        });
        getViewModel().getPhoneEvent().observe(this, new Observer<Void>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 50160).isSupported) {
                    return;
                }
                VerifyOldPhoneActivity.start(getActivity());
            }
        });
        getViewModel().getBindPhoneEvent().observe(this, new Observer<Void>() {

            public static ChangeQuickRedirect patchRedirect;

            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 50122).isSupported) {
                    return;
                }
                PhoneActionActivity.start(getActivity(), "type_bind_phone", null, null);
            }
        });
        // Verify errors open a captcha dialog, and its confirm sends the captcha back to the
        // ViewModel through AccountSettingFragment$11$1.
        getViewModel().getVerifyError().observe(this, new AccountSettingFragment$11(this));
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50181).isSupported) {
                return;
            }
            // super.onResume runs first. The load then runs on every resume, not only the first,
            // so the ViewModel receives init with the current activity and page IDs each time.
            super.onResume();
            AccountSettingFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            // The three call arguments go into the join point as one array, while the closure gets
            // them as separate slots after the fragment and ViewModel.
            JoinPoint joinPoint = Factory.makeJP(joinPointLoadAccount, this, viewModel, new Object[]{activity, fromPageId, pageId});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentContextCallInvoker(new Object[]{this, viewModel, activity, fromPageId, pageId, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of the woven ViewModel call, run by its call closure.
    static final void callStart(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, Context context,
            String fromPageId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, joinPoint}, null, patchRedirect, true, 50180).isSupported) {
            return;
        }
        // The context is the activity fetched in onResume, so init runs against the activity the
        // fragment is attached to at that resume.
        viewModel.init(context, fromPageId, pageId);
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50169).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountSettingFragment.java", AccountSettingFragment.class);
        // The names in these signatures only label the join points; the ViewModel methods actually
        // called are those inside the static call methods, such as init in callStart.
        joinPointLoadAccount = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String", "context:fromPageId:pageId", "", "void"), 337);
        joinPointBindPhone = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "bindPhoneClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "", "", "", "void"), 343);
        joinPointChangePassword = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "changePasswordClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "", "", "", "void"), 345);
        joinPointBindAweme = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "bindPlatformClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "platform", "", "void"), 347);
        joinPointBindWeixin = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "bindPlatformClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "platform", "", "void"), 349);
        joinPointBindQzone = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1", "bindPlatformClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragmentViewModel", "java.lang.String", "platform", "", "void"), 351);
        // Unlike the others, this part describes the execution of onClick itself, so the
        // double-click advice wraps the whole click rather than a single ViewModel call.
        joinPointOnClick = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.AccountSettingFragment", "android.view.View", "v", "", "void"), 342);
    }

    // ViewModel accessors for the listener classes of this fragment.
    static AccountSettingFragmentViewModel getViewModelForUnbind(AccountSettingFragment fragment) {
        // Each of the seven accessors asks the patch redirect first and returns its result when
        // supported; otherwise it returns fragment.getViewModel(). Their bodies differ only in the
        // number passed to the redirect.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50174);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForPasswordDialog(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50183);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForPhoneDialog(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50189);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForGiveUp(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50185);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForSwitchBind(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50187);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForPasswordCaptcha(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50173);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static AccountSettingFragmentViewModel getViewModelForPhoneCaptcha(AccountSettingFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50171);
        if (result.isSupported) {
            return (AccountSettingFragmentViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 50172).isSupported) {
                return;
            }
            // The join point names this fragment as both this and target, with the clicked view as
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
            // Row handling in onClickBody runs only if ViewDoubleClickInterceptAspect's around
            // advice lets the closure proceed.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new AccountSettingFragmentViewCallInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onClick, run by the double-click interceptor's closure.
    static final void onClickBody(AccountSettingFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, patchRedirect, true, 50186).isSupported) {
            return;
        }
        // Views are matched by reference in a fixed order; a view that is none of the six rows
        // does nothing.
        if (view == fragment.bindPhoneItem) {
            AccountSettingFragmentViewModel viewModel = fragment.getViewModel();
            JoinPoint callJoinPoint = Factory.makeJP(joinPointBindPhone, fragment, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentTwoArgCallInvoker(new Object[]{fragment, viewModel, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.changePasswordItem) {
            AccountSettingFragmentViewModel viewModel = fragment.getViewModel();
            JoinPoint callJoinPoint = Factory.makeJP(joinPointChangePassword, fragment, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentBCallInvoker(new Object[]{fragment, viewModel, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.platformAwemeItem) {
            AccountSettingFragmentViewModel viewModel = fragment.getViewModel();
            // Each platform row sends its own key, "aweme_v2", "weixin" or "qzone_sns".
            // AccountSettingFragment$6 turns these same keys into unbind dialogs.
            JoinPoint callJoinPoint = Factory.makeJP(joinPointBindAweme, fragment, viewModel, "aweme_v2");
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentAFourArgCallInvoker(new Object[]{fragment, viewModel, "aweme_v2", callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.platformWeixinItem) {
            AccountSettingFragmentViewModel viewModel = fragment.getViewModel();
            JoinPoint callJoinPoint = Factory.makeJP(joinPointBindWeixin, fragment, viewModel, "weixin");
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentBFourArgCallInvoker(new Object[]{fragment, viewModel, "weixin", callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.platformQzoneItem) {
            AccountSettingFragmentViewModel viewModel = fragment.getViewModel();
            JoinPoint callJoinPoint = Factory.makeJP(joinPointBindQzone, fragment, viewModel, "qzone_sns");
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new AccountSettingFragmentCCallInvoker(new Object[]{fragment, viewModel, "qzone_sns", callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.advancedItem) {
            // The advanced row opens its activity directly, with no ViewModel call and no aspect
            // around it.
            AdvancedSettingActivity.start(fragment.getActivity(), fragment.logParams);
        }
    }

    static final void callBindPhoneClick(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, patchRedirect, true, 50184).isSupported) {
            return;
        }
        // The phone row leads to startPhoneVerify and the password row, below, to
        // startPasswordVerify; neither passes an argument.
        viewModel.startPhoneVerify();
    }

    static final void callChangePasswordClick(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, patchRedirect, true, 50190).isSupported) {
            return;
        }
        viewModel.startPasswordVerify();
    }

    static final void callBindPlatformAweme(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, String platform, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, platform, joinPoint}, null, patchRedirect, true, 50178).isSupported) {
            return;
        }
        // The three platform call methods have the same body and forward the key to
        // onPlatformClick unchanged.
        viewModel.onPlatformClick(platform);
    }

    static final void callBindPlatformWeixin(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, String platform, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, platform, joinPoint}, null, patchRedirect, true, 50182).isSupported) {
            return;
        }
        viewModel.onPlatformClick(platform);
    }

    static final void callBindPlatformQzone(AccountSettingFragment fragment, AccountSettingFragmentViewModel viewModel, String platform, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, platform, joinPoint}, null, patchRedirect, true, 50168).isSupported) {
            return;
        }
        viewModel.onPlatformClick(platform);
    }

    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50176).isSupported) {
            super.onFirstShow();
            // Sent after super.onFirstShow, with both trailing fields set to "be_null".
            UserCenterLogHelper.reportEnterPageFrom(getFromPageId(), getPageId(), "be_null", "be_null", getImpressionHelper());
        }
    }

    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, 50177).isSupported) {
            super.onPageDuration(duration);
            // The duration is logged as its decimal string, for example 1500 becomes "1500", with
            // the four trailing fields set to "be_null".
            UserCenterLogHelper.reportStayPageTimed(getFromPageId(), getPageId(), String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
