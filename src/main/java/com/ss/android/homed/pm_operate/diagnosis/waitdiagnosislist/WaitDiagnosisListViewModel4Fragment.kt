/*
 * Loads diagnosis entries for the current city through a DiagnosisListLoader. Each response is
 * passed both to the loader's callback and to the inherited empty, content or error state, and
 * true is posted to refreshComplete. onActivityResult turns an OK result for request 1001 into a
 * signal on activityResult.
 */
package com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListLoader
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * des : 待点评列表
 */
class WaitDiagnosisListViewModel4Fragment : LoadingViewModel() {

    /**
     * Carries no value: observers react to each post, and null is the only value ever posted.
     */
    private val activityResult: MutableLiveData<Void> = MutableLiveData()
    /** True once a page request has answered, so the page stops its pull-to-refresh spinner. */
    val refreshComplete = MutableLiveData<Boolean>()
    val listener = object : DiagnosisListLoader() {
        override fun load(
            isRefresh: Boolean,
            keywords: String?,
            callback: DiagnosisListLoader.DiagnosisListCallback
        ): Boolean {
            // Refresh calls start no request and return false at once.
            if (isRefresh) {
                return false
            }
            // Without a current city, nothing is requested and no callback runs.
            OperateService.getInstance().getCurrentCity()?.let {cityNow ->
                DiagnosisApi.requestDiagnosisList(cityNow.getCityCode(), keywords, "20", object : ApiCallback<DiagnosisList>() {
                    override fun onSuccess(response: ApiResponse<DiagnosisList>?) {
                        refreshComplete.postValue(true)
                        val diagnosisList = response?.data
                        // Empty or null data counts as an empty page only when no keywords were
                        // given. With keywords, it goes to onSuccess, so a search with no matches
                        // still shows content.
                        if (diagnosisList.isNullOrEmpty() && keywords.isNullOrBlank()) {
                            callback.onError(3, "")
                            showEmpty()
                        } else {
                            callback.onSuccess(diagnosisList)
                            showContent()
                        }
                    }

                    override fun onError(response: ApiResponse<DiagnosisList>?) {
                        refreshComplete.postValue(true)
                        // Codes passed to the loader are 2 for server errors, 1 for network errors
                        // below, and 3 for the empty page above.
                        callback.onError(2, "")
                        showError(true)
                    }

                    override fun onNetError(response: ApiResponse<DiagnosisList>?) {
                        refreshComplete.postValue(true)
                        callback.onError(1, "")
                        showError(true)
                    }
                })
            }
            return false
        }
    }

    fun getActivityResult(): MutableLiveData<Void> {
        return activityResult
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            activityResult.postValue(null)
        }
    }

}
