package com.ss.android.homed.uikit.commonadapter.callback

import android.content.Context
import android.view.ViewGroup
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder

/**
 * Implementations must return a holder for every view type the adapter reports, including the
 * reserved header, footer and loading types.
 */
public interface HolderFactory {
    /**
     * 创建对应的ItemViewHolder
     * @param context 上下文
     * @param parent 所属的ViewGroup
     * @param viewType 当前holder对应的ViewType
     * @return 对应ViewType的ViewHolder
     */
    public fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): ItemViewHolder<*>?
}
