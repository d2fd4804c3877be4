package com.ss.android.homed.pm_usercenter.creatorcenter.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.BaseCreatorViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeClassesViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeErrorViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeHotSelectionViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeMixViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeMyArticleViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.viewholder.HomeRankViewHolder

/**
 * The creator centre list. The rows come from the list builder the view model hands over in
 * onData; each row's view type is its item's view type (0 overview, 1 my works, 2 ranking,
 * 3 hot selection, 4 courses) and any other type shows the error row. Partial rebinds pass the
 * diff payloads on to the holder.
 */
class CreatorCenterAdapter(private val listener: ItemActionListener?) :
    RecyclerView.Adapter<BaseCreatorViewHolder>(), DataCallback<CreatorListBuilder> {

    private var builder: CreatorListBuilder? = null

    override fun onData(data: CreatorListBuilder?) {
        builder = data
    }

    override fun getItemCount(): Int = builder?.getItemCount() ?: 0

    override fun getItemViewType(position: Int): Int = builder?.getItemColumns(position) ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCreatorViewHolder {
        return when (viewType) {
            0 -> HomeMixViewHolder(parent)
            1 -> HomeMyArticleViewHolder(parent)
            2 -> HomeRankViewHolder(parent)
            3 -> HomeHotSelectionViewHolder(parent)
            4 -> HomeClassesViewHolder(parent)
            else -> HomeErrorViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseCreatorViewHolder, position: Int) {
        holder.bind(position, builder, null, listener)
    }

    override fun onBindViewHolder(holder: BaseCreatorViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(position, builder, payloads, listener)
    }
}
