/*
 * Routes a tap on an advisory button to one of four actions chosen by info.type: dialing through
 * the AXB phone helper, opening an IM conversation, opening a URL scheme, or starting a comment
 * flow. Each action takes its values from info (hint, description, buttonText) first and falls
 * back to keys in params.bundle. The activity from showAdvisoryDialog is held only weakly and
 * cleared on ON_DESTROY, so later steps read it through mActivity, which yields null before the
 * first call and after destruction. Login-gated actions go through checkLoginThen, which runs them
 * at once or defers them to a LoginCallback.
 */
package com.ss.android.homed.pm_app_base.advisoryinfobutton

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.ss.android.homed.im.IIMService
import com.ss.android.homed.pi_basemodel.account.AccountStateListener
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryParams
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_usercenter.service.IUserCenterService
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.axbphone.AXBPhoneHelper
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.utils.common.AppContext2

import java.lang.ref.WeakReference

class AdvisoryInfoHelper(lifecycle: Lifecycle) : IAdvisoryInfoHelper {

    /**
     * Replaced on every showAdvisoryDialog call and read only through mActivity, which checks
     * isInitialized first.
     */
    lateinit var mActivityReference: WeakReference<Activity>

    init {
        // Registering here lets the ON_DESTROY handler below clear the activity reference.
        lifecycle.addObserver(this)
    }

    private val axbPhoneHelper: IAXBPhoneHelper = AXBPhoneHelper(lifecycle)

