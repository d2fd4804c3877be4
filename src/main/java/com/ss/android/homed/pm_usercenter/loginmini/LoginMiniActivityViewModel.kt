/*
 * Holds the LiveData channels that the mini login screen reacts to, and turns the one-key login
 * token callback into posts on them. registerLoginCallback starts the token request through
 * OneKeyLoginManager. Its callback posts either a mask-and-token pair to oneKeyLoginLiveData or
 * null to openQuickLoginLiveData, and reports a page-enter impression for the path taken. Each
 * LiveData is created lazily in a private field and exposed through a getter. Every method, getter
 * and lazy initializer first calls PatchProxy.proxy with its own id and the shared
 * changeQuickRedirect; when the returned object reports isSupported, its result is used or the
 * method returns without running the rest of its body.
 */
package com.ss.android.homed.pm_usercenter.loginmini

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager
import com.evsaria.android.uikit.base.BaseViewModel

class LoginMiniActivityViewModel : BaseViewModel() {

    /**
     * Created on the first read of keyboardStateLiveData. LazyThreadSafetyMode.NONE does no
     * locking, so there is a single instance only when that first access happens on one thread.
     * When PatchProxy reports isSupported, the object it returns is cast and kept instead of a new
     * MutableLiveData.
     */
    private val mNotifyKeyboardStateProgress by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56480)
        if (result.isSupported) result.result as MutableLiveData<Pair<Boolean, Float>>
        else MutableLiveData<Pair<Boolean, Float>>()
    }
    /**
     * Backing store for oneKeyLoginLiveData. The Pair holds the phone mask first and the token
     * second, in the order onPhoneVerified posts them.
     */
    private val mNotifyOpenOneKeyLogin by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56481)
        if (result.isSupported) result.result as MutableLiveData<Pair<String, String>>
        else MutableLiveData<Pair<String, String>>()
    }
    /**
     * Backing store for openQuickLoginLiveData. Within this class only null is posted into it, so
     * observers react to the event itself rather than to a string value.
     */
    private val mNotifyOpenQuickLogin by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56482)
        if (result.isSupported) result.result as MutableLiveData<String>
        else MutableLiveData<String>()
    }
    private val mNotifyPasswordLogin by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56483)
        if (result.isSupported) result.result as MutableLiveData<String>
        else MutableLiveData<String>()
    }

    /**
     * Starts the token request through qzoneLogin and routes its outcome. When logParams is null
     * the LiveData posts still happen, but no impression is reported.
     */
    fun registerLoginCallback(logParams: ILogParams?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(logParams),
                this,
                changeQuickRedirect,
                false,
                56491
        ).isSupported) {
            return
        }

        OneKeyLoginManager.getInstance().qzoneLogin(object : OneKeyLoginManager.TokenCallback {
            override fun onPhoneVerified(token: String?, phoneMask: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(token, phoneMask),
                        this,
                        changeQuickRedirect,
                        false,
                        56485
                ).isSupported) {
                    return
                }

                // A missing mask or token falls back to the quick-login path, posting null and
                // logging sub id one_touch_login. For example, token "t" with phoneMask null takes
                // this branch.
                if (phoneMask == null || token == null) {
                    // postValue delivers the value on the main thread, so this callback may run on
                    // any thread.
                    openQuickLoginLiveData.postValue(null)
                    logParams?.setSubId("one_touch_login")?.eventEnterPage()?.let {
                        ImpressionLogHelper.reportImpression(it, impressionExtras)
                    }
                } else {
                    // With both values present, the pair (phoneMask, token) goes to
                    // oneKeyLoginLiveData and the impression uses sub id verify_code_login.
                    oneKeyLoginLiveData.postValue(Pair(phoneMask, token))
                    logParams?.setSubId("verify_code_login")?.eventEnterPage()?.let {
                        ImpressionLogHelper.reportImpression(it, impressionExtras)
                    }
                }
            }

            override fun onCancel() {
                if (PatchProxy.proxy(arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        56484
                ).isSupported) {
                    return
                }

                // Cancellation makes the same quick-login post as a missing token, but logs sub id
                // verify_code_login instead.
                openQuickLoginLiveData.postValue(null)
                logParams?.setSubId("verify_code_login")?.eventEnterPage()?.let {
                    ImpressionLogHelper.reportImpression(it, impressionExtras)
                }
            }

        })
    }

    /**
     * When UserCenterManager already reports a login, the user-center page is refreshed; otherwise
     * onLogoutCallbackFailed is reported.
     */
    fun login() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                56486
            ).isSupported) {
            return
        }

        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().onRefreshPage()
        } else {
            UserCenterManager.getInstance().onLogoutCallbackFailed()
        }
    }

    /**
     * Each public getter asks PatchProxy first and otherwise returns the lazily created field.
     * Repeated reads therefore give the same instance unless PatchProxy supplies one.
     */
    val openQuickLoginLiveData: MutableLiveData<String> get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56489)
        return if (result.isSupported) result.result as MutableLiveData<String> else mNotifyOpenQuickLogin
    }

    val passwordLoginLiveData: MutableLiveData<String> get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56487)
        return if (result.isSupported) result.result as MutableLiveData<String> else mNotifyPasswordLogin
    }

    val oneKeyLoginLiveData: MutableLiveData<Pair<String, String>> get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56490)
        return if (result.isSupported) result.result as MutableLiveData<Pair<String, String>> else mNotifyOpenOneKeyLogin
    }

    val keyboardStateLiveData: MutableLiveData<Pair<Boolean, Float>> get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56488)
        return if (result.isSupported) result.result as MutableLiveData<Pair<Boolean, Float>> else mNotifyKeyboardStateProgress
    }

    companion object {
        /**
         * Passed to every PatchProxy call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
