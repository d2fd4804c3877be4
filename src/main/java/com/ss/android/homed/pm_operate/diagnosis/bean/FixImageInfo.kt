/*
 * Subclasses ImageInfo so that two images count as equal whenever their mUri values match,
 * whatever their URL list, width or height.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.image.ImageInfo

/**
 * @Description 这里使用 uri 来比较 ImageInfo 的相等性
 */
class FixImageInfo : ImageInfo {
    constructor(uri: String?, urlList: String?, width: Int, height: Int) : super(uri, urlList, width, height)

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49549)
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        if (other !is FixImageInfo) return false
        // TextUtils.equals treats two null URIs as equal and a null against a non-null URI as
        // unequal, so images without a URI all match each other.
        if (!TextUtils.equals(mUri, other.mUri)) return false
        return true
    }
   companion object {
       @JvmField
       var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
