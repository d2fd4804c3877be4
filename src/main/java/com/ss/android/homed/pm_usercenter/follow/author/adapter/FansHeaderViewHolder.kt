/*
 * Binds one header row that shows fan counts for four tabs, each looked up by key in a
 * PlatformFanList. fill runs one shared lambda per tab, and the lambda sets that tab's row
 * visibility, count text and click handling. getView finds the child views by id and caches them
 * for this holder.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.bean.AppTab
import com.ss.android.homed.pm_usercenter.bean.PlatformFanList
import kotlinx.android.extensions.LayoutContainer

/**
 *@Description 功能描述: 抖音粉丝，头条粉丝，homed粉丝记录以及相关交互
 */
class FansHeaderViewHolder(viewGroup: ViewGroup): VBaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_fans_header, viewGroup, false)), LayoutContainer {

    override val containerView: View?
        get() = itemView

    fun fill(fansInfo: PlatformFanList, fansLayoutClickListener: FansLayoutClickListener?) {
        // The homed row is always visible and never gets a click listener. Each other row is
        // visible and clickable only when its tab has a positive totalCount.
        val bindFans: (fanInfo: AppTab?, layout: ViewGroup, textView: TextView, isHomedFans: Boolean) -> Unit = { fanInfo, layout, textView, isHomedFans ->
            if (isHomedFans) {
                layout.visibility = View.VISIBLE
                // Reads mCount rather than totalCount, and a missing tab or a negative count shows
                // "0".
                textView.text = if (fanInfo == null || fanInfo.mCount < 0) "0" else UserCenterUtils.formatCountWithZero(fanInfo.mCount)
            } else {
                // For example, a totalCount of 0 hides the row. A totalCount of 1200 shows
                // formatCountWithZero(1200), and a tap on the row passes that AppTab to the
                // listener.
                if (fanInfo == null || fanInfo.totalCount <= 0) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                    textView.text = UserCenterUtils.formatCountWithZero(fanInfo.totalCount)
                    layout.setOnClickListener(View.OnClickListener {
                        fansLayoutClickListener?.onFansClick(fanInfo)
                    })
                }
            }
        }
        val homedFanInfo = fansInfo.findFanByTab("homed")
        val toutiaoInfo = fansInfo.findFanByTab("toutiao")
        val awemeInfo = fansInfo.findFanByTab("aweme")
        val xiguaInfo = fansInfo.findFanByTab("xigua")
        // Each layout id and text id must exist in item_fans_header, because casting a null
        // getView result throws.
        bindFans(toutiaoInfo, getView(R.id.layout_toutiao) as ConstraintLayout, getView(R.id.text_toutiao_fans_count) as TextView, false)
        bindFans(awemeInfo, getView(R.id.layout_douyin) as ConstraintLayout, getView(R.id.text_douyin_fans_count) as TextView, false)
        bindFans(xiguaInfo, getView(R.id.layout_xigua) as ConstraintLayout, getView(R.id.text_xigua_fans_count) as TextView, false)
        bindFans(homedFanInfo, getView(R.id.layout_zxb) as ConstraintLayout, getView(R.id.text_zxb_fans_count) as TextView, true)
    }

    private var viewCache: HashMap<Int?, View?>? = null
    /**
     * Looks up each id once with findViewById and keeps the result in viewCache. An id that found
     * nothing is stored as null and is searched again on the next call.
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
