/*
 * Describes an activity card block: its card list, optional brand entity, and fixed-count display
 * settings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

interface ActivityCardInfo {

    val cards: CardList

    val entity: BrandInfo?

    val invisibleCount: Int

    var isOnlyShowFixedCount: Boolean
}
