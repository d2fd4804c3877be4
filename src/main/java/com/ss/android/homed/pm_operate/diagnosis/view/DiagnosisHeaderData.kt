package com.ss.android.homed.pm_operate.diagnosis.view

import com.ss.android.homed.pi_basemodel.reddot.IconInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState

/**
 * What the home list's header shows (written from its callers): the experts and answer count of
 * the last header info, the action button from the user's state, and the red dot, which is also
 * handed to the page.
 */
class DiagnosisHeaderData(private val listView: DiagnosisListView) {

    class DiagnosisActionItem {
        var text: String? = null
    }

    val actionItem = DiagnosisActionItem()

    private var headerInfo: DiagnosisHeaderInfo? = null

    private var redDot: IconInfo? = null

    val iconInfo: IconInfo?
        get() = redDot

    val expertTitle: String?
        get() = headerInfo?.mExpertListTitle

    val diagnosisCount: String?
        get() = headerInfo?.mDiagnoseAnswerCount?.takeIf { it > 0 }?.toString()

    val expertAvatars: Array<String>?
        get() = headerInfo?.mExpertList?.mapNotNull { it.mAvatarUrl }?.toTypedArray()

    fun getHeaderInfo(): DiagnosisHeaderInfo? = headerInfo

    fun getRedDot(): IconInfo? = redDot

    /** True until a header has come, so the first load still goes through the first-page request. */
    fun isFirstLoad(): Boolean = headerInfo == null

    fun updateHeaderInfo(info: DiagnosisHeaderInfo?) {
        headerInfo = info
    }

    fun updateRedDot(dot: IconInfo) {
        redDot = dot
        listView.setRedDot(dot)
    }

    /** The action button reads "my plans" once the user has asked for a diagnosis; true when it changed. */
    fun updateState(state: DiagnosisState): Boolean {
        val text = if (state.mHasRequest) "我的户型" else "上传户型图"
        val changed = text != actionItem.text
        actionItem.text = text
        return changed
    }
}
