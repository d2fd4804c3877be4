/*
 * An ArrayList of UploadInfo that also serves as an UploadInfoList. Each overridden lookup, size
 * and removal member first offers the call to PatchProxy under its own id and returns the patched
 * result when isSupported is true; otherwise it defers to ArrayList unchanged. Adding, setting and
 * iterating are inherited without that check.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList

/**
 * 描述: 图片数据
 */
class SourceData : ArrayList<UploadInfo>(), UploadInfoList<UploadInfo> {

    override fun contains(element: UploadInfo): Boolean {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 66325)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.contains(element)
    }

    /**
     * size is a property in Kotlin's List, so the proxy check sits in its getter.
     */
    override val size: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66324)
            if (result.isSupported) {
                return result.result as Int
            }
            return super.size
        }

    override fun indexOf(element: UploadInfo): Int {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 66317)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UploadInfo): Int {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 66323)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.lastIndexOf(element)
    }

    override fun remove(element: UploadInfo): Boolean {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 66315)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }


    /**
     * Removal by position comes here, while removal by element goes through remove above; the
     * index is boxed into the proxy's argument array.
     */
    override fun removeAt(index: Int): UploadInfo {
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 66314)
        if (result.isSupported) {
            return result.result as UploadInfo
        }
        return super.removeAt(index)
    }

    companion object {

        /**
         * Lives in the companion, so one value is shared by all instances and read by every
         * override above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
