/*
 * Read-only view of a merchant's qualification and brand details, where every property is nullable
 * so that absent data stays null rather than taking a default.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.baseinfo

interface BusinessBaseInfo {
    val mQualificationInfoTitle: String?
    val mCompanyName: String?
    val mEstablishedTime: String?
    val mLegalPerson: String?
    val mRegisteredCapital: String?
    val mLicensePicList: List<String>?
    val mBusinessTime: String?
    val mBrandNumber: String?
    val mBrandIntroduce: String?
    val mBrandBusinessScope: List<String>?
    val mBrandTM: List<String>?
}
