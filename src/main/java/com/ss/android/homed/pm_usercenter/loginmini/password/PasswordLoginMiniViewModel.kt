/*
 * Drives the password login page: init stores log params, creates the WeixinLoginHelper,
 * QzoneLoginManager and AccountPresenter helpers, and publishes which social apps are installed.
 * login sends the phone number, password and optional code to the account API. It turns each
 * callback into a LiveData signal, a message or a loading-state change. The three third-party
 * methods hand off to their helpers and share one ILoginCallback shape. Every path ends in
 * showContent, successes also call finish, and each outcome is reported through
 * ImpressionLogHelper. init must run first, because the helpers and pageLogParams it sets are read
 * by the later calls.
 */
package com.ss.android.homed.pm_usercenter.loginmini.password

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.f.a.e
import com.bytedance.sdk.account.f.b.a.d
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.ILoginCallback
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding
import com.ss.android.homed.pm_usercenter.account.password.PasswordActionActivity
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivityViewModel
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.UrlUtils2

/**
 * 密码登录页面VM
 */

class PasswordLoginMiniViewModel : LoadingViewModel() {

    /**
     * Base log params for every report here; once init has run it carries the enter_from value
     * read from the page arguments.
     */
    @JvmField
    var logParams: ILogParams? = null

    /**
     * The three helpers stay null until init gets a non-null context; until then the third-party
     * login calls reach them through ?. and do nothing.
     */
    private var weixinLoginHelper: WeixinLoginHelper? = null
    private var qqLoginHelper: QzoneLoginManager? = null
    private var douyinLoginHelper: AccountPresenter? = null
    /**
     * Read from the fragment arguments in init and passed on unchanged to the forgot-password
     * screen.
     */
    private var pageLogParams: ILogParams? = null

