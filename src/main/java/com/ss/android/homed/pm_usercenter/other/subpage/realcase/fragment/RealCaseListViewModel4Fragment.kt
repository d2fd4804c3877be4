/*
 * Drives a company's paged list of real design cases with a filter bar, and reports results to the
 * screen through LiveData fields. initParams must run first, because the ids it stores are used by
 * every request. refresh and retry load the filter groups through RealCaseApi into mDataHelper.
 * That helper reports back through its observer, which updates the footer, posts filter changes,
 * or reloads the list from offset 0. loadPage builds its query from the helper's selected
 * parameters and the feed list's offset. The single isLoading flag is shared by the filter request
 * and the page request.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.createCopy
import com.ss.android.homed.pi_basemodel.log.toNullableLogParams
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper.RealCaseDataObserver
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper.RealCaseListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.filter.RealCaseApi
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamGroupList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import kotlin.LazyThreadSafetyMode

class RealCaseListViewModel4Fragment : LoadingViewModel() {

    /**
     * Set to true before either request is sent and cleared in each callback, so a second refresh
     * or loadMore made while one is in flight returns without sending.
     */
    @Volatile @JvmField
    var isLoading = false

    /**
     * These are set only in initParams when all three ids are present; reading them before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mUserID: String
    private lateinit var mCompanyID: String
    private lateinit var mOrganizationID: String
    private var logParams: ILogParams? = null
    /**
     * These are filled from the bundle and passed to updateFilterData on every first-page request.
     */
    var filterName: String? = null
    var filterValue: Int? = null
    //region observer
    val mNotifyListDataLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }
    val mNotifyAppbarLayoutExpandLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val mNotifyFilterDataLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }
    val mNotifyStickyFilterSelectDataLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Pair<Boolean, String>>() }
    val mNotifyStickyFilterDataLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val mNotifyFootLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val mNotifyFootFinishTextLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    //endregion

    //region list data
    private val mDataHelper by lazy(LazyThreadSafetyMode.NONE) {
        // The observer links the helper back to this ViewModel, so helper events turn into footer,
        // filter and reload notifications here.
        RealCaseListDataHelper(object : RealCaseDataObserver {
            override fun onDataLoaded() {
                showFooterState()
            }

            override fun onSelectionChanged() {
                getFilterDataLiveData().postValue(null)
            }

            override fun onDataError() {
                // A data error from the helper starts a list load from offset 0. It is skipped if
                // isLoading is still set.
                loadPage(isRefresh = true)
            }
        })
    }
    /**
     * These are read through the helper on each access; feedList may be null before any page has
     * arrived.
     */
    private val feedList
        get() = mDataHelper.articleFeedList
    private val selectedParamMap
        get() = mDataHelper.getSelectedParamMap()
    //endregion

    //region params ops
    fun initParams(logParams: ILogParams, bundle: Bundle?) {
        val userId = bundle?.getString("user_id")
        val companyId = bundle?.getString("company_id")
        val organizationId = bundle?.getString("organization_id")
        // If the bundle or any of the three ids is missing or blank, finish() is called and none
        // of the fields are assigned.
        if (bundle == null || companyId.isNullOrBlank() || userId.isNullOrBlank() || organizationId.isNullOrBlank()) {
            finish()
        } else {
            this.mUserID = userId
            this.mCompanyID = companyId
            this.mOrganizationID = organizationId
            this.filterName = bundle.getString("filter_name")
            // Bundle.getInt returns 0 when the key is absent, so filterValue is never null after
            // this line.
            this.filterValue = bundle.getInt("filter_value")
            // The log params copy the caller's params, take enter_from from the bundle, and tag
            // the author and organization ids used by all later click and page events.
            this.logParams = logParams.toNullableLogParams().setEnterFrom(LogParams.readFromBundle(bundle).getEnterFrom())
                .setAuthorId(this.mUserID)
                .setOrganizationId(this.mOrganizationID)
        }
    }
    //endregion

    //region request
    fun refresh() {
        requestFirstPage()
    }

    fun retry() {
        requestFirstPage()
    }

    fun loadMore() {
        // Nothing is sent when there is no list yet or the last page reported no more items.
        if (feedList?.isHasMore == true) {//infinite scroll
            loadPage()
        }
    }

    private fun requestFirstPage() {
        if (isLoading) return//requesting
        isLoading = true
        setLoading(false)
        RealCaseApi.requestFilter(mUserID, object : ResultCallback<ParamGroupList> {
            override fun onStart(result: ApiResult<ParamGroupList>?) {
                isLoading = false
                showContent()
                // The filter data comes with the initial filterName/filterValue, so the helper can
                // preselect that option.
                mDataHelper.updateFilterData(result?.data, filterName, filterValue)
            }

            override fun onSuccess(result: ApiResult<ParamGroupList>?) {
                isLoading = false
                showEmpty()
            }

            override fun onError(result: ApiResult<ParamGroupList>?) {
                isLoading = false
                showEmpty()
            }
        })
    }

    private fun loadPage(isRefresh: Boolean = false) {
        if (isLoading) return//requesting
        isLoading = true
        // Only set, non-default choices are sent. For example, {style→value 3, not default;
        // area→default} yields [("style","3")].
        val selectedParams = selectedParamMap.map { (key, value) ->
            if (value?.paramValue != null && !value.isDefault) {
                key to value.paramValue.toString()
            } else null
        }.filterNotNull()
        // A refresh always starts at "0". Otherwise the list's own offset is used, falling back to
        // 0 when no list exists yet.
        val offset = if (isRefresh) "0" else (feedList?.offset ?: 0).toString()
        // The page size is fixed at "10", and the offset is sent as a string.
        UserCenterApi.getCompanyDesignCasesV3(mCompanyID, selectedParams, "10", offset, object : ResultCallback<ArticleFeedList> {
            override fun onStart(result: ApiResult<ArticleFeedList>?) {
                isLoading = false
                mDataHelper.updateFeedList(result?.data, isRefresh)
            }

            override fun onSuccess(result: ApiResult<ArticleFeedList>?) {
                isLoading = false
                showNetworkError()
            }

            override fun onError(result: ApiResult<ArticleFeedList>?) {
                // The error path clears isLoading and posts the same footer text as onSuccess.
                onSuccess(result)
            }

        })
    }
    //endregion

    //region tip state
    private fun showNetworkError() {
        // A null feedList fails this check, so it takes the else branch, the same as a non-empty
        // list.
        if (feedList?.size == 0) {// empty list, need pull to refresh
            mNotifyFootFinishTextLiveData.postValue("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\u5462~\u4e0b\u62c9\u5237\u65b0\u8bd5\u8bd5\u5427")
        } else {// list has items, need slide more
            mNotifyFootFinishTextLiveData.postValue("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\u5462~\u4e0a\u5212\u8bd5\u8bd5\u5427")
        }
        // false is posted to the foot LiveData, the same value used on every finished path in
        // showFooterState.
        mNotifyFootLiveData.postValue(false)
    }

    private fun showFooterState() {
        // The list is told to refresh before the footer state changes. For example, size 0 shows
        // the empty text; a non-empty list with more pages shows the loading footer.
        mNotifyListDataLiveData.postValue(null)
        // A null feedList skips both the first and second branches and ends in the last one.
        if (feedList?.size == 0) {
            mNotifyFootFinishTextLiveData.postValue("\u8fd9\u91cc\u4ec0\u4e48\u90fd\u6ca1\u6709\uff5e")
            mNotifyFootLiveData.postValue(false)
        } else if (feedList?.isHasMore == true) {
            mNotifyFootLiveData.postValue(true)
        } else {
            mNotifyFootFinishTextLiveData.postValue("\u5df2\u7ecf\u5230\u5e95\u4e86")
            mNotifyFootLiveData.postValue(false)
        }
    }
    //endregion

    //region openUrl
    private fun openUrl(context: Context?, url: String?) {
        // Without a context or with a blank url, nothing is opened.
        if (context != null && !url.isNullOrBlank()) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(url), null)
        }
    }
    //endregion

    //region filterParams
    fun updateFilterSummary() {
        //skip when the sticky filter already shows a selection
        if (mNotifyStickyFilterDataLiveData.value == false && mNotifyStickyFilterSelectDataLiveData.value?.first == true) return
        // This collects the display text of each non-default selection that has text; the texts
        // are then joined with the separator. For example, ["A","B"] becomes "A" + separator +
        // "B".
        val selectedParams = mDataHelper.getSelectedParamMap().map { (_, value) ->
            if (value?.isDefault == false && !value.paramText.isNullOrBlank()) {
                value.paramText
            } else {
                null
            }
        }.filterNotNull()
        // Posting (false, true-to-summary) sets the state that the early return checks for. Later
        // calls stop there until showFilterLoading or hideFilterLoading resets the pair's first
        // value to false.
        mNotifyStickyFilterDataLiveData.postValue(false)
        mNotifyStickyFilterSelectDataLiveData.postValue(true to selectedParams.joinToString(" \u00b7 "))
    }
    //endregion

    //region loading ui
    fun showFilterLoading() {
        mNotifyStickyFilterDataLiveData.postValue(true)
        // Resetting the pair to false lets the next updateFilterSummary build the summary again.
        mNotifyStickyFilterSelectDataLiveData.postValue(false to "")
    }

    fun hideFilterLoading() {
        mNotifyStickyFilterDataLiveData.postValue(false)
        mNotifyStickyFilterSelectDataLiveData.postValue(false to "")
    }
    //endregion

    //region user event/log as follows
    fun selectFilter(realCaseParam: UIRealCaseParam) {
        mDataHelper.selectParam(realCaseParam)
        // Each filter pick is logged as a filter_tag click, with the option's text as the control
        // id.
        ImpressionLogHelper.reportImpression(logParams.createCopy().setControlsName("filter_tag")
            .setControlsId(realCaseParam.paramText).eventClickEvent(), getLogExtras())
    }

    fun selectFilterAndShowAll(realCaseParam: UIRealCaseParam) {
        mDataHelper.selectParam(realCaseParam)
        // Int.MAX_VALUE is the same tab index that showAllItems passes.
        mDataHelper.selectTab(Int.MAX_VALUE)
        // This uses setValue rather than postValue, so this method must be called on the main
        // thread.
        mNotifyAppbarLayoutExpandLiveData.value = true
        ImpressionLogHelper.reportImpression(logParams.createCopy().setControlsName("filter_tag")
            .setControlsId(realCaseParam.paramText).eventClickEvent(), getLogExtras())
    }

    fun showAllItems() {
        mDataHelper.selectTab(Int.MAX_VALUE)
    }

    fun onCardClick(context: Context?, uiRealCase: CardItem) {
        // The url is opened first. The click is logged with the card's groupId even when openUrl
        // does nothing.
        openUrl(context, uiRealCase.url)
        ImpressionLogHelper.reportImpression(logParams.createCopy().setControlsName("real_case_card")
            .setGroupId(uiRealCase.groupId).eventClickEvent(), getLogExtras())
    }

    //endregion
    fun bindData(dataBinder: DataCallback<RealCaseListDataHelper>) {
        // The caller gets the shared helper at once. The helper is created on first use if no
        // earlier call has done so.
        dataBinder.onData(mDataHelper)
    }

    //report log
    fun reportEnterPage() {
        ImpressionLogHelper.reportImpression(logParams.createCopy().eventEnterPage(), getLogExtras())
    }

    fun reportStayTime(time: Long) {
        // Stay time is sent as a decimal string of the given Long.
        ImpressionLogHelper.reportImpression(logParams.createCopy()
            .setStayTime(time.toString()).eventStayPagePageId(), getLogExtras())
    }

    //region getter
    fun getListDataLiveData() = mNotifyListDataLiveData

    fun getAppbarExpandLiveData() = mNotifyAppbarLayoutExpandLiveData

    fun getFilterDataLiveData() = mNotifyFilterDataLiveData

    fun getStickyFilterSelectLiveData() = mNotifyStickyFilterSelectDataLiveData

    fun getStickyFilterLiveData() = mNotifyStickyFilterDataLiveData

    fun getFootLiveData() = mNotifyFootLiveData

    fun getFootFinishTextLiveData() = mNotifyFootFinishTextLiveData
    //endregion
}
