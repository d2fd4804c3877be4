/*
 * Drives the chat page shown before login: it fetches a server-built conversation, lets a
 * FakeImConversation turn it into list items, and publishes the results through LiveData fields
 * the page observes. initialize must be called first; it stores the launch helper, lets dataHelper
 * read the launch bundle, builds the log params from that bundle, then starts loading. Most taps
 * do not act locally. They go through openPage, which puts an action on the launch helper and asks
 * for login, and the page finishes once login succeeds. Most handlers also report a click or show
 * event built from a copy of enterLogParams.
 */
package com.ss.android.homed.pm_im.fake_im

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.account.DefaultAccountListener
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder
import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.bean.QuickOperateTab
import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import com.ss.android.homed.pm_im.bean.SuggestItem
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UICouponMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.fake_im.action.CheckDecorationAction
import com.ss.android.homed.pm_im.fake_im.action.GoChooseImageAction
import com.ss.android.homed.pm_im.fake_im.action.GoPersonHomeAction
import com.ss.android.homed.pm_im.fake_im.action.QuickOperationAction
import com.ss.android.homed.pm_im.fake_im.action.QuickSuggestSetting
import com.ss.android.homed.pm_im.fake_im.action.SendTextMessageAction
import com.ss.android.homed.pm_im.fake_im.fakedata.FakeImData
import com.ss.android.homed.pm_im.fake_im.network.FakeImPageLoader
import com.ss.android.homed.pm_im.launchhelper.IMLaunchHelper
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * 未登入聊天页的ViewModel
 */
class FakeImEntryFragmentViewModel : LoadingViewModel() {

    /**
     * 提供给页面的通知数据
     */
    val mNotifyData: MutableLiveData<DataResult<RecyclerItem>> by lazy { MutableLiveData<DataResult<RecyclerItem>>() }

    /**
     * 提供给页面的通知话术数据
     */
    val mNotifySuggest: MutableLiveData<List<SuggestItem>> by lazy { MutableLiveData<List<SuggestItem>>() }

    /**
     * 提供给页面的通知快捷操作tab数据
     */
    val mNotifyQuickOperateTab: MutableLiveData<QuickOperateTabList> by lazy { MutableLiveData<QuickOperateTabList>() }

    /**
     * 提供给页面通知标题的数据
     */
    val mNotifyTitle: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * 提供给页面更新特定item的数据
     * 参数：type和content
     */
    val mNotifyItemData: MutableLiveData<Array<Any?>> by lazy { MutableLiveData<Array<Any?>>() }

    /**
     * 提供给页面是否显示更多
     */
    val mNotifyShowMore: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 数据中心
     */
    @JvmField
    val dataHelper: FakeImConversation = FakeImConversation()

    /**
     * 打开IM的方式
     */
    private var launchHelper: IMLaunchHelper? = null

    /**
     * 入口埋点
     */
    private var enterLogParams: ILogParams? = null

    /**
     * 来源页面信息
     */
    private var sourceLogParams: ILogParams? = null

    /**
     * 文章封面宽度
     */
    private val mArticleCoverWidth: Int by lazy {
        // Screen width minus 161dp, computed once when bindDataHelper first reads it; for example,
        // a 1080px-wide screen at density 3 gives 1080 - 483 = 597px.
        DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(161f)
    }

    /**
     * 初始化
     */
    fun initialize(helper: IMLaunchHelper?, listener: ChatMessageListener?, baseLogParams: ILogParams) {
        // With no helper the page finishes and launchHelper stays null, so every later
        // launchHelper?.let block does nothing.
        if (helper == null) {
            finish()
            return
        }
        launchHelper = helper
        // This must run before initLogParams, because readArguments fills dataHelper.userId,
        // which is then used as the sub id of the entry log params.
        bindDataHelper(helper, listener)
        initLogParams(baseLogParams)
        loadData()
    }

