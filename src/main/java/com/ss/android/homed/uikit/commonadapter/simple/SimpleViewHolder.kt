/*
 * Item holder with no bind work that memoizes findViewInRoot results per id in a lazily created
 * map.
 */
package com.ss.android.homed.uikit.commonadapter.simple

import android.view.View
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder

class SimpleViewHolder(itemView: View) : ItemViewHolder<Any>(itemView){

    private var viewCache: HashMap<Int, View?>? = null
    override fun findViewInRoot(id: Int): View? {
        if(viewCache == null){
            viewCache = HashMap()
        }
        var pView = viewCache!![id]
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call. With no containerView, nothing is cached.
        if(pView == null){
            val root = containerView ?: return null
            pView = root.findViewById(id)
            viewCache!![id] = pView
        }
        return pView
    }

    override fun bind(data: Any, position: Int, payloads: List<Any>?) {
    }


}
