/*
 * Builds a feed ad card that shows an ad bean's cover image, title, author, label, icon and styled
 * tags, and reports show, click and deep-link events for it. bindAd stores the bean and tells the
 * event controller, then bindView posts the view binding to the view's message queue. Taps on five
 * child views go through clickListener to handleClick, which either hands the ad to the callback's
 * intercept or dispatches a cover click, and then log a realtime click and call the tracker. The
 * lifecycle callbacks given to AdEventController drive logShow and logShowOver, which share
 * showTimeMillis, and map resume and pause to deep-link success and failure logs. All
 * collaborators are created lazily, and without a fragment the event controller is null, so none
 * of the lifecycle logging happens.
 */
package com.ss.android.homed.pm_ad.feed.videoad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bytedance.crash.CrashReporter
import com.ss.android.homed.pi_basemodel.ad.ADCallback
import com.ss.android.homed.pi_basemodel.ad.ADEventController
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.copyOrCreate
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.ADViewListener
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean
import com.ss.android.homed.pi_basemodel.popup.FeedAdView
import com.ss.android.homed.pm_ad.R
import com.ss.android.homed.pm_ad.bean.ADImage
import com.ss.android.homed.pm_ad.bean.FeedAdBean
import com.ss.android.homed.pm_ad.event.AdEventController
import com.ss.android.homed.pm_ad.event.AdLogReporter
import com.ss.android.homed.pm_ad.event.AdTrackUrlReporter
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.image.FrescoRoundingUtil
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.utils.common.ImageUrlBuilder

/**
 * The fragment is only read by the event controller's lazy initializer; it is not stored as a
 * field.
 */
