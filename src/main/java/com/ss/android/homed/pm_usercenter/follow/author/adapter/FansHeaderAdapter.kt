/*
 * Supplies a one-item header section to a vlayout DelegateAdapter, showing fan counts per
 * platform. setFansInfo stores a PlatformFanList, and getItemCount uses it to decide whether the
 * header exists. onBindViewHolder passes the same list and the click listener to
 * FansHeaderViewHolder.fill.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.bean.AppTab
import com.ss.android.homed.pm_usercenter.bean.PlatformFanList

/**
 *@Description 功能描述: 这里只负责视图展示相关代码
 */
class FansHeaderAdapter(private val clickListener: FansLayoutClickListener?) : DelegateAdapter.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Null until setFansInfo is called, and while it is null the header has no item.
     */
    private var fansInfo: PlatformFanList? = null

    /**
     * Only stores the list and sends no notification, so the next getItemCount and bind read the
     * new value.
     */
    fun setFansInfo(fansInfo: PlatformFanList?) {
        this.fansInfo = fansInfo
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createFansHeaderViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindFansHeader(viewHolder as FansHeaderViewHolder, i)
    }

    fun createFansHeaderViewHolder(viewGroup: ViewGroup, i: Int): FansHeaderViewHolder {
        return FansHeaderViewHolder(viewGroup)
    }

    /**
     * Returns 1 when any of the toutiao, aweme or xigua tabs has a totalCount above 0, else 0. The
     * homed tab is not checked, so a list with only homed fans shows no header.
     */
    override fun getItemCount(): Int {
        val hasFans: (fanInfo: AppTab?) -> Boolean = { fanInfo ->
            fanInfo != null && fanInfo.totalCount > 0
        }
        fansInfo?.apply {
            val hasToutiaoFans = hasFans(findFanByTab("toutiao"))
            val hasAwemeFans = hasFans(findFanByTab("aweme"))
            val hasXiguaFans = hasFans(findFanByTab("xigua"))

            return if (hasToutiaoFans || hasAwemeFans || hasXiguaFans) 1 else 0
        }
        return 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * With no fansInfo the holder is left as it was.
     */
    fun bindFansHeader(holder: FansHeaderViewHolder, i: Int) {
        fansInfo?.apply {
            holder.fill(this, clickListener)
        }
    }
}
