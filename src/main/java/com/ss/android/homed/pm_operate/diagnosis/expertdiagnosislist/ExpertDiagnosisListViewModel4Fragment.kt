/*
 * Supplies the list loader that the fragment hands to DiagnosisListFragment, and turns each
 * request outcome into page state. The loader declines cache loads and requests pages through
 * DiagnosisApi. On every answer it posts true to finishRefresh, reports to the list callback and
 * sets the layout to content, empty or error. openWaitDiagnosisList backs the empty-state button.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist

import android.content.Context
import androidx.lifecycle.MutableLiveData

import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListLoader
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist.WaitDiagnosisListActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class ExpertDiagnosisListViewModel4Fragment : LoadingViewModel() {

    /** True once a page request has answered, so the page stops its pull-to-refresh spinner. */
    val finishRefresh = MutableLiveData<Boolean>()


    fun openWaitDiagnosisList(context: Context?) {
        WaitDiagnosisListActivity.launch(context, null)
    }


    fun getDiagnosisCallback(): DiagnosisListLoader {
        return diagnosisCallback
    }

    /**
     * A single loader object, so every getDiagnosisCallback call returns the same instance.
     */
    private val diagnosisCallback = object: DiagnosisListLoader() {
        override fun load(fromCache: Boolean, offset: String?, callback: DiagnosisListLoader.DiagnosisListCallback): Boolean {
            // Cache loads are declined at once, and no request is made.
            if (fromCache) {
                return false
            }

            DiagnosisApi.requestDiagnosisList(offset, "20", object : ApiCallback<DiagnosisList>() {

                override fun onSuccess(response: ApiResponse<DiagnosisList>?) {
                    // postValue lets this run off the main thread. It comes before the data
                    // checks, so the spinner also stops on an empty answer.
                    finishRefresh.postValue(true)
                    val newDiagnosisList = response?.data
                    // An empty first page switches to the empty state
                    if (offset.isNullOrBlank()) {
                        // For example, a null offset with an empty list gives onError(3) and the
                        // empty state, while a non-blank offset with an empty list still goes to
                        // onSuccess.
                        if (newDiagnosisList.isNullOrEmpty()) {
                            callback.onError(3, "")
                            showEmpty()
                            return
                        }
                    }

                    callback.onSuccess(newDiagnosisList)
                    showContent()
                }

                override fun onError(response: ApiResponse<DiagnosisList>?) {
                    finishRefresh.postValue(true)
                    // Server errors report code 2 and network errors code 1, and both show the
                    // error state.
                    callback.onError(2, "")
                    showError(true)
                }

                override fun onNetError(response: ApiResponse<DiagnosisList>?) {
                    finishRefresh.postValue(true)
                    callback.onError(1, "")
                    showError(true)
                }
            })

            return false
        }
    }

}
