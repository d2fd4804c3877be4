/*
 * Plain holder for what a merchant business page shows: header images, several single action
 * buttons plus a list of buttons, the nested base, service, notes and store-view sections, and the
 * tab titles. Every field except mTabList may be null; mTabList is never null but may be empty.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business

import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.baseinfo.BusinessBaseInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model.BusinessDetail
import com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model.IInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.storeinfo.StoreInfoTitle

class BusinessInfo(
    val avatarUrl: String?,
    val firstPic: String?,
    val phoneButton: RankedItem?,
    val imButton: RankedItem?,
    val button: RankedItem?,
    val evaluateButton: RankedItem?,
    val buttonList: List<RankedItem>?,
    val baseInfo: BusinessBaseInfo?,
    val serviceInfo: BusinessDetail?,
    val merchantNotes: IInfo?,
    val shopRealView: StoreInfoTitle?,
    val mTabList: List<String>
)
