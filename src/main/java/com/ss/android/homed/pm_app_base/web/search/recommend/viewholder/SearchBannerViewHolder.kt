/*
 * Shows the data helper's banner items in a dot-indicator banner view and forwards user actions to
 * the listener, tagged with the row's model position. A click goes out through onCardShown. A page
 * selection goes out through onBannerSelected to onCardHidden. bindBanners caches the list in the
 * banners field, and onBannerSelected later reads that field to turn a page index back into its
 * item. The helper's enabled flag makes the first-page report happen once per helper. The first
 * bind flips the flag and reports page 0. After that, reports come only from page-change
 * callbacks.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.BannerDataHelper
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.evsaria.android.uikit.view.banner.BannerAdapter
import com.evsaria.android.uikit.view.banner.BannerItem
import com.evsaria.android.uikit.view.banner.BannerViewDotInside
import kotlinx.android.extensions.LayoutContainer

class SearchBannerViewHolder(parent: ViewGroup, val itemListener: RecommendKeywordsListener?) : VBaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pm_app_base_layout_search_banner_item, parent, false)),
    LayoutContainer {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the last non-empty list that was bound. It is null until the first successful bind,
     * and a later bind with no items leaves it unchanged.
     */
    private var banners: ArrayList<BannerDataHelper.BannerItem>? = null
    override val containerView: View = itemView
    fun bindBanners(helper: RecommendKeywordsDataHelper?, modelPosition: Int) {
        if (PatchProxy.proxy(arrayOf(helper, modelPosition), this, quickRedirect, false, 43184).isSupported) return
        val banners = helper?.getBannerHelper()?.getItems()
        // A null helper, a missing banner helper or an empty list returns before anything is set.
        // In that case the view keeps its earlier items and listeners, and enabled is left alone.
        if (banners.isNullOrEmpty())
            return
        this.banners = banners
        containerView.findViewById<BannerViewDotInside>(R.id.mBannerView).run {
            setItems(banners)
        }
        containerView.findViewById<BannerViewDotInside>(R.id.mBannerView).setOnItemClick(object : BannerAdapter.OnItemClickListener {
            override fun onItemClick(item: BannerItem?, position: Int) {
                if (PatchProxy.proxy(arrayOf(item, position), this, quickRedirect, false, 43180).isSupported) return
                if (itemListener != null && item != null) {
                    // The cast relies on the clicked item being one of the
                    // BannerDataHelper.BannerItem objects passed to setItems. Any other BannerItem
                    // type would throw ClassCastException.
                    itemListener.onCardShown(item as BannerDataHelper.BannerItem, position, modelPosition)
                }
            }
        })
        containerView.findViewById<BannerViewDotInside>(R.id.mBannerView).run {
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    if (PatchProxy.proxy(arrayOf(position), this, quickRedirect, false, 43181).isSupported) return
                    onBannerSelected(position, modelPosition)
                }
            })
        }
        // helper!! cannot throw here, because a null helper already returned at the empty check.
        // Setting enabled before reporting means page 0 is reported only once per helper, so
        // rebinding the same helper does not report it a second time.
        if (!helper!!.enabled) {
            helper.enabled = true
            onBannerSelected(0, modelPosition)
        }
    }

    private fun onBannerSelected(position: Int, modelPosition: Int) {
        if (PatchProxy.proxy(arrayOf(position, modelPosition), this, quickRedirect, false, 43186).isSupported) return
        // This reads the cached field, not the helper, so page indexes are matched against the
        // list from the latest successful bind.
        val banners = this@SearchBannerViewHolder.banners
        itemListener?.run {
            // The index must fall inside the cached list. For example, with 3 banners, position 3
            // or -1 reports nothing. With a null listener nothing is reported either.
            if (!banners.isNullOrEmpty() && position >= 0 && position < banners.size) {
                onCardHidden(banners[position], position, modelPosition)
            }
        }
    }
}
