package com.ss.android.homed.pm_operate.diagnosis.api

import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList

/**
 * The home list's first page (written from its caller): the list; a server error is reported as onTimeout, no answer as onNetError.
 */
abstract class DiagnosisPageCallback : ApiCallback<DiagnosisList>() {

    abstract fun onLoaded(info: DiagnosisHeaderInfo?, resp: DiagnosisList?)

    abstract fun onTimeout()

    abstract fun onNetError()

    /** The list page carries no header, so the header is asked for on its own. */
    fun needReloadHeader(): Boolean = true

    /** The list page names no city of its own, so the city is the one asked for. */
    fun isCityChanged(): Boolean = false

    override fun onSuccess(response: ApiResponse<DiagnosisList>?) {
        onLoaded(null, response?.data)
    }

    override fun onError(response: ApiResponse<DiagnosisList>?) {
        onTimeout()
    }

    override fun onNetError(response: ApiResponse<DiagnosisList>?) {
        onNetError()
    }
}
