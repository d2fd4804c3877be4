/*
 * AdvisoryInfo that also carries an integer rank.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo

interface RankedItem : AdvisoryInfo{
    val rank : Int
}
