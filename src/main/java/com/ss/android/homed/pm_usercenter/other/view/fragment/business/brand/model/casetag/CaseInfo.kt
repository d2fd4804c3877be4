/*
 * Plain CaseData implementation that returns its constructor values; CaseParser creates it only
 * when at least one of the two lists has items.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

class CaseInfo(
        private val title: String?,
        private val realCase: RealCaseList?,
        private val threeDCase: ThreeDCaseList?
) : CaseData {

    override fun getTitle(): String? = title
    override fun getRealCase(): RealCaseList? = realCase
    override fun getThreeDCase(): ThreeDCaseList? = threeDCase

}
