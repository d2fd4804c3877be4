/*
 * Fallback item holder that builds its view from R.layout.view_item_empty, binds nothing and
 * caches findViewInRoot results per id.
 */
package com.ss.android.homed.uikit.commonadapter.simple

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.uikit.R
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder

/**
 * 绑定空布局的ViewHolder
 */
class UnKnowViewHolder(context: Context, parent: ViewGroup?) : ItemViewHolder<Any>(context, parent, R.layout.view_item_empty) {

    private var viewCache: HashMap<Int, View?>? = null
    override fun findViewInRoot(id: Int): View? {
        if(viewCache == null){
            viewCache = HashMap()
        }
        var pView = viewCache!![id]
        if(pView == null){
            // Without a containerView the lookup returns null before touching the cache, so a
            // later call that has a root still searches the view tree.
            val root = containerView ?: return null
            pView = root.findViewById(id)
            viewCache!![id] = pView
        }
        return pView
    }



    override fun bind(data: Any, position: Int, payloads: List<Any>?) {
    }

}
