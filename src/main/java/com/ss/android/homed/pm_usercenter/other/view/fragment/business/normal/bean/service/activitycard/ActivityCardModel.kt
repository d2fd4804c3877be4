/*
 * Holds one parsed activity card block. The fixed-count flag starts false and can change later,
 * while invisibleCount defaults to 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

class ActivityCardModel(
    override val entity: BrandInfo?,
    override val cards: CardList,
    override var isOnlyShowFixedCount: Boolean = false,
    override val invisibleCount: Int = 2,
) : ActivityCardInfo
