package com.ss.android.homed.pm_usercenter.other.subpage.local

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.request.DesignerApiRequests
import com.ss.android.homed.pm_usercenter.request.UserApiRequests
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfile
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataC
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemBean
import com.ss.android.homed.pm_usercenter.other.subpage.local.datahelper.LocalRecommendDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.local.datahelper.LocalRecommendDataHelperNotify
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * Backs the local-recommend page, which lists either similar local businesses or similar designers
 * depending on the user type passed in through init. A blank mode or user id, or an unsupported
 * user type, finishes the page before any state is stored.
 */
class LocalRecommendFragmentViewModel : LoadingViewModel() {
    private var logParams: ILogParams? = null
    private var mode: String? = null
    private var userId: String? = null
    private var userType: Int = 0
    private var organizationId: String? = null
    /**
     * Title text for the page header. init sets it from the user type, and it stays unset when the
     * type is neither business nor designer.
     */
    private val mNotifyTitleDataLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * The six notify channels below carry no payload. Observers only learn that the matching
     * stream in the data helper changed and must read the new data from the helper itself.
     */
    private val mNotifyLocalBusinessADataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    private val mNotifyLocalBusinessBDataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    private val mNotifyLocalBusinessCDataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    private val mNotifyLocalDesignerADataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    private val mNotifyLocalDesignerBDataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    private val mNotifyLocalDesignerCDataLiveData: MutableLiveData<Unit?> by lazy {
        MutableLiveData()
    }
    /**
     * Resolved once on first use and then cached for the life of the view model. A location update
     * after the first loadData is not picked up by later loads.
     */
    private val mRealTimeLocation: LocationInfo? by lazy {
        // When the redirect reports isSupported, its result replaces the normal lookup. Every
        // PatchProxy check in this class follows the same rule: the normal body is skipped.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59898)
        if (result.isSupported) {
            result.result as LocationInfo?
        } else {
            UserCenterManager.getInstance().location?.getCityStore()
        }
    }
    /**
     * Home city, separate from the real-time position. Only its cityCode is sent to the list
     * requests.
     */
    private val mHomeLocation: ICity? by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59890)
        if (result.isSupported) {
            result.result as ICity?
        } else {
            UserCenterManager.getInstance().location?.getCachedHomeLocation()
        }
    }
    /**
     * NONE mode skips synchronization, so first access is expected on one thread. The notify
     * callbacks below use postValue, so they may run on any thread.
     */
    private val mDataHelper: LocalRecommendDataHelper by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59889)
        if (result.isSupported) {
            result.result as LocalRecommendDataHelper
        } else {
            // The data helper reports stream changes through this notifier. Each callback ignores
            // the old and new data and only posts to its own LiveData.
            LocalRecommendDataHelper(object : LocalRecommendDataHelperNotify {
                override fun onTwoStreamAChanged(
                    newData: LocalBusinessDataA?,
                    oldData: LocalBusinessDataA?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59885
                        ).isSupported
                    ) {
                        return
                    }
                    // postValue with null is only a signal. Several posts before the main thread
                    // runs collapse into one delivery, so observers must not count events.
                    mNotifyLocalBusinessADataLiveData.postValue(null)
                }

                override fun onTwoStreamBChanged(
                    newData: LocalBusinessDataB?,
                    oldData: LocalBusinessDataB?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59888
                        ).isSupported
                    ) {
                        return
                    }
                    mNotifyLocalBusinessBDataLiveData.postValue(null)
                }

                override fun onSingleStreamChanged(
                    newData: LocalBusinessDataC?,
                    oldData: LocalBusinessDataC?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59887
                        ).isSupported
                    ) {
                        return
                    }
                    mNotifyLocalBusinessCDataLiveData.postValue(null)
                }

                override fun onDesignerTwoStreamAChanged(
                    newData: LocalDesignerStreamA?,
                    oldData: LocalDesignerStreamA?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59886
                        ).isSupported
                    ) {
                        return
                    }
                    mNotifyLocalDesignerADataLiveData.postValue(null)
                }

                override fun onDesignerTwoStreamBChanged(
                    newData: LocalDesignerStreamB?,
                    oldData: LocalDesignerStreamB?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59883
                        ).isSupported
                    ) {
                        return
                    }
                    mNotifyLocalDesignerBDataLiveData.postValue(null)
                }

                override fun onDesignerSingleStreamChanged(
                    newData: LocalDesignerStreamC?,
                    oldData: LocalDesignerStreamC?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(newData, oldData),
                            this,
                            changeQuickRedirect,
                            false,
                            59884
                        ).isSupported
                    ) {
                        return
                    }
                    mNotifyLocalDesignerCDataLiveData.postValue(null)
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getNotifyTitleDataLiveData(): MutableLiveData<String> {
        return mNotifyTitleDataLiveData
    }

    /**
     * Must run before loadData, because mode, userId and userType are only set here. With the
     * defaults left (userType 0, null ids) loadData issues no request unless type 0 counts as a
     * designer or business type.
     */
    fun init(logParams: ILogParams, arg: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(logParams, arg),
                this,
                changeQuickRedirect,
                false,
                59923
            ).isSupported
        ) {
            return
        }
        // The incoming log params are copied before enterFrom is overwritten, so the caller's
        // instance is left unchanged. enterFrom comes from the bundle, not from logParams.
        this.logParams = LogParamsUtils.createCopy(logParams)
            .setEnterFrom(LogParams.readFromBundle(arg).getEnterFrom())
        val mode = arg?.getString("bundle_mode")
        val userId = arg?.getString("bundle_user_id")
        // A missing bundle or a missing key both give 0, and 0 is then checked by
        // isUnsupportedType.
        val userType = arg?.getInt("bundle_user_type") ?: 0
        val organizationId = arg?.getString("bundle_organization_id")
        // Fields are assigned only after this check passes. After finish() they keep their
        // previous values, null and 0 on a fresh instance.
        if (mode.isNullOrBlank() || userId.isNullOrBlank() || UserTypeHelper.isUnsupportedType(userType)) {
            // 错误，退出页面
            finish()
            return
        }
        this.mode = mode
        this.userId = userId
        this.userType = userType
        this.organizationId = organizationId
        // The stream type must be set before any list is loaded, so the helper knows which streams
        // to build from the loaded items.
        mDataHelper.setStreamType(this.mode)
        // A type that is neither business nor designer leaves the title LiveData without a value.
        when {
            UserTypeHelper.isBusinessType(userType) -> {
                mNotifyTitleDataLiveData.value = "为你推荐本地相似商家"
            }
            UserTypeHelper.isDesignerType(userType) -> {
                mNotifyTitleDataLiveData.value = "为你推荐本地相似设计师"
            }
        }
    }

    /**
     * Loads one page of recommendations, starting at offset "0" with a count of "30". There is no
     * paging beyond this first request. The designer branch is checked first, so a type that
     * matches both helpers loads designers.
     */
    fun loadData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59918).isSupported) {
            return
        }
        // Clears the loading state before the request starts. The outcome is shown later from the
        // callbacks.
        setLoading(false)
        when {
            UserTypeHelper.isDesignerType(userType) -> {
                // Coordinates are sent as strings and are null when no real-time location is
                // cached. The request is still made without them, with only cityCode if present.
                val longitude: String? = mRealTimeLocation?.longitude?.toString()
                val latitude: String? = mRealTimeLocation?.latitude?.toString()
                val cityCode: String? = mHomeLocation?.getCityCode()
                DesignerApiRequests.loadDesignerList(
                    mode, userId, longitude, latitude, cityCode,
                    "0", "30", object : ResultCallback<DesignerList> {

                        // Any onSuccess call shows the empty state. The list content is applied in
                        // onStart, not here.
                        override fun onSuccess(result: ApiResult<DesignerList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59900
                                ).isSupported
                            ) {
                                return
                            }
                            showEmpty()
                        }

                        // Errors reuse the onSuccess path, so a failed request also ends in
                        // showEmpty rather than in a separate error state.
                        override fun onError(result: ApiResult<DesignerList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59899
                                ).isSupported
                            ) {
                                return
                            }
                            onSuccess(result)
                        }

                        // The returned list is stored on the helper here. An empty or null result
                        // shows the no-network state with false, and a non-empty list shows the
                        // content.
                        override fun onStart(result: ApiResult<DesignerList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59901
                                ).isSupported
                            ) {
                                return
                            }
                            // A null result or null data clears the designer items. This also
                            // drops any list shown before.
                            mDataHelper.setDesignerItems(result?.data)

                            val designerItems = mDataHelper.getDesignerItems()
                            if (designerItems.isNullOrEmpty()) {
                                this@LocalRecommendFragmentViewModel.setNoNetwork(false)
                            } else {
                                this@LocalRecommendFragmentViewModel.showContent()
                            }
                        }
                    })
            }
            UserTypeHelper.isBusinessType(userType) -> {
                val longitude: String? = mRealTimeLocation?.longitude?.toString()
                val latitude: String? = mRealTimeLocation?.latitude?.toString()
                val cityCode: String? = mHomeLocation?.getCityCode()
                // The business request also carries organizationId, which may be null when the
                // bundle did not provide it.
                UserApiRequests.loadBusinessList(
                    mode, userId, organizationId, longitude, latitude, cityCode,
                    "0", "30", object : ResultCallback<LocalBusinessList> {

                        override fun onSuccess(result: ApiResult<LocalBusinessList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59903
                                ).isSupported
                            ) {
                                return
                            }
                            showEmpty()
                        }

                        override fun onError(result: ApiResult<LocalBusinessList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59902
                                ).isSupported
                            ) {
                                return
                            }
                            onSuccess(result)
                        }

                        override fun onStart(result: ApiResult<LocalBusinessList>?) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(result),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    59904
                                ).isSupported
                            ) {
                                return
                            }
                            // Storing the items on the helper is what later drives the business
                            // stream notifiers and the impression lookups in logItemShow.
                            mDataHelper.setItems(result?.data)

                            val dataHelper = mDataHelper

                            if (dataHelper.getItems().isNullOrEmpty()) {
                                this@LocalRecommendFragmentViewModel.setNoNetwork(false)
                            } else {
                                this@LocalRecommendFragmentViewModel.showContent()
                            }
                        }
                    })
            }
        }
    }

    fun getNotifyLocalBusinessADataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalBusinessADataLiveData
    }

    fun getNotifyLocalBusinessBDataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalBusinessBDataLiveData
    }

    fun getNotifyLocalBusinessCDataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalBusinessCDataLiveData
    }

    fun getNotifyLocalDesignerADataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalDesignerADataLiveData
    }

    fun getNotifyLocalDesignerBDataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalDesignerBDataLiveData
    }

    fun getNotifyLocalDesignerCDataLiveData(): MutableLiveData<Unit?> {
        return mNotifyLocalDesignerCDataLiveData
    }

    /**
     * Opens the business's own page first and then reports the click. The organization id logged
     * is the one from init, not the clicked item's.
     */
    fun onLocalBusinessClick(context: Context?, localBusiness: LocalBusinessItemA) {
        if (PatchProxy.proxy(
                arrayOf(context, localBusiness),
                this,
                changeQuickRedirect,
                false,
                59924
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localBusiness.userId, logParams)

        // A fresh copy of the stored log params is built for each event, so the field setters here
        // do not leak into later events.
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("company_card")
                .setAuthorId(localBusiness.userId)
                .setOrganizationId(organizationId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Same launch and click log as onLocalBusinessClick, for the second business card bean type.
     */
    fun onLocalBusinessCClick(context: Context?, localBusiness: LocalBusinessItemB) {
        if (PatchProxy.proxy(
                arrayOf(context, localBusiness),
                this,
                changeQuickRedirect,
                false,
                59926
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localBusiness.userId, logParams)

        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("company_card")
                .setAuthorId(localBusiness.userId)
                .setOrganizationId(organizationId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Same launch and click log as onLocalBusinessClick, for the generic business item bean.
     */
    fun onLocalBusinessDClick(context: Context?, localBusiness: LocalBusinessItemBean) {
        if (PatchProxy.proxy(
                arrayOf(context, localBusiness),
                this,
                changeQuickRedirect,
                false,
                59919
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localBusiness.userId, logParams)

        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("company_card")
                .setAuthorId(localBusiness.userId)
                .setOrganizationId(organizationId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Designer cards log the literal "be_null" as the organization id instead of leaving it unset,
     * unlike the business cards.
     */
    fun onLocalDesignerAClick(context: Context?, localDesigner: LocalDesignerItemA) {
        if (PatchProxy.proxy(
                arrayOf(context, localDesigner),
                this,
                changeQuickRedirect,
                false,
                59925
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localDesigner.userId, logParams)

        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("designer_card")
                .setOrganizationId("be_null")
                .setAuthorId(localDesigner.userId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Same launch and click log as onLocalDesignerAClick, for the second designer card bean type.
     */
    fun onLocalDesignerCClick(context: Context?, localDesigner: LocalDesignerItemB) {
        if (PatchProxy.proxy(
                arrayOf(context, localDesigner),
                this,
                changeQuickRedirect,
                false,
                59917
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localDesigner.userId, logParams)

        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("designer_card")
                .setOrganizationId("be_null")
                .setAuthorId(localDesigner.userId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Same launch and click log as onLocalDesignerAClick, for DesignerProfile items.
     */
    fun onLocalDesignerEClick(context: Context?, localDesigner: DesignerProfile) {
        if (PatchProxy.proxy(
                arrayOf(context, localDesigner),
                this,
                changeQuickRedirect,
                false,
                59916
            ).isSupported
        ) {
            return
        }
        OtherActivity.launch(context, localDesigner.userId, logParams)

        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("local_recommend_card")
                .setControlsName("designer_card")
                .setOrganizationId("be_null")
                .setAuthorId(localDesigner.userId)
                .setFromAuthorId(userId)
                .eventClickEvent(), getImpressionExtras()
        )
    }

    /**
     * Reports a show impression for the card at pos. Business card types read from items and
     * designer card types read from designerItems. Any other type is ignored.
     */
    fun logItemShow(type: Long, pos: Int) {
        if (PatchProxy.proxy(arrayOf(type, pos), this, changeQuickRedirect, false, 59921)
                .isSupported
        ) {
            return
        }
        // view types of the local business cards
        if (type == 17592186044416L
            || type == 35184372088832L
            || type == 70368744177664L
        ) {
            // getOrNull skips the report when pos is out of range or the list is null. A position
            // that drifts after a reload is silently not logged.
            mDataHelper.getItems()?.getOrNull(pos)
                ?.let {
                    ImpressionLogHelper.reportImpression(
                        LogParamsUtils.createCopy(logParams)
                            .setControlsName("company_card")
                            .setSubId("local_recommend_card")
                            .setOrganizationId(it.organizationId)
                            .setAuthorId(it.mUserID)
                            .setFromAuthorId(userId)
                            .eventClientShow(), getImpressionExtras()
                    )
                }
        // view types of the local designer cards
        } else if (type == 1099511627776L
            || type == 2199023255552L
            || type == 4398046511104L
        ) {
            // Designer impressions look up designerItems by the same adapter position, so pos must
            // index that list directly.
            mDataHelper.getDesignerItems()?.getOrNull(pos)
                ?.let {
                    ImpressionLogHelper.reportImpression(
                        LogParamsUtils.createCopy(logParams)
                            .setControlsName("designer_card")
                            .setSubId("local_recommend_card")
                            .setOrganizationId("be_null")
                            .setAuthorId(it.mUserID)
                            .setFromAuthorId(userId)
                            .eventClientShow(), getImpressionExtras()
                    )
                }
        }
    }

    /**
     * Hands the shared helper to the caller, typically the adapter side. Calling this creates the
     * helper if it does not exist yet.
     */
    fun bindDataHelper(binder: DataCallback<LocalRecommendDataHelper>) {
        if (PatchProxy.proxy(arrayOf(binder), this, changeQuickRedirect, false, 59922)
                .isSupported
        ) {
            return
        }
        binder.onData(mDataHelper)
    }

    /**
     * Logs page entry with the profile user id as author. With init skipped or failed, the author
     * is null.
     */
    fun logEnterPage() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59914).isSupported) {
            return
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setAuthorId(userId)
                .eventEnterPage(), getImpressionExtras()
        )
    }

    /**
     * The stay time is sent as a decimal string. Its unit is whatever the caller measured.
     */
    fun logStayTime(stayTime: Long) {
        if (PatchProxy.proxy(arrayOf(stayTime), this, changeQuickRedirect, false, 59915).isSupported) {
            return
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setAuthorId(userId)
                .setStayTime(stayTime.toString())
                .eventStayPagePageId(), getImpressionExtras()
        )
    }
}
