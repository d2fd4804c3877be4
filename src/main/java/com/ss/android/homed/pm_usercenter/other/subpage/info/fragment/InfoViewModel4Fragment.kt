/*
 * Backs a merchant info page: init reads and checks the ids from the bundle, then loadBusinessInfo
 * fetches the business info with its first pictures, and loadMore pages in more pictures.
 * BusinessInfoDataHelper holds the loaded data, and its callback posts the data, the bottom
 * buttons and the image diffs to the LiveData fields the fragment observes. The requesting flag
 * stops loadBusinessInfo and loadMore from running at the same time. Bottom-button clicks go to
 * the advisory dialog helper. Page, click and stay events are logged from commonLogParams, and ad
 * events from adLogParams filled with commonADLogParams. Every other method reads the lateinit
 * fields, so init must succeed first.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.fragment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.copyOrNull
import com.ss.android.homed.pi_basemodel.ad.getParamsFromBundle
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper
import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListDiffCallback
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model.IButton
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagListBean
import com.ss.android.homed.pm_usercenter.other.subpage.info.network.BaseBusinessInfoLoader
import com.ss.android.homed.pm_usercenter.other.subpage.info.network.BusinessInfoApi
import com.ss.android.homed.pm_usercenter.other.subpage.info.datahelper.BusinessInfoDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.info.datahelper.InfoDataHelperCallback
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffHelper
import kotlin.LazyThreadSafetyMode

/**
 * Implements AdvisoryCallback so the advisory dialog opened in onBottomButtonClick can report its
 * actions back through onAction.
 */
