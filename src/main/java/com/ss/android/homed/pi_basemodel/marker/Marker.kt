package com.ss.android.homed.pi_basemodel.marker

/**
 * A content-score request: the page (activity key) it comes from, the group and feed type it is
 * about, and the progress, which may be updated later.
 */
interface Marker {
    val mFromActivityKey: String?
    val mGroupId: String?
    val mFeedType: String?
    var mProgress: String?
}
