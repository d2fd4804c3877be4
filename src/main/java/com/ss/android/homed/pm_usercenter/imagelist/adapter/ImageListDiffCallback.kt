/*
 * Compares two ImageList snapshots for BaseDiffCallback. A null list counts as size 0, two items
 * are the same when their uri values match, and their contents are the same when the items are
 * equal.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.evsaria.android.uikit.recyclerview.diff.BaseDiffCallback

class ImageListDiffCallback(private val oldList: ImageList?, private val newList: ImageList?) : BaseDiffCallback() {

    override fun getOldSize(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55777)
        if (result.isSupported) {
            return result.result as Int
        }
        return oldList?.size ?: 0
    }

    override fun getNewSize(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55775)
        if (result.isSupported) {
            return result.result as Int
        }
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf(oldPos, newPos), this, changeQuickRedirect, false, 55776)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Example: images with uri "a" at old position 0 and new position 2 match, so the diff can
        // report a move instead of a remove and insert.
        return oldList?.get(oldPos)?.uri == newList?.get(newPos)?.uri
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf(oldPos, newPos), this, changeQuickRedirect, false, 55778)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Relies on the items' equals, so whether a change is detected depends on how ImageList
        // elements define equality.
        return oldList?.get(oldPos) == newList?.get(newPos)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
