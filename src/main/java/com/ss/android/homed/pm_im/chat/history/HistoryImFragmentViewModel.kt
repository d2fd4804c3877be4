/*
 * Shows an existing IM conversation with one target user. It reads the target user id and log
 * parameters from the arguments bundle, checks login and self-chat, then resolves the conversation
 * through ImManager and opens it on a ConversationController. Only after that does it load user
 * info and suggested phrases. Each batch of messages that reaches messageListener is turned into
 * list items by ChatMessageLoader on a background executor and published through LiveData fields
 * that the fragment observes. The public handlers react to clicks and impressions from message
 * cells by routing URIs through IMService, dialing, copying to the clipboard and reporting log
 * events built from logParams. Every method, getter and lazy field first asks PatchProxy whether a
 * replacement is registered and, if so, returns that result instead of running its own body.
 */
package com.ss.android.homed.pm_im.chat.history

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.client.callback.ResultCallback as ImResultCallback
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ConversationIdHelper
import com.bytedance.im.core.model.ErrorResults
import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.common.ClipboardFacade
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.ah.ActionData
import com.ss.android.homed.pi_basemodel.ah.ActionListener
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.ImManager
import com.ss.android.homed.pm_im.bean.IMUserCheck
import com.ss.android.homed.pm_im.bean.ItemGroup
import com.ss.android.homed.pm_im.bean.SuggestItem
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UICouponMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageLoader
import com.ss.android.homed.pm_im.chat.oppty.ChatApi
import com.ss.android.homed.pm_im.clue.decoration.DecorationCallback
import com.ss.android.homed.pm_im.conversation2.ConversationController
import com.ss.android.homed.pm_im.utils.BackgroundExecutor
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import java.lang.ref.WeakReference

/**
 * Keeps its state for the ViewModel's lifetime. initialize is the entry point that fills userId,
 * logParams and phoneHelper, so methods called earlier see userId 0 and a null logParams.
 * onCleared releases the controller and shuts the executor down.
 */
