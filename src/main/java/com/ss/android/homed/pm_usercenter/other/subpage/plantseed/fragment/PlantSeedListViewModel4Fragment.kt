/*
 * Backs a paged list of seed items for one author and one organization, and also sends its page
 * analytics events. The screen calls initWithBundle first, because the requests and the log
 * template use the ids stored there. Later calls to refreshData, loadMore and retryLoad all go
 * through requestData. That method appends each accepted page onto the list held in
 * PlantSeedDataHelper and then posts the title and footer state through the LiveData fields. The
 * helper is also handed to the view through bindDataBinder, so the view renders the same list this
 * class updates.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.datahelper.PlantSeedDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.PlantSeedData
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class PlantSeedListViewModel4Fragment : LoadingViewModel() {

    private var organizationId: String? = null
    private var authorId: String? = null
    private var logParams: ILogParams? = null

    /**
     * True means more pages can load; false means the footer shows the text posted to
     * mNotifyFootFinishTextLiveData.
     */
    val mNotifyFootLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val mNotifyDataLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val mNotifyFootFinishTextLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Owns the list data; the adapter property below reads and writes through it, so the view
     * bound through bindDataBinder sees every change.
     */
    private val mDataHelper: PlantSeedDataHelper by lazy {
        PlantSeedDataHelper()
    }

    private var adapter: PlantSeedData?
        get() = mDataHelper.seed
        set(value) {
            mDataHelper.seed = value
        }

    /**
     * Both ids must be non-blank; otherwise finish is called and the fields stay null.
     */
    fun initWithBundle(bundle: Bundle?, logParams: ILogParams) {
        val authorId = bundle?.getString("user_id")
        val organizationId = bundle?.getString("organization_id")

        if (authorId.isNullOrBlank() || organizationId.isNullOrBlank()) {
            this.finish()
            return
        }

        this.authorId = authorId
        this.organizationId = organizationId
        // Used as a template: each event below copies it before adding its own fields, so events
        // never change it.
        this.logParams = LogParamsUtils.toNullableLogParams(logParams)
            .setEnterFrom(LogParams.readFromBundle(bundle).getEnterFrom())
            .setAuthorId(this.authorId)
            .setOrganizationId(this.organizationId)
    }

    fun refreshData() {
        requestData(authorId, true)
    }

    fun loadMore() {
        val adapter = adapter
        // A null list or hasMore false means no request is made.
        if ((adapter?.hasMore == true)) {
            requestData(authorId, false)
        }
    }

    fun retryLoad() {
        requestData(authorId, true)
    }

    private fun requestData(authorId: String?, isReset: Boolean, isRefresh: Boolean = false) {

        if (isReset) {
            setLoading(false)
        }

        // Every call here uses the default isRefresh false, so the cursor is the current offset,
        // e.g. offset 20 gives "20", and no data gives "0".
        var cursor = "0"
        if (!isRefresh) {
            cursor = adapter?.offset?.toString() ?: "0"
        }

        UserCenterApi.getPlantSeedList(authorId, "10", cursor, object : ResultCallback<PlantSeedData> {

            override fun onStart(response: ApiResult<PlantSeedData>?) {
                // Existing items the new page will be appended to; an empty list counts as none.
                val target =
                    if (!isRefresh) this@PlantSeedListViewModel4Fragment.adapter?.takeUnless { it.isEmpty() }
                    else null

                var received = response?.data
                val receivedTail = received?.lastIndex ?: -1
                val localTail = target?.lastIndex ?: -1

                // A page whose last item matches the local last item is a repeat and gets dropped
                val shouldAccept = (localTail == -1) ||
                        ((localTail > -1 && receivedTail > -1) && (received?.getOrNull(receivedTail)?.displayUrl != target?.getOrNull(localTail)?.displayUrl))
                // Worked cases: with no local items, localTail is -1 and the page is accepted; if
                // both last displayUrl values are "a", the page is dropped; if the received page
                // is empty but local items exist, receivedTail is -1 and the page is dropped.
                if (!shouldAccept) received = null

                // Old items are inserted at the front of the received page, so the received object
                // becomes the whole list and replaces the helper's data.
                received?.let {
                    target?.let { data ->
                        it.addAll(0, data)
                    }
                    this@PlantSeedListViewModel4Fragment.adapter = it
                    mDataHelper.register()
                }
                // Runs even when the page was dropped, so the title and footer still refresh.
                this@PlantSeedListViewModel4Fragment.updateViewState()
            }

            override fun onSuccess(response: ApiResult<PlantSeedData>?) {
                this@PlantSeedListViewModel4Fragment.showNetworkError()
            }

            override fun onError(response: ApiResult<PlantSeedData>?) {
                this@PlantSeedListViewModel4Fragment.showNetworkError()
            }
        })
    }

    private fun updateFootState(hasMore: Boolean) {
        if (hasMore) {
            mNotifyFootLiveData.postValue(true)
        } else {
            mNotifyFootFinishTextLiveData.postValue("已经到底了")
            mNotifyFootLiveData.postValue(false)
        }
    }

    private fun showEmptyState() {
        showContent()
        mNotifyFootFinishTextLiveData.postValue("这里什么都没有～")
        mNotifyFootLiveData.postValue(false)
    }

    private fun showNetworkError() {
        // A null list is not equal to 0, so it takes the content branch with the error footer.
        if (adapter?.size == 0) {
            showEmpty()
        } else {
            showContent()
            mNotifyFootFinishTextLiveData.postValue("网络开小差了呢~上划试试吧")
            mNotifyFootLiveData.postValue(false)
        }
    }

    private fun updateViewState() {
        // Falls back to a fixed title when there is no data or the data has no title.
        mNotifyDataLiveData.postValue(adapter?.title ?: "种草合集")

        if (adapter?.size == 0) {
            showEmptyState()
        } else {
            // A null list counts as no more pages, so the footer shows the end text.
            updateFootState(adapter?.hasMore ?: false)
        }
        showContent()
    }

    fun onRecommendCardClick(context: Context?, uiPlantSeed: BeanItem) {
        // Only navigates and logs when there is a context and the schema is not blank.
        if (context != null && !uiPlantSeed.schema.isNullOrBlank()) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(uiPlantSeed.schema), null)
            UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setControlsName("recommend_card").setGroupId(uiPlantSeed.groupId).eventClickEvent(), getLogExtras())
        }
    }

    fun onRecommendCardShow(index: Int) {
        // An index out of range, or no list at all, sends no show event.
        val item = adapter?.getOrNull(index) ?: return

        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setControlsName("recommend_card").setGroupId(item.groupId).eventClientShow(), getLogExtras())
    }

    fun onPageEnter() {
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).eventEnterPage(), getLogExtras())
    }

    fun onPageStay(stayTime: Long) {
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setStayTime(stayTime.toString()).eventStayPagePageId(), getLogExtras())
    }

    fun bindDataBinder(dataBinder: DataCallback<PlantSeedDataHelper>) {
        dataBinder.onData(mDataHelper)
    }
}
