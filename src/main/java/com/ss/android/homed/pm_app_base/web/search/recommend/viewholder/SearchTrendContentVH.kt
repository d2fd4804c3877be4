/*
 * Base view holder for ranked trend cards. bindData writes the 1-based rank, colours it, and wires
 * a click that opens the entry's url and logs a click event. onViewAttachedToWindow logs a show
 * event. Both events take their card name, button name, label and key from mCardKind and from the
 * entry cached in trend by the last bindData. For that reason, setCardKind, setRank and
 * setListener need to be called before bindData and before the view attaches. Subclasses override
 * bindData, call super first, then fill their own views from the same entry.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendAdapter
import com.evsaria.android.utils.FontUtil
import kotlinx.android.extensions.LayoutContainer

open class SearchTrendContentVH(parent: ViewGroup, layout: Int) : VBaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)),LayoutContainer {

    override val containerView: View = itemView

    private var mListener: SearchTrendAdapter.AdapterClick? = null

    /**
     * Chooses the names and fields used in tracking: 0 is company, 1 is search trend, 2 is
     * designer and 3 is hot topic. Any other value yields empty strings.
     */
    private var mCardKind: Int = 0

    /**
     * This rank is reported in events. It is separate from the displayed rank, which comes from
     * the bind position.
     */
    private var mRank: Int = 0

    /**
     * Holds the entry from the latest bindData, which the tracking getters read.
     */
    private var trend: EntryItem2? = null

    fun setListener(listener: SearchTrendAdapter.AdapterClick?) {
        this.mListener = listener
    }

    fun getListener(): SearchTrendAdapter.AdapterClick? = mListener

    fun setCardKind(index: Int) {
        mCardKind = index
    }

    fun getCardKind(): Int = mCardKind

    fun setRank(rank: Int) {
        this.mRank = rank
    }

    fun getRank(): Int = mRank

    open fun bindData(position: Int, entry: EntryItem2?) {

        if (PatchProxy.proxy(arrayOf(position, entry), this, quickRedirect, false, 43195).isSupported) {
            return
        }
        val tvRank = containerView?.findViewById<TextView>(R.id.tv_rank)
        // Position is 0-based. For example, position 0 shows 1, and position 2 shows 3 in the
        // highlight colour.
        val rank = position + 1
        this.trend = entry
        tvRank?.text = rank.toString()
        // Ranks 1 to 3 get the highlight colour. Position 3, shown as 4, and every later position
        // get the normal colour.
        if (rank < 4) {
            containerView?.context?.resources?.getColor(R.color.color_e23d2d)?.run {
                tvRank?.setTextColor(this)
            }
        } else {
            containerView?.context?.resources?.getColor(R.color.color_565A77)
                ?.run {
                    tvRank?.setTextColor(this)
                }
        }
        FontUtil.applyDinBold(tvRank)
        // jumpUrl is used whenever it is non-null. An empty jumpUrl does not fall back to
        // displayUrl, so it disables the click.
        val clickUrl = entry?.jumpUrl ?: entry?.displayUrl
        // With no usable url no listener is set, and a listener from an earlier bind of this
        // recycled view is cleared.
        if (!clickUrl.isNullOrEmpty()) {
            containerView.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 43190).isSupported) {
                            return
                        }
                        getListener()?.run {
                            // entry!! cannot be null here, because clickUrl was derived from entry
                            // and is non-empty.
                            onEntryClick(entry!!, clickUrl)
                        }
                        getListener()?.run {
                            // The position here is the one captured at bind time. The show event
                            // uses adapterPosition at attach time instead.
                            onClick("page_search",
                                getCardName(), getRank().toString(), position.toString(),
                                getButtonName(), getTrackLabel().orEmpty(), getTrackKey().orEmpty()
                            )
                        }
                    }
                })
            }
        } else {
            containerView.setOnClickListener(null)
        }
    }

    private fun getCardName(): String {

        return when (mCardKind) {
            0 -> "local_company_card"  // 本地公司
            1 -> "local_search_trend_card" //本地搜索热门话题
            2 -> "local_designer_card" //本地设计师
            3 -> "hot_topic_card"// 搜索热门-话题
            else -> ""
        }
    }

    private fun getButtonName(): String {

        return when (mCardKind) {
            0 -> "btn_local_company"
            1 -> "btn_local_search_trend"
            2 -> "btn_local_designer"
            3 -> "btn_hot_topic"
            else -> ""
        }
    }

    /**
     * The label is the entry name for kinds 0, 2 and 3, and keyWord for kind 1. A patch redirect
     * can return its own value instead.
     */
    private fun getTrackLabel(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 43197)
        if (result.isSupported) {
            return result.result as String?
        }
        return when (mCardKind) {
            0 -> {
                trend?.name
            }
            1 -> {
                trend?.keyWord
            }
            2 -> {
                trend?.name
            }
            3 -> {
                trend?.name
            }
            else -> ""
        }
    }

    /**
     * The key is userId for the company and designer kinds, keyWord for kind 1, and tid for the
     * hot-topic kind.
     */
    private fun getTrackKey(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 43196)
        if (result.isSupported) {
            return result.result as String?
        }
        return when (mCardKind) {
            0 -> {
                trend?.userId
            }
            1 -> {
                trend?.keyWord
            }
            2 -> {
                trend?.userId
            }
            3 -> {
                trend?.tid
            }
            else -> ""
        }
    }

    /**
     * This fires on every attach, so a card scrolled off and back logs another show. With no
     * listener set, nothing is sent.
     */
    override fun onViewAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 43199).isSupported) {
            return
        }
        super.onViewAttachedToWindow()
        val position = this.adapterPosition
        mListener?.run {
            onShow("page_search",
                getCardName(), this@SearchTrendContentVH.mRank.toString(), position.toString(),
                getButtonName(), getTrackLabel().orEmpty(), getTrackKey().orEmpty())
        }
    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }
}
