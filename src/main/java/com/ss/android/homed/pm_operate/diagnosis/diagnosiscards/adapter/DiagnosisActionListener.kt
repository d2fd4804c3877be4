package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter

import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardQ
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardR
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardS
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestContentData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisWaitData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.ExpertUserModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.PushGuideModel
import com.ss.android.image.ImageInfo

/**
 * Clicks and binds reported by the diagnosis card holders to the page that shows them; the
 * position is the card's adapter position at bind time.
 */
interface DiagnosisActionListener {

    fun onUserClicked(user: DiagnosisUserData, position: Int)

    fun onConsultClicked(user: DiagnosisUserData, position: Int)

    fun onCardClick(card: DiagnosisCardS, position: Int)

    fun onCardClick(card: DiagnosisCard, position: Int)

    fun onCardClick(card: DiagnosisRequestUserCard, position: Int)

    /** The text of a result (row style) or the create button of the request row. */
    fun onSecondaryClick(card: DiagnosisCard, position: Int)

    fun onSecondaryClick(card: DiagnosisRequestUserCard, position: Int)

    fun onItemClick(card: DiagnosisRequestContentData, position: Int)

    fun onItemClick(card: DiagnosisRequestUserData, position: Int)

    fun onCoverClick(card: DiagnosisRequestContentData, position: Int)

    fun onItemClick(card: DiagnosisWaitData, position: Int)

    /** The wait card's button was bound (shown). */
    fun onItemShow(card: DiagnosisWaitData, position: Int)

    fun onItemClick(expert: ExpertUserModel, position: Int)

    fun onConsultationClick(expert: ExpertUserModel, position: Int)

    /** The push guide's open button. */
    fun onItemClick(guide: PushGuideModel, position: Int)

    fun onCloseClick(guide: PushGuideModel, position: Int)

    fun onImageClick(card: DiagnosisCardS, position: Int, image: ImageInfo?)

    fun onConsultationClick(card: DiagnosisCardQ, position: Int)

    fun onAppointmentClick(card: DiagnosisCardQ, position: Int)

    fun onCommentClick(card: DiagnosisCardQ, position: Int)

    fun onMoreClick(card: DiagnosisCardR, position: Int)

    /** The "more experts" row was bound (shown). */
    fun onBind()

    /** The "more experts" row was clicked. */
    fun onMoreClick()
}
