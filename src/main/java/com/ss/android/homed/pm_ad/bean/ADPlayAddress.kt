/*
 * Serializable play address made of a URL, a URI and a list of URLs.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ADPlayAddress: Serializable {
    var mUrl: String? = null
    var mUri: String? = null
    var mUrlList: Array<String>? = null
}
