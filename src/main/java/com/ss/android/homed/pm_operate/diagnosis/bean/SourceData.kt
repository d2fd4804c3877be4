/*
 * A growable list of UploadInfo entries that also satisfies the UploadInfoList type, with its
 * storage and behavior inherited from ArrayList. The size getter and the lookup and removal
 * members each ask PatchProxy first. They pass their arguments, the instance, the shared
 * changeQuickRedirect and a fixed method number, and return the patched result only when it
 * reports isSupported. Otherwise they fall through to the ArrayList implementation, so without a
 * supported patch the list behaves like a plain ArrayList.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList

class SourceData : UploadInfoList<UploadInfo>, ArrayList<UploadInfo>() {

    override val size: Int
        get() {
            // The patched result is cast to Int unchecked, so a patch returning another type
            // throws ClassCastException here instead of falling back.
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49618).run { if (isSupported) return result as Int }
            return super.size
        }

    override operator fun contains(`object`: UploadInfo): Boolean {
        PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 49619).run { if (isSupported) return result as Boolean }
        return super.contains(`object`)
    }

    override fun indexOf(element: UploadInfo): Int {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49611).run { if (isSupported) return result as Int }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UploadInfo): Int {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49617).run { if (isSupported) return result as Int }
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): UploadInfo {
        PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 49608).run { if (isSupported) return result as UploadInfo }
        // With no supported patch, an index outside 0 until size throws IndexOutOfBoundsException
        // from ArrayList.
        return super.removeAt(index)
    }

    override fun remove(element: UploadInfo): Boolean {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49609).run { if (isSupported) return result as Boolean }
        return super.remove(element)
    }

    companion object {

        // 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
