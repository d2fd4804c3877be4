/*
 * Holds the empty-state row, whose LoadLayout is switched to its error view with a fixed no-fans
 * message. getView finds child views by id and caches them per holder.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.view.LoadLayout
import kotlinx.android.extensions.LayoutContainer

class FollowEmptyViewHolder(viewGroup: ViewGroup): VBaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_follow_empty, viewGroup, false)), LayoutContainer {

    override val containerView: View?
        get() = itemView

    fun showEmptyState() {
        // Throws if load_layout_follow_staggered is missing from item_follow_empty, because the
        // cast does not accept null.
        val loadLayout = getView(R.id.load_layout_follow_staggered) as LoadLayout
        loadLayout.apply {
            setErrorText("暂无粉丝")
            showErrorView(false)
        }
    }

    private var viewCache: HashMap<Int?, View?>? = null
    /**
     * Uses the same lookup as FansHeaderViewHolder: one findViewById per id, a cached result, and
     * a retry for ids that found nothing.
     */
    fun getView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        viewCache?.let {
            var view = it[i]
            if (view == null) {
                containerView?.let { itemView ->
                    view = itemView.findViewById(i)
                    it[i] = view
                }
            }
            return view
        }
        return null
    }
}
