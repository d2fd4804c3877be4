/*
 * Binds a TopicItem into a creator-center card with a title row and a horizontal list. bind looks
 * up the item for the position and, by the first payload, rebinds only the title click
 * (just_data), the title texts plus the click (light_ui), or everything including the list (any
 * other payload). bind sets RankTitleHolder's public views directly. The list's
 * CreatorCenterRankListAdapter is created on the first full bind and reused after that. bind first
 * calls PatchProxy.proxy with quickRedirect and an id, and returns when the result reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.CreatorCenterRankListAdapter
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem

class HomeRankViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.creator_center_home_item_rank) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    val titleHolder: RankTitleHolder
    val listHolder: RankListHolder

    init {
        titleHolder = itemView.findViewById<ViewGroup>(R.id.layout_title)!!.let {
            RankTitleHolder(it)
        }
        // Unlike layout_title, list_container is not asserted non-null, so a layout without it
        // gives a RankListHolder with a null RecyclerView, and full binds then leave the list
        // unset.
        listHolder = itemView.findViewById<RecyclerView>(R.id.list_container).let {
            RankListHolder(it)
        }
    }

    override fun bind(position: Int, data: CreatorListBuilder?, payloads: List<Any>?, listener: ItemActionListener?) {
        if (PatchProxy.proxy(arrayOf(position, data, payloads, listener), this, quickRedirect, false, 53203).isSupported) {
            return
        }
        val item = data?.getItemOfType(position, TopicItem::class)
        if (item != null) {
            // The first payload decides how much of the item is rebound
            when (payloads?.takeIf { it.isNotEmpty() }?.get(0)) {
                "just_data" -> {
                    // Only the click listener is replaced, so that it captures the current item
                    // and position.
                    titleHolder.clickView?.setOnClickListener(RankTitleHolder.RankTitleClickListener(listener, item, position))
                }
                "light_ui" -> {
                    titleHolder.titleView!!.text = item.getTopicTitle()
                    titleHolder.moreView!!.text = item.getDescription()
                    titleHolder.clickView?.setOnClickListener(RankTitleHolder.RankTitleClickListener(listener, item, position))
                }
                else -> {
                    titleHolder.titleView!!.text = item.getTopicTitle()
                    titleHolder.moreView!!.text = item.getDescription()
                    titleHolder.clickView?.setOnClickListener(RankTitleHolder.RankTitleClickListener(listener, item, position))
                    val recyclerView = listHolder.recyclerView
                    // The adapter is created on the first full bind. Later full binds pass the
                    // current listener and item to the existing adapter and ask it to redraw.
                    if (recyclerView?.adapter == null) {
                        val adapter = CreatorCenterRankListAdapter()
                        adapter.setItemActionListener(listener)
                        adapter.setRankData(item)
                        // The layout manager is set only here, once, and makes the list scroll
                        // horizontally.
                        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context, RecyclerView.HORIZONTAL, false)
                        recyclerView?.adapter = adapter
                    } else {
                        (recyclerView.adapter as? CreatorCenterRankListAdapter)?.let {
                            it.setItemActionListener(listener)
                            it.setRankData(item)
                        }
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Fields are public so that bind can set them; titleView and moreView are asserted non-null
     * there, while clickView may be absent and is then left without a listener.
     */
    class RankTitleHolder(private val layout: ViewGroup) {

        val titleView = layout.findViewById<TextView>(R.id.title)
        val moreView = layout.findViewById<TextView>(R.id.more)
        val clickView: View? = layout.findViewById(R.id.click_view)

        class RankTitleClickListener(private val listener: ItemActionListener?,
                                     private val item: TopicItem?,
                                     private val position: Int) : View.OnClickListener {

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 53199).isSupported) {
                    return
                }
                // A title click reports onGroupShown with the captured item and position.
                listener?.onGroupShown(item, position)
            }
        }
    }

    class RankListHolder(val recyclerView: RecyclerView?)
}
