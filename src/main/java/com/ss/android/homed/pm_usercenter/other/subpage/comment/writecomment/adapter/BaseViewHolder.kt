/*
 * Base for the comment picture holders: subclasses fill their views in bind from a PublishItem
 * list and position, and findItemView gives them id lookups through a per-holder cache.
 * containerView exposes the item view for the LayoutContainer view extensions.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {

    override val containerView: View?
        get() = rootView

    private val rootView: View = itemView
    /**
     * Created on the first findItemView call, so holders that never look up views allocate no map.
     */
    private var itemViews:HashMap<Int, View?>?=null

    abstract fun bind(list: List<PublishItem>?, position:Int)

    // Looks up child views by id and caches them.
    open fun findItemView(id: Int): View?{
        if(itemViews == null){
            itemViews = HashMap<Int, View?>()
        }
        var view: View? = itemViews?.get(id)
        // A missing id caches null, which reads back as a miss, so such lookups search the view
        // tree each time.
        if(view ==null){
            rootView?.apply {
                view = this.findViewById(id)
                itemViews?.put(id,view)

            }

        }
        return view
    }


}
