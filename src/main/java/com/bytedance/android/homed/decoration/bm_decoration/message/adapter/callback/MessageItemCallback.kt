package com.bytedance.android.homed.decoration.bm_decoration.message.adapter.callback

import android.content.Context
import com.bytedance.android.homed.decoration.bm_decoration.message.data.item.SystemMessageItemWrapper
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback

/** What a system-message row tells the page: it was clicked, or it was bound (shown). */
interface MessageItemCallback : HolderCallback {
    fun onMessageClick(context: Context?, uiItem: SystemMessageItemWrapper)

    fun onMessageBound(uiItem: SystemMessageItemWrapper)
}
