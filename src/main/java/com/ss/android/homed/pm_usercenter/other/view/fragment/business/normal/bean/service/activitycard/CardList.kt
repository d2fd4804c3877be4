/*
 * A list of activity cards that also exposes its backing card list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo as ActivityCard

interface CardList : List<ActivityCard> {

    val cards: List<ActivityCard>
}
