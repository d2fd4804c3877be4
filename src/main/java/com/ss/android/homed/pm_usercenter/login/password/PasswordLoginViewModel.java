/*
 * Backs the password login screen. Through LiveData it publishes whether login may be enabled,
 * error text and a map of available social-login apps, and it runs phone-and-password login plus
 * the loginWithWeixin, loginWithQq and loginWithDouyin flows. init must run first, because it
 * stores the page names, keeps the context weakly and builds accountApi and the three login
 * helpers that the login methods call. Password login goes through accountApi to accountCallback,
 * whose d branch hands off to handleLoginSuccess and the merchant redirect. Each social login
 * passes its own ILoginCallback instead.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginCallback;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginHelper;
import com.ss.android.homed.pm_usercenter.login.AgreementBaseViewModel;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Relies on inherited showMessage, showMessageRes, showContent, setLoading, finish and
 * getImpressionExtras for screen state and log extras.
 */
public class PasswordLoginViewModel extends AgreementBaseViewModel {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; the anonymous callbacks
     * declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written only by validateInput and exposed through getLoginEnabled.
     */
    private MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>();
    private MutableLiveData<Void> loginFinished = new MutableLiveData<>();
    /**
     * Public and also exposed by getErrorMessage; the only writer here is accountCallback's
     * a(apiResult, url) branch, which posts that string.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Holds the map from UserCenterUtils.getInstalledSocialApps, posted by loadLoginTypes.
     */
    private MutableLiveData<Map<String, Boolean>> loginTypes = new MutableLiveData<>();
    private AccountPresenter douyinLoginManager;
    /**
     * Null until init; built from the application context and used only by loginWithPassword.
     */
    protected com.bytedance.sdk.account.api.f accountApi;
    private WeixinLoginHelper weixinLoginManager;
    private QzoneLoginManager qqLoginManager;
    /**
     * Weak, so this view model does not keep the caller's Context alive; it is read back through
     * getContext, which may yield null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set by init and copied into each log event built here as the pre-page and current page.
     */
    public String prePage;
    public String curPage;
    /**
     * Only the clause events (onClauseCheckChanged, onClausePromptShown, sendCheckAgreementLog and
     * sendPleaseCheckTipLog) add enterFrom.
     */
    private String enterFrom;

