/*
 * Holds a rank list that stays null until something assigns it.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.helper

import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankList

class RankHolder {
    var rankInfo: RankList? = null
}
