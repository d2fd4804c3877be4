/*
 * Compares two ChooserModelImpl lists for DiffUtil, using id for item identity and selectNum for
 * content. It returns a Bundle payload holding only the new select number.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl

/**
 * 媒体列表的差量刷新
 *
 * @param oldData 旧的媒体列表
 * @param newData 新的媒体列表
 */
class MediaListDiffCallBack(
    private val oldData: List<ChooserModelImpl?>,
    private val newData: List<ChooserModelImpl?>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two null entries count as the same item, since both ids are null.
        return oldData[oldItemPosition]?.id == newData[newItemPosition]?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only selectNum is compared, so changes to other fields of an item with the same id cause
        // no rebind.
        return oldData[oldItemPosition]?.selectNum == newData[newItemPosition]?.selectNum
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Bundle? {
        return Bundle().apply {
            if (oldData[oldItemPosition]?.selectNum != newData[newItemPosition]?.selectNum) {
                // A null new entry stores -1.
                putInt(SELECT_CHANGE, newData[newItemPosition]?.selectNum ?: -1)
            }
        }.let {
            // An empty bundle becomes null, which RecyclerView treats as a full bind instead of a
            // partial one.
            if (it.size() == 0) null else it
        }
    }

    companion object {
        // 选中序号变化的 payload key
        private const val SELECT_CHANGE = "select_change"
    }
}
