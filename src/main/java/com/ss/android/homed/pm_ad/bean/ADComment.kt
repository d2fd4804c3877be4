/*
 * Serializable holder for an ad comment's display fields; its date defaults to the creation day as
 * month-day.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class ADComment:Serializable {
    var mUserName: String? = null
    var mAvatarUrl: String? = null
    var mDate: String = SimpleDateFormat("MM-dd").format(Date())
    var mDetailUrl: String? = null
    var mAdTitle: String? = null
    var mIsAuthor: Boolean = false
}
