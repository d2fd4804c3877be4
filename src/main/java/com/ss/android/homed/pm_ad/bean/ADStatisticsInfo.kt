/*
 * Serializable counts of diggs, repins and comments, kept as strings.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADStatisticsInfo: Serializable {
    var mDiggCount: String? = null
    var mRepinCount: String? = null
    var mCommentCount: String? = null
}
