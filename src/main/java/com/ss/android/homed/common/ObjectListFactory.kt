/*
 * Singleton supplier of a new empty ArrayList on each call, unless a PatchProxy result marked
 * supported is returned in its place.
 */
package com.ss.android.homed.common

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ObjectListFactory : () -> ArrayList<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke() : ArrayList<Any> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37229)
        if (result.isSupported) return result.result as ArrayList<Any>
        return ArrayList()
    }
}
