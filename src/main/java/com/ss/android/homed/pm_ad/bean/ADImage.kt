/*
 * Serializable image record that serves its fields to ImageUrlUtil as an image source.
 */
package com.ss.android.homed.pm_ad.bean

import com.evsaria.android.utils.common.ImageUrlUtil
import java.io.Serializable

class ADImage: ImageUrlUtil.ImageSource, Serializable {
    var mUrl: String? = null
    var mUri: String? = null
    var mWidth: Int = 0
    var mHeight: Int = 0
    /**
     * mUrlList is not exposed by any getter in this class.
     */
    var mUrlList: String? = null



    override fun getUrl(): String? = mUrl

    override fun getUri(): String?  = mUri

    /**
     * Both dynamic URL getters return mUrl and no CDN hosts are offered, so callers always get the
     * same address.
     */
    override fun getDynamicUrl(): String? = mUrl

    override fun getBackupDynamicUrl(): String? = mUrl

    override fun getCdnHosts(): Array<String>? = null

    override fun getWidth(): Int = mWidth

    override fun getHeight(): Int = mHeight
}
