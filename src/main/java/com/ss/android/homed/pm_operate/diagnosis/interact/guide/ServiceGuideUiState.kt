package com.ss.android.homed.pm_operate.diagnosis.interact.guide

import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult

/**
 * What the service guide panel shows for one diagnosis result: the expert who answered, their
 * description, and the next step, which opens the result's collect-info link.
 */
class ServiceGuideUiState(val isHelpful: Boolean, diagnosisResult: DiagnosisResult?) {
    val avatar: String? = diagnosisResult?.mUserInfo?.mAvatarUrl
    val vipImage: String? = diagnosisResult?.mUserInfo?.mVUrlSmall
    val name: String? = diagnosisResult?.mUserInfo?.mName
    val content: String? = diagnosisResult?.mExpertDescription ?: diagnosisResult?.mUserInfo?.mExpertDescription
    val primaryLink: String? = diagnosisResult?.mCollectInfoScheme
    val buttonText: String = "下一步"
    // A result carries one link only, so there is no second way to offer.
    val secondaryLink: String? = null
    val otherActionText: String? = null
}
