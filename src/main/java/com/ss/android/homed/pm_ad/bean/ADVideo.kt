/*
 * Serializable video record holding ids, size, duration, cover image, play mode, play address and
 * type.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADVideo: Serializable {
    var mId: String? = null
    var mGroupId: String? = null
    var mWidth: Int = 0
    var mHeight: Int = 0
    var mDuration: Int = 0
    var mCover: ADImage? = null
    var mPlayMode: Int = 0
    var mIsExternal: Boolean = false
    var mPlayAddress: ADPlayAddress? = null
    var mType: String? = null
}
