/*
 * Inflates one tab title and styles it by position and selection state. A selected tab gets its
 * own color and fake-bold text. Every tab after the first gets horizontal padding.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomeSlideTabData
import com.ss.android.homed.uikit.tablayout.SlidingTabLayoutV2
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.socialbase.appdownloader.DisplayUtils

class TabViewHolder(parent: ViewGroup) : SlidingTabLayoutV2.TabViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(2131493353, parent, false)
) {

    private val tabTv: SSTextView = mTabView.findViewById(2131296841)!!

    /**
     * Expects i to be a valid index into list. A null list leaves the view exactly as it was.
     */
    fun bind(list: MutableList<HomeSlideTabData>?, i: Int, isSelected: Boolean) {
        list ?: return
        tabTv.text = list[i].getTabName()
        tabTv.textSize = 16f
        if (isSelected) {
            tabTv.setTextColor(ContextCompat.getColor(tabTv.context, 2131100369))
            tabTv.paint.isFakeBoldText = true
        } else {
            tabTv.setTextColor(ContextCompat.getColor(tabTv.context, 2131100367))
            // Bold is cleared explicitly because a recycled holder may still carry the selected
            // styling.
            tabTv.paint.isFakeBoldText = false
        }
        //第一个不设置, 后续设置左右间距28
        if (i > 0) {
            // The 28 dp is converted to pixels for the screen density, so the gap looks the same
            // on every device.
            val padding = DisplayUtils.dp2px(mTabView.context, 28f)
            tabTv.setPadding(padding, 0, padding, 0)
        }
    }
}
