/*
 * An ArrayList of UserInfo that can also be handled as ICacheData. The size getter and the lookup
 * and removal members each consult PatchProxy with the shared changeQuickRedirect and a fixed
 * method number. They return the patched value when it reports isSupported and otherwise defer to
 * ArrayList. contains, indexOf and lastIndexOf rely on UserInfo.equals, so they match entries by
 * content rather than by identity.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class UserInfoList : ArrayList<UserInfo>(), ICacheData {

    override val size: Int
        get() {
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49631).run { if (isSupported) return result as Int }
            return super.size
        }

    /**
     * An entry that differs from the argument only in its tag fields still counts as contained.
     */
    override operator fun contains(`object`: UserInfo): Boolean {
        PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 49628).run { if (isSupported) return result as Boolean }
        return super.contains(`object`)
    }

    override fun indexOf(element: UserInfo): Int {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49625).run { if (isSupported) return result as Int }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UserInfo): Int {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49630).run { if (isSupported) return result as Int }
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): UserInfo {
        PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 49622).run { if (isSupported) return result as UserInfo }
        return super.removeAt(index)
    }

    /**
     * Removes only the first content-equal entry, so any later duplicates stay in the list.
     */
    override fun remove(element: UserInfo): Boolean {
        PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 49632).run { if (isSupported) return result as Boolean }
        return super.remove(element)
    }

    companion object {

        // 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
