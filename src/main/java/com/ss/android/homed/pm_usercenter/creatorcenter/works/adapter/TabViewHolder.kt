/*
 * Base tab holder for the creator-works tab strip: subclasses override bind to fill the tab from
 * the article array, and findViewById memoizes lookups inside the tab view.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter

import android.view.View
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.uikit.tablayout.SlidingTabLayout

open class TabViewHolder(tabView: View) : SlidingTabLayout.TabViewHolder(tabView) {

    private var viewCache:HashMap<Int, View?>? = null

    // looks up views inside the tab view and caches them by id
    open fun findViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var cacheView = viewCache!![viewId]
        // A null result is stored but still counts as a miss, so a missing id is searched again on
        // each call.
        if (cacheView == null) {
            cacheView = mTabView.findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }

    /**
     * Does nothing here; the tab stays blank unless a subclass overrides this method.
     */
    open fun bind(data: Array<out ArticleType?>?, position: Int, itemSelected: Boolean) {

    }
}