class InfoViewModel4Fragment : LoadingViewModel(), AdvisoryCallback {
    //数据层
    @JvmField @Volatile var requesting = false
    /**
     * These three ids are assigned only in init, and only after they pass the blank checks; if
     * init calls finish() instead, any later read throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String                                 //商家id
    private lateinit var companyId: String                              //公司id
    private lateinit var organizationId: String                         //门店id
    private lateinit var commonLogParams: ILogParams
    private var advisoryInfoHelper: IAdvisoryInfoHelper? = null         //咨询按钮dialog辅助类
    /**
     * Ad params read from the opening bundle and may be null. Each ad report starts from
     * copyOrNull of this value, filled with commonADLogParams.
     */
    private var adLogParams: IADLogParams? = null
    //供数据到界面
    val notifyAllData: MutableLiveData<BusinessInfoDataHelper> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<BusinessInfoDataHelper>() }
    val notifyImageData: MutableLiveData<DiffHelper.RecyclerItem> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<DiffHelper.RecyclerItem>() }
    val notifyBottomButton: MutableLiveData<List<RankedItem>> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<RankedItem>>() }
    val notifyFootLiveData: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val notifyFootFinishTextLiveData: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    /**
     * Created lazily without locking. It is fed with setValue in showValidTimeDialog, so that
     * method must run on the main thread; the other fields use postValue.
     */
    val notifyValidTimeDialogLiveData: MutableLiveData<IButton> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<IButton>() }
    //数据源&附属功能
    private val infoPageDataHelper: BusinessInfoDataHelper by lazy {
        // The callback posts the helper itself as the full page data and, when business info
        // exists, its buttonList for the bottom bar.
        BusinessInfoDataHelper(object : InfoDataHelperCallback {
            override fun onDataChanged() {
                notifyAllData.postValue(infoPageDataHelper)
                infoPageDataHelper.getBusinessInfo()?.let { notifyBottomButton.postValue(it.buttonList) }
            }

            // The old and new image lists are diffed here and only the resulting RecyclerItem is
            // posted, so the list can update the changed rows.
            override fun onImagesChanged(oldImages: ImageList?, newImages: ImageList?) {
                notifyImageData.postValue(DiffHelper.calculateDiff(ImageListDiffCallback(oldImages, newImages), true))
            }
        })
    }
    /**
     * The location is read once, on first use; later loads in this ViewModel reuse the same
     * timestamp and address.
     */
    private val realTimeLocation: LocationInfo? by lazy { UserCenterManager.getInstance().location?.getCityStore() }
    /**
     * Fixed ad fields that every ad report is filled with.
     */
    private val commonADLogParams: IADLogParams by lazy { ADLogParamsFactory.create().isADEvent("1").category("umeng").nt("4").tag("deco_company_info_ad") }
    private val adEventSender: ADLogReporter? by lazy {
        UserCenterManager.getInstance().adProvider
    }

    fun init(context: Context?, bundle: Bundle?, lifecycle: Lifecycle, params: ILogParams) {
        val manager = UserCenterManager.getInstance()
        advisoryInfoHelper = manager?.createAdvisoryInfoHelper(lifecycle)
        val userId = bundle?.getString("user_id")
        val companyId = bundle?.getString("company_id")
        val organizationId = bundle?.getString("organization_id")
        val userType = bundle?.getInt("user_type", 0)
        val logParams = LogParams.readFromBundle(bundle)
        // For example, a bundle without "organization_id", or a user type that isCompanyUserType
        // rejects, ends the page with finish(). A null bundle also lands here because userId is
        // then null.
        if (userId.isNullOrBlank() || companyId.isNullOrBlank() || organizationId.isNullOrBlank() || !UserTypeHelper.CompanyTypeChecker.isCompanyUserType(userType)) {
            finish()
            return
        }
        // Reaching here means bundle is non-null, so the getInt result is non-null as well and the
        // userType!! below cannot throw.
        this.userId = userId
        this.companyId = companyId
        this.organizationId = organizationId
        // Base params for every page log: the caller's params with author id, organization id and
        // the bundle's enter_from set.
        this.commonLogParams = params.setAuthorId(this.userId).setOrganizationId(this.organizationId)
                .setEnterFrom(logParams.getEnterFrom())
        this.adLogParams = bundle.getParamsFromBundle()
        infoPageDataHelper.accountType = userType!!
        loadBusinessInfo(context)
    }

    fun loadBusinessInfo(context: Context?) {
        // Skipped while another load or loadMore is in flight; a null context also skips the
        // request.
        if (requesting || context == null) return
        requesting = true
        setLoading(false)
        // Both values are null when no city location is available.
        val userTime = realTimeLocation?.timestamp?.toString()
        val userAddress = realTimeLocation?.address
        BusinessInfoApi.loadBusinessInfoAndPics(userId, companyId, organizationId, userTime, userAddress,
                object : BaseBusinessInfoLoader() {

                    // Runs in this order: clear the flag, store the data, fetch the comment
                    // permission, show the content, then set the footer from isHasMore.
                    override fun onDataLoaded(businessInfo: BusinessInfo, images: ImageList?) {
                        requesting = false
                        infoPageDataHelper.updateBusinessInfo(businessInfo, images)
                        loadCommentPermission()
                        showContent()
                        showReachedBottom()
                    }

                    // Finished without business info: the empty state.
                    override fun onSuccess() {
                        requesting = false
                        showEmpty()
                    }

                    // A failure takes the same path as onSuccess: the flag is cleared and the
                    // empty state is shown.
                    override fun onFailure() = onSuccess()
                })
    }

    fun loadMore() {
        if (requesting) return
        // Nothing is requested when the helper reports no more pages.
        if (!infoPageDataHelper.isHasMore()) return
        requesting = true
        val offset = infoPageDataHelper.getOffset()
        BusinessInfoApi.loadShopPicList(offset, companyId, organizationId, object : ResultCallback<ImageList> {
            // Null data, or updateData returning false, shows the empty-footer text; otherwise the
            // footer follows isHasMore.
            override fun onStart(result: ApiResult<ImageList>?) {
                requesting = false
                if (result?.data == null || !infoPageDataHelper.updateData(infoPageDataHelper.getOffset(), result.data)) {
                    showNothing()
                } else {
                    showReachedBottom()
                }
            }

            // onSuccess and onError both clear the flag and show the network-error footer text.
            override fun onSuccess(result: ApiResult<ImageList>?) {
                requesting = false
                showNetworkError()
            }

            override fun onError(result: ApiResult<ImageList>?) = onSuccess(result)
        })
    }

    /**
     * Stores the result on the helper, where the comment button (type 4) reads it. A null
     * result.data clears any earlier permission. onActions calls this again after a comment is
     * created.
     */
    fun loadCommentPermission() {
        // The company id from the bundle.
        val companyId = this.companyId
        UserCenterApi.getEvaluateEntrance(companyId, object : EmptyResultCallback<CommentPermission>() {
            override fun onStart(result: ApiResult<CommentPermission>?) {
                infoPageDataHelper.commentPermission = result?.data
            }
        })
    }

    /**
     * With more pages the footer shows its loading state (true); without them it gets the finish
     * text and false.
     */
    private fun showReachedBottom() {
        if (infoPageDataHelper.isHasMore()) {
            notifyFootLiveData.postValue(true)
        } else {
            notifyFootFinishTextLiveData.postValue("\u5df2\u7ecf\u5230\u5e95\u4e86")
            notifyFootLiveData.postValue(false)
        }
    }

    private fun showNothing() {
        notifyFootFinishTextLiveData.postValue("\u8fd9\u91cc\u4ec0\u4e48\u90fd\u6ca1\u6709\uff5e")
        notifyFootLiveData.postValue(false)
    }

    private fun showNetworkError() {
        notifyFootFinishTextLiveData.postValue("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\u5462~\u4e0a\u5212\u8bd5\u8bd5\u5427")
        notifyFootLiveData.postValue(false)
    }

    fun showValidTimeDialog(type: Long) {
        // Every other type returns at once; the dialog is posted only when merchant notes hold a
        // poe doc.
        if (type != 268435456L) return
        infoPageDataHelper.getBusinessInfo()?.merchantNotes?.getPoeDoc()?.let {
            notifyValidTimeDialogLiveData.value = it
        }
    }

    fun openCertificateLink(context: Context?, type: Long) {
        if (context == null) return
        // Only this one type opens the official-shop display URL, and only if that URL is present.
        if (type != 4194304L) return
        infoPageDataHelper.getBusinessInfo()?.serviceInfo?.getOfficialShop()?.getDisplayUrl()?.let {
            UserCenterManager.getInstance().openPageWithLog(context, it, null)
        }
    }

    fun openTagLink(context: Context?, tagList: TagListBean, index: Int) {
        if (context == null) return
        if (tagList.viewType != 1073741824L) return
        // getOrNull makes an index outside the tag list a no-op, as is a tag without displayUrl.
        tagList.tagList.getOrNull(index)?.displayUrl?.let {
            UserCenterManager.getInstance().openPageWithLog(context, it, null)
        }
    }

    fun openImageViewer(activity: Activity?, position: Int) {
        activity?.let {
            // The browser gets the full feed image list, with position passed to setCount.
            UserCenterManager.getInstance().createImageBrowser(infoPageDataHelper.getFeedImageList())
                    ?.setCount(position)?.setEnabled(true)?.attach(it)
        }
    }

    fun showImagePreview(activity: Activity?, type: Long, position: Int) {
        if (activity == null) return
        // Type 128 turns each license URL string into an Image with url and dynamicUrl both set to
        // it; type 4294967296 does the same with each honor pic's url. Any other type yields null,
        // and then nothing is shown or logged.
        val images = when (type) {
            128L -> infoPageDataHelper.getBusinessInfo()?.baseInfo?.mLicensePicList?.map { i -> Image().apply { url = i;dynamicUrl = i } }
            4294967296L -> infoPageDataHelper.getBusinessInfo()?.merchantNotes?.getHonorPics()?.map { i -> Image().apply { url = i.url;dynamicUrl = i.url } }
            else -> null
        }
        if (!images.isNullOrEmpty()) {
            UserCenterManager.getInstance().createImageBrowser(ArrayList(images))
                    ?.setCount(position)?.setEnabled(true)
                    ?.attach(activity)
            // The extra param is one-based: position 0 logs "1".
            val logParams = LogParams.create(commonLogParams)
                    .setControlsName("info_pic").setExtraParams((position + 1).toString())
            when (type) {
                128L -> logParams.setControlsId("\u8425\u4e1a\u6267\u7167")
                4294967296L -> logParams.setControlsId("\u8425\u4e1a\u6267\u7167")
            }
            UserCenterLogHelper.reportClickEventParams(logParams, getLogExtras())
        }
    }

    fun logTabSwitch(index: Int) {
        // An index outside highlightNames, or a blank name, logs nothing.
        val tabName = (infoPageDataHelper.highlightNames.getOrNull(index))?.takeIf { it.isNotBlank() }
        if (tabName == null) return
        UserCenterLogHelper.reportClickEventParams(LogParams.create(commonLogParams)
                .setControlsName("btn_switch_tab").setControlsId(tabName), getLogExtras())
    }

    // The share icon in the header: the click is logged.
    fun onHeaderIconClick() {
        UserCenterLogHelper.reportClickEventParams(LogParams.create(commonLogParams)
                .setControlsName("btn_share").setControlsId(userId), getLogExtras())
    }

    //底部按钮响应
    fun onBottomButtonClick(activity: Activity?, button: RankedItem) {
        // Each button branch below sets a refer on this copy; the comment branch sets it to null,
        // and unknown types leave it without a refer.
        var adLogParams = copyOrNull(this.adLogParams)?.fill(commonADLogParams)?.eventOtherClick()
        val logParams = LogParams.create(commonLogParams).setSubId("buttom_menu")
        val advisoryParams: AdvisoryParams? = when (button.type) {
            1 -> {
                //打电话到商家
                logParams.setControlsName("btn_contact_ta").setControlsId(userId)
                AdvisoryParams(Bundle().apply {
                    putString("user_id", userId)
                    putString("company_id", companyId)
                }, logParams, LogParams.create().setControlsId(userId))
                        .also { adLogParams?.refer("phone_button") }
            }
            2 -> {
                //私信
                logParams.setControlsName("btn_im_chat").setControlsId(userId)
                // userId.toLong() throws NumberFormatException for a non-numeric id; mParams is
                // then null and the dialog is still shown.
                AdvisoryParams(mParams = try {
                    Bundle().apply { putLong("user_id", userId.toLong()) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }, mClickParams = logParams, mForwardADLogParams = this.adLogParams)
                    .also { adLogParams?.refer("im_button") }
            }
            3 -> {
                //填写信息
                logParams.setControlsName("btn_leave_info").setControlsId(userId)
                AdvisoryParams(mClickParams = logParams, mForwardLogParams = LogParams.create().
                setPrePage(commonLogParams.getCurPage()).setEnterFrom("bottom_menu\$btn_leave_info"),
                        mForwardADLogParams = this.adLogParams).also { adLogParams?.refer("clue_button") }
            }
            4 -> {
                //评价
                logParams.setControlsName("btn_comment")
                // Carries the permission stored by loadCommentPermission; it is null if that
                // request has not returned yet.
                AdvisoryParams(Bundle().apply {
                    putString("user_name", infoPageDataHelper.getBusinessInfo()?.baseInfo?.mCompanyName)
                    putString("user_id", userId)
                    putString("company_id", companyId)
                    putString("actor_style", "style_business")
                    putParcelable("permission", infoPageDataHelper.commentPermission)
                }, logParams).also { adLogParams = null }
            }

            else -> null
        }
        // The dialog opens only when an activity is given. An unknown button type gets a default
        // AdvisoryParams(), and this ViewModel is passed as the callback.
        activity?.let { advisoryInfoHelper?.showAdvisoryDialog(it, button, advisoryParams ?: AdvisoryParams(), this) }
        // The ad event is sent even when activity is null, because it is outside the let.
        adEventSender?.report(adLogParams)
    }
    // 仅在评价按钮(类型4)操作成功时返回 true
    override fun onAction(id: Int, isSuccess: Boolean) = id == 4 && isSuccess
    /**
     * Also true for a null action, since the constant never equals null.
     */
    fun isNotCommentCreateAction(action: AppInfoProvider?) = "action_comment_create" != action?.getUserId()
    /**
     * Any action whose getUserId() is "action_comment_create" reloads the permission, once per
     * matching action; all other actions are ignored.
     */
    fun onActions(vararg actions: AppInfoProvider?) {
        actions.forEach {
            when (it?.getUserId()) {
                "action_comment_create" -> loadCommentPermission()
            }
        }
    }

    //统计操作
    fun logPageShow() {
        // The page-enter log comes first, followed by an ad detail-show event built from the
        // bundle's ad params.
        UserCenterLogHelper.reportEnterPageParams(LogParams.create(commonLogParams), getLogExtras())
        val adLogParams = copyOrNull(this.adLogParams)?.fill(commonADLogParams)?.eventDetailShow()
        adEventSender?.report(adLogParams)
    }

    fun logStayTime(stayTime: Long) {
        UserCenterLogHelper.reportStayPageParams(LogParams.create(commonLogParams).setStayTime(stayTime.toString()), getLogExtras())
    }

    /**
     * Block types 1 to 4 use the matching section title as controls id. Any other type, or a
     * missing title, still logs without a controls id.
     */
    fun logBlockClick(blockType: Long) {
        val logParams = LogParams.create(commonLogParams).setControlsName("info_block")
        when (blockType) {
            1L -> infoPageDataHelper.getBusinessInfo()?.baseInfo?.mQualificationInfoTitle?.let { logParams.setControlsId(it) }
            2L -> infoPageDataHelper.getBusinessInfo()?.serviceInfo?.getTitle()?.let { logParams.setControlsId(it) }
            3L -> infoPageDataHelper.getBusinessInfo()?.merchantNotes?.getNotesTitle()?.let { logParams.setControlsId(it) }
            4L -> infoPageDataHelper.getBusinessInfo()?.shopRealView?.title?.let { logParams.setControlsId(it) }
        }
        UserCenterLogHelper.reportClickEventParams(logParams, getLogExtras())
    }

}
