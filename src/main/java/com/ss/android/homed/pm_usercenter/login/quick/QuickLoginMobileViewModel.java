/*
 * Backs a quick-login screen whose initialize must run first: it stores the page and enter-from
 * tags used in every log event and builds accountApi plus three third-party login helpers.
 * validatePhone gates the login button, and loginWithPhone hands phone, code and accountCallback
 * to accountApi.a; accountCallback's methods stop loading and report through messages and
 * LiveData. loginWithWeixin, loginWithQq and loginWithDouyin each start loading and pass an
 * ILoginCallback that stops it, shows a message and logs a succeed or failed event. Clause checks
 * and prompts are logged through UserCenterLogHelper.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.login.AgreementBaseViewModel;

import java.util.HashMap;
import java.util.Map;

// 快速登录页的 ViewModel
public class QuickLoginMobileViewModel extends AgreementBaseViewModel {
    /**
     * Static hook handed to this class's PatchProxy.proxy checks; when a check reports
     * isSupported, the method returns before doing any of its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * prePage and curPage are set by initialize and copied into every log event this class sends;
     * enterFrom is used only by the two clause events.
     */
    public String prePage;
    public String curPage;
    private String enterFrom;
    /**
     * Carries no value: d posts null, so observers should treat each delivery as the success
     * signal rather than read the payload.
     */
    public MutableLiveData<Void> loginSucceeded = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Posted false by validatePhone and before a phone login, and true by validatePhone or by
     * either failure overload of accountCallback.
     */
    public MutableLiveData<Boolean> loginButtonEnabled = new MutableLiveData<>();
    /**
     * Holds the map from UserCenterUtils.getInstalledSocialApps; loadAgreementStates is its only
     * writer here and posts a fresh map on each call.
     */
    private MutableLiveData<Map<String, Boolean>> agreementStates = new MutableLiveData<>();

    protected com.bytedance.sdk.account.api.f accountApi;
    private WeixinLoginHelper weixinLoginHelper;
    private QzoneLoginManager qqLoginHelper;
    private AccountPresenter douyinLoginHelper;

    /**
     * Must run before any login method, since accountApi and the three helpers stay null until
     * then. accountApi is built from the application Context while the helpers get the context as
     * passed; page becomes prePage and group curPage.
     */
    public void initialize(Context context, String page, String group, String enter) {
        if (PatchProxy.proxy(new Object[]{context, page, group, enter}, this, changeQuickRedirect, false, 56268).isSupported) {
            return;
        }
        prePage = page;
        curPage = group;
        enterFrom = enter;
        accountApi = com.bytedance.sdk.account.b.e.b(context.getApplicationContext());
        weixinLoginHelper = new WeixinLoginHelper(context);
        qqLoginHelper = new QzoneLoginManager(context);
        douyinLoginHelper = new AccountPresenter(context);
        loadAgreementStates(context);
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Void> getLoginSucceeded() {
        return loginSucceeded;
    }

    public MutableLiveData<Boolean> getLoginButtonEnabled() {
        return loginButtonEnabled;
    }

    public MutableLiveData<Map<String, Boolean>> getAgreementStates() {
        return agreementStates;
    }

    // 验证手机号是否合法，并设置登录按钮的可用性
    public void validatePhone(String phoneNumber, boolean isAgreementChecked) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, new Byte(isAgreementChecked ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 56266).isSupported) {
            return;
        }
        // Each branch posts a value; postValue delivers later on the main thread, and if several
        // are posted before delivery only the last reaches observers.
        if (!isAgreementChecked) {
            // 用户协议未打勾
            loginButtonEnabled.postValue(false);
        } else if (TextUtils.isEmpty(phoneNumber)) {
            loginButtonEnabled.postValue(false);
        } else if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            loginButtonEnabled.postValue(true);
        } else {
            loginButtonEnabled.postValue(false);
        }
    }

    // 手机号验证码登录
    public void loginWithPhone(String phone, String code) {
        if (PatchProxy.proxy(new Object[]{phone, code}, this, changeQuickRedirect, false, 56265).isSupported) {
            return;
        }
        // An empty phone shows the message and returns before setLoading, so no loading state
        // starts and the button keeps its current value.
        if (TextUtils.isEmpty(phone)) {
            // 手机号为空
            showMessageRes(2131755360);
            return;
        }

        setLoading(true);

        // Disabling before the request keeps a second tap from sending another; only the two
        // failure overloads of accountCallback post true again, d does not.
        loginButtonEnabled.postValue(false);
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("is6Digits", "1");
        // The code is passed on as given, with extraMap holding the single entry is6Digits=1 and
        // accountCallback last; the other arguments are fixed values.
        accountApi.a(phone, code, 24, 0, null, 0, 0, null, null, extraMap, accountCallback);
    }

    // 微信登陆
    public void loginWithWeixin(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 56263).isSupported) {
            return;
        }
        // Loading starts before the helper is called; each of the three callback methods below
        // ends it with showContent.
        setLoading(true);

        weixinLoginHelper.loginByWeChat(context, new ILoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56251).isSupported) {
                    return;
                }
                showMessageRes(2131755359);
                showContent();// 停止加载动画
                finish();
                // An empty account name is logged as the literal be_null group id, so the succeed
                // event always carries one.
                String accountName = UserCenterManager.getInstance().getUserAccountName();
                String accountIdValue = TextUtils.isEmpty(accountName) ? "be_null" : accountName;
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("weixin").setControlsName("btn_login").setControlsId("succeed").setGroupId(accountIdValue).setExtraParams("be_null"), getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 56253).isSupported) {
                    return;
                }
                showContent();
                // An empty or null errorCode is replaced by be_null, so the failed event always
                // carries an extra parameter.
                String extraParams = errorCode;
                if (TextUtils.isEmpty(errorCode)) {
                    extraParams = "be_null";
                }
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("weixin").setControlsName("btn_login").setControlsId("failed").setGroupId("be_null").setExtraParams(extraParams), getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56252).isSupported) {
                    return;
                }
                // onLogout shows a cancel text and stops loading but sends no log event.
                showMessage("取消登录");
                showContent();
            }
        });

        // Sent right after loginByWeChat returns, before any callback, so the btn_weixin_login
        // click is logged whatever the outcome.
        UserCenterLogHelper.reportClickWithIdsPartial(prePage, curPage, "btn_weixin_login", "be_null", "be_null", "be_null", "be_null", getImpressionExtras());
    }

    // QQ登陆
    public void loginWithQq(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 56271).isSupported) {
            return;
        }
        setLoading(true);

        // Same callback shape as loginWithWeixin but tagged qq in every event; the callback is
        // handed over through setUiCallback.
        qqLoginHelper.setUiCallback(context, new ILoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56254).isSupported) {
                    return;
                }
                showMessageRes(2131755359);
                showContent();// 停止加载动画
                finish();
                String accountName = UserCenterManager.getInstance().getUserAccountName();
                String accountIdValue = TextUtils.isEmpty(accountName) ? "be_null" : accountName;
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("qq").setControlsName("btn_login").setControlsId("succeed").setGroupId(accountIdValue).setExtraParams("be_null"), getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 56256).isSupported) {
                    return;
                }
                showContent();
                String extrParams = errorCode;
                if (TextUtils.isEmpty(errorCode)) {
                    extrParams = "be_null";
                }
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("qq").setControlsName("btn_login").setControlsId("failed").setGroupId("be_null").setExtraParams(extrParams), getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56255).isSupported) {
                    return;
                }
                showMessage("取消登录");
                showContent();
            }
        });

        // Logged as soon as setUiCallback returns, independent of the later result.
        UserCenterLogHelper.reportClickWithIdsPartial(prePage, curPage, "btn_qq_login", "be_null", "be_null", "be_null", "be_null", getImpressionExtras());
    }

    // 抖音登陆
    public void loginWithDouyin(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 56264).isSupported) {
            return;
        }
        setLoading(true);

        // Tagged douyin; unlike the other two third-party methods, no btn_*_login click is logged
        // after startLogin.
        douyinLoginHelper.startLogin(context, new ILoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56257).isSupported) {
                    return;
                }
                showMessageRes(2131755359);
                showContent();
                finish();
                String accountName = UserCenterManager.getInstance().getUserAccountName();
                String accountIdValue = TextUtils.isEmpty(accountName) ? "be_null" : accountName;
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("douyin").setControlsName("btn_login").setControlsId("succeed").setGroupId(accountIdValue).setExtraParams("be_null"), getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 56259).isSupported) {
                    return;
                }
                showContent();
                String extraParams = errorCode;
                if (TextUtils.isEmpty(errorCode)) {
                    extraParams = "be_null";
                }
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId("douyin").setControlsName("btn_login").setControlsId("failed").setGroupId("be_null").setExtraParams(extraParams), getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56258).isSupported) {
                    return;
                }
                showMessage("取消登录");
                showContent();
            }
        });
    }

    public void loadAgreementStates(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 56267).isSupported) {
            return;
        }
        Map<String, Boolean> states = UserCenterUtils.getInstalledSocialApps(context);
        agreementStates.postValue(states);
    }

    // 上报用户是否勾选协议
    void logClauseCheck(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 56270).isSupported) {
            return;
        }
        // Logs a click whose controls id is check or uncheck according to the flag, with enterFrom
        // attached.
        UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom).setControlsName("check_user_clause").setControlsId(checked ? "check" : "uncheck").eventClickEvent(), getImpressionExtras());
    }

    // 上报提示勾选协议的曝光
    void logClausePrompt(String prompt) {
        if (PatchProxy.proxy(new Object[]{prompt}, this, changeQuickRedirect, false, 56269).isSupported) {
            return;
        }
        // prompt becomes the sub id of a client-show event named please_check_clause.
        UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom).setSubId(prompt).setControlsName("please_check_clause").eventClientShow(), getImpressionExtras());
    }

    /**
     * Handed to accountApi.a by loginWithPhone; its methods stop loading and report through
     * messages and the LiveData fields.
     */
    private com.bytedance.sdk.account.f.b.a.i accountCallback = new com.bytedance.sdk.account.f.b.a.i() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // e has no PatchProxy check of its own; it casts the response and runs d, so d's check and
        // body decide what happens.
        @Override
        public void e(com.bytedance.sdk.account.api.a.b response) {
            // 按成功处理
            d((com.bytedance.sdk.account.api.a.d) response);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56261).isSupported) {
                return;
            }
            // Shows a resource message, stops loading and then signals loginSucceeded; the button
            // is not re-enabled on this path.
            showMessageRes(2131755363);
            showContent();
            loginSucceeded.postValue(null);// 设置成功标志
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> response, int errorCode) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(errorCode)}, this, changeQuickRedirect, false, 56260).isSupported) {
                return;
            }
            // With a null response no text is shown, yet the button is still re-enabled and
            // loading stopped below; an empty response.g gets a fixed fallback text.
            if (response != null) {
                if (!TextUtils.isEmpty(response.g)) {
                    showMessage(response.g);
                } else {
                    showMessage("网络开小差了");
                }
            }

            // 失败后重新启用登录按钮
            loginButtonEnabled.postValue(true);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> response, String message) {
            if (PatchProxy.proxy(new Object[]{response, message}, this, changeQuickRedirect, false, 56262).isSupported) {
                return;
            }
            // This overload does not show the text itself; it posts it to errorMessage, so the
            // screen must observe that field to display it.
            errorMessage.postValue(message);
            // 失败后重新启用登录按钮
            loginButtonEnabled.postValue(true);
            showContent();
        }
    };
}
