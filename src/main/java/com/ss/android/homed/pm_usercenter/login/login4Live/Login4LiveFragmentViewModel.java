/*
 * View model for the login screen. setup stores the page, phone, operator and log data, publishes
 * the phone and an operator label through LiveData, and builds the AccountPresenter that
 * loginWithDouyin uses. Later calls open the privacy or user terms pages, start loginWithHomed or
 * loginWithDouyin, and report click and show events. Both login flows set loading first; each
 * callback then clears it with showContent, calls finish only on success, and logs succeed or
 * failed using the page fields. setup must run first, because later methods read context,
 * loginHelper and those fields.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsFactory;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.UrlUtils2;

public class Login4LiveFragmentViewModel extends LoadingViewModel {
    /** 热修复重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These page fields are read by the log calls below; enterFrom and subId are filled only when
     * setup receives non-null logParams, and otherwise they stay null.
     */
    public String curPage;
    public String prePage;
    public String enterFrom;
    public String subId;

    /**----参数----**/
    private Context context;
    /**
     * This is created in setup, and loginWithDouyin dereferences it, so calling that method before
     * setup throws NullPointerException.
     */
    private AccountPresenter loginHelper;
    private String phoneNumber;
    private String operator;
    /**
     * These are filled with postValue in publishLoginInfo, so observers receive the values on the
     * main thread later, and several posts made before dispatch collapse to the last one.
     */
    MutableLiveData<String> phoneLiveData = new MutableLiveData<>();
    MutableLiveData<String> operatorLabelLiveData = new MutableLiveData<>();
    private ILogParams logParams;

/**----初始化----**/
    /**
     * 数据初始化
     *
     * @param context
     */
    public void setup(Context context, String curPage, String prePage,
            String phone, String operator, ILogParams logParams) {
        // Each method here except agreementCarrier starts this way: if the hotfix hook on
        // changeQuickRedirect supports the call, the method returns at once and none of the steps
        // below happen.
        if (PatchProxy.proxy(new Object[]{context, curPage, prePage, phone, operator, logParams}, this, changeQuickRedirect, false, 55982).isSupported) {
            return;
        }
        this.context = context;
        this.phoneNumber = phone;
        this.operator = operator;
        this.logParams = logParams;
        this.curPage = curPage;
        this.prePage = prePage;
        // enterFrom and subId come from logParams only when it is non-null, so a second setup call
        // with null logParams keeps the earlier values.
        if (this.logParams != null) {
            this.enterFrom = this.logParams.getEnterFrom();
            this.subId = this.logParams.getSubId();
        }
        // A new AccountPresenter is built on each setup call, replacing any earlier one;
        // publishLoginInfo runs last so that it sees the phone and operator just stored.
        this.loginHelper = new AccountPresenter(context);
        publishLoginInfo();
    }

