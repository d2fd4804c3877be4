/*
 * Backs the detail fragment. listCallback fetches one group's diagnosis list for the current city
 * and reports the outcome both to the list's callback and to the page's loading state. A non-empty
 * result whose first item belongs to the user posts true on mineLiveData and sets
 * DiagnosisStateManager to state 2. handleResult turns a matching activity result into a
 * refreshLiveData signal, which the fragment answers by scrolling and reloading the list.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListLoader
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class DiagnosisDetailViewModel4Fragment : LoadingViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read fresh on each load, not captured when listCallback is built, so the fragment may set it
     * after creating the list.
     */
    var groupId: String? = null
    /**
     * Carries no value; posting null is itself the signal.
     */
    val refreshLiveData = MutableLiveData<Void>()
    val mineLiveData = MutableLiveData<Boolean>()
    val listCallback = object : DiagnosisListLoader() {
        override fun load(isLoadMore: Boolean, id: String?, callback: DiagnosisListLoader.DiagnosisListCallback): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(isLoadMore, id, callback), this, changeQuickRedirect, false, 50256)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Only the first page is fetched; the request has no paging input, so a load-more call
            // stops here.
            if (isLoadMore) {
                return false
            }
            // The local copy keeps the smart cast after the blank check valid for the whole
            // request.
            val groupId = groupId
            if (groupId.isNullOrBlank()) {
                return false
            }
            val city = OperateService.getInstance().getCurrentCity()
            // Without a current city, no request is sent and the list callback is never called.
            city ?: return false
            DiagnosisApi.getDiagnosisList(city.getCityCode(), groupId, object : ApiCallback<DiagnosisList>() {
                override fun onSuccess(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50255).isSupported) {
                        return
                    }
                    val data = response?.data
                    // Empty data is an error only on a first load. With id null or blank and 0
                    // items, the list gets error code 3 and the page shows empty. With a non-blank
                    // id, an empty list still goes to onSuccess and the page shows content.
                    if (id.isNullOrBlank() && data.isNullOrEmpty()) {
                        callback.onError(3, "")
                        showEmpty()
                        return
                    }
                    callback.onSuccess(data)
                    // Only the first item is checked for ownership; mIsMine false or a null
                    // request leaves the title and the state unchanged.
                    val diagnosis = data?.getOrNull(0)
                    if (diagnosis?.mDiagnosisRequest?.mIsMine == true) {
                        mineLiveData.postValue(true)
                        DiagnosisStateManager.getInstance().setState(2)
                    }
                    showContent()
                }

                override fun onError(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50254).isSupported) {
                        return
                    }
                    // Server errors report code 2 and network errors report code 1, both with an
                    // empty message, and both show the error layout.
                    callback.onError(2, "")
                    showError(true)
                }

                override fun onNetError(response: ApiResponse<DiagnosisList>?) {
                    if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50253).isSupported) {
                        return
                    }
                    callback.onError(1, "")
                    showError(true)
                }
            })
            // The outcome arrives asynchronously through the callbacks above, so load returns
            // false even when a request is sent.
            return false
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50257).isSupported) {
            return
        }
        // Any other request code, or a result code other than RESULT_OK, is ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            refreshLiveData.postValue(null)
        }
    }
}