class HistoryImFragmentViewModel : LoadingViewModel() {
    companion object {
        /**
         * Static hook passed, together with a per-method numeric id, to every PatchProxy.proxy
         * call in this class and in its nested listener objects.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in this class only in onStartSuccess, after the controller has opened. hasTargetUser
     * reads it to recover userId when the bundle carried none.
     */
    @JvmField
    var conversationId: String? = null
    /**
     * Built once in applyBundle from the base params, the bundle's enter_from and userId as sub
     * id. Every click, impression and stay event below is derived from it, and refreshUserInfo
     * later adds extra params to it.
     */
    @JvmField
    var logParams: ILogParams? = null
    /**
     * Obtained in initialize for the given lifecycle. dialPhone returns without dialing while this
     * is null.
     */
    private var phoneHelper: IAXBPhoneHelper? = null
    /**
     * Target user id. It is 0 until read from the bundle and may later be filled from the
     * conversation id by hasTargetUser. Only values above 0 count as a real user.
     */
    private var userId: Long = 0
    /**
     * Log params parsed from the bundle. Only its enter_from value is used, when logParams is
     * built.
     */
    private var bundleLogParams: ILogParams? = null
    /**
     * The fields from mNotifyData through mNotifyEditContactSubmit are LiveData channels. Each is
     * created lazily on first use and read through its matching public getter. Every write to them
     * uses postValue, so they can be fed from the background executor and from network callbacks.
     */
    private val mNotifyData by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46470).let { if (it.isSupported) it.result as MutableLiveData<DataResult<RecyclerItem>> else MutableLiveData<DataResult<RecyclerItem>>() } }
    private val mNotifySuggest by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46474).let { if (it.isSupported) it.result as MutableLiveData<List<SuggestItem>> else MutableLiveData<List<SuggestItem>>() } }
    private val mSuggestDefaultShow by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46479).let { if (it.isSupported) it.result as MutableLiveData<Boolean> else MutableLiveData<Boolean>() } }
    private val mNotifyTitle by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46475).let { if (it.isSupported) it.result as MutableLiveData<String> else MutableLiveData<String>() } }
    private val mNotifyItemData by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46473).let { if (it.isSupported) it.result as MutableLiveData<Array<Any?>> else MutableLiveData<Array<Any?>>() } }
    private val mNotifyEditContactDialog by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46471).let { if (it.isSupported) it.result as MutableLiveData<UIContactWriteMessage> else MutableLiveData<UIContactWriteMessage>() } }
    /**
     * Carries no data. A null is posted only to signal the fragment once the fillConnect call in
     * sendContactMessage reaches its onStart callback.
     */
    private val mNotifyEditContactSubmit by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46472).let { if (it.isSupported) it.result as MutableLiveData<Void> else MutableLiveData<Void>() } }
    /**
     * Screen width minus 161dp, computed once. For example, a 1080px-wide screen at 3x density
     * gives 1080 - 483 = 597px. setupDataHelper passes this to chatHelper as the image width.
     */
    private val mArticleCoverWidth by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46467).let { if (it.isSupported) it.result as Int else DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(161f) } }
    /**
     * Turns raw messages into list items and holds the image list used by openImagePreview.
     * bindDataCallback hands this same instance to the fragment.
     */
    @JvmField
    val chatHelper = ChatMessageLoader()
    /**
     * Being lazy matters: messageListener is declared further down, and an eager initializer
     * running in declaration order would pass it as null. The controller delivers fetched messages
     * to messageListener, which forwards them to buildMessageList. It is accessed only through the
     * conversationController getter.
     */
    private val mChatProxy by lazy { PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46468).let { if (it.isSupported) it.result as ConversationController else ConversationController(messageListener) } }
    /**
     * Runs message list building off the calling thread. onCleared shuts it down.
     */
    private val backgroundExecutor = BackgroundExecutor()
    /**
     * Registered on chatHelper in setupDataHelper. Through it chatHelper reports the conversation
     * title and supplement requests back to this model.
     */
    private val conversationListener: ChatMessageListBuilder.ConversationListener = object : ChatMessageListBuilder.ConversationListener {
        override fun onInfoLoaded(title: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(title), this, quickRedirect, false, 46477).isSupported) {
                return
            }
            // postValue lets chatHelper report the title from any thread.
            getNotifyTitle().postValue(title)
        }

        override fun onSupplementRequested(count: Int, msgText: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(count, msgText), this, quickRedirect, false, 46478).isSupported) {
                return
            }
            // Hops to the main looper before posting. count and msgText reach the fragment
            // together as one Array<Any?> built by packArgs, because mNotifyItemData carries
            // Array<Any?>.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                public override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46476).isSupported) {
                        return
                    }
                    getNotifyItemData().postValue(packArgs(count, msgText))
                }
            })
        }
    }
    /**
     * Handed to the controller when mChatProxy is created. Each batch is rebuilt into the list
     * whatever hasHistory says.
     */
    @JvmField
    val messageListener: ConversationController.MessageGetListener = object : ConversationController.MessageGetListener {
        override fun onMessageGet(messages: List<Message>, hasHistory: Boolean) {
            // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false, as in the
            // other Boolean-taking methods.
            if (PatchProxy.proxy(arrayOf<Any?>(messages, (if (hasHistory) 1 else 0).toByte()), this, quickRedirect, false, 46469).isSupported) {
                return
            }
            buildMessageList(messages)
        }
    }

    /**
     * Order matters. applyBundle must fill userId and logParams before setupDataHelper loads the
     * conversation for userId, and phoneHelper is bound before the conversation lookup starts.
     */
    fun initialize(bundle: Bundle?, innerEventListener: ChatMessageListener?, baseLogParams: ILogParams, lifecycle: Lifecycle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle, innerEventListener, baseLogParams, lifecycle), this, quickRedirect, false, 46523).isSupported) {
            return
        }
        applyBundle(bundle, baseLogParams)
        setupDataHelper(innerEventListener)
        phoneHelper = IMService.getInstance().getIAXBPhoneHelper(lifecycle)
        loadTargetConversation(userId)
    }

    fun getNotifyData(): MutableLiveData<DataResult<RecyclerItem>> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46521).let { if (it.isSupported) it.result as MutableLiveData<DataResult<RecyclerItem>> else mNotifyData }
    fun getNotifySuggest(): MutableLiveData<List<SuggestItem>> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46495).let { if (it.isSupported) it.result as MutableLiveData<List<SuggestItem>> else mNotifySuggest }
    fun getSuggestDefaultShow(): MutableLiveData<Boolean> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46510).let { if (it.isSupported) it.result as MutableLiveData<Boolean> else mSuggestDefaultShow }
    fun getNotifyTitle(): MutableLiveData<String> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46490).let { if (it.isSupported) it.result as MutableLiveData<String> else mNotifyTitle }
    fun getNotifyItemData(): MutableLiveData<Array<Any?>> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46503).let { if (it.isSupported) it.result as MutableLiveData<Array<Any?>> else mNotifyItemData }
    fun getNotifyEditContactDialog(): MutableLiveData<UIContactWriteMessage> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46537).let { if (it.isSupported) it.result as MutableLiveData<UIContactWriteMessage> else mNotifyEditContactDialog }
    fun getNotifyEditContactSubmit(): MutableLiveData<Void> = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46527).let { if (it.isSupported) it.result as MutableLiveData<Void> else mNotifyEditContactSubmit }

    /**
     * With a null bundle, userId keeps its current value (0 on a fresh instance) and
     * readFromBundle receives null.
     */
    private fun applyBundle(bundle: Bundle?, baseLogParams: ILogParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle, baseLogParams), this, quickRedirect, false, 46533).isSupported) {
            return
        }
        if (bundle != null) {
            userId = bundle.getLong("key_history_im_target_user_id")
        }
        bundleLogParams = LogParams.readFromBundle(bundle)
        // The sub id is userId as text, for example "0" when no id was supplied.
        logParams = LogParamsUtils.wrapLogParams(baseLogParams).setEnterFrom(bundleLogParams?.getEnterFrom()).setSubId(userId.toString())
    }

    /**
     * Configures chatHelper with the listener, the bundle's target user, the image width, a 160dp
     * by 44dp display size and the adapter callback. loadConversation runs again with the
     * controller's target user once the conversation opens.
     */
    private fun setupDataHelper(innerEventListener: ChatMessageListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(innerEventListener), this, quickRedirect, false, 46529).isSupported) {
            return
        }
        chatHelper.setListener(conversationListener)
        chatHelper.loadConversation(userId)
        chatHelper.setImageWidth(getArticleCoverWidth())
        chatHelper.setDisplaySize(AppContext2.getApplication2(), UIUtils.dpToPx(160), UIUtils.dpToPx(44))
        chatHelper.setAdapterCallback(innerEventListener)
    }

    /**
     * Returns an error message to show, or null when the chat may go ahead. The current user must
     * be logged in, and a positive target id must differ from the current user's id. A target id
     * of 0 or below passes here and is left to the caller.
     */
    private fun validateTargetUser(targetUserId: Long): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(targetUserId), this, quickRedirect, false, 46507)
        if (result.isSupported) {
            return result.result as String?
        }
        val im = IMService.getInstance()
        if (!im.isLogin()) {
            return "请先登录"
        }
        val currentUserId = im.getUserId()
        if (targetUserId > 0 && currentUserId == targetUserId) {
            return "不能和自己聊天哦"
        }
        return null
    }

    /**
     * Only ids of 0 or above are looked up; a negative id goes straight to the failure path. On
     * success the conversation is opened on the controller. conversationId, chatHelper and the
     * content are refreshed only inside onStartSuccess.
     */
    private fun loadTargetConversation(targetUserId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId), this, quickRedirect, false, 46513).isSupported) {
            return
        }
        val validationError = validateTargetUser(targetUserId)
        // A non-blank error shows its message and closes the screen without any lookup.
        if (!validationError.isNullOrBlank()) {
            showMessage(validationError)
            finish()
            return
        }
        if (targetUserId >= 0) {
            ImManager.getConversation(IMService.getInstance().getApplication(), targetUserId, object : ImResultCallback<Conversation> {
                override fun onSuccess(conversation: Conversation?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(conversation), this, quickRedirect, false, 46466).isSupported) {
                        return
                    }
                    // A null conversation or an empty conversation id counts as failure, the same
                    // as onFailure.
                    if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
                        onCreateConversationFailed()
                        return
                    }
                    // "from_im" is the source tag handed to the controller. This StartListener
                    // handles only the success callback.
                    conversationController.open("from_im", conversation.getConversationId(), true, true, null, object : ConversationController.StartListener {
                        override fun onStartSuccess() {
                            if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46464).isSupported) {
                                return
                            }
                            // conversationId comes from the controller. chatHelper is reloaded
                            // with the controller's target user id rather than the bundle's
                            // userId.
                            this@HistoryImFragmentViewModel.conversationId = conversationController.getConversationId()
                            chatHelper.loadConversation(conversationController.getTargetUserId())
                            loadContent()
                        }
                    })
                }

                override fun onFailure(error: ErrorResults?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46465).isSupported) {
                        return
                    }
                    onCreateConversationFailed()
                }
            })
        } else {
            onCreateConversationFailed()
        }
    }

    /**
     * Shared failure path for the lookup: it shows a message and closes the screen.
     */
    private fun onCreateConversationFailed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46519).isSupported) {
            return
        }
        showMessage("创建会话失败")
        finish()
    }

    /**
     * Returns true only when userId ends up positive. When userId is 0 or below and a conversation
     * id is known, userId is first replaced by the id parsed from the conversation id. A parse
     * exception is swallowed and leaves userId unchanged.
     */
    private fun hasTargetUser(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46538)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            // Falls back to the user id carried by the conversation id
            if (userId <= 0 && !TextUtils.isEmpty(conversationId)) {
                userId = ConversationIdHelper.getUidFromConversationId(conversationId)
            }
        } catch (e: Exception) {
        }
        return userId > 0
    }

    /**
     * Called only from onStartSuccess, so the controller already holds the conversation that
     * loadSuggestions reads ids from.
     */
    private fun loadContent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46518).isSupported) {
            return
        }
        refreshUserInfo()
        loadSuggestions()
    }

    /**
     * Repeats the self-chat check because userId may have been filled from the conversation id
     * after validateTargetUser ran.
     */
    private fun refreshUserInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46516).isSupported) {
            return
        }
        if (!hasTargetUser()) return
        if (userId == IMService.getInstance().getUserId()) {
            finish()
            showMessage("自己不能和自己聊天哦~")
            return
        }
        // Loads info for the current user, not the target. When it attaches, the user type for
        // logging is added to logParams as extra params.
        IMService.getInstance().initUserInfo(IMService.getInstance().getUserId().toString(), object : ActionListener {
            override fun onAttach(actionData: ActionData) {
                if (PatchProxy.proxy(arrayOf<Any?>(actionData), this, quickRedirect, false, 46484).isSupported) {
                    return
                }
                logParams?.setExtraParams(IMService.getInstance().getUserType4Log())
            }

            override fun onUpdate(actionData: ActionData) {}
            override fun onDetach(actionData: ActionData) {}
        })
    }

    /**
     * Fetches common phrases for userId. Only onStart acts on the response; onSuccess and onError
     * do nothing beyond the patch check.
     */
    private fun loadSuggestions() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46528).isSupported) {
            return
        }
        if (!hasTargetUser()) return
        ChatApi.fetchCommonMsgsByUser(userId.toString(), object : ResultCallback<ItemGroup?> {
            override fun onStart(result: ApiResult<ItemGroup?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46487).isSupported) {
                    return
                }
                // A null item list posts no suggestions but still updates the default-show flag
                // below.
                var itemList = result.getData()?.getItems()
                if (itemList != null) {
                    val item = SuggestItem()
                    // A settings entry with order 1 is appended after the server items. Its label
                    // depends on IMUserCheck.isNotCustomerView for the current conversation id.
                    item.setLabel(if (IMUserCheck.isNotCustomerView(conversationController.getConversationId())) "私信设置" else "设置常用语")
                    item.setOrder(1)
                    itemList.add(item)
                    getNotifySuggest().postValue(itemList)
                }
                // True only when the data reports more items. Null data posts false.
                getSuggestDefaultShow().postValue(result.getData()?.isHasMore() == true)
            }

            override fun onSuccess(error: ApiResult<ItemGroup?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46486).isSupported) {
                    return
                }
            }

            override fun onError(error: ApiResult<ItemGroup?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46485).isSupported) {
                    return
                }
            }
        })
    }

    /**
     * Gives the caller the same chatHelper this model feeds, so the adapter and the loader share
     * one instance.
     */
    fun bindDataCallback(dataBinder: DataCallback<ChatMessageListBuilder>) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataBinder), this, quickRedirect, false, 46541).isSupported) {
            return
        }
        dataBinder.onData(chatHelper)
    }

    fun openOtherInfo(context: Context?, uiMessage: UIMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiMessage), this, quickRedirect, false, 46489).isSupported) {
            return
        }
        // Opens the profile of the message's sender, not of the target user.
        IMService.getInstance().openOtherInfo(context, uiMessage.senderId, null)
    }

    /**
     * Opens the gallery at the clicked image's position in chatHelper's image list. Nothing
     * happens when that list is empty or the message has no image. An index outside the list skips
     * the gallery but still logs the click with the image uri. Any exception is swallowed.
     */
    fun openImagePreview(context: Context?, uiMessage: UIImageMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiMessage), this, quickRedirect, false, 46536).isSupported) {
            return
        }
        try {
            var images = chatHelper.getImages()
            if (images == null || images.size <= 0) return
            val clickImage = uiMessage.image ?: return
            val index = chatHelper.indexOfImage(clickImage)
            if (index >= 0 && index < images.size) {
                IMService.getInstance().openGallery(context, images, index, null)
            }
            val curUri = clickImage.uri
            ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("click_im_pic").setControlsId(curUri).eventClickEvent(), getLogContext())
        } catch (ignored: Throwable) {
            // ignored
        }
    }

    /**
     * Handles two coupon shapes; other UIGenericMessage types are ignored, as is a null context.
     */
    fun onCouponClick(context: Context?, uiCouponMessage: UIGenericMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiCouponMessage), this, quickRedirect, false, 46494).isSupported) {
            return
        }
        if (context == null) return
        if (uiCouponMessage is CouponCardMessage) {
            // Routes the receive button's jumpUrl only when present, but the click is logged
            // either way, with category and sender.
            uiCouponMessage.couponReceiveBtn?.jumpUrl?.let { IMService.getInstance().schemeRouter(context, Uri.parse(it), null) }
            ImLogHelper.logParamsByEvent(LogParams.create(logParams).setControlsName("get_coupon_card").setCategoryName(uiCouponMessage.categoryName).setSubId("be_null").setExtraParams("be_null").setAuthorId(uiCouponMessage.senderId).eventClickEvent(), getLogContext())
        } else if (uiCouponMessage is UICouponMessage) {
            // For this shape couponCode itself is parsed as the URI to route.
            IMService.getInstance().schemeRouter(context, Uri.parse(uiCouponMessage.couponCode), null)
            ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("get_coupon_card").eventClickEvent(), getLogContext())
        }
    }

    /**
     * The media title serves both as the link to route and as the group id in the log. A blank
     * title, or any null argument, does nothing.
     */
    fun onSystemMessageClick(context: Context?, uiSystemMessage: UISystemMessage?, info: MediaInfo2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiSystemMessage, info), this, quickRedirect, false, 46493).isSupported) {
            return
        }
        if (context == null || uiSystemMessage == null || info == null || info.getTitle().isNullOrBlank()) return
        IMService.getInstance().schemeRouter(context, Uri.parse(info.getTitle()), null)
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName(uiSystemMessage.messageType.toString()).setControlsId(uiSystemMessage.count.toString()).setGroupId(info.getTitle()).eventClickEvent(), getLogContext())
    }

    fun onSystemMessageShow(uiSystemMessage: UISystemMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiSystemMessage), this, quickRedirect, false, 46520).isSupported) {
            return
        }
        if (uiSystemMessage == null) return
        // Only a count of -10 logs the login button impression; other counts log nothing.
        if (uiSystemMessage.count == -10) {
            ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("btn_login").eventClientShow(), getLogContext())
        }
    }

    /**
     * messageType 2 dials originText as a phone number and 1 copies it to the clipboard. Any other
     * type, or empty text, does nothing except build params.
     */
    fun onContactGetClick(activity: Activity?, uiContactGet: UIContactGetMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, uiContactGet), this, quickRedirect, false, 46522).isSupported) {
            return
        }
        val params = LogParamsUtils.wrapLogParams(logParams).eventClickEvent()
        when (uiContactGet?.messageType) {
            2 -> {
                if (!TextUtils.isEmpty(uiContactGet?.originText)) {
                    dialPhoneWithLog(activity, uiContactGet?.originText)
                    params.setControlsName("phone_call")
                    ImLogHelper.logParamsByEvent(params, getLogContext())
                }
            }
            1 -> {
                if (!TextUtils.isEmpty(uiContactGet?.originText)) {
                    // The !! is reached only after the emptiness check above.
                    ClipboardFacade.copyToClipboard(activity, uiContactGet?.originText!!)
                    showMessage("已复制")
                    params.setControlsName("wechat_dup")
                    params.addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                    ImLogHelper.logParamsByEvent(params, getLogContext())
                }
            }
        }
    }

    /**
     * Posts the message, even when null, so the fragment can open the edit dialog, then logs the
     * request. Types 1 and 2 choose the control name; other types log with only the "add" controls
     * id.
     */
    fun onContactWriteRequest(uiContactWrite: UIContactWriteMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiContactWrite), this, quickRedirect, false, 46502).isSupported) {
            return
        }
        getNotifyEditContactDialog().postValue(uiContactWrite)
        val params = LogParamsUtils.wrapLogParams(logParams).setControlsId("add").eventClickEvent()
        if (uiContactWrite != null && uiContactWrite.messageType == 1) {
            params.setControlsName("request_wechat_card")
        } else if (uiContactWrite != null && uiContactWrite.messageType == 2) {
            params.setControlsName("request_phone_card")
        }
        ImLogHelper.logParamsByEvent(params, getLogContext())
    }

    /**
     * Submits the contact text for this conversation's short id and type. All follow-up work
     * happens in onStart: the message gets the property process=1, the fragment is signalled, and
     * a send event is logged.
     */
    fun sendContactMessage(contactType: Int, contactText: String?, message: Message?) {
        if (PatchProxy.proxy(arrayOf<Any?>(contactType, contactText, message), this, quickRedirect, false, 46540).isSupported) {
            return
        }
        ChatApi.fillConnect(userId.toString(), conversationController.getConversationShortId(), contactType, conversationController.getConversationType(), contactText, object : ResultCallback<Void?> {
            override fun onStart(result: ApiResult<Void?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46482).isSupported) {
                    return
                }
                updateMessageProperty(message, "process", "1")
                getNotifyEditContactSubmit().postValue(null)
                var logId: String?
                logId = if (contactType == 2) "phone_number_send" else if (contactType == 1) "wechat_send" else ""
                val sendLogParams = LogParamsUtils.wrapLogParams(logParams).setControlsId(logId).eventClickEvent()
                ImLogHelper.logParamsByEvent(sendLogParams, getLogContext())
            }

            override fun onSuccess(error: ApiResult<Void?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46481).isSupported) {
                    return
                }
                showMessage("网络开小差了")
            }

            override fun onError(error: ApiResult<Void?>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46480).isSupported) {
                    return
                }
                showMessage("网络开小差了")
            }
        })
    }

    /**
     * Adds the key and value to the message through the controller, with the current time in
     * milliseconds as text as the last argument.
     */
    private fun updateMessageProperty(message: Message?, key: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message, key, value), this, quickRedirect, false, 46524).isSupported) {
            return
        }
        conversationController.addMessageProperty(message, key, value, System.currentTimeMillis().toString())
    }

    fun onContentClick(context: Context?, uiContent: UIContentMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiContent), this, quickRedirect, false, 46515).isSupported) {
            return
        }
        // Does nothing on a null context or an empty action. Otherwise the action string is routed
        // as a URI.
        if (context == null || TextUtils.isEmpty(uiContent?.action)) return
        IMService.getInstance().schemeRouter(context, Uri.parse(uiContent?.action), null)
    }

    fun logStayPage(duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(duration), this, quickRedirect, false, 46498).isSupported) {
            return
        }
        // duration is sent as its decimal string, in whatever unit the caller measured.
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).setStayTime(duration.toString()).eventStayPagePageId(), getLogContext())
    }

    fun logEnterPage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46499).isSupported) {
            return
        }
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(logParams).eventEnterPage(), getLogContext())
    }

    /**
     * suspendConversation, resumeConversation and refreshConversation forward fragment lifecycle
     * events to the controller. Calling any of them creates the controller if it does not exist
     * yet.
     */
    fun suspendConversation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46514).isSupported) {
            return
        }
        conversationController.suspend()
    }

    fun resumeConversation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46506).isSupported) {
            return
        }
        conversationController.resumeMessages()
    }

    fun refreshConversation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46511).isSupported) {
            return
        }
        conversationController.refreshMessages()
    }

    private fun postDataResult(data: DataResult<RecyclerItem>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, quickRedirect, false, 46488).isSupported) {
            return
        }
        // A null result from chatHelper posts nothing, so observers keep the previous list.
        if (data != null) {
            getNotifyData().postValue(data)
        }
    }

    /**
     * Runs chatHelper.loadMessages on the background executor with a new mutable copy of the
     * batch. A null batch is passed through as null.
     */
    private fun buildMessageList(messages: List<Message>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(messages), this, quickRedirect, false, 46500).isSupported) {
            return
        }
        executeInBackground(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46483).isSupported) {
                    return
                }
                var result = chatHelper.loadMessages(messages?.toMutableList())
                postDataResult(result)
            }
        })
    }

    private fun executeInBackground(runnable: Runnable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(runnable), this, quickRedirect, false, 46525).isSupported) {
            return
        }
        // All background work in this class goes through this single executor.
        backgroundExecutor.execute(runnable)
    }

    /**
     * super first, then release the controller and stop the executor. If the controller was never
     * used, reading conversationController here creates it only to release it.
     */
    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46509).isSupported) {
            return
        }
        super.onCleared()
        conversationController.release()
        backgroundExecutor.shutdown()
    }

    /**
     * Opens the decoration clue detail for this user and conversation; a null message does
     * nothing. The ClueCallback sends or dials when the detail screen reports back.
     */
    fun openClueDetail(context: Context?, canEdit: Boolean, message: DecorationInfoMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, (if (canEdit) 1 else 0).toByte(), message), this, quickRedirect, false, 46535).isSupported) {
            return
        }
        if (message != null) {
            IMService.getInstance().openClueDetailWithBean(context, canEdit, userId, conversationController.getConversationId(), message, ClueCallback(context))
        }
    }

    fun sendDecoration(message: DecorationInfoMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 46501).isSupported) {
            return
        }
        // Sends with a null callback, so the result of sending is not observed here.
        conversationController.sendDecoration(message, null)
    }

    /**
     * Needs an activity, a phone helper and log params. The phone string may be null and is passed
     * on unchecked.
     */
    fun dialPhone(activity: Activity?, phone: String?, logParams: ILogParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, phone, logParams), this, quickRedirect, false, 46504).isSupported) {
            return
        }
        if (activity == null || phoneHelper == null || logParams == null) return
        phoneHelper?.dialPhone(activity, phone, logParams, null)
    }

    /**
     * Builds fresh params holding the current and previous page from logParams, with userId as
     * controls id. Without logParams these params stay empty, but dialing still goes ahead.
     */
    fun dialPhoneWithLog(activity: Activity?, phone: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, phone), this, quickRedirect, false, 46508).isSupported) {
            return
        }
        val params = LogParamsUtils.wrapLogParams()
        if (logParams != null) {
            params.setCurPage(logParams?.getCurPage()).setPrePage(logParams?.getPrePage()).setControlsId(userId.toString())
        }
        dialPhone(activity, phone, params)
    }

    /**
     * Routes the link when present, even with a null context, then logs. Named controls log their
     * own controls map with sub id graphic_module and without extra_params. Unnamed, invisible
     * controls log a content click carrying content, count and link. Unnamed visible controls log
     * nothing. Logging errors are swallowed.
     */
    fun onControlsClick(context: Context?, uiControl: UIControlMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uiControl), this, quickRedirect, false, 46491).isSupported) {
            return
        }
        if (uiControl == null) return
        val link = uiControl.link
        if (!TextUtils.isEmpty(link)) {
            IMService.getInstance().schemeRouter(context, Uri.parse(link), null)
        }
        try {
            if (!TextUtils.isEmpty(uiControl.controlsName)) {
                val params = LogParamsUtils.wrapLogParams(logParams).put(uiControl.controls).setSubId("graphic_module").eventClickEvent()
                params.remove("extra_params")
                ImLogHelper.logParamsByEvent(params, getLogContext())
            } else if (!uiControl.visible) {
                ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).setGroupId(uiControl.content).setFeedType(uiControl.count.toString()).setControlsName("click_im_content").setControlsId(link).eventClickEvent(), getLogContext())
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Impression counterpart of onControlsClick. Only named controls are logged, using the same
     * params but as a client show event.
     */
    fun onControlsShow(uiControl: UIControlMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiControl), this, quickRedirect, false, 46505).isSupported) {
            return
        }
        if (uiControl == null || TextUtils.isEmpty(uiControl.controlsName)) return
        try {
            val params = LogParamsUtils.wrapLogParams(logParams).put(uiControl.controls).setSubId("graphic_module").eventClientShow()
            params.remove("extra_params")
            ImLogHelper.logParamsByEvent(params, getLogContext())
        } catch (ignored: Throwable) {
        }
    }

    private fun getArticleCoverWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46531)
        if (result.isSupported) return result.result as Int
        // Reads the lazily computed width, so the screen size is measured once per instance.
        return mArticleCoverWidth
    }

    /**
     * Every controller access goes through this getter, so mChatProxy is created on first use with
     * messageListener already set.
     */
    private val conversationController: ConversationController
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 46497)
            return (if (result.isSupported) result.result else mChatProxy) as ConversationController
        }

    /**
     * Holds the context weakly, so the callback does not keep it alive after the screen is gone.
     */
    inner class ClueCallback(context: Context?) : DecorationCallback {
        private val contextRef = WeakReference(context)
        override fun onDecorationInfo(message: DecorationInfoMessage) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 46463).isSupported) {
                return
            }
            // The logParams in the log call below is the view model's field. In onDecorationAction
            // the parameter of the same name shadows it.
            sendDecoration(message)
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).setControlsName("deco_info_send").eventClickEvent(), getLogContext())
        }

        override fun onDecorationAction(phone: String, logParams: ILogParams) {
            if (PatchProxy.proxy(arrayOf<Any?>(phone, logParams), this, quickRedirect, false, 46462).isSupported) {
                return
            }
            val context = contextRef.get()
            // Dials only while the context is still reachable and is an Activity; otherwise the
            // action is dropped.
            if (context is Activity) {
                dialPhone(context, phone, logParams)
            }
        }
    }

}