    /**
     * 初始化日志参数
     */
    private fun initLogParams(params: ILogParams) {
        val helper = launchHelper
        // Source params come from the same bundle the helper produces; if none can be read,
        // enter_from below becomes null.
        sourceLogParams = LogParams.readFromBundle(helper?.toBundle())
        // Handlers never log this object directly; each starts from
        // LogParamsUtils.createCopy(enterLogParams) or LogParams.create(enterLogParams) and sets
        // its own control fields on the result.
        enterLogParams = LogParamsUtils.wrapLogParams(params).setEnterFrom(sourceLogParams?.getEnterFrom()).setSubId(dataHelper.userId.toString())
    }

    /**
     * 绑定数据中心
     */
    private fun bindDataHelper(builder: IMLogBuilder, listener: ChatMessageListener?) {
        // Must come first: userId and fromPage are filled here and read by loadConversation below
        // and by loadData.
        dataHelper.readArguments(builder.toBundle())
        // The listener is set before loadConversation, so any callback that call raises already
        // reaches dataCallback.
        dataHelper.setListener(dataCallback)
        dataHelper.loadConversation(dataHelper.userId)
        dataHelper.setImageWidth(mArticleCoverWidth)
        // The display size passed is 160dp by 44dp, converted to pixels.
        dataHelper.setDisplaySize(AppContext2.getApplication2(), UIUtils.dip2Px(160), UIUtils.dip2Px(44))
        dataHelper.setAdapterCallback(listener)
    }

    /**
     * 刷新界面会话内容
     */
    fun refresh() {
        loadData()
    }

    /**
     * 加载远程数据
     */
    private fun loadData() {
        setLoading(false)
        // The request is keyed by the user id and source page read from the launch bundle.
        FakeImPageLoader.fetchFakeImPage(dataHelper.userId, dataHelper.fromPage, object : ResultCallback<FakeImData> {
            // The page content is handled here in onStart; a null payload shows the no-network
            // state, and nothing else is posted.
            override fun onStart(result: ApiResult<FakeImData>) {
                val data = result.data
                if (data == null) {
                    showNoNetwork()
                } else {
                    // For the business discount gift entry, pageId is overwritten with a fixed
                    // notice that login is needed to claim.
                    if (IMLogBuilder.isBusinessDiscountGiftEnter(dataHelper.fromPage)) {
                        data.pageId = "当前处于未登录状态，登录后进行领取"
                    }
                    // tabList and suggestList are read only after loadFakeData has run on this
                    // payload.
                    mNotifyData.postValue(dataHelper.loadFakeData(data))
                    mNotifyQuickOperateTab.postValue(dataHelper.tabList)
                    mNotifySuggest.postValue(dataHelper.suggestList)
                    // The more entry is shown only when isNotHouseKeeper returns true.
                    mNotifyShowMore.postValue(dataHelper.isNotHouseKeeper())
                    showContent()
                }
            }

            override fun onSuccess(result: ApiResult<FakeImData>?) {
                // Both completion callbacks pass true to setEmpty; list data is posted only from
                // onStart.
                setEmpty(true)
            }

            override fun onError(result: ApiResult<FakeImData>?) {
                setEmpty(true)
            }
        })
    }

    /**
     * 提供数据中心
     */
    fun bindData(dataBinder: DataCallback<ChatMessageListBuilder>) {
        // Hands out the same dataHelper instance that loadFakeData fills, so the binder and this
        // view model share one conversation state.
        dataBinder.onData(dataHelper)
    }

    /**
     * 处理IM消息点击
     */
    fun handleUiMessage(context: Context?, uiMessage: UIMessage) {
        // Taps on visible messages are ignored; a tap on an invisible one asks for login with the
        // person-home action.
        if (!uiMessage.visible) {
            onPersonHomeClick(context)
        }
    }

