/*
 * A serializable list of OpptyLabel that carries a title, a params string and a selected position
 * alongside its items. Each overridden query or removal first calls PatchProxy with its own id and
 * returns that result when it is supported; otherwise it falls through to ArrayList. The extra
 * fields are plain properties that no removal here touches, so mSelectedPos can point at a shifted
 * or vanished item unless the caller updates it.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import java.io.Serializable

class OpptyLabelList : ArrayList<OpptyLabel>(), Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at -1, which indexes no item, so check it before using it as a position.
     */
    var mSelectedPos = -1

    var mTitle: String? = null

    var mParams: String? = null

    override fun contains(`object`: OpptyLabel): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 44120)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.contains(`object`)

    }

    override val size: Int
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 44121)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Int
            } else super.size

        }

    override fun indexOf(`object`: OpptyLabel): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 44112)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else super.indexOf(`object`)

    }

    override fun lastIndexOf(`object`: OpptyLabel): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 44115)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else super.lastIndexOf(`object`)

    }

    override fun remove(`object`: OpptyLabel): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 44111)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.remove(`object`)

    }

    /**
     * When no proxied result applies, ArrayList throws IndexOutOfBoundsException for a location
     * outside 0 until size.
     */
    override fun removeAt(location: Int): OpptyLabel {
        val patchProxyResult = PatchProxy.proxy(arrayOf(location), this, changeQuickRedirect, false, 44122)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as OpptyLabel
        } else super.removeAt(location)

    }

}
