/*
 * Collects the parameters for opening a chat through the IMLogBuilder setters, whose generic names
 * map onto specific fields such as userId or activityFlags. setContext opens ChatActivity with
 * buildBundle's extras when logged in, or otherwise the fake IM entry. openState records that an
 * open was requested, so loginCallback can resume it after login. login2 starts a login whose
 * events reach both the helper's callback and the caller's through CompositeCallback.
 */
package com.ss.android.homed.pm_im.launchhelper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.putParamsToBundle
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder
import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils.ensureLogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils.wrapLogParams
import com.ss.android.homed.pi_basemodel.account.AccountStateListener
import com.ss.android.homed.pi_basemodel.account.DefaultAccountListener
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.chat.ChatActivity
import java.io.Serializable
import java.lang.ref.WeakReference

class IMLaunchHelper : IMLogBuilder {

    /**
     * Weak so the helper does not keep the Context from being collected. It is read only through
     * mContext, which checks initialization.
     */
    private lateinit var mContextReference: WeakReference<Context>
    /**
     * Null or negative counts as missing in setContext, and buildBundle writes null as -1.
     */
    private var userId: Long? = null
    private var conversationId: String? = null
    private var logParams: ILogParams? = null
    private var adLogParams: IADLogParams? = null
    private var conversationLogParams: ILogParams? = null
    private var fromUserCenter = false
    private var noActivityAnimation = false
    private var actions: ArrayList<IIMBaseAction>? = null
    private var houseInfo: String? = null
    private var houseImagePath: String? = null
    private var autoSendText: String? = null
    private var loginLogParams: ILogParams? = null
    /**
     * -1 marks unset, and it is passed into the bundle as is.
     */
    private var conversationShortId: Long = -1L
    private var conversationType: Int = -1
    /**
     * Overridden by setIntExtra and passed to ChatActivity.launch.
     */
    private var activityFlags : Int = Intent.FLAG_ACTIVITY_CLEAR_TOP

    /**
     * Set to OPEN_RIGHT_NOW by setContext and login2. loginCallback reads it to decide what to do
     * after login.
     */
    private var openState = OPEN_NONE

    override fun setPageName(value: String?): IMLogBuilder {
        // Blank values are ignored, so an earlier conversation id stays.
        if (!value.isNullOrBlank()) this.conversationId = value
        return this
    }

    override fun setIntParam(value: Int): IMLogBuilder {
        this.conversationType = value
        return this
    }

    override fun setLongExtra(value: Long): IMLogBuilder {
        this.conversationShortId = value
        return this
    }

    override fun setIntExtra(value: Int): IMLogBuilder {
        this.activityFlags = value
        return this
    }

    override fun setStringParam(value: String?): IMLogBuilder {
        // A non-numeric string sets userId to null. For example, "abc" gives null and "123" gives
        // 123, while a blank string leaves the previous value.
        if (!value.isNullOrBlank()) this.userId = value.toLongOrNull()
        return this
    }

    override fun setLongParam(value: Long): IMLogBuilder {
        this.userId = value
        return this
    }

    override fun setCategory(value: String?): IMLogBuilder {
        this.logParams = ensureLogParams(this.logParams).setGroupId(value)
        return this
    }

    override fun setSource(value: String?): IMLogBuilder {
        this.conversationLogParams = ensureLogParams(this.conversationLogParams).setFrom(value)
        return this
    }

    override fun setLogParams(value: ILogParams?): IMLogBuilder {
        this.logParams = wrapLogParams(value).put(ensureLogParams(this.logParams))
        return this
    }

    override fun setParentLogParams(value: ILogParams?): IMLogBuilder {
        this.conversationLogParams = wrapLogParams(value).put(ensureLogParams(this.conversationLogParams))
        return this
    }

    override fun setAdLogParams(value: IADLogParams?): IMLogBuilder {
        this.adLogParams = value
        return this
    }

    /**
     * Null leaves the flag unchanged.
     */
    override fun setBooleanParam(value: Boolean?): IMLogBuilder {
        value?.let {
            fromUserCenter = value
        }
        return this
    }

    fun setNoActivityAnimation(value: Boolean?): IMLogBuilder {
        value?.let {
            noActivityAnimation = value
        }
        return this
    }

    override fun setAction(value: String?): IMLogBuilder {
        this.autoSendText = value
        return this
    }

    fun addAction(action: IIMBaseAction): IMLogBuilder {
        // The list is created on first add. It goes into the bundle under im_action_params.
        val actions = this.actions ?: ArrayList<IIMBaseAction>().also { this.actions = it }
        actions.add(action)
        return this
    }