    /**
     * 打开图片
     */
    fun openImage(context: Context?, uiMessage: UIImageMessage) {
        // Any throwable from the lookup, gallery or logging is caught and dropped, so a failure
        // can also skip the click log.
        try {
            val list = dataHelper.getImages()
            if (list != null && list.size > 0) {
                val image = uiMessage.image
                if (image != null) {
                    // The gallery opens at this image's position in the full image list; an index
                    // outside 0 until size, such as -1, skips the gallery but still logs the
                    // click.
                    val index = dataHelper.indexOfImage(image)
                    if (index in 0 until list.size) {
                        IMService.getInstance().openGallery(context, list, index, null)
                    }

                    val uri = image.uri
                    ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("click_im_pic").setControlsId(uri).eventClickEvent(), getLogContext())
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 优惠券点击
     */
    fun onCouponClick(context: Context?, uiCouponMessage: UIGenericMessage) {
        if (context != null) {
            // Card coupons route to the receive button's jumpUrl when present and log with sub id
            // and extra params set to "be_null" and the sender as author; other message types do
            // nothing.
            if (uiCouponMessage is CouponCardMessage) {
                uiCouponMessage.couponReceiveBtn?.jumpUrl?.let {
                    IMService.getInstance().schemeRouter(context, Uri.parse(it), null)
                }
                ImLogHelper.logParamsByEvent(LogParams.create(enterLogParams).setControlsName("get_coupon_card").setCategoryName(uiCouponMessage.categoryName)
                        .setSubId("be_null")
                        .setExtraParams("be_null")
                        .setAuthorId(uiCouponMessage.senderId)
                        .eventClickEvent(), getLogContext())
            } else if (uiCouponMessage is UICouponMessage) {
                // For plain coupon messages the coupon code itself is parsed as the route URI.
                IMService.getInstance().schemeRouter(context, Uri.parse(uiCouponMessage.couponCode), null)
                ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("get_coupon_card").eventClickEvent(), getLogContext())
            }
        }
    }

    /**
     * IM内的按钮点击
     */
    fun onButtonClick(context: Context?, message: UISystemMessage?, media: MediaInfo2?) {
        if (context != null && message != null && media != null) {
            // -10 为登录按钮
            if (message.count == -10) {
                // The login button goes through openPage with no action, so after login the chat
                // opens with no follow-up step.
                launchHelper?.let {
                    openPage(it, context)
                }
                ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("btn_login").eventClickEvent(), getLogContext())
            } else if (!media.getTitle().isNullOrBlank()) {
                IMService.getInstance().schemeRouter(context, Uri.parse(media.getTitle()), null)
                // Control name is the message type, control id is the count and group id is the
                // routed title.
                ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName(message.messageType.toString()).setControlsId(message.count.toString()).setGroupId(media.getTitle()).eventClickEvent(), getLogContext())
            }
        }
    }

