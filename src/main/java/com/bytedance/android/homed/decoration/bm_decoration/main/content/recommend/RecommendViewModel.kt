/*
 * Keeps the paging state for the recommended case list and publishes results through LiveData.
 * fetchCases sends one request at a time to DesignCaseApi, starting at offset 0 for a refresh or
 * at the last result's offset for the next page. loadMore does this only when the last result
 * reports more. In onStart a non-null model becomes lastResult, is posted to caseList and sets
 * loadFailed to false; a null model posts true instead.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.homed.decoration.bm_decoration.main.api.DesignCaseApi
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model.DesignCaseListModel
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class RecommendViewModel : LoadingViewModel() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The last non-null page; its offset and hasMore drive the next loadMore.
     */
    var lastResult: DesignCaseListModel? = null
    /**
     * Offset of the most recent request; the fragment reads it to decide between replacing and
     * appending.
     */
    var requestOffset: Int = 0
        private set
    @Volatile
    @JvmField
    var loading: Boolean = false
    val caseList = MutableLiveData<DesignCaseListModel>()
    val loadFailed = MutableLiveData<Boolean>()

    fun loadMore() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 414).isSupported) {
            return
        }
        if (lastResult?.hasMore == true) {
            fetchCases(false)
        }
    }

    fun fetchCases(isRefresh: Boolean = true) {
        if (PatchProxy.proxy(arrayOf((if (isRefresh) 1 else 0).toByte()), this, patchRedirect, false, 416).isSupported) {
            return
        }
        // A call made while a request is in flight is dropped, not queued.
        if (loading) return
        loading = true
        // E.g. after a page with offset 20, loadMore requests offset 20. A refresh always requests
        // 0, as does a next-page call when lastResult is null.
        requestOffset = if (isRefresh) 0 else lastResult?.offset ?: 0
        DesignCaseApi.fetchDesignCases(requestOffset, object : EmptyResultCallback<DesignCaseListModel>() {
            override fun onStart(apiResult: ApiResult<DesignCaseListModel>) {
                if (PatchProxy.proxy(arrayOf(apiResult), this, patchRedirect, false, 413).isSupported) {
                    return
                }
                loading = false
                val model = apiResult.data
                if (model != null) {
                    lastResult = model
                    // postValue delivers on the main thread, so the fragment's observers run there
                    // whichever thread this callback uses.
                    caseList.postValue(model)
                    loadFailed.postValue(false)
                } else {
                    loadFailed.postValue(true)
                }
                showContent()
            }

            override fun onSuccess(apiResult: ApiResult<DesignCaseListModel>?) {
                if (PatchProxy.proxy(arrayOf(apiResult), this, patchRedirect, false, 412).isSupported) {
                    return
                }
                loading = false
                loadFailed.postValue(true)
                showContent()
            }

            override fun onError(apiResult: ApiResult<DesignCaseListModel>?) {
                if (PatchProxy.proxy(arrayOf(apiResult), this, patchRedirect, false, 411).isSupported) {
                    return
                }
                onSuccess(apiResult)
            }
        })
    }

}
