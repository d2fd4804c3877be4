/*
 * Holds the state behind the service guide panel: the diagnosis result, the helpful flag and the
 * log params passed in by the fragment. updateUiState must be called first. It sets those fields
 * and posts a ServiceGuideUiState built from the flag and the result. The two open-link methods
 * log a click, open the state's link through OperateService and finish the activity. getSubId and
 * getEnterFrom derive the log fields shared by the fragment's page events and these click logs.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.guide

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult
import com.evsaria.android.uikit.base.BaseViewModel

class ServiceGuideViewModel4Fragment : BaseViewModel() {
    /**
     * Assigned only in updateUiState. Calling either open-link method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInnerLogParams: ILogParams
    private val uiState = MutableLiveData<ServiceGuideUiState>()
    private var diagnosisResult: DiagnosisResult? = null
    private var isHelpful:Boolean = false

    fun getUiState() = uiState

    fun updateUiState(isHelpful: Boolean, diagnosisResult: DiagnosisResult?, innerLogParams: ILogParams) {
        this.mInnerLogParams = innerLogParams
        this.isHelpful = isHelpful
        this.diagnosisResult = diagnosisResult
        // postValue delivers on the main thread later, so observers see the new state after this
        // call returns.
        uiState.postValue(ServiceGuideUiState(isHelpful, diagnosisResult))
    }

    /**
     * A null activity or a null or blank primary link does nothing, not even logging. Otherwise
     * the click is logged as btn_next_step before the URI opens, and then the activity finishes.
     */
    fun openPrimaryLink(activity: Activity?, uiServiceGuide: ServiceGuideUiState) {
        if (activity != null && !uiServiceGuide.primaryLink.isNullOrBlank()) {
            PmOperateLogger.logClick(
                LogParams.create().put(mInnerLogParams).setSubId(getSubId()).setEnterFrom(getEnterFrom())
                    .setControlsName("btn_next_step").setAuthorId(diagnosisResult?.mUserInfo?.mUserId),
                getLogExtras()
            )
            OperateService.getInstance().openUri(activity, Uri.parse(uiServiceGuide.primaryLink), null)
            activity.finish()
        }
    }

    /**
     * Mirrors openPrimaryLink but uses secondaryLink and logs the control name btn_other_way.
     */
    fun openSecondaryLink(activity: Activity?, uiServiceGuide: ServiceGuideUiState) {
        if (activity != null && !uiServiceGuide.secondaryLink.isNullOrBlank()) {
            PmOperateLogger.logClick(
                LogParams.create().put(mInnerLogParams).setSubId(getSubId()).setEnterFrom(getEnterFrom())
                    .setControlsName("btn_other_way").setAuthorId(diagnosisResult?.mUserInfo?.mUserId),
                getLogExtras()
            )
            OperateService.getInstance().openUri(activity, Uri.parse(uiServiceGuide.secondaryLink), null)
            activity.finish()
        }
    }

    /**
     * Designer takes priority over business. For example, isDesigner true with isBusiness true
     * gives "designer", and isBusiness true with isHelpful false gives "business_bad". A null
     * result falls through to "be_null".
     */
    fun getSubId(): String {
        return if (diagnosisResult?.isDesigner == true) {
            "designer"
        } else if (diagnosisResult?.isBusiness == true && isHelpful) {
            "business_good"
        } else if (diagnosisResult?.isBusiness == true && !isHelpful) {
            "business_bad"
        } else {
            "be_null"
        }
    }

    /**
     * The enter-from value is the diagnosed user's id, and it is null when the result or its user
     * info is missing.
     */
    fun getEnterFrom() = diagnosisResult?.mUserInfo?.mUserId
}
