/*
 * Hosts an ad view, taken from AdProviderHolder, inside a feed card and relays its events to the
 * card listener. The constructor asks for the ad view once per holder, sizes it from the view type
 * and adds it to the layout's container. Each call to bindItemTag then binds the ad bean of the
 * item at that position and installs a callback that passes clicks, shows and interception checks
 * to the listener, together with that item. When no ad view is returned, both steps do nothing and
 * the container stays empty.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.article.common.impression.ImpressionFrameLayout
import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean
import com.ss.android.homed.pi_basemodel.popup.FeedAdView
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.AdProviderHolder
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedAdProvider
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import kotlinx.android.extensions.LayoutContainer

class FeedCardAdWeb4Feed(parent: ViewGroup, viewType: Int, adapter: FeedCardActionListener?, fragment: Fragment?) :
        BaseFeedCardViewHolder(parent, R.layout.card_ad_web, viewType, adapter), LayoutContainer {
    override val containerView: View? = itemView

    /**
     * Stays null when no ad view is available, so every use below is guarded with a safe call.
     */
    private val adView: FeedAdView? = AdProviderHolder.getAdView(itemView.context, fragment)

    init {
        // The view type is passed here, not a pixel width.
        adView?.let { it.setContainerWidth(viewType) }
        val container: ImpressionFrameLayout = itemView.findViewById(R.id.layoutContainer)!!
        // Uses MATCH_PARENT on both axes, so the ad view fills the container.
        adView?.getView()?.let { container.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)) }
    }


    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // Assumes the item at this position is a FeedAdProvider; any other type throws
        // ClassCastException. A null data source yields null data.
        val data: FeedAdProvider<Feed>? = dataSource?.getItem(position) as FeedAdProvider<Feed>?
        adView?.let { feedAdView -> data?.getFeedAdBean()?.let { feedAdView.bindAd(it) } }
        // The callback is replaced on every bind, so a recycled holder reports its current item.
        // It is still set when data is null, and the listener then receives null.
        adView?.let { feedAdView ->
            feedAdView.setActionCallback(object : FeedAdView.FeedAdCallback {
                override fun onAdClick(adBean: IFeedAdBean) {
                    adapter?.onAdProvider(data)
                }

                override fun onAdShow(adBean: IFeedAdBean) {
                    adapter?.onAdShow(data)
                }

                // With no listener, the ad is never intercepted.
                override fun shouldInterceptAd(adBean: IFeedAdBean): Boolean =
                        adapter?.shouldInterceptAd(data) ?: false
            })


        }
    }

}