    /**
     * Must run before any login method, because the helpers and accountApi it creates are null
     * until then and an earlier login call throws NullPointerException. The helpers get the passed
     * context, while accountApi gets its application context.
     */
    public void init(Context context, String prePage, String curPage, String enterFrom) {
        if (PatchProxy.proxy(new Object[]{context, prePage, curPage, enterFrom}, this, patchRedirect, false, 56165).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = curPage;
        this.enterFrom = enterFrom;
        this.contextRef = new WeakReference<>(context);
        this.accountApi = com.bytedance.sdk.account.b.e.b(context.getApplicationContext());
        this.weixinLoginManager = new WeixinLoginHelper(context);
        this.qqLoginManager = new QzoneLoginManager(context);
        this.douyinLoginManager = new AccountPresenter(context);
        // Posts the installed-apps map right away, so loginTypes gets a value after init without a
        // separate call; postValue delivers it later on the main thread.
        loadLoginTypes(context);
    }

    public MutableLiveData<Boolean> getLoginEnabled() {
        return this.loginEnabled;
    }

    public MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData<Map<String, Boolean>> getLoginTypes() {
        return this.loginTypes;
    }

    /**
     * Decides whether login is enabled from the inputs; every branch posts exactly one value to
     * loginEnabled, so observers get a fresh state on each call, and only one branch posts true.
     */
    public void validateInput(String mobileNumber, String password, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 or 0, because the proxy takes its arguments as an
        // Object array.
        if (PatchProxy.proxy(new Object[]{mobileNumber, password, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 56163).isSupported) {
            return;
        }
        // The clause check comes first, so an unchecked box disables login whatever was typed.
        if (!isChecked) {
            this.loginEnabled.postValue(false);
            return;
        }
        // TextUtils.isEmpty also covers null, so the length checks below never see a null string.
        if (TextUtils.isEmpty(mobileNumber)) {
            this.loginEnabled.postValue(false);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            this.loginEnabled.postValue(false);
            return;
        }
        // an 11-digit number starting with 1 and a password of at least 6 characters
        if (mobileNumber.length() == 11 && mobileNumber.startsWith("1")) {
            // Example: 12345678901 with password abc12 has length 5, so false is posted; with
            // abcdef, length 6, true is posted.
            if (password.length() < 6) {
                this.loginEnabled.postValue(false);
                return;
            } else {
                this.loginEnabled.postValue(true);
                return;
            }
        }

        // Reached when the number is not 11 characters or does not start with 1; for example,
        // 1234567890 (10 characters) posts false even with a long password.
        this.loginEnabled.postValue(false);
    }

    /**
     * Starts the Weixin login through weixinLoginManager and reports the button click; the outcome
     * comes back later through the ILoginCallback, which logs success or failure under sub id
     * weixin.
     */
    public void loginWithWeixin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 56161).isSupported) {
            return;
        }
        this.weixinLoginManager.loginByWeChat(context, new ILoginCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56145).isSupported) {
                    return;
                }
                // The success message, showContent and finish run before the account name is read,
                // so the log uses whatever name UserCenterManager holds at that moment.
                PasswordLoginViewModel.this.showMessageRes(2131755359);
                PasswordLoginViewModel.this.showContent();
                PasswordLoginViewModel.this.finish();

                // A null or empty account name is logged as be_null, the placeholder these events
                // use for absent values.
                String userAccountName = UserCenterManager.getInstance().getUserAccountName();
                if (TextUtils.isEmpty(userAccountName)) {
                    userAccountName = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("weixin")
                                .setControlsName("btn_login")
                                .setControlsId("succeed")
                                .setGroupId(userAccountName)
                                .setExtraParams("be_null"),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 56147).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showContent();

                // A null or empty failure message becomes be_null in the extra params; the group
                // id on failure is always be_null.
                String extraParam = msg;
                if (TextUtils.isEmpty(extraParam)) {
                    extraParam = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("weixin")
                                .setControlsName("btn_login")
                                .setControlsId("failed")
                                .setGroupId("be_null")
                                .setExtraParams(extraParam),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56146).isSupported) {
                    return;
                }
                // Shows a fixed cancellation text and restores content; no log event is sent on
                // this path.
                PasswordLoginViewModel.this.showMessage("取消登录");
                PasswordLoginViewModel.this.showContent();
            }

        });

        // Click report for btn_weixin_login, sent without waiting for the callback.
        UserCenterLogHelper.reportClickWithIdsPartial(this.prePage,
                this.curPage,
                "btn_weixin_login",
                "be_null",
                "be_null",
                "be_null",
                "be_null", getImpressionExtras());
    }

    /**
     * Same flow as loginWithWeixin under sub id qq, except that setLoading(true) runs first and
     * the callback is handed to qqLoginManager.setUiCallback.
     */
    public void loginWithQq(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 56171).isSupported) {
            return;
        }
        // Loading is switched on before the callback is registered; each callback branch then
        // calls showContent.
        setLoading(true);
        this.qqLoginManager.setUiCallback(context, new ILoginCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56148).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showMessageRes(2131755359);
                PasswordLoginViewModel.this.showContent();
                PasswordLoginViewModel.this.finish();

                String userAccountName = UserCenterManager.getInstance().getUserAccountName();
                if (TextUtils.isEmpty(userAccountName)) {
                    userAccountName = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("qq")
                                .setControlsName("btn_login")
                                .setControlsId("succeed")
                                .setGroupId(userAccountName)
                                .setExtraParams("be_null"),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 56150).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showContent();

                String extraParam = msg;
                // Same fallback as the Weixin path: a null or empty msg is logged as be_null.
                if (TextUtils.isEmpty(msg)) {
                    extraParam = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("qq")
                                .setControlsName("btn_login")
                                .setControlsId("failed")
                                .setGroupId("be_null")
                                .setExtraParams(extraParam),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56149).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showMessage("取消登录");
                PasswordLoginViewModel.this.showContent();
            }

        });

        // Click report for btn_qq_login, sent without waiting for the callback.
        UserCenterLogHelper.reportClickWithIdsPartial(this.prePage,
                this.curPage,
                "btn_qq_login",
                "be_null",
                "be_null",
                "be_null",
                "be_null", getImpressionExtras());
    }

    /**
     * Same callback flow under sub id douyin, started through douyinLoginManager.startLogin after
     * setLoading(true); this method sends no click report of its own.
     */
    public void loginWithDouyin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 56162).isSupported) {
            return;
        }
        setLoading(true);
        this.douyinLoginManager.startLogin(context, new ILoginCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56151).isSupported) {
                    return;
                }
                // Same order as the other success paths: message, showContent, finish, then the
                // succeed log.
                PasswordLoginViewModel.this.showMessageRes(2131755359);
                PasswordLoginViewModel.this.showContent();
                PasswordLoginViewModel.this.finish();

                String userAccountName = UserCenterManager.getInstance().getUserAccountName();
                if (TextUtils.isEmpty(userAccountName)) {
                    userAccountName = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("douyin")
                                .setControlsName("btn_login")
                                .setControlsId("succeed")
                                .setGroupId(userAccountName)
                                .setExtraParams("be_null"),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 56153).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showContent();

                String extraParam = msg;
                if (TextUtils.isEmpty(msg)) {
                    extraParam = "be_null";
                }

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("douyin")
                                .setControlsName("btn_login")
                                .setControlsId("failed")
                                .setGroupId("be_null")
                                .setExtraParams(extraParam),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56152).isSupported) {
                    return;
                }
                // Cancellation shows the fixed text and restores content without logging.
                PasswordLoginViewModel.this.showMessage("取消登录");
                PasswordLoginViewModel.this.showContent();
            }
        });
    }

    /**
     * Called by init and also public; whatever map UserCenterUtils.getInstalledSocialApps returns
     * is posted unchanged to loginTypes.
     */
    public void loadLoginTypes(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 56164).isSupported) {
            return;
        }
        Map<String, Boolean> loginTypeMap = UserCenterUtils.getInstalledSocialApps(context);
        this.loginTypes.postValue(loginTypeMap);
    }

    /**
     * Starts phone-and-password login: loading is switched on, then phoneNumber, password and
     * cityCode go to accountApi together with accountCallback, whose branches handle the result.
     * Requires init, since accountApi is null before it.
     */
    public void loginWithPassword(String phoneNumber, String password, String cityCode) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, password, cityCode}, this, patchRedirect, false, 56169).isSupported) {
            return;
        }
        setLoading(true);
        this.accountApi.a(phoneNumber, password, cityCode, this.accountCallback);
    }

    /**
     * Built by an instance field initializer, so it exists before any constructor code runs and
     * before loginWithPassword can pass it; the same instance serves every password login.
     */
    private com.bytedance.sdk.account.f.b.a.d accountCallback = new com.bytedance.sdk.account.f.b.a.d() {
        public static ChangeQuickRedirect patchRedirect;

        // Forwards straight to handleLoginSuccess without reading apiResult; showContent is not
        // called here but only from the redirect callbacks.
        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.e> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 56155).isSupported) {
                return;
            }
            PasswordLoginViewModel.this.handleLoginSuccess();
        }

        // Handles the int-coded branch: with a response body it either routes to account
        // cancellation or shows a message, then logs a failed account login, and in every case it
        // ends with showContent.
        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.e> apiResult, int resCode) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(resCode)}, this, patchRedirect, false, 56154).isSupported) {
                return;
            }
            // A null apiResult or null k skips the message and the log entirely; only showContent
            // still runs.
            if (apiResult != null && apiResult.k != null) {
                com.bytedance.sdk.account.f.a.e response = apiResult.k;
                // Fields p to t of the response are wrapped in a PlatformBinding, whose hasLabel
                // picks the path below.
                PlatformBinding binding = new PlatformBinding(response.p, response.q, response.r, response.s, response.t);

                // When hasLabel is true, AccountHelper.handleAccountCancel gets the binding and no
                // message is shown; getContext may pass null here if the context is gone.
                if (binding.hasLabel()) {
                    AccountHelper.handleAccountCancel(getContext(), binding);
                } else {
                    // apiResult.g is shown when non-empty, otherwise a fixed network-error text.
                    if (!TextUtils.isEmpty(apiResult.g)) {
                        PasswordLoginViewModel.this.showMessage(apiResult.g);
                    } else {
                        PasswordLoginViewModel.this.showMessage("网络开小差了");
                    }
                }

                // The failure log also carries g, or be_null when g is empty, and is sent on both
                // the cancellation path and the message path.
                String param = TextUtils.isEmpty(apiResult.g) ? "be_null" : apiResult.g;

                UserCenterLogHelper.reportClickWithLogParams(LogParams.create()
                                .setCurPage(PasswordLoginViewModel.this.curPage)
                                .setPrePage(PasswordLoginViewModel.this.prePage)
                                .setSubId("account")
                                .setControlsName("btn_login")
                                .setControlsId("failed")
                                .setGroupId("be_null")
                                .setExtraParams(param),
                        PasswordLoginViewModel.this.getImpressionExtras());
            }

            // Outside the null guard, so showContent runs even for a null result.
            PasswordLoginViewModel.this.showContent();
        }

        // The string argument is posted to errorMessage for observers, then content is shown;
        // nothing is logged on this branch.
        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.e> apiResult, String url) {
            if (PatchProxy.proxy(new Object[]{apiResult, url}, this, patchRedirect, false, 56156).isSupported) {
                return;
            }
            PasswordLoginViewModel.this.errorMessage.postValue(url);
            PasswordLoginViewModel.this.showContent();
        }
    };

    /**
     * Hands off to MerchantLoginHelper.redirectAfterLogin with the current context; onSelect and
     * onFailure only call showContent, while onSuccess calls finish without showContent.
     */
    public void handleLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56172).isSupported) {
            return;
        }
        final String platform = "";
        // getContext may be null here if the weakly held context was collected or init never ran.
        MerchantLoginHelper.redirectAfterLogin(getContext(), new MerchantLoginCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSelect(int count) {
                if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, patchRedirect, false, 56157).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showContent();
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56159).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.showContent();
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56160).isSupported) {
                    return;
                }
                PasswordLoginViewModel.this.finish();
            }
        }, platform);
    }

    /**
     * Returns the weakly held context, or null when init never ran (contextRef is still null) or
     * the context has been collected; a supported patch result is cast to Context instead.
     */
    private Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56170);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }

        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            if (context != null) {
                return context;
            }
        }
        return null;
    }

    /**
     * Logs a check_user_clause click with control id check or uncheck; apart from the patch-proxy
     * gate, it builds the same event as sendCheckAgreementLog.
     */
    void onClauseCheckChanged(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 56167).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(this.curPage)
                .setPrePage(this.prePage)
                .setEnterFrom(this.enterFrom)
                .setControlsName("check_user_clause")
                .setControlsId(isChecked ? "check" : "uncheck")
                .eventClickEvent(), getImpressionExtras());
    }

    /**
     * Logs a client-show of please_check_clause with the given sub id; it builds the same event as
     * sendPleaseCheckTipLog, but behind the patch-proxy gate.
     */
    void onClausePromptShown(String subId) {
        if (PatchProxy.proxy(new Object[]{subId}, this, patchRedirect, false, 56166).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(this.curPage)
                .setPrePage(this.prePage)
                .setEnterFrom(this.enterFrom)
                .setSubId(subId)
                .setControlsName("please_check_clause")
                .eventClientShow(), getImpressionExtras());
    }

    // 上报用户是否勾选协议
    public void sendCheckAgreementLog(boolean checked) {
        // Has no PatchProxy check, so the event is always built and reported when this is called.
        UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom).setControlsName("check_user_clause").setControlsId(checked ? "check" : "uncheck").eventClickEvent(), getImpressionExtras());
    }

    // 上报提示勾选协议的曝光
    public void sendPleaseCheckTipLog(String subId) {
        // Also ungated; subId goes into the sub id field as given.
        UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom).setSubId(subId).setControlsName("please_check_clause").eventClientShow(), getImpressionExtras());
    }
}
