/*
 * Tells DiffUtil how an old and a new Features list differ, so a RecyclerView adapter can apply
 * only the changed rows. Each override first offers the call to PatchProxy and returns the patched
 * result when isSupported is true; otherwise it reads the two lists held since construction.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.Features

class ServiceFeatureListDiffCallBack(
    private val oldData: Features,
    private val newData: Features
) : DiffUtil.Callback() {
    /**
     * Positions that DiffUtil later passes to the comparison methods stay below these sizes.
     */
    override fun getOldListSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57775)
        if (result.isSupported) {
            return result.result as Int
        }
        return oldData.size
    }

    override fun getNewListSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57773)
        if (result.isSupported) {
            return result.result as Int
        }
        return newData.size
    }

    /**
     * Identity is plain equality of the elements, the same test areContentsTheSame uses, so an
     * edited element is reported as a removal plus an insertion rather than as a change in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(oldItemPosition, Integer.valueOf(newItemPosition)),
            this,
            changeQuickRedirect,
            false,
            57774
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else oldData[oldItemPosition] == newData[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(oldItemPosition, Integer.valueOf(newItemPosition)),
            this,
            changeQuickRedirect,
            false,
            57776
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else oldData[oldItemPosition] == newData[newItemPosition]
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
