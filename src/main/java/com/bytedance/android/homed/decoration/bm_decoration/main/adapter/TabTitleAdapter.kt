/*
 * Builds and binds the title views of a sliding tab strip from a tab list that the caller must set
 * separately through setTabList.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.adapter

import android.view.ViewGroup
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomeSlideTabData
import com.ss.android.homed.uikit.tablayout.SlidingTabLayoutV2

class TabTitleAdapter : SlidingTabLayoutV2.TabAdapter() {

    /**
     * Stored as the same list reference the caller passed in. While it is null, the view holder
     * skips binding, so tabs keep their inflated text.
     */
    private var tabList: MutableList<HomeSlideTabData>? = null

    override fun createTabView(parent: ViewGroup, i: Int): TabViewHolder {
        return TabViewHolder(parent)
    }

    override fun bindTabView(viewHolder: SlidingTabLayoutV2.TabViewHolder, i: Int, isSelected: Boolean) {
        (viewHolder as? TabViewHolder)?.bind(tabList, i, isSelected)
    }


    fun setTabList(tabList: MutableList<HomeSlideTabData>?) {
        this.tabList = tabList
    }
}