    fun clearActions(): IMLogBuilder {
        actions?.clear()
        return this
    }

    override fun setContext(context: Context?) {
        // Opens nothing without a context or when neither id is set. For example, userId -1 with
        // conversationId "" returns here.
        if (context == null || ((userId ?: -1L) < 0 && conversationId.isNullOrBlank())) return
        // Recorded before branching so that if login happens later, loginCallback can reopen
        // through setContext.
        openState = OPEN_RIGHT_NOW
        // Only the first context is kept; later calls do not replace a live one.
        if (mContext == null) mContextReference = WeakReference(context)
        val service = IMService.getInstance()
        if (service.isLogin()) {
            ChatActivity.launch(context, activityFlags, buildBundle())
        } else {
            // Not logged in, so the builder itself is handed to the fake entry.
            IMService.getInstance().openFakeImEntry(context, this)
        }
    }

    override fun toBundle(): Bundle {
        return buildBundle()
    }

    override fun setLogParamsWithSource(params: ILogParams?, listener: AccountStateListener?): IMLogBuilder {
        // A null listener keeps the previous callback, loginCallback by default. params become
        // loginLogParams for login2.
        if (listener != null) {
            callback = listener
        }
        this.loginLogParams = params
        return this
    }

    // 登录成功后按openState继续打开会话
    private val loginCallback: AccountStateListener = object : DefaultAccountListener() {

        override fun onLogin() {
            when (openState) {
                // The stored context may have been collected, in which case setContext(null)
                // returns without opening.
                OPEN_RIGHT_NOW -> {
                    setContext(mContext)
                }
                OPEN_FAKE_ENTRY -> {
                    fillDecorationInfo(mContext)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Declared after loginCallback so its initializer sees a non-null value. login2 uses it only
     * when setContext is false.
     */
    private var callback: AccountStateListener = loginCallback

    override fun fillDecorationInfo(context: Context?) {
        // Simply re-runs setContext with the given context.
        setContext(context)
    }

    private fun buildBundle(): Bundle {
        return Bundle().apply {
            putLong("user_id", userId ?: -1L)
            putString("conversation_id", conversationId)
            putLong("conversation_short_id", conversationShortId)
            putInt("conversation_type", conversationType)
            putBoolean("from_user_center", fromUserCenter)
            putBoolean("im_no_activity_animation", noActivityAnimation)
            // conversationLogParams must be Serializable or null, otherwise this cast throws.
            putSerializable("in_conversation_params", conversationLogParams as Serializable?)
            putSerializable("im_action_params", actions)
            putString("bundle_house_info", houseInfo)
            putString("bundle_house_img_path", houseImagePath)
            putString("bundle_auto_send_text_message", autoSendText)
            logParams?.insertToBundle(this)
            adLogParams?.putParamsToBundle(this)
        }
    }

    private val mContext: Context?
        get() {
            // Null before any context was stored or after it was collected.
            return if (::mContextReference.isInitialized) mContextReference.get() else null
        }

    /**
     * When setContext is true, the given context is used and stored if none is live, openState
     * becomes OPEN_RIGHT_NOW, and loginCallback reopens the chat after login. When false, the
     * stored context and the callback from setLogParamsWithSource are used. With no context,
     * nothing happens.
     */
    fun login2(context: Context?, setContext: Boolean, callback: AccountStateListener?) {
        val ctx = if (setContext) context else this.mContext
        if (ctx != null) {
            if (setContext) {
                if (mContext == null) mContextReference = WeakReference(ctx)
                openState = OPEN_RIGHT_NOW
            }
            val this2callback = if (setContext) loginCallback else this.callback
            val cb = CompositeCallback(this2callback, callback)
            IMService.getInstance().login(ctx, loginLogParams, cb)
        }
    }

    /**
     * Forwards each event to primary first, then to secondary if present.
     */
    private class CompositeCallback(private val primary: AccountStateListener,
                                    private val secondary: AccountStateListener?) : AccountStateListener {
        override fun onLogin() {
            primary.onLogin()
            secondary?.onLogin()
        }

        override fun onCancel() {
            primary.onCancel()
            secondary?.onCancel()
        }

        override fun onLogout() {
            primary.onLogout()
            secondary?.onLogout()
        }

    }

    /**
     * Compared only against openState, which starts at OPEN_NONE.
     */
    companion object {
        private const val OPEN_NONE = 0
        private const val OPEN_RIGHT_NOW = 2
        private const val OPEN_FAKE_ENTRY = 1
    }

}
