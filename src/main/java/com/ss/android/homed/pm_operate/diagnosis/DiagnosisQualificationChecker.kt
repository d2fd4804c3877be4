package com.ss.android.homed.pm_operate.diagnosis

import android.content.Context
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisDialogInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState

/**
 * Whether the signed-in user may answer (diagnose) a floor plan: the server's diagnosis state says
 * whether the user is an expert. Experts are qualified; others get the dialog that points them at
 * how to apply (the state's answer example page); a failed request reports its message.
 */
object DiagnosisQualificationChecker {

    interface QualificationCallback {
        fun onQualified(groupId: String)

        fun onFailed(message: String)

        fun onNotQualified(alert: DiagnosisDialogInfo)
    }

    fun checkQualification(context: Context, groupId: String, extra: String?, callback: QualificationCallback) {
        DiagnosisApi.requestState(object : ApiCallback<DiagnosisState>() {
            override fun onSuccess(response: ApiResponse<DiagnosisState>?) {
                val state = response?.data
                if (state?.mIsExpert == true) {
                    callback.onQualified(groupId)
                } else {
                    callback.onNotQualified(
                        DiagnosisDialogInfo("暂无诊断资格", "认证为设计师或专家后才能诊断户型", "取消", "去申请", null, state?.mAnswerExampleUrl)
                    )
                }
            }

            override fun onError(response: ApiResponse<DiagnosisState>?) {
                callback.onFailed(response?.message ?: "")
            }

            override fun onNetError(response: ApiResponse<DiagnosisState>?) {
                callback.onFailed(response?.message ?: "")
            }
        })
    }
}
