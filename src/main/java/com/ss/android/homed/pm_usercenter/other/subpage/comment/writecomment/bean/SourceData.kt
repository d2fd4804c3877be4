/*
 * A mutable list of upload items that also serves as an UploadInfoList, so it can be passed
 * wherever that interface is expected. Only its two removal methods are overridden. Each asks the
 * hotfix proxy first and otherwise hands the work to ArrayList.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList

/**
 * @Description 功能描述，媒体数据列表
 */
internal class SourceData: ArrayList<UploadInfo>(), UploadInfoList<UploadInfo> {

    companion object {
        // 热修复使用的重定向入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Removes the first element that is equal to the argument. It returns false and leaves the
     * list unchanged when no such element exists.
     */
    override fun remove(element: UploadInfo): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59055)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }

    /**
     * Removes by position and returns the removed item. An index outside 0 until size makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): UploadInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 59054)
        if (result.isSupported) {
            return result.result as UploadInfo
        }
        return super.removeAt(index)
    }
}
