/*
 * Serializable filter word with an id, a name and a selected flag.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADFilterWord: Serializable {
    var mId: String? = null
    var mName: String? = null
    var mIsSelected: Boolean = false
}
