/*
 * Immutable holder that implements BusinessBaseInfo by storing each constructor argument as its
 * property; being internal, it can only be built inside this module, as BusinessBaseInfoParser
 * does.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.baseinfo

internal class BusinessBaseInfoImpl(
    override val mQualificationInfoTitle: String?,
    override val mCompanyName: String?,
    override val mEstablishedTime: String?,
    override val mLegalPerson: String?,
    override val mRegisteredCapital: String?,
    override val mLicensePicList: List<String>?,
    override val mBusinessTime: String?,
    override val mBrandNumber: String?,
    override val mBrandIntroduce: String?,
    override val mBrandBusinessScope: List<String>?,
    override val mBrandTM: List<String>?
) : BusinessBaseInfo
