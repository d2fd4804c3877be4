/*
 * Compares two comment card groups for list diffing. A null group counts as empty, items match by
 * evaluateId, and their contents match by equality.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.evsaria.android.uikit.recyclerview.diff.DiffCallback

class CommentDiffAdapter(private val oldList: CommentCardGroup?, private val newList: CommentCardGroup?) : DiffCallback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        // If both cards have a null evaluateId, they compare as the same item, because null equals
        // null here.
        return oldList?.get(oldItem)?.evaluateId == newList?.get(newItem)?.evaluateId
    }

    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldList?.get(oldItem) == newList?.get(newItem)
    }
}
