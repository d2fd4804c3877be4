/*
 * Supplies the loader that DiagnosisMyFragment gives its list fragment, and turns each load result
 * into the page's display state. A non-refresh load looks up the current city and requests the
 * user's diagnosis list for it. Its error, net-error and success callbacks report to the list
 * callback and then call showError, showEmpty or showContent on this view model.
 * refreshDiagnosisStatus only asks DiagnosisStateManager to refresh its state.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosismy

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListLoader
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.OperateService
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class DiagnosisMyViewModel4Fragment : LoadingViewModel() {

    /**
     * Every unpatched path returns false, even after a request has started. When a patch handles
     * the call, its result is returned instead.
     */
    private val diagnosisCallback: DiagnosisListLoader = object : DiagnosisListLoader() {
        override fun load(refresh: Boolean, offset: String?, callback: DiagnosisListLoader.DiagnosisListCallback): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf(refresh, offset, callback), this, changeQuickRedirect, false, 50401)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            // A refresh load sends no request and invokes no callback, so the display state stays
            // as it was.
            if (refresh) {
                return false
            }

            val city: ICity? = OperateService.getInstance().getCurrentCity()
            // With no current city, no request is made and the callback is never invoked.
            if (city != null) {
                DiagnosisApi.requestMyDiagnosisList(city.getCityCode(), offset, "20",
                    object : ApiCallback<DiagnosisList>() {

                        override fun onError(response: com.ss.android.homed.api.response.ApiResponse<DiagnosisList>?) {
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50398).isSupported) {
                                return
                            }
                            // The list callback gets code 1 for a server error, 2 for a network
                            // error and 3 for an empty first page.
                            callback.onError(1, "")
                            this@DiagnosisMyViewModel4Fragment.showError(true)
                        }

                        override fun onNetError(response: com.ss.android.homed.api.response.ApiResponse<DiagnosisList>?) {
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50399).isSupported) {
                                return
                            }
                            callback.onError(2, "")
                            this@DiagnosisMyViewModel4Fragment.showError(true)
                        }

                        override fun onSuccess(response: com.ss.android.homed.api.response.ApiResponse<DiagnosisList>?) {
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50400).isSupported) {
                                return
                            }
                            val diagnosisList: DiagnosisList? = response?.getData()
                            // An empty result counts as empty only on the first page, meaning a
                            // null or blank offset. For example, offset null with empty or null
                            // data gives onError(3) and showEmpty, while the same data with a
                            // non-blank offset goes to onSuccess and showContent.
                            if (offset.isNullOrBlank()) {
                                if (diagnosisList.isNullOrEmpty()) {
                                    callback.onError(3, "")
                                    this@DiagnosisMyViewModel4Fragment.showEmpty()
                                    return
                                }
                            }
                            callback.onSuccess(diagnosisList)
                            this@DiagnosisMyViewModel4Fragment.showContent()
                        }
                    })
            }

            return false
        }
    }

    /**
     * Returns the same loader instance on every call, so the list fragment and this view model
     * share it.
     */
    fun getDiagnosisCallback(): DiagnosisListLoader {
        return diagnosisCallback
    }

    fun refreshDiagnosisStatus() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50402).isSupported) {
            return
        }

        // Only delegates to the shared DiagnosisStateManager. The list itself is loaded through
        // diagnosisCallback.
        DiagnosisStateManager.getInstance().refreshState()
    }

    companion object {
        // Redirect target used by the hotfix patch proxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