class SimpleFeedCardAdView(
    fragment: Fragment?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FeedAdView {

    private var feedAdBean: FeedAdBean? = null
    /**
     * Target width for the cover image; stays 0 until setContainerWidth is called, and is read
     * when the posted bind runs, not when bindAd is called.
     */
    private var containerWidth: Int = 0
    private var actionCallback: FeedAdView.FeedAdCallback? = null

    /**
     * Holds -1 when no show is pending; logShow sets it and logShowOver always resets it to -1.
     */
    @Volatile
    private var showTimeMillis = -1L

    /**
     * With a null fragment this reports once and caches null, because the lazy keeps its first
     * result, so mADEventController stays null for the life of the view.
     */
    private val madEventControllerLazy = lazy {
        if (fragment == null) {
            CrashReporter.report("SimpleFeedCardAdView Fragment is NULL!")
            return@lazy null
        }
        AdEventController(
            this,
            fragment,
            object : ADLifecycleCallback {
                override fun onStart() {
                    logShow()
                    trackShow()
                }

                override fun onStop() {
                    logShowOver()
                }

                override fun onResume() {
                    logDeepLinkSuccess()
                }

                override fun onPause() {
                    logDeepLinkFailed()
                }
            },
            object : ADEventController {
                // Returns the current bean's mId parsed as a Long, or -1 when there is no bean or
                // the id is not numeric.
                override fun getDuration(): Long {
                    return feedAdBean?.mId?.toLongOrNull() ?: -1L
                }
            }
        )
    }

    private val madEventSenderLazy = lazy {
        AdLogReporter()
    }

    private val madTrackerSenderLazy = lazy {
        AdTrackUrlReporter()
    }

    /**
     * Base parameters shared by every event; each log method starts from copyOrCreate of this
     * value and adds the per-event fields.
     */
    private val commonADLogParamsLazy = lazy {
        ADLogParamsFactory.create()
            .isADEvent("1")
            .category("umeng")
            .nt("4")
            .tag("feed_ad")
    }


    /**
     * A single listener is attached to five child views and tells them apart by reference.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            val bean = feedAdBean ?: return
            // Views other than the five registered ones return here without handling or logging.
            if (view !== findViewById<FixSimpleDraweeView>(R.id.image_cover) &&
                view !== findViewById<SSTextView>(R.id.text_title) &&
                view !== findViewById<AvatarView>(R.id.feed_iv_avatar) &&
                view !== findViewById<SSTextView>(R.id.text_author_name) &&
                view !== findViewById<LabelsLayout>(R.id.feed_layout_tag)
            ) {
                return
            }

            // The click is handled first, then logged with a refer value; the tag layout reports
            // "image", the same as the cover.
            handleClick(bean)
            val refer = when (view) {
                findViewById<FixSimpleDraweeView>(R.id.image_cover) -> "image"
                findViewById<SSTextView>(R.id.text_title) -> "title"
                findViewById<AvatarView>(R.id.feed_iv_avatar) -> "photo"
                findViewById<SSTextView>(R.id.text_author_name) -> "name"
                findViewById<LabelsLayout>(R.id.feed_layout_tag) -> "image"
                else -> "other"
            }
            logRealtimeClick(refer)
            trackClick()
        }
    }

    /**
     * One drawable is shared across rebinds; each bind overwrites its fill and stroke colors.
     */
    private val tagBackgroundDrawableLazy = lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = UIUtils.dpToPx(3).toFloat()
        }
    }

    //region getter
    private val mADEventController: ADCallback? get() = madEventControllerLazy.value

    private val mADEventSender: ADLogReporter by madEventSenderLazy

    private val mADTrackerSender: ADViewListener by madTrackerSenderLazy

    private val mCommonADLogParams: IADLogParams by commonADLogParamsLazy

    private val mTagBackgroundDrawable: GradientDrawable by tagBackgroundDrawableLazy
    //endregion

    init {
        // Attaching to this layout makes the children findable by id in the lines below.
        LayoutInflater.from(context).inflate(R.layout.ad_simple_feed_card, this, true)
        findViewById<FixSimpleDraweeView>(R.id.image_cover)!!
            .setOnClickListener(clickListener)
        findViewById<AvatarView>(R.id.feed_iv_avatar)!!
            .setOnClickListener(clickListener)
        findViewById<SSTextView>(R.id.text_title)!!
            .setOnClickListener(clickListener)
        findViewById<SSTextView>(R.id.text_author_name)!!
            .setOnClickListener(clickListener)
        findViewById<LabelsLayout>(R.id.feed_layout_tag)!!
            .setOnClickListener(clickListener)

        // Rounds the cover with four corner radii of 6, 6, 2 and 2 dp.
        FrescoRoundingUtil.setCornerRadii(
            findViewById<FixSimpleDraweeView>(R.id.image_cover)!!,
            UIUtils.dpToPx(6),
            UIUtils.dpToPx(6),
            UIUtils.dpToPx(2),
            UIUtils.dpToPx(2)
        )
    }

    override fun getView(): View {
        return this
    }

    override fun setContainerWidth(width: Int) {
        containerWidth = width
    }

    override fun setActionCallback(callback: FeedAdView.FeedAdCallback?) {
        actionCallback = callback
    }

    /**
     * The controller receives the old bean and the raw incoming bean before the field is replaced;
     * a bean that is not a FeedAdBean sets the field to null, and bindView then leaves the old
     * contents on screen.
     */
    override fun bindAd(bean: IFeedAdBean) {
        val cur = feedAdBean
        val next = bean as? FeedAdBean
        mADEventController?.onDataChanged(cur, bean)
        feedAdBean = next
        bindView(next)
    }

    private fun bindView(bean: FeedAdBean?) {
        // A null bean returns here, so nothing is posted and the views keep whatever they showed
        // before.
        if (bean == null) return
        // Binding is posted so it runs after layout; the runnable uses the bean captured here for
        // both the image and the texts.
        post {
            val adBean = bean
            // Picture modes use the first image, mode 15 uses the video cover
            val mImage = when (adBean?.mImageMode) {
                2, 3, 4 -> adBean?.mImageList?.firstOrNull()
                15 -> adBean?.mVideo?.mCover
                else -> adBean?.mVideo?.mCover ?: adBean?.mImageList?.firstOrNull()
            }
            // Asks for a cover sized to the container width, with an aspect ratio between 0.75 and
            // 1.0 and webp enabled.
            val imageInfo = buildImageInfo(
                mImage,
                containerWidth,
                0.75f,
                1.0f,
                true
            )
            findViewById<FixSimpleDraweeView>(R.id.image_cover)!!.apply {
                // The cover takes the size computed by buildImageInfo, including the square
                // fallback when no image could be built.
                layoutParams.width = imageInfo.mImageWidth
                layoutParams.height = imageInfo.mImageHeight
                FrescoImageLoader.displayImageWithFlag(
                    this,
                    imageInfo.mImageInfo,
                    true
                )
            }
            findViewById<SSTextView>(R.id.text_title)!!.text = bean.mTitle
            findViewById<SSTextView>(R.id.text_author_name)!!.text = bean.mSource
            findViewById<AvatarView>(R.id.feed_iv_avatar)!!.setAvatarImage(bean.mAvatarUrl)

            findViewById<TextView>(R.id.ssb_simple_feed_tv_collected)!!.apply {
                text = bean.mLabel
                // A null or blank label hides the text view entirely instead of leaving an empty
                // gap.
                val isVisible = !bean.mLabel.isNullOrBlank()
                visibility = if (isVisible) VISIBLE else GONE
            }
            // The icon view is looked up with safe calls, so a layout without it is simply
            // skipped.
            if (bean.mIconUrl.isNullOrBlank()){
                findViewById<FixSimpleDraweeView>(R.id.fiv_tag_icon)?.visibility = GONE
            }else{
                findViewById<FixSimpleDraweeView>(R.id.fiv_tag_icon)?.visibility = VISIBLE
                findViewById<FixSimpleDraweeView>(R.id.fiv_tag_icon)?.setImageURI(bean.mIconUrl)
            }

            findViewById<LabelsLayout>(R.id.feed_layout_tag)?.apply {
                // The tag style needs three parsed colors; Color.parseColor throws on a malformed
                // string, and the catch then hides the whole tag layout, even though the text
                // color may already have been set.
                if (bean.mADTagList != null) {
                    try {
                        mLabelTextColor = Color.parseColor(bean.mADTagList!!.mUIStyle.mTagColor)

                        val drawable = mTagBackgroundDrawable.apply {
                            setColor(Color.parseColor(bean.mADTagList!!.mUIStyle.mTagBgColor))
                            setStroke(
                                UIUtils.dpToPx(0.5),
                                Color.parseColor(bean.mADTagList!!.mUIStyle.mTagStrokeColor)
                            )
                        }
                        mLabelBackgroundDrawable = drawable

                        setLabels(bean.mADTagList!!.mContentList)
                        visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        visibility = GONE
                    }
                } else
                    visibility = View.GONE
            }

        }
    }


    /**
     * With a non-blank open URL that the callback intercepts, the controller is refreshed and an
     * app open is logged. Otherwise a deep-link failure is logged and the web URL, if present,
     * goes through dispatchCoverClick with an H5 log. If neither URL is set, nothing happens here,
     * though the caller still logs the click.
     */
    private fun handleClick(bean: FeedAdBean) {
        if (!bean.mOpenUrl.isNullOrBlank()) {
            if (actionCallback?.shouldInterceptAd(bean) == true) {
                mADEventController?.onRefresh()
                logOpenUrlApp()
            } else {
                logDeepLinkFailed()
                if (!bean.mWebUrl.isNullOrBlank()) {
                    dispatchCoverClick(bean)
                    logOpenUrlH5()
                }
            }
        } else {
            if (!bean.mWebUrl.isNullOrBlank()) {
                dispatchCoverClick(bean)
                logOpenUrlH5()
            }
        }
    }

    /**
     * For mode 15 the cover link type picks the callback: 0 depends on whether a video web model
     * exists, 1 shows, 2 clicks, and any other value calls nothing. Every other mode calls
     * onAdShow.
     */
    private fun dispatchCoverClick(bean: FeedAdBean) {
        when {
            bean.mImageMode == 15 -> {
                when (bean.mCoverLinkType) {
                    0 -> {
                        if (bean.mVideoWebModel != null) {
                            actionCallback?.onAdClick(bean)
                        } else {
                            actionCallback?.onAdShow(bean)
                        }
                    }
                    1 -> actionCallback?.onAdShow(bean)
                    2 -> actionCallback?.onAdClick(bean)
                }
            }
            else -> {
                actionCallback?.onAdShow(bean)
            }
        }
    }

    /**
     * Runs from the lifecycle onStart, together with logShow, and passes the current bean, which
     * may be null.
     */
    private fun trackShow() {
        mADTrackerSender.bindView(this, feedAdBean)
    }

    /**
     * Runs after every handled click and passes this view and the current bean to the tracker's
     * unbindView.
     */
    private fun trackClick() {
        mADTrackerSender.unbindView(this, feedAdBean)
    }

    /**
     * Records the start time before reporting, so the next logShowOver can compute the visible
     * duration.
     */
    private fun logShow() {
        val adBean = feedAdBean ?: return
        showTimeMillis = System.currentTimeMillis()
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .eventShow()
        mADEventSender.report(logParams)
    }

    private fun logShowOver() {
        val adBean = feedAdBean ?: return
        // Example: a show at 1000 ms and a stop at 4500 ms report a duration of 3500; with no
        // earlier logShow, nothing is reported.
        if (showTimeMillis >= 0) {
            val duration = (System.currentTimeMillis() - showTimeMillis).toInt()
            val logParams = copyOrCreate(mCommonADLogParams)
                .logExtra(adBean.getLogExtra())
                .value(adBean.getId())
                .channelID(adBean.mChannelID)
                .appendADExtraData("bd_uid", adBean.mUserID)
                .duration(duration)
                .eventShowOver()
            mADEventSender.report(logParams)
        }
        showTimeMillis = -1
    }

    /**
     * ref is one of the values chosen in clickListener, such as "image", "title", "photo" or
     * "name".
     */
    private fun logRealtimeClick(ref: String) {

        val adBean = feedAdBean ?: return
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .refer(ref)
            .eventRealtimeClick()
        mADEventSender.report(logParams)
    }

    /**
     * Reported only when the callback intercepts an ad that has an open URL.
     */
    private fun logOpenUrlApp() {

        val adBean = feedAdBean ?: return
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .eventOpenUrlApp()
        mADEventSender.report(logParams)
    }

    /**
     * Reported after a web-URL cover dispatch, whether or not an open URL was present.
     */
    private fun logOpenUrlH5() {

        val adBean = feedAdBean ?: return
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .eventOpenUrlH5()
        mADEventSender.report(logParams)
    }

    /**
     * Reported on every lifecycle resume while a bean is bound.
     */
    private fun logDeepLinkSuccess() {
        val adBean = feedAdBean ?: return
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .eventDeepLinkSuccess()
        mADEventSender.report(logParams)
    }

    /**
     * Reported on every lifecycle pause, and also from handleClick when an open URL is not
     * intercepted.
     */
    private fun logDeepLinkFailed() {
        val adBean = feedAdBean ?: return
        val logParams = copyOrCreate(mCommonADLogParams)
            .logExtra(adBean.getLogExtra())
            .value(adBean.getId())
            .channelID(adBean.mChannelID)
            .appendADExtraData("bd_uid", adBean.mUserID)
            .eventDeepLinkFailed()
        mADEventSender.report(logParams)
    }
    /**
     * Returns both the Fresco image info and the display size taken from the builder's thumb
     * dimensions.
     */
    private fun buildImageInfo(
        image: ADImage?,
        containerWidth: Int,
        minRatio: Float,
        maxRatio: Float,
        useWebp: Boolean
    ): ImageInfoAll {

        // Size buckets are listed from largest to smallest, with 90 quality and center crop on the
        // target width.
        val imageBean =
            ImageUrlBuilder.Builder()
                .setBoxWidth(0)
                .setBoxHeight(-2)
                .setTargetWidth(containerWidth)
                .setCenterCrop(true)
                .setRounded(false)
                .setAwebp(useWebp)
                .setQuality(90)
                .setSizes(intArrayOf(700, 650, 600, 550, 500, 450, 330))
                .setMaxRatio(maxRatio)
                .setMinRatio(minRatio)
                .createImage(image)

        return if (imageBean != null) {
            ImageInfoAll(
                ImageInfo(
                    imageBean.uri,
                    imageBean.urlList,
                    imageBean.width,
                    imageBean.height
                ),
                imageBean.thumbWidth,
                imageBean.thumbHeight
            )
        } else {
            // When no image can be built, the cover becomes a square of the container width, for
            // example 360 by 360 with no image to load.
            ImageInfoAll(null, containerWidth, containerWidth)
        }
    }


    /**
     * Pairs the image to load with the width and height that bindView gives the cover view.
     */
    data class ImageInfoAll(
        val mImageInfo: ImageInfo?,
        val mImageWidth: Int,
        val mImageHeight: Int
    )
}
