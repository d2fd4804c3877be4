/*
 * Backs a one-tap phone login screen. It reads the masked number and carrier from the launch
 * bundle, publishes them to the view through LiveData, and builds a clickable agreement line that
 * opens the terms pages. It also runs the one-tap login and sends click and show events.
 * initParams must run first: it sets logParams and fills both LiveData, and every later logging
 * path reads logParams.
 */
package com.ss.android.homed.pm_usercenter.loginmini.onekey

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivityViewModel
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.UrlUtils2
import kotlin.LazyThreadSafetyMode

class OneKeyLoginMiniFragmentViewModel : LoadingViewModel() {
    /**
     * Created lazily without locking on first access, from initParams or the view's getter, so
     * both sides share one instance.
     */
    private val phoneMaskLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    private val agreementLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<SpannableBuilder>() }
    @JvmField
    var logParams: ILogParams? = null
    private var phoneMask: String? = null
    private var carrier: String? = null
    private var enterParams: ILogParams? = null

    /**
     * A null bundle does nothing, so neither LiveData gets a value. postValue hands the values to
     * the main thread, so observers see them later, not during this call.
     */
    fun initParams(params: ILogParams?, bundle: Bundle?) {
        if (bundle != null) {
            phoneMask = bundle.getString("key_phone_mask")
            carrier = bundle.getString("key_carrier")
            enterParams = LogParams.readFromBundle(bundle)
            // Merges the enter-from value read from the bundle into the caller's params. If params
            // is null, logParams becomes null.
            logParams = params?.setEnterFrom(enterParams?.getEnterFrom())
            phoneMaskLiveData.postValue(phoneMask)
            agreementLiveData.postValue(buildAgreementText(carrier))
        }
    }

    /**
     * Each buildSpannable call appends its span onto the same builder, so the text reads in append
     * order: the carrier terms, then the user agreement, then the privacy policy. Each span opens
     * its own page when tapped.
     */
    private fun buildAgreementText(carrier: String?): SpannableBuilder {
        val color = ContextCompat.getColor(AppContext2.getApplication2(), R.color.user_login_protocol_bule)
        val string = SpannableBuilder()
        string.append("阅读并同意")
        SpanUtils.SpanOptions().setText("《" + getCarrierName(carrier) + "服务条款》").setColor(color).setUnderline(false).setClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openCarrierClause(carrier)
            }
        }).buildSpannable(string)
        string.append("、")
        SpanUtils.SpanOptions().setText("《用户协议》").setColor(color).setUnderline(false).setClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openUserProtocolPage()
            }
        }).buildSpannable(string)
        string.append("和")
        SpanUtils.SpanOptions().setText("《隐私政策》").setColor(color).setUnderline(false).setClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openPrivacyPage()
            }
        }).buildSpannable(string)
        return string
    }

    /**
     * Maps the carrier code to a display name. For example, "telecom" gives 中国电信, while null or
     * any other code falls back to the generic 运营商.
     */
    private fun getCarrierName(carrier: String?): String {
        return when (carrier) {
            "unicom" -> "中国联通"
            "telecom" -> "中国电信"
            "mobile" -> "中国移动"
            else -> "运营商"
        }
    }

    private fun openCarrierClause(carrier: String?) {
        UserCenterManager.getInstance().setUserId(carrier)
    }

    private fun openPrivacyPage() {
        // Asks the settings for the page address. A null settings object, or a missing or blank
        // result, falls back to the built-in address.
        val protocolUrl =
            UserCenterManager.getInstance().adSettings?.resolve("about", "private_protocal")
        val url =
            if (protocolUrl.isNullOrBlank()) "https://www.home-decor.example/faas/ugc/private_protocal_image.html"
            else protocolUrl

        UserCenterManager
            .getInstance()
            .openWebPage(AppContext2.getApplication2(),
                "隐私政策",
                UrlUtils2.appendParam(url, "enter_from", "click_subject"), null)
    }

    private fun openUserProtocolPage() {
        val protocolUrl =
            UserCenterManager.getInstance().adSettings?.resolve("about", "user_protocal")
        val url =
            if (protocolUrl.isNullOrBlank()) "https://www.home-decor.example/faas/ugc/user_protocal.html"
            else protocolUrl

        UserCenterManager
            .getInstance()
            .openWebPage(AppContext2.getApplication2(),
                "用户协议",
                UrlUtils2.appendParam(url, "enter_from", "click_subject"), null)
    }

    /**
     * A null context returns before setLoading, so the loading state is never entered. Both
     * callbacks call showContent to leave it.
     */
    fun startOneKeyLogin(context: Context?) {
        if (context == null) {
            return
        }
        setLoading(true)
        OneKeyLoginManager.getInstance().oneKeyLogin(context, object : OneKeyLoginManager.LoginResultCallback {
            override fun onSuccess() {
                showMessage("登录成功")
                showContent()
                finish()
                logParams?.let {
                    // Logs on a copy so the shared logParams keeps no sub id, control name or id
                    // between events.
                    LogParamsUtils.createCopy(it)
                        ?.setSubId("one_touch")
                        ?.setControlsName("btn_one_touch_login")
                        ?.setControlsId("succed")
                        ?.eventClickEvent()
                        ?.let { logParams -> ImpressionLogHelper.reportImpression(logParams, getImpressionExtras()) }
                }
            }

            // On failure the screen stays open. The error message goes into the event's extra
            // params with controls id "failed".
            override fun onResult(errorMsg: String) {
                showContent()
                logParams?.let {
                    LogParamsUtils.createCopy(it)
                        ?.setSubId("one_touch")
                        ?.setControlsName("btn_one_touch_login")
                        ?.setControlsId("failed")
                        ?.setExtraParams(errorMsg)
                        ?.eventClickEvent()
                        ?.let { logParams -> ImpressionLogHelper.reportImpression(logParams, getImpressionExtras()) }
                }
            }
        })
    }

    fun onOtherLoginClick(activity: FragmentActivity?) {
        if(activity != null) {
            activity.let {
                // Uses the activity-scoped view model, so the host activity receives the switch
                // request. The null value only acts as a trigger.
                ViewModelProviders.of(it).get(LoginMiniActivityViewModel::class.java)
                    .openQuickLoginLiveData
                    .postValue(null)
            }
            val logParams = logParams?.let { logParams ->
                LogParamsUtils.createCopy(logParams)
                    ?.setControlsName("btn_other_login_method")
                    ?.eventClickEvent()
            }
            // Runs even when logParams is null and the event was not built, passing that null
            // through.
            ImpressionLogHelper.reportImpression(logParams, getImpressionExtras())
        }
    }

    fun logCheckClick(isChecked: Boolean) {
        // Uses wrapLogParams rather than a null-checked copy, so this event is reported even
        // before initParams has set logParams.
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.wrapLogParams(logParams)
                .setSubId("one_touch_login")
                .setControlsName("check_user_clause")
                .setControlsId(if (isChecked) "check" else "uncheck")
                .eventClickEvent(),
            getImpressionExtras()
        )
    }

    fun logClauseShown(subId: String) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.wrapLogParams(logParams)
                .setSubId(subId)
                .setControlsName("please_check_clause")
                .eventClientShow(),
            getImpressionExtras()
        )
    }


    /**
     * Returns the mutable LiveData itself, so the view can observe it directly.
     */
    fun getPhoneMaskData() = phoneMaskLiveData

    fun getAgreementData() = agreementLiveData
}
