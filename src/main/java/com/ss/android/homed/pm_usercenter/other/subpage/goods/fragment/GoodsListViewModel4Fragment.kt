/*
 * Drives a paged goods list for a fragment: refresh, reload, loadFirstPage and loadMore all go
 * through requestGoodsList, which asks UserCenterApi for ten items from an offset. Accepted pages
 * are merged into a BusinessCase held as the GoodsDataHelper card, and that helper is shared
 * through bindDataHelper. Results reach the fragment as posted LiveData values for the list,
 * footer visibility, footer text and load completion.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.fragment

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.subpage.goods.datahelper.GoodsDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.BusinessCase
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class GoodsListViewModel4Fragment : LoadingViewModel() {

    /**
     * Stays null until setRequestId gets a non-null id. Requests pass whatever value it holds.
     */
    private var requestId: String? = null
    /**
     * Set before each request and cleared in the callbacks. While it is true, requestGoodsList
     * returns at once, so overlapping calls are dropped, not queued.
     */
    @Volatile
    @JvmField
    var isLoading = false

    val mLoadFinishLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val mNotifyFootLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val mNotifyDataLiveData: MutableLiveData<BusinessCase?> by lazy { MutableLiveData<BusinessCase?>() }
    val mNotifyFootFinishTextLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val mDataHelper: GoodsDataHelper by lazy { GoodsDataHelper() }

    /**
     * Backed by the helper's card, so the view model and the helper handed out by bindDataHelper
     * read one list.
     */
    private var goodsList: BusinessCase?
        get() = mDataHelper.card
        set(value) {
            mDataHelper.card = value
        }

    fun setRequestId(id: String?) {
        if (id != null) {
            requestId = id
        } else {
            // A null id ends the screen through finish() instead of storing it.
            finish()
        }
    }

    fun refresh() {
        requestGoodsList(requestId, true)
    }

    fun loadMore() {
        val list = goodsList
        // Does nothing when no list is held yet, because null?.getHasMore() is not true.
        if (list?.getHasMore() == true) {
            requestGoodsList(requestId, false)
        }
    }

    fun reload() {
        requestGoodsList(requestId, true)
    }

    fun loadFirstPage() {
        requestGoodsList(requestId, false, true)
    }

    private fun requestGoodsList(id: String?, isShowFoot: Boolean, isFirstPage: Boolean = false) {
        if (isLoading) {
            return
        }
        if (isShowFoot) {
            setLoading(false)
        }
        isLoading = true
        var offset: String = "0"
        // Later pages continue from the offset the held list reports. When no list is held, the
        // offset is 0.
        if (!isFirstPage) {
            offset = (goodsList?.getOffset() ?: 0).toString()
        }

        UserCenterApi.getProductList(id, "10", offset, object : ResultCallback<BusinessCase> {
            override fun onStart(result: ApiResult<BusinessCase>?) {
                isLoading = false

                //合并数据不应该合并本页已经存在的卡片（服务器返回重复数据）
                var dataList = if (isFirstPage) {
                    null
                } else {
                    if (goodsList?.isEmpty() != true) goodsList else null
                }

                // Accepts the new page when nothing is held, or when both pages are non-empty and
                // their last goodsIds differ. For example, if the held list and the new page both
                // end with the same goodsId, the page counts as a repeat and is dropped. An empty
                // page arriving after a non-empty list is also dropped.
                val compareLastCard: (BusinessCase?, BusinessCase?) -> Boolean = { newData, oldData ->
                    val lastIndex0 = newData?.lastIndex ?: -1
                    val lastIndex1 = oldData?.lastIndex ?: -1
                    lastIndex1 == -1 || (lastIndex1 > -1 && lastIndex0 > -1 && newData?.getOrNull(lastIndex0)?.goodsId != oldData?.getOrNull(lastIndex1)?.goodsId)
                }
                result?.data?.takeIf { compareLastCard(it, dataList) }?.let { finalData ->
                    dataList?.let { finalData.addAll(0, it) }
                    goodsList = finalData
                    mDataHelper.load()
                }
                // Runs even when the page is rejected, so the fragment still gets the held list
                // and its footer state.
                updateFragmentList(goodsList)
            }

            // Clears the loading flag so that a later refresh or loadMore can send a request
            // again.
            override fun onError(result: ApiResult<BusinessCase>?) {
                showNetworkError()
                isLoading = false
            }

            override fun onSuccess(result: ApiResult<BusinessCase>?) {
                showNetworkError()
                isLoading = false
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
        mLoadFinishLiveData.postValue(null)
        mNotifyFootFinishTextLiveData.postValue("这里什么都没有～")
        mNotifyFootLiveData.postValue(false)
    }

    private fun showNetworkError() {
        showContent()
        mLoadFinishLiveData.postValue(null)
        // A null list does not have size 0, so it gets the second message.
        if (goodsList?.size == 0) {
            mNotifyFootFinishTextLiveData.postValue("网络开小差了呢~下拉刷新试试吧")
        } else {
            mNotifyFootFinishTextLiveData.postValue("网络开小差了呢~上划试试吧")
        }
        mNotifyFootLiveData.postValue(false)
    }

    private fun updateFragmentList(businessCase: BusinessCase?) {
        mNotifyDataLiveData.postValue(businessCase)
        // A null list falls to the footer branch with hasMore set to false.
        if (businessCase?.size == 0) {
            showEmptyState()
        } else {
            updateFootState(businessCase?.getHasMore() ?: false)
        }
        showContent()
        mLoadFinishLiveData.postValue(null)
    }

    fun openUrl(context: Context?, url: String?) {
        if (context != null && !url.isNullOrBlank()) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(url), null)
        }
    }

    fun bindDataHelper(dataBinder: DataCallback<GoodsDataHelper>) {
        dataBinder.onData(mDataHelper)
    }
}
