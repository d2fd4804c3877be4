/*
 * Backs a paged list of 3D cases with LiveData for a fragment. Loads go through
 * requestThreeDCases, which calls DesignerApi.loadDesignerCases with a page size of "10" and an
 * offset. It merges each accepted page into the ThreeDCase stored in dataHelper, then posts it via
 * notifyDataLiveData and updates the footer LiveData. The volatile isLoading flag drops
 * overlapping requests, and saveState/restoreState carry the stored list across recreation under
 * the "FeedList" key. Every method first calls PatchProxy.proxy with its own id and skips its body
 * when the result isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.threedcase.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.request.DesignerApi
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.datahelper.ThreeDCaseDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.ThreadUtils2

class ThreeDCaseListViewModel4Fragment: LoadingViewModel() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set true just before a request is sent and cleared in each callback. While it is true,
     * refresh, loadMore and reload do nothing, so at most one request runs at a time.
     */
    @Volatile
    @JvmField
    var isLoading: Boolean = false
    /**
     * The only store of the loaded list, read by getThreeDCase, written by saveThreeDCase, and
     * handed out by bindData. Being lazy, it is built on first access unless PatchProxy supplies
     * an instance.
     */
    private val dataHelper: ThreeDCaseDataHelper by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 60547
        )
        if (result.isSupported) {
            result.result as ThreeDCaseDataHelper
        } else {
            ThreeDCaseDataHelper()
        }
    }

    /**
     * Posted with null after every content, empty or error update, to tell the view a load round
     * has ended.
     */
    val loadFinishLiveData: MutableLiveData<Unit> by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 60548
        )
        if (result.isSupported) {
            result.result as MutableLiveData<Unit>
        } else {
            MutableLiveData<Unit>()
        }
    }

    val notifyDataLiveData: MutableLiveData<ThreeDCase> by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 60549
        )
        if (result.isSupported) {
            result.result as MutableLiveData<ThreeDCase>
        } else {
            MutableLiveData<ThreeDCase>()
        }
    }

    /**
     * Carries the footer text for the end-of-list, empty and network-error states. It is posted
     * together with false on notifyFootLiveData.
     */
    val notifyFootFinishLiveData: MutableLiveData<String> by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 60550
        )
        if (result.isSupported) {
            result.result as MutableLiveData<String>
        } else {
            MutableLiveData<String>()
        }
    }

    val notifyFootLiveData: MutableLiveData<Boolean> by lazy {
        val result = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 60551
        )
        if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else {
            MutableLiveData<Boolean>()
        }
    }
    /**
     * A null value leaves the old id in place and calls finish(); a non-null value becomes the
     * category sent with every request.
     */
    var categoryId: String? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 60562).isSupported) {
                return
            }
            run {
                if (null != value) {
                    field = value
                } else {
                    finish()
                }
            }

        }

    private fun getThreeDCase(): ThreeDCase? {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60581)
        if (result.isSupported) {
            return result.result as ThreeDCase?
        }
        return dataHelper.getThreeDCase()
    }

    private fun saveThreeDCase(tdc: ThreeDCase?) {
        if (PatchProxy.proxy(arrayOf(tdc), this, quickRedirect, false, 60564).isSupported) {
            return
        }
        dataHelper.setThreeDCase(tdc)
    }

    /**
     * Writes under the same "FeedList" key that restoreState reads, and only when a list is
     * stored.
     */
    fun saveState(outState: Bundle) {
        if (!PatchProxy.proxy(arrayOf(outState), this, quickRedirect, false, 60572).isSupported) {
            getThreeDCase()?.let {
                outState.putParcelable("FeedList", it)
            }
        }
    }

    /**
     * Runs on a ThreadUtils2 worker. A bundle holding a parcelable under "FeedList" is published
     * and the content shown, returning early; otherwise, including a null bundle, a fresh request
     * is made via refresh.
     */
    fun restoreState(bundle: Bundle?) {
        if (!PatchProxy.proxy(arrayOf(bundle), this, quickRedirect, false, 60558).isSupported) {
            setLoading(false)
            ThreadUtils2.getInstance().execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60552).isSupported) {
                        return
                    }
                    bundle?.let {
                        it.getParcelable<ThreeDCase>("FeedList")?.let {
                            publishThreeDCase(it)
                            showContent()
                            return
                        }
                    }
                    refresh()
                }
            })
        }
    }

    /**
     * Opens only when context is non-null and uri is non-null and not blank; otherwise the call
     * does nothing.
     */
    fun openUri(context: Context?, uri: String?, extra: ILogParams?) {
        if (PatchProxy.proxy(
                arrayOf(context, uri, extra), this, quickRedirect, false, 60570
            ).isSupported
        ) {
            return
        }
        if (context != null) {
            if (uri != null) {
                if (uri.isNotBlank()) {
                    UserCenterManager.getInstance().openUri(context, Uri.parse(uri), extra)
                }
            }
        }
    }

    /**
     * Opens the bean's URL with no log params.
     */
    fun openThreeDCase(context: Context?, threeDCase: ThreeDCaseBean) {
        if (!PatchProxy.proxy(arrayOf(context, threeDCase), this, quickRedirect, false, 60573)
                .isSupported
        ) {
            openUri(context, threeDCase.getUrl(), null)
        }
    }

    /**
     * Requests the next page only when a list is stored and it reports isHasMore. With no list
     * stored, nothing is requested. It passes isInit false, so the loading state is not reset.
     */
    fun loadMore() {
        if (!PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60574).isSupported) {
            getThreeDCase()?.let {
                if (it.isHasMore()) {
                    requestThreeDCases(categoryId, false)
                }
            }
        }
    }

    /**
     * Uses isInit true, which resets the loading state. Its offset still comes from the stored
     * list unless that offset is blank.
     */
    fun refresh() {
        if (!PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60576).isSupported) {
            requestThreeDCases(categoryId, true)
        }
    }

    /**
     * force makes the offset "0" and makes onStart replace the stored list with an empty one, so
     * the page starts over.
     */
    fun reload() {
        if (!PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60571).isSupported) {
            requestThreeDCases(categoryId, false, true)
        }
    }


    private fun requestThreeDCases(categoryId: String?, isInit: Boolean, force: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf(categoryId, isInit, force), this, quickRedirect, false, 60559
            ).isSupported
        ) {
            return
        }
        if (isLoading) {
            return
        }
        if (isInit) {
            setLoading(false)
        }
        isLoading = true
        // Without force, the stored offset is reused unless it is null or blank, in which case "0"
        // is used. For example, a stored offset "20" requests items from 20 onward.
        val offset: String?
        if (!force) {
            offset =
                if (!(getThreeDCase()?.offset.isNullOrBlank())) getThreeDCase()?.offset else "0"
        } else {
            offset = "0";
        }
        DesignerApi.loadDesignerCases(
            categoryId,
            "10",
            offset,
            object : ResultCallback<ThreeDCase> {
                override fun onStart(apiResult: ApiResult<ThreeDCase>?) {
                    if (PatchProxy.proxy(
                            arrayOf(apiResult), this, quickRedirect, false, 60555
                        ).isSupported
                    ) {
                        return
                    }
                    // The returned page is handled in onStart: the flag is cleared here, and the
                    // data is merged below.
                    isLoading = false
                    // On force, or when nothing is stored yet, an empty ThreeDCase is saved first.
                    // That makes prevHead below equal -1, so the page is always accepted.
                    if (force || getThreeDCase().isNullOrEmpty()) {
                        saveThreeDCase(ThreeDCase())
                    }
                    apiResult?.let {
                        // Compares the last item of the new page with the last item already
                        // stored. Example: stored has 3 items (prevHead 2) and the page has 10
                        // (head 9); the groupIds of tdc[9] and previous[2] are compared.
                        it.data?.takeIf { tdc ->
                            val head = tdc.lastIndex
                            val previous = getThreeDCase()
                            val prevHead = previous?.lastIndex ?: -1
                            if (prevHead == -1) {
                                true
                            } else if (prevHead > -1 && (head) > -1) {
                                val feed1 = tdc[head]
                                val feed2 = previous?.get(prevHead)
                                // a page ending with the feed already shown last is dropped
                                feed1?.groupId != feed2?.groupId
                            } else {
                                // Reached when the page is empty but items are already stored, so
                                // an empty follow-up page is dropped.
                                false
                            }
                        }?.let { tdc ->
                            val current = getThreeDCase()
                            // Paging fields are copied from the page before its items are
                            // appended, so the next loadMore reads the new offset and isHasMore.
                            current?.let {
                                it.offset = tdc.offset
                                it.isHasMore = tdc.isHasMore
                                it.isLoadMore = tdc.isLoadMore
                                it.totalNumber = tdc.totalNumber
                                it.refreshCount = tdc.refreshCount
                                it.isHasMoreToRefresh = tdc.isHasMoreToRefresh
                                it.addAll(tdc)
                                dataHelper.loadData()
                            }
                            // Publishes the whole merged list, not just the new page.
                            publishThreeDCase(current)
                        }
                    }
                }

                override fun onSuccess(apiResult: ApiResult<ThreeDCase>?) {
                    if (PatchProxy.proxy(
                            arrayOf(apiResult), this, quickRedirect, false, 60554
                        ).isSupported
                    ) {
                        return
                    }
                    // On success or error, the footer shows a network-error message and isLoading
                    // is cleared.
                    showNetworkError()
                    isLoading = false
                }

                override fun onError(apiResult: ApiResult<ThreeDCase>?) {
                    if (PatchProxy.proxy(
                            arrayOf(apiResult), this, quickRedirect, false, 60553
                        ).isSupported
                    ) {
                        return
                    }
                    showNetworkError()
                    isLoading = false
                }
            })
    }

    /**
     * Receives the stored isHasMore. true posts only true; false posts the end-of-list text
     * followed by false.
     */
    private fun setNoMoreFooter(noMore: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(noMore), this, quickRedirect, false, 60580
            ).isSupported
        ) {
            return
        }
        if (noMore) {
            notifyFootLiveData.postValue(true)
        } else {
            notifyFootFinishLiveData.postValue("已经到底了")
            notifyFootLiveData.postValue(false)
        }
    }

    /**
     * Shows the content view with an empty-state footer text rather than a separate empty page.
     */
    private fun showEmptyMessage() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60568).isSupported) {
            return
        }
        showContent()
        loadFinishLiveData.postValue(null)
        notifyFootFinishLiveData.postValue("这里什么都没有～")
        notifyFootLiveData.postValue(false)
    }

    private fun showNetworkError() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 60569).isSupported) {
            return
        }
        showContent()
        loadFinishLiveData.postValue(null)
        // The choice of text depends on the stored size: exactly 0 picks the first message, while
        // a non-empty list or no stored list at all picks the second.
        if (getThreeDCase()?.size == 0) {
            notifyFootFinishLiveData.postValue("网络开小差了呢~下拉刷新试试吧")
        } else {
            notifyFootFinishLiveData.postValue("网络开小差了呢~上划试试吧")
        }
        notifyFootLiveData.postValue(false)
    }

    /**
     * Shared by restoreState and the request path to push data and settle the footer and loading
     * state.
     */
    private fun publishThreeDCase(tdc: ThreeDCase?) {
        if (PatchProxy.proxy(
                arrayOf(tdc), this, quickRedirect, false, 60556
            ).isSupported
        ) {
            return
        }
        notifyDataLiveData.postValue(tdc)
        // An empty list shows the empty message. Otherwise the footer follows isHasMore of the
        // stored list, which may differ from tdc after a restore.
        if (tdc?.size == 0) {
            showEmptyMessage()
        } else {
            setNoMoreFooter(getThreeDCase()?.isHasMore ?: false)
        }
        showContent()
        loadFinishLiveData.postValue(null)
    }

    /**
     * Passes the same dataHelper instance to the callback synchronously, so the binder reads the
     * list that requests write into.
     */
    fun bindData(dataBinder: DataCallback<ThreeDCaseDataHelper>) {
        if (!PatchProxy.proxy(
                arrayOf(dataBinder), this, quickRedirect, false, 60557
            ).isSupported
        ) {
            dataBinder.onData(dataHelper)
        }
    }
}