    /**
     * 按钮显示
     */
    fun onButtonShow(message: UISystemMessage?) {
        message ?: return
        // Only the login button reports a show event.
        if (message.count == -10) {
            ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("btn_login").eventClientShow(), getLogContext())
        }
    }

    /**
     * 未发送区域点击
     */
    fun onNotSendClick(context: Context?, message: UITextMessage?) {
        // The message argument is unused; any tap on the unsent area simply asks for login.
        onLoginRequired(context)
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("btn_not_send").eventClickEvent(), getLogContext())
    }

    /**
     * 根据上下文打开聊天页
     */
    fun onDecorationClick(context: Context?) {
        launchHelper?.let {
            openPage(it, context, CheckDecorationAction())
        }
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("chose_type").setControlsId("deco_info").eventClickEvent(), getLogContext())
    }

    /**
     * 根据上下文打开聊天页
     * 并选择图片
     */
    fun onChooseImageClick(context: Context?) {
        launchHelper?.let {
            openPage(it, context, GoChooseImageAction())
        }
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("chose_type").setControlsId("picture").eventClickEvent(), getLogContext())
    }

    /**
     * 快捷操作卡片点击，发送文本
     * @param context 上下文
     * @param tab 要发的内容信息
     *
     */
    fun onQuickOperateClick(context: Context?, tab: QuickOperateTab?) {
        tab?.let {
            launchHelper?.let {
                // The tab's type and text ride along in the action; a null tab opens nothing and
                // logs nothing.
                openPage(it, context, QuickOperationAction(mType = tab.type, mText = tab.text))
            }
            ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("quick_send").setControlsId(tab.text).eventClickEvent(), getLogContext())
        }
    }

    /**
     * 常用语点击
     * @param context 上下文
     */
    fun onCommonWordsClick(context: Context?) {
        launchHelper?.let {
            openPage(it, context, QuickSuggestSetting())
        }
        // The control id tells merchant accounts (company or designer) apart from normal users.
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("btn_common_words").setControlsId(if (IMService.getInstance().isCompanyOrDesigner()) "merchant" else "normal").eventClickEvent(), getLogContext())
    }

    /**
     * 发送文本
     */
    fun sendText(context: Context?, text: String?, type: Int = 0) {
        launchHelper?.let {
            openPage(it, context, SendTextMessageAction(text, type))
        }
        // Type 1 is logged as common_phrase; every other value, including the default 0, is logged
        // as typewrite.
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("btn_chat_send").setControlsId(if (type == 1) "common_phrase" else "typewrite").eventClickEvent(), getLogContext())
    }

    /**
     * 根据上下文打开聊天页
     * 开启指定页面
     */
    fun onPersonHomeClick(context: Context?) {
        launchHelper?.let {
            openPage(it, context, GoPersonHomeAction())
        }
    }

    /**
     * 需要弹出登入
     */
    fun onLoginRequired(context: Context?) {
        launchHelper?.let {
            openPage(it, context)
        }
    }

    /**
     * 上报停留时间
     */
    fun reportStayTime(time: Long) {
        // Stay time is sent as a decimal string of the given value.
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setStayTime(time.toString()).eventStayPagePageId(), getLogContext())
    }

    /**
     * 上报进入页面
     */
    fun reportEnterPage() {
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).eventEnterPage(), getLogContext())
    }


    /**
     * 登入后进入打开页面
     */
    private fun openPage(helper: IMLaunchHelper, context: Context?, action: IIMBaseAction? = null) {
        // A null context skips the whole redirect, but callers still send their click logs.
        if (context != null) {
            // The source params get enter_from "tmp_im_chat" before being handed to the helper;
            // when there are none, null is passed.
            helper.setLogParams(sourceLogParams?.setEnterFrom("tmp_im_chat"))
            helper.setNoActivityAnimation(true)
            // Clearing first means only the action from the latest tap is carried; earlier taps do
            // not pile up on the shared helper.
            helper.clearActions()
            if (action != null) {
                helper.addAction(action)
            }
            helper.login2(context, true, object : DefaultAccountListener() {
                override fun onLogin() {
                    // Once login succeeds this page closes.
                    finish()
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the helper makes every later redirect a no-op after the view model is cleared.
        launchHelper = null
    }

    /**
     * 附加类型点击上报
     */
    fun onAdditionClick() {
        ImLogHelper2.reportImpression(LogParamsUtils.createCopy(enterLogParams).setControlsName("addition_type").eventClickEvent(), getLogContext())
    }

    /**
     * 数据监听回调
     */
    private val dataCallback = object : ChatMessageListBuilder.ConversationListener {

        override fun onInfoLoaded(info: String?) {
            // The conversation info string becomes the page title; null is posted as is.
            mNotifyTitle.postValue(info)
        }

        override fun onSupplementRequested(type: Int, content: String?) {
            // The callback is moved to the main looper before posting. The page receives a
            // two-element array: index 0 holds the type and index 1 holds the content.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    mNotifyItemData.postValue(arrayOf(type, content))
                }
            })
        }
    }
}