    /**
     * Receives the verifyCode value from the account API's third callback, so the view can ask for
     * a captcha. Lazy with NONE, so first access is not synchronized.
     */
    val mNotifyLoginCaptcha: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>()
    }

    /**
     * Posted instead of a text message when a failed login carries a PlatformBinding whose
     * hasLabel is true.
     */
    val mNotifyLoginCancel: MutableLiveData<PlatformBinding> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<PlatformBinding>()
    }

    /**
     * A signal with no payload; login posts it only for error codes 1009, 1033 or 1034.
     */
    val mNotifyPasswordVisible: MutableLiveData<Unit> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Unit>()
    }

    /**
     * Set once from init with the map returned by UserCenterUtils.getInstalledSocialApps.
     */
    val mNotifyThirdLoginTypeShow: MutableLiveData<Map<String, Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Map<String, Boolean>>()
    }

    private val mAccountAPI: com.bytedance.sdk.account.api.f by lazy(LazyThreadSafetyMode.NONE) {
        com.bytedance.sdk.account.b.e.b(AppContext2.getApplication2())
    }

    /**
     * Order matters: logParams is set first, so the arguments branch can overwrite it with an
     * enter_from-adjusted version.
     */
    fun init(logParams: ILogParams?, arguments: Bundle?, context: Context?) {
        this.logParams = logParams
        if (arguments != null) {
            pageLogParams = LogParams.readFromBundle(arguments)
            // If the caller passed null logParams, this stays null even when the arguments hold
            // page params.
            this.logParams = logParams?.setEnterFrom(pageLogParams?.getEnterFrom())
        }
        if (context != null) {
            weixinLoginHelper = WeixinLoginHelper(context)
            qqLoginHelper = QzoneLoginManager(context)
            douyinLoginHelper = AccountPresenter(context)
            loadThirdLoginTypes()
        } else {
            // Without a context no helper can be built, so the page is closed rather than left
            // half set up.
            finish()
        }
    }

    /**
     * 向外层通知需要改变第三方登录按钮的显示状态
     */
    private fun loadThirdLoginTypes() {
        mNotifyThirdLoginTypeShow.value = UserCenterUtils.getInstalledSocialApps(AppContext2.getApplication2())
    }

    /**
     * 隐私政策点击事件
     */
    fun openPrivacyPolicy(context: Context?) {
        // The settings value wins. Null or blank falls back to the built-in address, and either
        // way enter_from=click_subject is appended before the page opens.
        var privacyPolicyUrl = UserCenterManager.getInstance().adSettings?.resolve("about", "private_protocal")
        if (privacyPolicyUrl.isNullOrBlank()) {
            privacyPolicyUrl = "https://www.app.example/faas/ugc/private_protocal_image.html"
        }
        privacyPolicyUrl = UrlUtils2.appendParam(privacyPolicyUrl, "enter_from", "click_subject")
        UserCenterManager.getInstance().openWebPage(context, "隐私政策", privacyPolicyUrl, null)
    }

    /**
     * 用户协议点击事件
     */
    fun openUserAgreement(context: Context?) {
        // Same lookup as openPrivacyPolicy, with the user_protocal key and its own fallback
        // address.
        var userAgreementUrl = UserCenterManager.getInstance().adSettings?.resolve("about", "user_protocal")
        if (userAgreementUrl.isNullOrBlank()) {
            userAgreementUrl = "https://www.app.example/faas/ugc/user_protocal.html"
        }
        userAgreementUrl = UrlUtils2.appendParam(userAgreementUrl, "enter_from", "click_subject")
        UserCenterManager.getInstance().openWebPage(context, "用户协议", userAgreementUrl, null)
    }

    fun openForgetPassword(context: Context?) {
        if (context != null) {
            // Request code 0 is passed; a null context does nothing.
            PasswordActionActivity.startForResult(context, 0, pageLogParams)
        }
    }

    fun notifyCaptchaLogin(activity: FragmentActivity?, partTelNumber: String?) {
        if (activity != null) {
            // The view model is scoped to the activity, so the partial number reaches whatever
            // else in that activity observes openQuickLoginLiveData. postValue allows a call from
            // any thread.
            ViewModelProviders.of(activity).get(LoginMiniActivityViewModel::class.java).openQuickLoginLiveData.postValue(partTelNumber)
            ImpressionLogHelper.reportImpression(
                logParams?.let {
                    LogParamsUtils.createCopy(it)?.setControlsName("btn_verify_code_login")?.eventClickEvent()
                },
                impressionExtras
            )
        }
    }

    /**
     * A null verifyCode is the first attempt; a later call passes the code the user typed after
     * mNotifyLoginCaptcha fired.
     */
    fun login(
        telNumber: String?,
        password: String?,
        verifyCode: String? = null
    ) {
        setLoading(true)
        mAccountAPI.a(telNumber, password, verifyCode, object : d {
            override fun d(result: com.bytedance.sdk.account.api.a.d<e>?) {
                // Built once inside this callback, so the success, failure and logout branches
                // below each add only their controls id and extra text to the same chain.
                val clickParams =
                    logParams?.let {
                        LogParamsUtils.createCopy(it)?.setSubId("account")?.setControlsName("btn_login")
                            ?.eventClickEvent()
                    }
                // Login is not finished here: the user detail is loaded first, and only its
                // callback closes the page or shows an error.
                AccountHelper.loadUserDetail(result?.k?.a, object : ILoginCallback {
                    override fun onLoginSuccess() {
                        showMessageRes(R.string.hint_get_response_success)
                        showContent()
                        finish()
                        ImpressionLogHelper.reportImpression(clickParams?.setControlsId("succed"), impressionExtras)
                    }

                    override fun onLoginFailed(errorMsg: String) {
                        showMessage("网络开小差了")
                        showContent()
                        ImpressionLogHelper.reportImpression(clickParams?.setControlsId("failed")?.setExtraParams("网络开小差了"), impressionExtras)
                    }

                    override fun onLogout() {
                        showMessage("取消登录")
                        showContent()
                        ImpressionLogHelper.reportImpression(clickParams?.setControlsId("failed")?.setExtraParams("取消登录"), impressionExtras)
                    }
                })
            }

            // Every branch ends in showContent and a failed report that uses errorResp?.g as extra
            // text. A message or cancel signal is shown only when errorResp.k is present.
            override fun a(errorResp: com.bytedance.sdk.account.api.a.d<e>?, errCode: Int) {
                if (errorResp?.k != null) {
                    // The two numeric fields default to 0L when absent, so the constructor always
                    // gets a value for them.
                    val binding = PlatformBinding(
                        errorResp.k?.p,
                        errorResp.k?.q ?: 0L,
                        errorResp.k?.r ?: 0L,
                        errorResp.k?.s,
                        errorResp.k?.t
                    )
                    // For example, a binding with a label goes to mNotifyLoginCancel and no text
                    // is shown; without one, a non-empty g is shown, else the generic network
                    // message.
                    if (binding.hasLabel()) {
                        mNotifyLoginCancel.postValue(binding)
                    } else if (!errorResp.g.isNullOrEmpty()) {
                        showMessage(errorResp.g)
                    } else {
                        showMessage("网络开小差了")
                    }
                }
                // This check is separate from the k check above, so it also runs when the response
                // has no k.
                if (errCode == 1009 || errCode == 1033 || errCode == 1034) {
                    mNotifyPasswordVisible.postValue(null)
                }
                showContent()
                logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("account")?.setControlsName("btn_login")
                    ?.setControlsId("failed")
                    ?.setExtraParams(errorResp?.g)?.eventClickEvent()?.let {
                        ImpressionLogHelper.reportImpression(it, impressionExtras)
                    }
            }

            override fun a(errResp: com.bytedance.sdk.account.api.a.d<e>?, verifyCode: String?) {
                // Only the code is forwarded; loading stops so the user can enter it and call
                // login again.
                mNotifyLoginCaptcha.postValue(verifyCode)
                showContent()
            }
        })
    }

    fun loginWithWeixin(context: Context?) {
        setLoading(true)
        // Sub id weixin tags every report from this attempt. The QQ and Douyin methods differ only
        // in this sub id and the helper call.
        val clickParams =
            logParams?.let {
                LogParamsUtils.createCopy(it)?.setSubId("weixin")?.setControlsName("btn_login")?.eventClickEvent()
            }
        weixinLoginHelper?.loginByWeChat(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.hint_get_response_success)
                showContent()
                finish()
                // Unlike the password path, success here is reported as soon as the helper calls
                // back, with no separate user detail load.
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLoginFailed(errorMsg: String) {
                showContent()
                // The helper's own errorMsg is logged, but no message is shown to the user on this
                // branch.
                clickParams?.setControlsId("failed")?.setExtraParams(errorMsg)?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }
        })
    }

    fun loginWithQq(context: Context?) {
        setLoading(true)
        val clickParams =
            logParams?.let {
                LogParamsUtils.createCopy(it)?.setSubId("qq")?.setControlsName("btn_login")?.eventClickEvent()
            }
        // This helper is started through setUiCallback, not a method named for login, with the
        // same callback shape as the other two.
        qqLoginHelper?.setUiCallback(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.hint_get_response_success)
                showContent()
                finish()
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLoginFailed(errorMsg: String) {
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams(errorMsg)?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }
        })
    }

    fun loginWithDouyin(context: Context?) {
        setLoading(true)
        val clickParams =
            logParams?.let {
                LogParamsUtils.createCopy(it)?.setSubId("douyin")?.setControlsName("btn_login")?.eventClickEvent()
            }
        // AccountPresenter is driven through startLogin; the outcome handling matches
        // loginWithWeixin.
        douyinLoginHelper?.startLogin(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.hint_get_response_success)
                showContent()
                finish()
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLoginFailed(errorMsg: String) {
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams(errorMsg)?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }
        })
    }

    /**
     * Unlike the login reports, this one uses wrapLogParams on logParams directly, with sub id
     * verify_code_login. For example, isChecked true sends controls id check.
     */
    fun onCheckUserClauseChanged(isChecked: Boolean) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.wrapLogParams(logParams).setSubId("verify_code_login").setControlsName("check_user_clause")
                .setControlsId(
                    when (isChecked) {
                        true -> { "check" }
                        false -> { "uncheck" }
                    }
                ).eventClickEvent(),
            impressionExtras
        )
    }

    /**
     * The caller picks the sub id, so one show event covers each page that asks the user to accept
     * the clause.
     */
    fun logPleaseCheckClauseShow(subId: String) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.wrapLogParams(logParams).setSubId(subId).setControlsName("please_check_clause")
                .eventClientShow(),
            impressionExtras
        )
    }
}
