/*
 * Holds the evaluation target set by the fragment, checks a submission, sends it through
 * DiagnosisApi.createEvaluation and reports success through resultLiveData, which the fragment
 * observes to close the screen. setParams must be called before submitEvaluation, because the
 * click log reads the lateinit mInnerLogParams. Failures only show a message and post nothing.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.create

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.evsaria.android.uikit.base.BaseViewModel

class CreateDiagnosisResultEvaluationViewModel4Fragment : BaseViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Carries the submitted helpful flag and the response data. It is set only on success, through
     * postValue, so the callback may run off the main thread.
     */
    private val resultLiveData = MutableLiveData<Pair<Boolean, String?>>()
    private var groupId: String? = null
    private var diagnosisResult: DiagnosisResult? = null
    /**
     * Reading this before setParams throws UninitializedPropertyAccessException.
     */
    private lateinit var mInnerLogParams: ILogParams

    fun getResultLiveData() = resultLiveData

    fun setParams(groupId: String?, diagnosisResult: DiagnosisResult?, innerLogParams: ILogParams) {
        if (PatchProxy.proxy(arrayOf(groupId, diagnosisResult, innerLogParams), this, changeQuickRedirect, false, 50910).isSupported) {
            return
        }
        this.groupId = groupId
        this.diagnosisResult = diagnosisResult
        this.mInnerLogParams = innerLogParams
    }

    /**
     * Business is checked before designer, so a result flagged as both reports "business". A null
     * result, or one with neither flag, gives "be_null".
     */
    fun getUserType(): String {
        val patchRes = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50911)
        if (patchRes.isSupported) {
            return patchRes.result as String
        }
        val diagnosisResult = this.diagnosisResult
        return when {
            diagnosisResult?.isBusiness == true -> {
                "business"
            }
            diagnosisResult?.isDesigner == true -> {
                "designer"
            }
            else -> {
                "be_null"
            }
        }
    }

    fun submitEvaluation(helpful: Boolean?, comment: String?) {
        if (PatchProxy.proxy(arrayOf(helpful, comment), this, changeQuickRedirect, false, 50908).isSupported) {
            return
        }

        // No option chosen: a message is shown and nothing is sent or logged.
        if (helpful == null) {
            showMessage("请填写评分")
            return
        }

        // Only non-blank comments are length-checked. A 301-letter comment is refused, while a
        // comment of only spaces passes at any length and is logged as not_has_word.
        if (comment != null && !comment.isBlank() && comment.length > 300) {
            showMessage("文字不能超过300字")
            return
        }

        // The click log below is written once postEvaluation returns, whether or not the request
        // later succeeds. Its control id depends only on helpful.
        postEvaluation(groupId, helpful, comment)

        val hasWord = if (comment == null || comment.isBlank()) "not_has_word" else "has_word"
        val params = LogParams.create(mInnerLogParams).setControlsName("btn_comment")
            .setControlsId(if (helpful) "5" else "1")
            .setSubId(getUserType())
            .setAuthorId(diagnosisResult?.mUserInfo?.mUserId)
            .setExtraParams(hasWord)
        PmOperateLogger.logClick(params, getLogExtras())
    }

    /**
     * Only onSuccess posts to resultLiveData. Error and network error show the same message and
     * post nothing, so the screen stays open.
     */
    private fun postEvaluation(groupId: String?, helpful: Boolean, content: String?) {
        if (PatchProxy.proxy(arrayOf(groupId, (if (helpful) 1 else 0).toByte(), content), this, changeQuickRedirect, false, 50909).isSupported) {
            return
        }

        DiagnosisApi.createEvaluation(groupId, helpful, content, object : ApiCallback<String>() {
            override fun onSuccess(apiResponse: ApiResponse<String>?) {
                if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 50907).isSupported) {
                    return
                }
                // A null response gives null data, and the fragment then returns a null group_id
                // extra.
                resultLiveData.postValue(Pair(helpful, apiResponse?.getData()))
                showMessage("评价成功")
            }

            override fun onError(apiResponse: ApiResponse<String>?) {
                if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 50906).isSupported) {
                    return
                }
                showMessage("提交失败")
            }

            override fun onNetError(apiResponse: ApiResponse<String>?) {
                if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 50905).isSupported) {
                    return
                }
                showMessage("提交失败")
            }

        })

    }
}
