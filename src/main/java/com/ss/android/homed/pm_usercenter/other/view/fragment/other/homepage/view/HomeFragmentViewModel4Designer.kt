/*
 * Runs a designer's homepage. Profile, feed and picture data come from DesignerApi into one lazily
 * created HomepageDataHelper2, which also serves as the base class's dataHelper, and results go
 * out through LiveData and the base class's load callbacks. A volatile isLoading flag stops a
 * profile load and an image-page load from running at the same time, and each callback path clears
 * it again. Later picture pages load from onRelease, using the helper's offset and has-more state.
 * The other methods open a homepage, the image browser or a company link, and report click or show
 * events marked "fake" or "real" by actorStyle.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pi_basemodel.params.IParams
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfile
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemB
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.HomepageItem as DesignerBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper.HomepageDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper.HomepageDataHelper2
import com.ss.android.homed.pm_usercenter.request.DesignerApi
import com.ss.android.homed.pu_feed_card.bean.ImageList

class HomeFragmentViewModel4Designer : AbstractHomeFragmentViewModel() {

    /**
     * Posted with null after each image page that merges, so observers refresh only the picture
     * section instead of all data.
     */
    val notifyImageData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val notifyLocalDesignerData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val notifyOwnCompanyData by lazy { MutableLiveData<Unit>() }

    /**
     * Built once from the base class's showViewTypes. Every read, including the overridden
     * dataHelper, returns this same instance, so profile loads and image paging change shared
     * state.
     */
    private val _dataHelper: HomepageDataHelper2 by lazy {
        HomepageDataHelper2(
            showViewTypes
        )
    }
    /**
     * Read from UserCenterManager's cached home location on first access and kept for the life of
     * this view model, so later location changes are not picked up. The value is null when the
     * manager has no location component.
     */
    private val mHomeLocation: ICity? by lazy {
        UserCenterManager.getInstance().location
            ?.getCachedHomeLocation()
    }
    /**
     * Same caching as mHomeLocation. It supplies the coordinates sent with the profile request.
     */
    private val mRealTimeLocation: LocationInfo? by lazy {
        UserCenterManager.getInstance().location
            ?.getCityStore()
    }

    /**
     * Set before each request and cleared in every result, no-data, failure and error callback.
     * While it is set, loadData and loadImagePage return at once.
     */
    @Volatile
    private var isLoading = false

    override val dataHelper: HomepageDataHelper get() {
        return getDataHelper2()
    }

    /**
     * Nothing happens when a request is already running or userId is blank. Otherwise one profile
     * request sends the home location codes, the helper's current searchKey and the live
     * coordinates. Each of these may be null.
     */
    override fun loadData(isRefresh: Boolean) {
        if (isLoading) return
        if (userId.isNullOrBlank()) {
            return
        }
        // A refresh resets the base loading state before the new request starts.
        if (isRefresh) {
            setLoading(false)
        }
        isLoading = true
        // Takes the user id at request time, so the request and the callback work on one value.
        val userId = this.userId
        val province = getHomeLocation()?.getCityCode()
        val city = getHomeLocation()?.getAreaCode()
        val actorStyle = getDataHelper2().searchKey
        val longitude = getRealTimeLocation()?.longitude?.toString()
        val latitude = getRealTimeLocation()?.latitude?.toString()
        DesignerApi.loadDesignerProfile(
            userId,
            "",
            province,
            city,
            actorStyle,
            longitude,
            latitude,
            object : DesignerApi.DesignerProfileCallback() {
                override fun onResult(
                    success: Boolean,
                    profile: DesignerBean?,
                    message: ArticleFeedList?,
                    pictures: ImageList?
                ) {
                    // Whether the load counts as a success depends on updateData's return value.
                    // When data merges, the whole helper is posted. For search keys that use the
                    // designer list, the has-more state comes from that list; otherwise it comes
                    // from the helper itself.
                    if (getDataHelper2().updateData(profile, message, pictures)) {
                        notifyAllData.postValue(getDataHelper2())
                        val hasMoreGrade =
                            if (CommentData.HomepageCaseUtils.usesDesignerList(getDataHelper2().searchKey)) {
                                getDataHelper2().getDesignerList()?.mHasMore == true
                            } else {
                                getDataHelper2().isHasMore()
                            }
                        onLoadFinish(hasMoreGrade)
                    } else {
                        showEmptyState()
                    }
                    // Posted on every refresh reply, whether the data merged or the empty state
                    // was shown.
                    if (isRefresh) {
                        loadFinish.postValue(null)
                    }
                    isLoading = false
                }

                override fun onNoData() {
                    showNetworkError(isRefresh)
                    isLoading = false
                }

                // Sends failures through onNoData, so both end in the network error state and
                // clear isLoading.
                override fun onFail() {
                    onNoData()
                }
            }
        )
    }

    /**
     * Fetches evaluations for the page user with three empty-string arguments and the cached home
     * location codes. The caller's listener receives the result directly, and isLoading is not
     * used.
     */
    override fun requestComments(requestListener: ResultCallback<CommentBean?>?) {
        val userId = this.userId
        val cityCode = getHomeLocation()?.getCityCode()
        val areaCode = getHomeLocation()?.getAreaCode()
        DesignerApi.loadEvaluationList(userId, "", "", "", cityCode, areaCode, requestListener)
    }

    /**
     * Asks for the next picture page only while the helper reports more. The helper's offset
     * decides which page comes next.
     */
    override fun onRelease() {
        if (getDataHelper2().isHasMore()) {
            loadImagePage(getDataHelper2().offset)
        }
    }

    /**
     * Requests a page of 10 pictures starting at offset. The same offset is passed to updateData,
     * so the helper can fit the page into its list.
     */
    private fun loadImagePage(offset: String) {
        if (isLoading) return
        val userId = this.userId
        if (userId.isNullOrBlank()) return
        isLoading = true
        DesignerApi.loadDesignerPictures(
            userId,
            "10",
            offset,
            object : EmptyResultCallback<ImageList>() {
                override fun onSuccess(result: ApiResult<ImageList>?) {
                    if (getDataHelper2().updateData(offset, result?.data)) {
                        onLoadFinish(getDataHelper2().isHasMore())
                        notifyImageData.postValue(null)
                    } else {
                        showEmptyState()
                    }
                    isLoading = false
                }

                override fun onError(result: ApiResult<ImageList>?) {
                    // Passes false because paging failures are never treated as a refresh.
                    showNetworkError(false)
                    isLoading = false
                }

                override fun onNetError(result: ApiResult<ImageList>?) {
                    onError(result)
                }
            }
        )
    }

    /**
     * Opens the image browser on the helper's feed images and passes position to setCount. When
     * context is null, the function returns before attach, so nothing is shown.
     */
    fun openDesignerRoute(context: Context?, position: Int) {
        val userId = this.userId
        UserCenterManager.getInstance().createImageBrowser(getDataHelper2().getFeedImageList())
            ?.setCount(position)
            ?.setVisible(true)
            ?.attach(context ?: return)
    }

    /**
     * Opens the recommended designer's homepage, then logs a click. The author is the clicked
     * designer, the from-author is this page's user, and the extra is "fake" when actorStyle
     * equals "style_fake_designer" and "real" otherwise.
     */
    fun openRecommendDesigner(context: Context?, localDesigner: LocalDesignerItemA) {
        OtherActivity.launch(context, localDesigner.userId, null)

        val logParams = LogParamsUtils.wrapLogParams()
        val params = logParams.eventClickEvent()
            .setCurPage(pageId).setPrePage(prePage)
            .setEnterFrom(logParams?.getEnterFrom()).setSubId("local_recommend_card")
            .setControlsName("designer_card").setOrganizationId("be_null")
            .setAuthorId(localDesigner.userId).setFromAuthorId(userId).setGroupId("be_null")
            .setExtraParams(if (actorStyle == "style_fake_designer") {
                "fake"
            } else {
                "real"
            })
        ImpressionLogHelper.reportImpression(params, getLogExtras())
    }

    /**
     * Does the same as openRecommendDesigner for module cards. The current page is fixed to
     * "page_home_designer" instead of pageId, and the sub id is "local_recommend_module".
     */
    fun openRecommendModuleDesigner(context: Context?, localDesigner: LocalDesignerItemB) {
        OtherActivity.launch(context, localDesigner.userId, null)

        val logParams = LogParamsUtils.wrapLogParams()
        val params = logParams.eventClickEvent()
            .setCurPage("page_home_designer").setPrePage(prePage)
            .setEnterFrom(logParams?.getEnterFrom())
            .setControlsName("designer_card").setOrganizationId("be_null").setAuthorId(localDesigner.userId)
            .setFromAuthorId(userId).setSubId("local_recommend_module").setGroupId(userId)
            .setGroupId("be_null")
            .setExtraParams(if (actorStyle == "style_fake_designer") {
                "fake"
            } else {
                "real"
            })
        ImpressionLogHelper.reportImpression(params, getLogExtras())
    }

    /**
     * Does the same as openRecommendDesigner for DesignerProfile cards, but sets no fake/real
     * extra.
     */
    fun openRecommendCard(context: Context?, localDesigner: DesignerProfile) {
        OtherActivity.launch(context, localDesigner.userId, null)

        val logParams = LogParamsUtils.wrapLogParams()
        val params = logParams.eventClickEvent()
            .setCurPage(pageId).setPrePage(prePage)
            .setEnterFrom(logParams?.getEnterFrom()).setSubId("local_recommend_card")
            .setControlsName("designer_card").setOrganizationId("be_null")
            .setAuthorId(localDesigner.userId).setFromAuthorId(userId).setGroupId("be_null")
        ImpressionLogHelper.reportImpression(params, getLogExtras())
    }

    /**
     * The base logging runs first. The show-event params built here, with page, enter-from and
     * fake/real extra, are then used by whichever branch matches viewType. Any other view type
     * logs nothing more here.
     */
    override fun logCommentShow(viewType: Long, index: Int) {
        super.logCommentShow(viewType, index)
        val logParams = LogParamsUtils.wrapLogParams()
        val params = logParams.eventClientShow()
            .setCurPage(pageId).setPrePage(prePage)
            .setEnterFrom(logParams?.getEnterFrom()).setExtraParams(
                if (actorStyle == "style_fake_designer") {
                    "fake"
                } else {
                    "real"
                }
            )
        when (viewType) {
            // local designer recommendation cards
            1099511627776L, 2199023255552L, 4398046511104L ->
                getDataHelper2().getDesignerList()?.getOrNull(index)?.let { designer ->
                    ImpressionLogHelper.reportImpression(
                        params.setSubId("local_recommend_card")
                            .setControlsName("designer_card").setOrganizationId("be_null")
                            .setAuthorId(designer.mUserID).setFromAuthorId(userId),
                        getLogExtras()
                    )
                }
            // own company card
            2251799813685248L ->
                getDataHelper2().getOwnCompany()?.let { company ->
                    ImpressionLogHelper.reportImpression(
                        params.setControlsName("company_card")
                            .setOrganizationId("be_null")
                            .setAuthorId(userId).setFromAuthorId(company.mUserId),
                        getLogExtras()
                    )
                }
        }
    }

    /**
     * Acts only when context is non-null and jumpUrl is non-empty. The link is routed through
     * UserCenterManager first, and after that a company_card click event is reported.
     */
    fun openCompanyCard(context: Context?, uiCompany: CompanyCardInfo) {
        context?.takeIf { !TextUtils.isEmpty(uiCompany.jumpUrl) }?.let {
            val uri = Uri.parse(uiCompany.jumpUrl)
            UserCenterManager.getInstance().parseUriWithLog(it, uri, logParams)

            val params = LogParamsUtils.wrapLogParams()
            val logParams = params.setCurPage(pageId).setPrePage(prePage)
                .setEnterFrom(logParams?.getEnterFrom())
                .setExtraParams(
                    if (actorStyle == "style_fake_designer") {
                        "fake"
                    } else {
                        "real"
                    }
                )
                .setControlsName("company_card")
                .setOrganizationId("be_null")
                .setAuthorId(userId)
                .setFromAuthorId(uiCompany.userId)
                .eventClickEvent()
            ImpressionLogHelper.reportImpression(logParams, getLogExtras()) // report click event
        }
    }

    private fun getHomeLocation(): ICity? {
        return mHomeLocation
    }

    private fun getRealTimeLocation(): LocationInfo? {
        return mRealTimeLocation
    }

    /**
     * Gives direct access to the shared helper. Changes made through it are seen by the loads and
     * by the logging in this class.
     */
    fun getDataHelper2(): HomepageDataHelper2 {
        return _dataHelper
    }
}