    /**
     * Resolved on first use without locking, so these services must only be read from one thread.
     */
    private val mIMService: IIMService? by lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getIMService()
    }

    private val mUserCenterService: IUserCenterService? by lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getUserCenterService()
    }

    override fun showAdvisoryDialog(
        activity: Activity,
        info: AdvisoryInfo,
        params: AdvisoryParams,
        callback: AdvisoryCallback?
    ) {
        if (info == null || activity == null) return
        mActivityReference = WeakReference(activity)
        // The click is logged with the activity impression only when the activity is a
        // BaseActivity; otherwise null is passed.
        params?.logParams?.run {
            AppLogReporter.logClickEventParams(this, (activity as? BaseActivity<*>)?.activityImpression)
        }

        // Types 3 and 5 share the URL path, and any type outside 1 to 5 does nothing.
        when (info.type) {
            1 -> sendAdvisoryMessage(info, params)
            2 -> startImConversation(info, params, callback)
            3, 5 -> onJumpURLButtonClick(info, params, callback)
            4 -> onCommentButtonClick(info, params, callback)
        }
    }

    private fun sendAdvisoryMessage(info: AdvisoryInfo, params: AdvisoryParams?) {
        // No dial happens without secondary log params or a live activity.
        val logParams = params?.secondaryLogParams ?: return
        val activity = mActivity ?: return

        val bundle = params.bundle
        // A blank description falls back to the bundle, e.g. description "" uses bundle
        // company_id, and no bundle gives null.
        val companyId =
            if (!info.description.isNullOrBlank()) info.description else bundle?.getString("company_id")
        val userId =
            if (!info.hint.isNullOrBlank()) info.hint else bundle?.getString("user_id")
        axbPhoneHelper.dialPhoneWithSource(activity, userId, companyId, logParams, params.adLogParams)
    }

    private fun onJumpURLButtonClick(info: AdvisoryInfo, params: AdvisoryParams?, callback: AdvisoryCallback?) {
        // buttonText holds the target URL here; a blank one opens nothing.
        val openURL: () -> Unit = {
            val url = info.buttonText
            if (!url.isNullOrBlank()) {
                mActivity?.let { SchemeEntry.open(it, Uri.parse(url), params?.secondaryLogParams, params?.adLogParams) }
            }
        }
        // need_login defaults to false, and a missing bundle also skips the login check.
        if (params?.bundle?.getBoolean("need_login", false) == true) {
            checkLoginThen(info, callback, openURL)
        } else {
            openURL()
        }
    }

    private fun startImConversation(info: AdvisoryInfo, params: AdvisoryParams?, callback: AdvisoryCallback?) {
        val bundle = params?.bundle
        // A numeric hint wins, e.g. "123" gives 123L; "abc" falls back to bundle user_id with -1
        // as default, and no bundle gives null.
        var userId: Long? =
            if (info.hint?.toLongOrNull() != null) info.hint?.toLongOrNull()
            else bundle?.getLong("user_id", -1)

        // These are null only when there is no bundle, which stops the method at the guard below.
        val showDecoration = bundle?.getBoolean("check_clue", true)
        val fromUserCenter = bundle?.getBoolean("from_user_center", false)
        val from = bundle?.getString("from")
        val inConversationParams = bundle?.getSerializable("in_conversation_params") as? ILogParams
        val categoryFrom = bundle?.getString("group_id")

        val logParams = LogParamsUtils.ensureLogParams(inConversationParams).setFrom(from, false)

        // An IM chat scheme carries extra log params and may name the user to chat with
        if (info.buttonText?.startsWith("homed://page_im_chat") == true) {
            // A user id found in the chat scheme overrides the one taken from hint or bundle.
            LogParams.create(Uri.parse(info.buttonText)).run {
                logParams.put(this)
                this.getUserId()?.toLongOrNull()?.let { userId = it }
            }
        }

        // Returns when no usable user id was found or there was no bundle.
        if (userId == null || userId == -1L || showDecoration == null || fromUserCenter == null) return

        val currentUid = mUserCenterService?.account?.nickname
        if (currentUid == "$userId"){
            ToastUtils.show(AppContext2.getApplication2(), "\u4e0d\u53ef\u4ee5\u7ed9\u81ea\u5df1\u53d1\u6d88\u606f\u54e6")
            return
        }

        // Nothing opens once the activity is gone; ad log params are set only when present.
        mActivity?.let { act ->
            val imBuilder = mIMService?.openIM()
                ?.setBooleanParam(fromUserCenter)
                ?.setParentLogParams(logParams)
                ?.setCategory(categoryFrom ?: "")
                ?.setLongParam(userId)
                ?.setLogParams(LogParamsUtils.toNullableLogParams(params?.secondaryLogParams).setEnterFrom(params?.logParams?.getControlsName()))
                ?.let { builder -> params?.adLogParams?.let { builder.setAdLogParams(it) } ?: builder }
                ?.setLogParamsWithSource(LogParams.create("source_info", "im"), object : AccountStateListener {
                    override fun onLogin() {
                        // A callback that returns true takes over the event; otherwise the whole
                        // method runs again now that the user is logged in.
                        if (callback?.onAction(info.type, true) == true) return
                        startImConversation(info, params, callback)
                    }

                    override fun onLogout() {
                        callback?.onAction(info.type, false)
                    }

                    override fun onCancel() {
                        callback?.onAction(info.type, false)
                    }
                })
            // check_clue defaults to true, so decoration info is filled unless the bundle turns it
            // off.
            if (showDecoration) {
                imBuilder?.fillDecorationInfo(act)
            } else {
                imBuilder?.setContext(act)
            }
        }
    }

    private fun onCommentButtonClick(info: AdvisoryInfo, params: AdvisoryParams?, callback: AdvisoryCallback?) {
        val commentAction: () -> Unit = {
            val bundle = params?.bundle?.apply {
                if (!info.hint.isNullOrBlank()) putString("user_id", info.hint)
                if (!info.description.isNullOrBlank()) putString("company_id", info.description)
            }
            val userId = bundle?.getString("user_id")
            val companyId = bundle?.getString("company_id")
            val userName = bundle?.getString("user_name")
            val actorStyle = bundle?.getString("actor_style")
            val permission: ICommentPermission? = bundle?.getParcelable("permission")

            if (permission?.mCanEnter == true) {
                // Entry is allowed only when permission says so; mShowDialog then picks the
                // signed-state screen over publishing directly.
                if (permission.mShowDialog) {
                    ChooseSignedStateActivity.launch(mActivity, bundle, params?.logParams)
                } else {
                    mUserCenterService?.publishComment(mActivity, actorStyle, userId, companyId, userName, false, permission)
                }
            } else {
                // A missing permission or message shows nothing.
                permission?.mMessage?.let { ToastUtils.show(mActivity, it) }
            }
        }

        checkLoginThen(info, callback, commentAction)
    }

    private fun checkLoginThen(info: AdvisoryInfo, callback: AdvisoryCallback?, action: () -> Unit) {
        // Runs the action immediately when logged in; otherwise login is requested and the action
        // runs from LoginCallback on success, and a null service does neither.
        mUserCenterService?.takeIf { it.isLoggedIn }?.let {
            action()
        } ?: mUserCenterService?.loginWithCallback(mActivity, null, LoginCallback(callback, info) { action() })
    }

    private val mActivity: Activity?
        get() = if (::mActivityReference.isInitialized) mActivityReference.get() else null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the reference makes mActivity return null, so callbacks arriving after
        // destruction skip their activity work.
        if (::mActivityReference.isInitialized) mActivityReference.clear()
    }
}
