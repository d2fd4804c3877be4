/*
 * Renders one creator-works tab as a text label showing an article type's name followed by its
 * total in parentheses, and colors the text by selection state. It overrides the cached
 * findViewById with its own cache over the same tab view.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType

class CreatorWorksTitleViewHolder(parent: ViewGroup) : TabViewHolder(LayoutInflater.from(parent.context).inflate(2131494028, parent, false)) {

    // 2131298921 is the tab title text view
    override fun bind(data: Array<out ArticleType?>?, position: Int, itemSelected: Boolean) {
        // A null array or an out-of-range position leaves the tab unchanged; for example, position
        // 3 with a 3-element array returns early.
        val model =  data?.getOrNull(position) ?: return
        (findViewById(2131298921) as TextView).text = "${model.name}(${model.total})"
        (findViewById(2131298921) as TextView).setTextColor(if (itemSelected) 0xFF3E72F9.toInt() else 0xFF222222.toInt())

    }

    private var viewCache:HashMap<Int, View?>? = null

    /**
     * A view that is not found is stored as null and still counts as a miss, so that id is
     * searched again on every call.
     */
    override fun findViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var cacheView = viewCache!![viewId]
        if (cacheView == null) {
            cacheView = mTabView.findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }
}
