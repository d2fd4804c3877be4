/*
 * Serializable pair of a dislike entry's name and open URL.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADDislike:Serializable {
    var mOpenUrl: String? = null
    var mName: String? = null
}
