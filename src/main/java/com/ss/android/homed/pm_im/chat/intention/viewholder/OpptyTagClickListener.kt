/*
 * Callback through which OpptyGroupViewHolder reports a tapped label together with the list it
 * belongs to; the holder only calls it when its callback implements this interface.
 */
package com.ss.android.homed.pm_im.chat.intention.viewholder

import com.ss.android.homed.pm_im.bean.OpptyLabel
import com.ss.android.homed.pm_im.bean.OpptyLabelList
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback

interface OpptyTagClickListener : HolderCallback {

    fun onLabelClick(label: OpptyLabel, labelList: OpptyLabelList)

}
