/*
 * Runs a compact login screen with phone-and-code login plus WeChat, QQ and Douyin login, and
 * exposes each screen reaction as a LiveData the view observes. The view calls initialize first.
 * It copies the entry source into logParams, builds the three third-party helpers and publishes
 * which social apps are installed. Each send or login action raises the loading state and hands a
 * callback to the account SDK or a helper, and every callback branch lowers it again with
 * showContent. A shared 60-second countdown decides when another code can be requested, and click
 * and show events are logged from copies of logParams.
 */
package com.ss.android.homed.pm_usercenter.loginmini.quick

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.api.a.b
import com.bytedance.sdk.account.api.a.d
import com.bytedance.sdk.account.f.a.i
import com.bytedance.sdk.account.f.a.l
import com.bytedance.sdk.account.f.b.a.f
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.ILoginCallback
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivityViewModel
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.UrlUtils2
import kotlin.LazyThreadSafetyMode

/**
 * Loading, content, message and finish states come from LoadingViewModel; every flow below pairs
 * setLoading(true) with a later showContent or finish.
 */
class QuickLoginMiniViewModel : LoadingViewModel() {

    /**
     * Each LiveData is built on first access without synchronization, and the public getters below
     * are the only way the view and the callbacks reach them.
     */
    private val notifyVerifyBtnEnable: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Boolean>()
    }
    private val notifyVerifyBtnText: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>()
    }
    /**
     * Carries no data; the null posted after a code is sent only signals the view to change focus.
     */
    private val notifyVerifyFocus: MutableLiveData<Unit> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Unit>()
    }

    /**
     * Receives the captcha request URL when sending a code needs a captcha, separate from the
     * login captcha below.
     */
    private val notifyVerifyCaptcha: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>()
    }
    private val notifyLoginCaptcha: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>()
    }

    /**
     * Posted when a failed code login returns a PlatformBinding whose hasLabel is true, instead of
     * showing a message.
     */
    private val notifyLoginCancel: MutableLiveData<PlatformBinding> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<PlatformBinding>()
    }

    /**
     * Filled once from getInstalledSocialApps during initialize so the view can choose which
     * third-party buttons to show.
     */
    private val notifyThirdLoginTypeShow: MutableLiveData<Map<String, Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Map<String, Boolean>>()
    }

    /**
     * Built from the application context on first use, so the SDK object holds no activity.
     */
    private val accountApi by lazy(LazyThreadSafetyMode.NONE) {
        com.bytedance.sdk.account.b.e.b(AppContext2.getApplication2())
    }

    /**
     * The three helpers stay null until initialize gets a context; the loginWith methods call them
     * with ?. so nothing is started before that.
     */
    private var qqLoginHelper: QzoneLoginManager? = null
    private var weixinLoginHelper: WeixinLoginHelper? = null
    private var douyinLoginHelper: AccountPresenter? = null
    /**
     * Holds the log params read from the bundle and is used only to copy its enter-from value into
     * logParams.
     */
    private var enterLogParams: ILogParams? = null
    /**
     * Public so the host can set the base params; every event below works on a copy and leaves
     * this object unchanged.
     */
    var logParams: ILogParams? = null

    fun getVerifyBtnEnableLiveData(): MutableLiveData<Boolean> {
        return notifyVerifyBtnEnable
    }

    fun getVerifyBtnTextLiveData(): MutableLiveData<String> {
        return notifyVerifyBtnText
    }

    fun getVerifyFocusLiveData(): MutableLiveData<Unit> {
        return notifyVerifyFocus
    }

    fun getVerifyCaptchaLiveData(): MutableLiveData<String> {
        return notifyVerifyCaptcha
    }

    fun getLoginCaptchaLiveData(): MutableLiveData<String> {
        return notifyLoginCaptcha
    }

    fun getLoginCancelLiveData(): MutableLiveData<PlatformBinding> {
        return notifyLoginCancel
    }

    fun getThirdLoginTypeLiveData(): MutableLiveData<Map<String, Boolean>> {
        return notifyThirdLoginTypeShow
    }

    /**
     * If the bundle is null, logParams keeps whatever the host set. If params is null, logParams
     * becomes null and later events are built from null.
     */
    fun initialize(params: ILogParams?, bundle: Bundle?, context: Context?) {
        if (bundle != null) {
            enterLogParams = LogParams.readFromBundle(bundle)
            logParams = params?.setEnterFrom(enterLogParams?.getEnterFrom())
        }
        if (context != null) {
            weixinLoginHelper = WeixinLoginHelper(context)
            qqLoginHelper = QzoneLoginManager(context)
            douyinLoginHelper = AccountPresenter(context)
            loadThirdLoginTypes()
        } else {
            // Without a context no helper can be built, so the screen closes right away.
            finish()
        }
    }

    private fun loadThirdLoginTypes() {
        // Uses value rather than postValue, so this runs synchronously and must be on the main
        // thread, which holds when initialize is called from the view.
        getThirdLoginTypeLiveData().value = UserCenterUtils.getInstalledSocialApps(AppContext2.getApplication2())
    }

    fun openPrivacyPolicy(context: Context) {
        // The plain let (not ?.let) also runs when adSettings is null, so a null or blank setting
        // falls back to the built-in page; the URL then gets enter_from=click_subject appended.
        UserCenterManager.getInstance().openWebPage(context, "隐私政策", UrlUtils2.appendParam(UserCenterManager.getInstance().adSettings?.resolve("about", "private_protocal").let {
            if (it.isNullOrBlank()) {
                "https://www.app.example/faas/ugc/private_protocal_image.html"
            } else {
                it
            }
        }, "enter_from", "click_subject"), null)
    }

    fun openUserAgreement(context: Context) {
        UserCenterManager.getInstance().openWebPage(context, "用户协议", UrlUtils2.appendParam(UserCenterManager.getInstance().adSettings?.resolve("about", "user_protocal").let {
            if (it.isNullOrBlank()) {
                "https://www.app.example/faas/ugc/user_protocal.html"
            } else {
                it
            }
        }, "enter_from", "click_subject"), null)
    }

    /**
     * Hands the typed phone text to the activity-scoped LoginMiniActivityViewModel, so a sibling
     * screen under the same activity can observe it; a null activity does nothing and logs
     * nothing.
     */
    fun showPasswordLogin(activity: FragmentActivity?, phoneText: String?) {
        if (activity != null) {
            ViewModelProviders.of(activity).get(LoginMiniActivityViewModel::class.java).passwordLoginLiveData.postValue(phoneText)
            ImpressionLogHelper.reportImpression(logParams?.let { LogParamsUtils.createCopy(it) }?.setControlsName("btn_password_login")?.eventClickEvent(), impressionExtras)
        }
    }

    /**
     * A null or blank number stops with a tip before any loading or request, so the button state
     * stays as it was.
     */
    fun sendVerifyCode(splitPhoneNumber: String?, countryCode: String? = null) {
        if (splitPhoneNumber.isNullOrBlank()) {
            showMessageRes(R.string.login_default_phone_error_tips)
            return
        }
        setLoading(true)
        // Disabled before the request so it cannot fire twice. Only the error branch and the
        // countdown's onFinish set it back to true.
        getVerifyBtnEnableLiveData().postValue(false)
        val apiCallback = object : com.bytedance.sdk.account.f.b.a.i() {
            override fun d(result: d<l>?) {
                showMessageRes(R.string.send_verify_code_success)
                // Cancelling first makes a second successful send restart the countdown from the
                // full 60 seconds instead of overlapping.
                verifyCountDownTimer.cancel()
                verifyCountDownTimer.start()

                getVerifyFocusLiveData().postValue(null)

                showContent()
            }

            override fun e(result: b?) {
                // Forwards to d by casting, so both overrides share one handling.
                d(result as d<l>?)
            }

            override fun a(result: d<l>?, errorCode: Int) {
                // A null result shows no message, but the button is still re-enabled and loading
                // cleared.
                if (result != null) {
                    if (!result.g.isNullOrBlank()) {
                        showMessage(result.g)
                    } else {
                        showMessage("网络开小差了")
                    }
                }
                getVerifyBtnEnableLiveData().postValue(true)
                showContent()
            }

            // This overload only forwards the captcha URL; the button stays disabled.
            override fun a(result: d<l>?, captchaReqUrl: String?) {
                getVerifyCaptchaLiveData().postValue(captchaReqUrl)
                showContent()
            }
        }
        val extra = HashMap<String, String>()
        // Sent to the SDK in the extras map with the other fixed arguments.
        extra["is6Digits"] = "1"
        accountApi.a(splitPhoneNumber, countryCode, 24, 0, null, 0, 0, null, null, extra, apiCallback)
    }

    /**
     * Loading is raised before validation, so an invalid number or empty code returns with loading
     * still set.
     */
    fun loginWithCode(splitPhoneNumber: String?, verifyCode: String?, countryCode: String? = null) {
        setLoading(true)

        if (splitPhoneNumber.isNullOrBlank()) {
            showMessageRes(R.string.login_default_phone_error_tips)
            return
        }
        if (verifyCode.isNullOrBlank()) {
            showMessageRes(R.string.verify_code_empty_tips)
            return
        }

        accountApi.a(splitPhoneNumber, verifyCode, countryCode, object : f() {
            override fun d(result: d<i>?) {
                // Built once from a copy tagged sub id account; the nested outcomes then add only
                // their controls id.
                val clickParams = logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("account")?.setControlsName("btn_login")?.eventClickEvent()
                // The id passed in is read from result.k.a, and null passes through when either is
                // missing; the ILoginCallback branches decide the toast, closing and logging.
                AccountHelper.loadUserDetail(result?.k?.a, object : ILoginCallback {
                    override fun onLoginSuccess() {
                        showMessageRes(R.string.login_success_message)
                        showContent()
                        // finish closes the screen before the success event is logged, so the log
                        // call must not depend on the view.
                        finish()
                        ImpressionLogHelper.reportImpression(clickParams?.setControlsId("succed"), impressionExtras)
                    }

                    override fun onLoginFailed(message: String) {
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

            override fun e(result: b?) {
                d(result as d<i>?)
            }

            override fun a(result: d<i>?, errorCode: Int) {
                // When result or k is null, no message is shown, but loading still ends and a
                // failure event is logged.
                result?.k?.let {
                    val pb = PlatformBinding(it.p, it.q, it.r, it.s, it.t)
                    // A labeled binding goes to the cancel LiveData so the view can react to it.
                    // Otherwise the SDK message g is shown, or a fixed network-error text if g is
                    // empty.
                    if (pb.hasLabel()) {
                        getLoginCancelLiveData().postValue(pb)
                    } else if (!TextUtils.isEmpty(result?.g)) {
                        showMessage(result?.g)
                    } else {
                        showMessage("网络开小差了")
                    }
                }
                showContent()
                // The failure event carries g as its extra params, which may be null when result
                // is null.
                logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("account")?.setControlsName("btn_login")
                        ?.setControlsId("failed")?.setExtraParams(result?.g)?.eventClickEvent()
                        ?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun a(result: d<i>?, captchaReqUrl: String?) {
                getLoginCaptchaLiveData().postValue(captchaReqUrl)
                showContent()
            }

        })
    }

    /**
     * Logging works as in the other third-party flows: click params are built before the call, and
     * the outcome adds succed or failed.
     */
    fun loginWithWeixin(context: Context) {
        setLoading(true)
        val clickParams = logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("weixin")?.setControlsName("btn_login")?.eventClickEvent()
        weixinLoginHelper?.loginByWeChat(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.login_success_message)
                showContent()
                finish()
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            // Failure shows no toast and only logs the helper's message.
            override fun onLoginFailed(message: String?) {
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams(message)?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

        })
    }

    fun loginWithQq(context: Context) {
        setLoading(true)
        val clickParams = logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("qq")?.setControlsName("btn_login")?.eventClickEvent()
        // Here the ILoginCallback is handed to setUiCallback together with the context.
        qqLoginHelper?.setUiCallback(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.login_success_message)
                showContent()
                finish()
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLoginFailed(message: String) {
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams(message)?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

        })
    }

    fun loginWithDouyin(context: Context) {
        setLoading(true)
        val clickParams = logParams?.let { LogParamsUtils.createCopy(it) }?.setSubId("douyin")?.setControlsName("btn_login")?.eventClickEvent()
        // Here the ILoginCallback is handed to startLogin together with the context.
        douyinLoginHelper?.startLogin(context, object : ILoginCallback {
            override fun onLoginSuccess() {
                showMessageRes(R.string.login_success_message)
                showContent()
                finish()
                clickParams?.setControlsId("succed")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLoginFailed(message: String) {
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams(message)?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

            override fun onLogout() {
                showMessage("取消登录")
                showContent()
                clickParams?.setControlsId("failed")?.setExtraParams("取消登录")?.let { ImpressionLogHelper.reportImpression(it, impressionExtras) }
            }

        })
    }

    // Resend countdown for the verification code: 60 seconds, ticking every second
    private val verifyCountDownTimer by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use by sendVerifyCode's success branch and shared across sends, so one
        // countdown governs the button.
        object : CountDownTimer(60 * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 59,400 ms left gives
                // "59s后重新发送", and 999 ms gives "0s后重新发送".
                getVerifyBtnTextLiveData().postValue("${millisUntilFinished / 1000}s后重新发送")
            }

            override fun onFinish() {
                // Resets the label to a plain resend text and makes the button usable again.
                getVerifyBtnTextLiveData().postValue("重新发送")
                getVerifyBtnEnableLiveData().postValue(true)
            }
        }
    }

    public override fun onCleared() {
        // Stops the countdown so it posts no more to LiveData after the ViewModel is cleared;
        // touching the lazy here builds the timer if it never ran.
        verifyCountDownTimer.cancel()
    }

    fun logClauseCheckChanged(isChecked: Boolean) {
        // Logs the clause checkbox under the fixed sub id verify_code_login, with controls id
        // check or uncheck.
        ImpressionLogHelper.reportImpression(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("verify_code_login")
                .setControlsName("check_user_clause")
                .setControlsId(if (isChecked) "check" else "uncheck")
                .eventClickEvent(), impressionExtras)

    }

    fun logClauseWarningShown(subId: String) {
        // Logs a show event rather than a click, and the caller picks the sub id for the screen
        // the warning appeared on.
        ImpressionLogHelper.reportImpression(LogParamsUtils.wrapLogParams(logParams)
                .setSubId(subId)
                .setControlsName("please_check_clause")
                .eventClientShow(), impressionExtras)
    }

}
