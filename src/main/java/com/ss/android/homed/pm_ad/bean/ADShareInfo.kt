/*
 * Serializable share data: title, description, icon URL and target URL.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADShareInfo: Serializable {
    var mTitle: String? = null
    var mDesc: String? = null
    var mIconUrl: String? = null
    var mUrl: String? = null
}
