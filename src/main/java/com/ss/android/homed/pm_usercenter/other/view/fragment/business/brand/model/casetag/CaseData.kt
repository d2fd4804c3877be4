/*
 * Read-only view of a case section: title, real list and 3D list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

interface CaseData {

    fun getTitle(): String?
    fun getRealCase(): RealCaseList?
    fun getThreeDCase(): ThreeDCaseList?

}