/**----业务方法----**/
    /**
     * 加载手机号码信息
     */
    private void publishLoginInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55987).isSupported) {
            return;
        }
        phoneLiveData.postValue(phoneNumber);
        String operatorLabel = buildOperatorLabel(operator,"认证");
        operatorLabelLiveData.postValue(operatorLabel);
    }

    public void runSmsAction(String accountUserId) {
        if (PatchProxy.proxy(new Object[]{accountUserId}, this, changeQuickRedirect, false, 55988).isSupported) {
            return;
        }
        // Its only effect is to set the user id on UserCenterManager to accountUserId.
        UserCenterManager.getInstance().setUserId(accountUserId);
    }

    /**
     * 拼接运营商标签
     *
     * @param operator 运营商
     * @return 标签文字
     */
    public String buildOperatorLabel(String operator,String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operator, text}, this, changeQuickRedirect, false, 55983);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.equals is null-safe, so a null operator falls through to the last branch; for
        // example, operator "foo" with text "认证" returns "运营商认证". Matching is exact and
        // case-sensitive, so "Mobile" also takes that last branch.
        if (TextUtils.equals(operator, "mobile")) {
            return "中国移动"+text;
        } else if (TextUtils.equals(operator, "unicom")) {
            return "中国联通"+text;
        } else if (TextUtils.equals(operator, "telecom")) {
            return "中国电信"+text;
        } else {
            return "运营商"+text;
        }
    }

    /**
     * 跳转隐私政策
     */
    public void openPrivacyPolicy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55985).isSupported) {
            return;
        }
        String url = null;
        StringResolver resolver = UserCenterManager.getInstance().getAdSettings();
        // If getAdSettings returns null, url stays null and the default link below is used.
        if (resolver != null) {
            url = resolver.resolve("about", "private_protocal");
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
        // privacy page.
        String baseUrl = TextUtils.isEmpty(url)?"https://www.policy-site.example/faas/ugc/private_protocal_image.html":url;
        // enter_from=click_subject is appended to whichever base was chosen.
        url = UrlUtils2.appendParam(baseUrl,
                "enter_from", "click_subject");
        // This uses the context saved by setup, which is null before setup runs.
        UserCenterManager.getInstance().openWebUrl(context, "隐私政策", url);
    }

    /**
     * 跳转用户协议
     */
    public void openUserAgreement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55986).isSupported) {
            return;
        }
        String url = null;
        StringResolver resolver = UserCenterManager.getInstance().getAdSettings();
        if (resolver != null) {
            url = resolver.resolve("about", "user_protocal");
        }
        // This follows the same flow as openPrivacyPolicy, with the user_protocal key and its own
        // fallback page.
        String baseUrl = TextUtils.isEmpty(url)?"https://www.policy-site.example/faas/ugc/user_protocal.html":url;
        url = UrlUtils2.appendParam(baseUrl,
                "enter_from", "click_subject");
        UserCenterManager.getInstance().openWebUrl(context, "用户协议", url);
    }

    /**
     * Opens the terms of the carrier that signs the one-key login.
     */
    public void agreementCarrier(String carrier) {
        // This only forwards the carrier string to UserCenterManager.setUserId; it opens no page
        // and, unlike the other methods, has no hotfix hook.
        UserCenterManager.getInstance().setUserId(carrier);
    }

    /**
     * 运营商一键登录
     */
    public void loginWithHomed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55992).isSupported) {
            return;
        }
        // Loading is set before the login call, and each callback below calls showContent to clear
        // it.
        setLoading(true);
        OneKeyLoginManager.getInstance().oneKeyLogin(context, new OneKeyLoginManager.LoginResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55977).isSupported) {
                    return;
                }
                // On success the order is: message, showContent, finish, then the succeed click
                // event.
                Login4LiveFragmentViewModel.this.showMessage("登录成功");
                showContent();
                finish();
                TextUtils.isEmpty(UserCenterManager.getInstance().getUserAccountName());
                UserCenterLogHelper.reportEventParams(
                        LogParams.create().eventClickEvent()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setSubId(subId)
                        .setControlsName("btn_homed_login")
                        .setControlsId("succeed")
                        .setEnterFrom(enterFrom),
                        getImpressionExtras());
            }

            @Override
            public void onResult(String message  ) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 55978).isSupported) {
                    return;
                }
                showContent();
                UserCenterLogHelper.reportEventParams(
                        LogParams.create().eventClickEvent()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setSubId(subId)
                        .setControlsName("btn_homed_login")
                        .setControlsId("failed")
                        .setEnterFrom(enterFrom),
                        getImpressionExtras());

            }
        });
    }


    /**
     * 取消一键登录
     */
    public void cancelLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55991).isSupported) {
            return;
        }
        // This hands off to OneKeyLoginManager.release; loading is not reset here.
        OneKeyLoginManager.getInstance().release();
    }

    /**
     * 上报用户协议勾选状态
     * @param checked
     */
    void reportUserClauseCheck(boolean checked) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the hook's argument
        // array.
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55990).isSupported) {
            return;
        }
        // controlsId is "check" when checked and "uncheck" otherwise; subId is not set on this
        // event.
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(curPage)
                .setPrePage(prePage)
                .setEnterFrom(enterFrom)
                .setControlsName("check_user_clause")
                .setControlsId(checked ? "check" : "uncheck")
                .eventClickEvent(),
                getImpressionExtras());
    }
    /**
     * 上报请勾选协议提示的展示
     */
    void reportClauseReminder(String subId) {
        if (PatchProxy.proxy(new Object[]{subId}, this, changeQuickRedirect, false, 55989).isSupported) {
            return;
        }
        // The subId parameter shadows the field, so this show event (not a click) carries the
        // caller's value rather than the one from setup.
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(curPage)
                .setPrePage(prePage)
                .setEnterFrom(enterFrom)
                .setSubId(subId)
                .setControlsName("please_check_clause")
                .eventClientShow(),
                getImpressionExtras());
    }

    /**
     * 拉起抖音登录
     */
    void loginWithDouyin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 55984).isSupported) {
            return;
        }
        // The context parameter shadows the field and is the one startLogin receives; loginHelper
        // must already exist from setup.
        setLoading(true);
        loginHelper.startLogin(context, new ILoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55979).isSupported) {
                    return;
                }
                // Success shows a string resource rather than a literal, then clears loading and
                // calls finish before logging.
                showMessageRes(2131755359);
                showContent();
                finish();
                UserCenterLogHelper.reportEventParams(
                        LogParams.create().eventClickEvent()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setSubId(subId)
                        .setControlsName("btn_douyin_login")
                        .setControlsId("succeed")
                        .setEnterFrom(enterFrom),
                        getImpressionExtras());
            }

            @Override
            public void onLoginFailed(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 55981).isSupported) {
                    return;
                }
                // Failure clears loading but does not call finish.
                showMessage("登录失败");
                showContent();
                UserCenterLogHelper.reportEventParams(
                        LogParams.create().eventClickEvent()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setSubId(subId)
                        .setControlsName("btn_douyin_login")
                        .setControlsId("failed")
                        .setEnterFrom(enterFrom),
                        getImpressionExtras());
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55980).isSupported) {
                    return;
                }
                // Logout is logged with the same controlsId "failed" as a failed login, so these
                // events cannot tell the two apart.
                showMessage("取消登录");
                showContent();
                UserCenterLogHelper.reportEventParams(
                        LogParams.create().eventClickEvent()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setSubId(subId)
                        .setControlsName("btn_douyin_login")
                        .setControlsId("failed")
                        .setEnterFrom(enterFrom),
                        getImpressionExtras());
            }
        });
    }
}
