/*
 * Shows one case card in a list row. The holder inflates its layout and styles the tag row and
 * title fonts once, then bindData fills the cover image, text block, recommend label, tags and
 * area tag for the card at a position. Child views come from findChildView, which caches lookups
 * by id, and a tap on the row hands the bound card to the listener given at construction.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.pu_feed_card.follow.view.TagsLayout
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.utils.FontUtil
import com.evsaria.android.utils.common.AppContext2

class RealCaseListHolder(mParent: ViewGroup, mAdapterClick: RealCaseItemClickListener) :
    BaseViewHolder(LayoutInflater.from(mParent.context).inflate(2131493690, mParent, false)) {

    // Child views looked up by id, cached after the first lookup
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Kept public so the nested click listener can reach it through the holder.
     */
    val clickListener = mAdapterClick

    private val titleView: TextView? = itemView.findViewById(R.id.mTitleView)
    private val subtitleView: TextView? = itemView.findViewById(R.id.mSubtitleView)
    private val summaryView: TextView? = itemView.findViewById(R.id.mSummaryView)

    /**
     * Runs once per holder, so every later bind shows at most three bold tags at size 11 and keeps
     * the title fonts set here.
     */
    init {

        (findChildView(R.id.mTagLayout) as TagsLayout).run {
            setMaxCount(3)
            enableBold()
            setTextSize(11)
            setTextColor(ContextCompat.getColor(AppContext2.getApplication2(), 2131099742))
        }

        FontUtil.applyDinBold(titleView)
        FontUtil.applyDinRegular(subtitleView)

    }


    fun bindData(list: ReadOnlyCardList?, position: Int) {
        if (PatchProxy.proxy(arrayOf(list, position), this, changeQuickRedirect, false, 60150).isSupported) return
        // An absent list or an out-of-range position returns early and leaves the row as it was
        // last bound.
        val card = list?.getOrNull(position) ?: return

        // Only the first image is shown; with no images the cover keeps whatever it showed before.
        card.imageList?.getOrNull(0)?.let {
            FrescoImageLoader.displayImage(
                findChildView(R.id.mCoverImage) as FixSimpleDraweeView?,
                it
            )
        }


        // The whole info block is hidden if any one of summary, title or subtitle is null or
        // blank, so a card with a title but no summary shows none of the three.
        if (card.summary.isNullOrBlank()
            || card.title.isNullOrBlank()
            || card.subtitle.isNullOrBlank()
        ) findChildView(R.id.mInfoGroup)?.visibility = View.GONE
        else {
            findChildView(R.id.mInfoGroup)?.visibility = View.VISIBLE
            titleView?.text = card.title
            subtitleView?.text = card.subtitle
            summaryView?.text = card.summary
        }

        if (card.isRecommended) (findChildView(R.id.mRecommendLabelView) as ImageView?)?.visibility = View.VISIBLE
        else (findChildView(R.id.mRecommendLabelView) as ImageView?)?.visibility = View.GONE

        // A null or empty tag list hides the row rather than showing it with no tags.
        if (card.tags.isNullOrEmpty()) (findChildView(R.id.mTagLayout) as TagsLayout?)?.visibility = View.GONE
        else {
            (findChildView(R.id.mTagLayout) as TagsLayout?)?.visibility = View.VISIBLE
            (findChildView(R.id.mTagLayout) as TagsLayout?)?.setTags(card.tags)
        }

        (findChildView(R.id.mAreaTagView) as TextView?)?.text = card.areaTag

        // A new listener is set on each bind, so a tap reports the card bound most recently.
        itemView.setOnClickListener(ItemClickListener(card, this))
    }

    private class ItemClickListener(private val cardItem: CardItem, private val holder: RealCaseListHolder) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 60148).isSupported) return
            holder.clickListener.onItemClick(cardItem)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * When the patch proxy reports the call as supported, its result is returned; otherwise
     * lookups go through a map created on first use.
     */
    override fun findChildView(id: Int): View? = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 60151).run {
        if (isSupported) return result as View?
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call; with no container view the lookup returns null and nothing is cached.
        cache[id] ?: (containerView ?: return null).findViewById<View>(id).also { cache[id] = it }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
