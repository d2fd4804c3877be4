/*
 * Holds the state of the one-key login screen and turns its actions into login calls and analytics
 * reports. init must run first: it stores the Context, page names, title, operator type and log
 * params that later methods read, then posts the title and operator text to the two LiveData
 * fields. loginOneKey and startAccountAuth pass the stored Context to OneKeyLoginManager and
 * MerchantLoginHelper. Their callbacks then call showContent or finish and send reports built from
 * curPage and prePage. Every method except the two getters first offers its call to
 * PatchProxy.proxy and returns early if the proxy handles it.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginCallback;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginHelper;
import com.ss.android.homed.pm_usercenter.login.AgreementBaseViewModel;
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager;

import java.util.HashMap;

public class OneKeyLoginFragmentViewModel extends AgreementBaseViewModel {

    // region 登录源参数
    private MutableLiveData<String> loginTitleLiveData = new MutableLiveData<>();
    /**
     * Carries the sentence from buildOperatorName. Both LiveData fields receive values only
     * through postValue in updateLiveData.
     */
    private MutableLiveData<String> operatorLiveData = new MutableLiveData<>();
    /**
     * Set in init and handed to OneKeyLoginManager and MerchantLoginHelper; it is null until init
     * runs.
     */
    private Context context;        // 传递context
    private String loginTitle;
    private String operatorType;    // 运营商类型
    private ILogParams logParams;   // 日志公共参数
    /**
     * Copied from logParams in init and used only by the two clause reports. It stays null if
     * logParams is null and init never set it.
     */
    private String enterFrom;
    /**
     * Public and read by every report in this class; null until init runs.
     */
    public String curPage;          // 当前页面
    public String prePage;          // 前一页面
    /**
     * Static hook slot passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Calling init again overwrites every field except enterFrom, which keeps its earlier value
     * when the new logParams is null. It also posts fresh LiveData values.
     */
    public void init(final Context context, String curPage, String prePage, String loginTitle, String operatorType, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, curPage, prePage, loginTitle, operatorType, logParams}, this, quickRedirect, false, 56060).isSupported) {
            return;
        }
        this.context = context;
        this.loginTitle = loginTitle;
        this.operatorType = operatorType;
        this.logParams = logParams;
        this.curPage = curPage;
        this.prePage = prePage;
        if (this.logParams != null) {
            enterFrom = this.logParams.getEnterFrom();
        }
        // Must come after the assignments, because it reads loginTitle and operatorType.
        updateLiveData();
    }

    /**
     * 更新数据
     */
    private void updateLiveData() {
        // Uses postValue, which hands the value to the main thread, so init may run on another
        // thread and observers see the update asynchronously.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56062).isSupported) {
            return;
        }
        // 填充标题
        loginTitleLiveData.postValue(loginTitle);
        // 拼接文案，并填充
        String result = buildOperatorName(operatorType, "提供认证服务");
        // For example, operatorType "unicom" posts 中国联通提供认证服务.
        operatorLiveData.postValue(result);
    }

    // region 存储用户信息
    public void saveAccount(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, quickRedirect, false, 56063).isSupported) {
            return;
        }
        // Only writes the user id into the UserCenterManager singleton; nothing in this class
        // reads it back.
        UserCenterManager.getInstance().setUserId(userId);
    }
    // endregion

    // region 文本拼装
    public String buildOperatorName(String operatorType, String desc) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] objArr = new Object[2];
        objArr[0] = operatorType;
        objArr[1] = desc;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 56061);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Matching is exact and case-sensitive, and a null type matches none of the three. So null
        // or "Mobile" falls through to the generic 运营商 prefix, e.g. 运营商提供认证服务.
        if (TextUtils.equals(operatorType, "mobile")) {
            return "中国移动" + desc;
        }
        if (TextUtils.equals(operatorType, "unicom")) {
            return "中国联通" + desc;
        }
        if (TextUtils.equals(operatorType, "telecom")) {
            return "中国电信" + desc;
        }
        return "运营商" + desc;
    }
    // endregion

    // region 点击事件

    /**
     * 一键登录
     */
    public void loginOneKey(final long startTime) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startTime)}, this, quickRedirect, false, 56067).isSupported) {
            return;
        }
        // The loading state stays on until a callback calls showContent, which both onSuccess and
        // onResult do.
        setLoading(true);
        OneKeyLoginManager.getInstance().oneKeyLogin(context, new OneKeyLoginManager.LoginResultCallback() {
            // Static hook slot used by the proxy checks in this callback.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56054).isSupported) {
                    return;
                }
                showMessageRes(R.string.pm_usercenter_user_login_success);
                // Content is restored before the reports. The login time sent is now minus
                // startTime in milliseconds, e.g. a start at 10000 and success at 12500 gives
                // "2500".
                showContent();
                // region 上报
                // 一键登录结果
                UserCenterLogHelper.reportClickWithLogParams(
                        LogParams.create()
                                .setCurPage(curPage)
                                .setPrePage(prePage)
                                .setSubId("be_null")
                                .setControlsName("btn_login")
                                .setControlsId("one_click")
                                .setStatus("success"), getImpressionExtras());
                // 登录结果
                UserCenterLogHelper.reportLoginParams(
                        LogParams.create()
                                .setCurPage(curPage)
                                .setPrePage(prePage)
                                .setEnterFrom("be_null")
                                .setSubId("be_null")
                                .setLoginChannel("one_click")
                                .setLoginTime(String.valueOf(System.currentTimeMillis() - startTime))
                                .setStatus("success")
                                .put("status_reason", "be_null"), getImpressionExtras());
                // 用户身份
                HashMap<String, String> map = new HashMap<>();
                // Flags isLogin as "1" in the shared user params; finish then closes the page
                // after both reports have been sent.
                map.put("isLogin", "1");
                UserCenterManager.getInstance().updateUserParams(map);
                // endregion
                finish();
            }

            @Override
            public void onResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 56055).isSupported) {
                    return;
                }
                // The failure path: the raw result string becomes both the click status and the
                // status_reason, while the login status is fixed to "fail". The page stays open,
                // and this click report sets no sub id.
                showContent();
                // region 上报
                // 一键登录结果
                UserCenterLogHelper.reportClickWithLogParams(
                        LogParams.create()
                                .setCurPage(curPage)
                                .setPrePage(prePage)
                                .setControlsName("btn_login")
                                .setControlsId("one_click")
                                .setStatus(result), getImpressionExtras());
                // 登录结果
                UserCenterLogHelper.reportLoginParams(
                        LogParams.create()
                                .setCurPage(curPage)
                                .setPrePage(prePage)
                                .setEnterFrom("be_null")
                                .setSubId("be_null")
                                .setLoginChannel("one_click")
                                .setLoginTime(String.valueOf(System.currentTimeMillis() - startTime))
                                .setStatus("fail")
                                .put("status_reason", result), getImpressionExtras());
                // endregion
            }
        });
    }

    /**
     * Does not set loading itself. Of the three callbacks, only onSuccess finishes the page, while
     * onSelect and onFailure just restore the content.
     */
    public void startAccountAuth() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56068).isSupported) {
            return;
        }
        MerchantLoginHelper.redirectAfterLogin(context, new MerchantLoginCallback() {
            // Static hook slot used by the proxy checks in this callback.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSelect(int type) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, quickRedirect, false, 56056).isSupported) {
                    return;
                }
                showContent();
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56058).isSupported) {
                    return;
                }
                showContent();
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56059).isSupported) {
                    return;
                }
                finish();
            }
        }, loginTitle);
    }

    /**
     * 取消登录
     */
    public void cancelLogin() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56066).isSupported) {
            return;
        }
        // Only releases the OneKeyLoginManager singleton; loading state and the page are left as
        // they are.
        OneKeyLoginManager.getInstance().release();
    }
    // endregion

    // region 内部事件上报
    void onClauseCheckChanged(boolean isChecked) {
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 56065).isSupported) {
            return;
        }
        // The controls id records the new state as "check" or "uncheck", with enterFrom taken from
        // init.
        UserCenterLogHelper.reportEventParams(
                LogParams.create()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setEnterFrom(enterFrom)
                        .setControlsName("check_user_clause")
                        .setControlsId(isChecked ? "check" : "uncheck")
                        .eventClickEvent(), getImpressionExtras());
    }

    /**
     * Reports a client-show event for the clause prompt, with position sent as the sub id.
     */
    void showClausePrompt(String position) {
        if (PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 56064).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(
                LogParams.create()
                        .setCurPage(curPage)
                        .setPrePage(prePage)
                        .setEnterFrom(enterFrom)
                        .setSubId(position)
                        .setControlsName("please_check_clause")
                        .eventClientShow(), getImpressionExtras());
    }
    // endregion

    public MutableLiveData<String> getLoginTitleLiveData() {
        // Returns the same instance that updateLiveData posts to, so observers attach to the live
        // object.
        return loginTitleLiveData;
    }

    public MutableLiveData<String> getOperatorLiveData() {
        // Returns the instance that receives the operator sentence posted by updateLiveData.
        return operatorLiveData;
    }
}
