/*
 * Binds one feed item into a card showing a rounded background image, avatar, content, author,
 * footer time, labels and an ad tag. When the item's payload carries an ad bean, it also reports
 * ad show, show-over with a duration, and click events. A lazily created ad card from
 * AdProviderHolder calls back onStart and onStop, which drive reportAdShow and reportAdShowOver.
 * Those two methods share lastShowTime. bindItemTag must tell that controller about the old and
 * new ad bean before it replaces feedHelper. All taps go through one listener, which forwards the
 * item to the adapter and, for ads, reports a click tagged with the view that was tapped.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.homed.pi_basemodel.ad.ADCallback
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean
import com.ss.android.homed.pi_basemodel.ad.copyOrNull
import com.ss.android.homed.pu_feed_card.AdProviderHolder
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedItemInfo
import com.ss.android.homed.pu_feed_card.feed.view.ServantLabelLayout
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.image.FrescoRoundingUtil
import com.evsaria.android.uikit.utils.UIUtils
import com.ss.android.homed.uikit.avatar.SuperAvatarView
import kotlinx.android.extensions.LayoutContainer

class FeedCardServant2ViewHolder4Feed(
        mParent: ViewGroup,
        viewType: Int,
        mAdapterClick: FeedCardActionListener,
        fragment: Fragment?)
    : BaseFeedCardViewHolder(mParent, R.layout.homed_pu_feed_card_list_item_servant_v2, viewType, mAdapterClick), LayoutContainer {
    /**
     * Item currently bound to this holder, null until the first bind. findAdBean reads through it,
     * so every ad report describes the most recently bound item.
     */
    var feedHelper: FeedItemInfo<Feed>? = null

    /**
     * Created on the first getAdEventController call, which happens in bindItemTag. Its lifecycle
     * callbacks start and stop the timing of an ad show.
     */
    private val adController = lazy {
        AdProviderHolder.createAdCard(itemView, fragment, object : ADLifecycleCallback {
            override fun onStart() {
                reportAdShow()
            }

            override fun onStop() {
                reportAdShowOver()
            }
        })
    }

    private val adEventSender = lazy {
        AdProviderHolder.getAdConfig()
    }

    /**
     * Shared base fields for every ad event. Each report starts from copyOrNull of this base
     * rather than from the base itself.
     */
    private val commonLogParams = lazy {
        ADLogParamsFactory.create().isADEvent("1").category("umeng").nt("4").tag("feed_ad")
    }

    // Start of the current ad show, -1 while no show is being timed
    @Volatile
    private var lastShowTime = -1L


    override val containerView: View = itemView

    /**
     * First passes the item and its ad log params to the adapter; these params are null for non-ad
     * items. For an ad, the tapped view then maps to a refer: a tap on the avatar gives "photo",
     * and a tap on any other part of itemView gives "other".
     */
    private val clickListener = View.OnClickListener {
        mAdapterClick.onItemInfo(feedHelper, buildLogParams())
        if (findAdBean() != null) {
            val refer = when (it) {
                itemView.findViewById<View>(R.id.image_background) -> "image"
                itemView.findViewById<View>(R.id.avatar_iv) -> "photo"
                itemView.findViewById<View>(R.id.bottom_content_tv) -> "name"
                else -> "other"
            }
            reportAdClick(refer)
        }
    }

    /**
     * Null when no item is bound, the item has no payload, or the payload carries no ad bean.
     */
    private fun findAdBean(): IFeedAdBean? {
        return feedHelper?.getPayload()?.feedADBean
    }

    /**
     * Gives the background image rounded top and bottom corners once per holder, using radii from
     * CardSizeHelper.
     */
    init {
        val topRadius = CardSizeHelper.getTopRadius(itemView.findViewById<FixSimpleDraweeView>(R.id.image_background).context)
        val bottomRadius = CardSizeHelper.getBottomRadius(itemView.findViewById<FixSimpleDraweeView>(R.id.image_background).context)
        FrescoRoundingUtil.setCornerRadii(itemView.findViewById<FixSimpleDraweeView>(R.id.image_background),
                topRadius,
                topRadius,
                bottomRadius,
                bottomRadius)
    }

    /**
     * The item at position must be a FeedItemInfo or null. A null item skips binding entirely and
     * leaves the previous content in place.
     */
    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        (dataSource?.getItem(position) as FeedItemInfo<Feed>?)?.let {
            // Runs before feedHelper is replaced, so findAdBean still returns the previous bean.
            // Swapping these two lines would pass the new bean as both old and new.
            getAdEventController()?.onDataChanged(findAdBean(), it.getPayload()?.feedADBean)
            feedHelper = it

            // Ad items load the plain image URL; other items go through FrescoImageLoader with the
            // full image info.
            if (findAdBean() != null) {
                itemView.findViewById<FixSimpleDraweeView>(R.id.image_background).setImageURI(it.getImage()?.url)
            } else {
                FrescoImageLoader.displayImage(itemView.findViewById<FixSimpleDraweeView>(R.id.image_background), it.getImageInfo())
            }

            itemView.findViewById<SuperAvatarView>(R.id.avatar_iv)?.run {
                setAvatarImage(it.getName())
                setVipImage(it.getAvatarUrl())
            }

            itemView.findViewById<SSTextView>(R.id.bottom_content_tv)?.text = it.getContent()

            itemView.findViewById<SSTextView>(R.id.author_tv)?.text = it.getAuthorName()

            itemView.findViewById<SSTextView>(R.id.time_tv)?.text = it.getFooterText()

            itemView.findViewById<ServantLabelLayout>(R.id.label_container)?.showLabels(it.getType(), it.getUrl(), it.getImageUrls(), this@FeedCardServant2ViewHolder4Feed.viewType - UIUtils.dpToPx(16))

            // The ad tag is shown only while the bound item carries an ad bean.
            itemView.findViewById<SSTextView>(R.id.ad_tag_tv)?.visibility = UIUtils.toVisibility(findAdBean() != null)

            itemView.findViewById<SSTextView>(R.id.bottom_content_tv)?.setOnClickListener(clickListener)
            itemView.findViewById<SuperAvatarView>(R.id.avatar_iv)?.setOnClickListener(clickListener)
            itemView.findViewById<FixSimpleDraweeView>(R.id.image_background)?.setOnClickListener(clickListener)
            // itemView shares the same listener, so taps outside the three child views still reach
            // the adapter and report "other" for ads.
            itemView.setOnClickListener(clickListener)
        }
    }

    private fun getAdEventController(): ADCallback? {
        return adController.value
    }

    private fun getAdEventSender(): ADLogReporter? {
        return adEventSender.value
    }

    private fun getCommonLogParams(): IADLogParams? {
        return commonLogParams.value
    }

    /**
     * Returns before recording a start time when the item is no longer an ad. The final plain let
     * still calls report, passing null if any step in the chain produced null.
     */
    private fun reportAdShow() {
        val adBean = findAdBean() ?: return
        lastShowTime = System.currentTimeMillis()
        copyOrNull(getCommonLogParams())?.logExtra(adBean.getLogExtra())
                ?.value(adBean.getId())
                ?.channelID(adBean.getChannelID())
                ?.let {
                    it.appendADExtraData("bd_uid", adBean.getUserID())
                }
                ?.eventShow()
                .let {
                    getAdEventSender()?.report(it)
                }
    }

    /**
     * Sends show-over only while a show is being timed. For example, a show started at 1000 ms and
     * stopped at 3500 ms reports a duration of 2500. The reset below means a second onStop without
     * an onStart sends nothing. A non-ad item, however, returns before the reset and leaves
     * lastShowTime unchanged.
     */
    private fun reportAdShowOver() {
        val adBean = findAdBean() ?: return
        if (lastShowTime >= 0) {
            copyOrNull(getCommonLogParams())?.logExtra(adBean.getLogExtra())
                    ?.value(adBean.getId())
                    ?.channelID(adBean.getChannelID())
                    ?.let {
                        it.appendADExtraData("bd_uid", adBean.getUserID())
                    }
                    ?.duration((System.currentTimeMillis() - lastShowTime).toInt())
                    ?.eventShowOver()
                    .let {
                        getAdEventSender()?.report(it)
                    }
        }
        lastShowTime = -1L
    }

    /**
     * Uses the same base fields as the show events, plus the refer chosen by clickListener, and
     * sends the event as a realtime click.
     */
    private fun reportAdClick(refer: String) {
        val adBean = findAdBean() ?: return
        copyOrNull(getCommonLogParams())?.logExtra(adBean.getLogExtra())
                ?.value(adBean.getId())
                ?.channelID(adBean.getChannelID())
                ?.let {
                    it.appendADExtraData("bd_uid", adBean.getUserID())
                }
                ?.refer(refer)
                ?.eventRealtimeClick()
                .let {
                    getAdEventSender()?.report(it)
                }
    }

    /**
     * Builds a fresh params object for the adapter from the ad bean's fields. It contains no
     * common fields and no event type, and it is null for non-ad items.
     */
    private fun buildLogParams(): IADLogParams? {
        findAdBean()?.let {
            return ADLogParamsFactory.create()
                    .logExtra(it.getLogExtra())
                    .value(it.getId())
                    .channelID(it.getChannelID())
                    .let { logParams ->
                        logParams.appendADExtraData("bd_uid", it.getUserID())
                    }
        }
        return null
    }
}
