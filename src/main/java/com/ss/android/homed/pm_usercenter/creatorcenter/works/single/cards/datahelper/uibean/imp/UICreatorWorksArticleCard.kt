package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.a.CardSpacingProvider
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b.UiStateProvider
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder.CreatorWorksViewHolderFactory
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser
import com.evsaria.android.uikit.recyclerview.diff.ItemCell
import com.evsaria.android.utils.common.AppContext2

/**
 * Turns one Article into an immutable row for the works list. Every field is copied once in init,
 * so later changes to the article or to the UI state are only seen after a new card is built.
 */
class UICreatorWorksArticleCard(
    mArticle: Article,
    private val mUiStateController: UiStateProvider,
    private val mUiConfig: CardSpacingProvider,
    private val mIndex: Int,
    val mClickListener: CardActionCallback?
) : UICreatorWorksBaseCard(), UiArticle {

    /**
     * Kept only for the getters that run during init and for toString; equals and hashCode never
     * look at it.
     */
    private val mArticle: Article

    /**
     * Resolved once per card on first use, so building the advice text does not look up the colour
     * for every paragraph.
     */
    private val highlightColorLazy: Lazy<Int> = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53368)
        if (proxy.isSupported) proxy.result as Int else ContextCompat.getColor(
            AppContext2.getApplication2(),
            R.color.SECB
        )
    }

    override val articleId: String?
    val feedType: String?
    override val title: String?
    override val summary: String?
    override val content: String?
    override val coverImage: ImageInfo?
    override val coverUrl: String?
    override val authorAvatar: String?
    override val likeCount: Int
    override val commentCount: Int
    override val shareCount: Int
    override val readCount: Int
    override val viewCount: Int
    override val collectCount: Int
    override val praiseCount: Int
    override val displayCount: Int
    override val isExpanded: Boolean
    override val promoteText: String?
    val link: String?
    override val adviceText: String?
    override val adviceSpan: Spanned?
    override val isAdviceExpanded: Boolean
    override val isHeaderVisible: Boolean
    override val isPromoted: Boolean
    override val hasAdvice: Boolean
    override val isRecommended: Boolean
    override val badgeText: String?
    override val badgeColor: String?
    override val badgeIcon: String?
    override val badgeLabel: String?
    override val isTagged: Boolean
    /**
     * Includes the position, so the same article at two indexes gives two distinct keys. A null id
     * yields the text "null" in the key.
     */
    override val key: String
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53381)
            return if (proxy.isSupported) {
                proxy.result as String
            } else "${this.javaClass.simpleName}_${this.articleId}_$mIndex"
        }

    override val type: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53378)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else CreatorWorksViewHolderFactory.getArticleCardType()
        }

    private val advice: String?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53380)
            return if (proxy.isSupported) {
                proxy.result as String?
            } else {
                // A non-blank label from the UI state wins over the article's review status.
                val label = mUiStateController.getLabel(this.articleId)
                if (!label.isNullOrBlank()) {
                    label
                } else mArticle.reviewStatus
            }
        }

    private val aiAdvice: Spanned?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53373)
            if (proxy.isSupported) {
                return proxy.result as Spanned?
            }
            val rawParagraphs = mArticle.aiAdvice?.paragraphs
            // An empty paragraph list is treated like a missing one, so the card gets no advice
            // span at all rather than an empty one.
            val paragraphs = if (rawParagraphs != null && rawParagraphs.isEmpty()) null else rawParagraphs
            if (paragraphs == null) return null
            var index: Int
            val builder = SpannableStringBuilder()
            val size = paragraphs.size
            index = 0
            for (j in 0 until size) {
                val paragraph = paragraphs[j]
                // Counts every slot, including null ones, so index - 1 always equals j.
                ++index
                if (paragraph != null) {
                    // Highlighted links use the cached colour at size 12.
                    val config = SpanConfigBuilder().withDefault(
                        TextRange(
                            this.highlightColor,
                            12
                        )
                    )
                    builder.append(
                        LinkParser.parseRichTextByCodePoints(
                            paragraph.content,
                            paragraph.richSpanLinks,
                            config,
                            object : GlobalListenerHolder() {
                                override fun onClick(
                                    context: Context?,
                                    mediaInfo: MediaInfo2?
                                ) {
                                    val proxy =
                                        PatchProxy.proxy(
                                            arrayOf(
                                                context,
                                                mediaInfo
                                            ), this, changeQuickRedirect, false, 53369
                                        )
                                    if (proxy.isSupported) {
                                        return
                                    }
                                    // Runs the default click handling first, then reports the link
                                    // with the article id as group id.
                                    super.onClick(context, mediaInfo)
                                    val params = LogParams.create()
                                        .setControlsName("btn_url")
                                        .setControlsId(mediaInfo?.url)
                                        .setGroupId(articleId)
                                    mClickListener?.onLinkClick(params)
                                }
                            })
                    )
                    // Every paragraph except the last one ends with a line break.
                    if (paragraphs.lastIndex != index - 1) {
                        builder.append("\n")
                    }
                }
            }
            return builder
        }

    private val highlightColor: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53371)
            return if (proxy.isSupported) proxy.result as Int else highlightColorLazy.value
        }

    private val imageInfo: ImageInfo?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53374)
            if (proxy.isSupported) {
                return proxy.result as ImageInfo?
            }
            val imageList = mArticle.imageList
            if (imageList != null) {
                // Only the default image is cropped, to the spacing width at a 1:1 ratio; with no
                // image list or no default image there is no cover.
                val image = imageList.default
                if (image != null) {
                    return UserCenterUtils.cropImage(
                        image,
                        mUiConfig.getSpacing(),
                        1.0f,
                        1.0f
                    ).imageInfo
                }
            }
            return null
        }
    override fun getPayload(itemCell: ItemCell?): Any? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(itemCell), this, changeQuickRedirect, false, 53377)
        if (proxy.isSupported) {
            return proxy.result
        }
        // The advice expand state is checked before the promote text, so when both change only
        // "PAYLOAD_ADVICE_EXPAND" is returned.
        return when (itemCell) {
            is UICreatorWorksArticleCard -> {
                if (itemCell.isAdviceExpanded != isAdviceExpanded) return "PAYLOAD_ADVICE_EXPAND"
                else if (itemCell.promoteText != promoteText) "PAYLOAD_PROMOTE"
                else super.getPayload(itemCell)
            }

            else -> super.getPayload(itemCell)
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 53372)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return when {
            this === other -> true
            // Exact class match, so a subclass instance never equals this card.
            javaClass != other?.javaClass -> false
            else -> {
                val card = other as UICreatorWorksArticleCard
                when {
                    articleId != card.articleId -> false
                    feedType != card.feedType -> false
                    title != card.title -> false
                    summary != card.summary -> false
                    content != card.content -> false
                    coverImage != card.coverImage -> false
                    coverUrl != card.coverUrl -> false
                    authorAvatar != card.authorAvatar -> false
                    likeCount != card.likeCount -> false
                    commentCount != card.commentCount -> false
                    shareCount != card.shareCount -> false
                    readCount != card.readCount -> false
                    viewCount != card.viewCount -> false
                    collectCount != card.collectCount -> false
                    praiseCount != card.praiseCount -> false
                    displayCount != card.displayCount -> false
                    isExpanded != card.isExpanded -> false
                    promoteText != card.promoteText -> false
                    link != card.link -> false
                    adviceText != card.adviceText -> false
                    // Compares the Spanned object itself, so two cards whose advice is built
                    // separately may not be equal even with the same text.
                    adviceSpan != card.adviceSpan -> false
                    isAdviceExpanded != card.isAdviceExpanded -> false
                    isHeaderVisible != card.isHeaderVisible -> false
                    isPromoted != card.isPromoted -> false
                    hasAdvice != card.hasAdvice -> false
                    isRecommended != card.isRecommended -> false
                    badgeText != card.badgeText -> false
                    badgeColor != card.badgeColor -> false
                    badgeIcon != card.badgeIcon -> false
                    // isTagged is left out here and in hashCode. It comes from feedType, which is
                    // already compared.
                    badgeLabel != card.badgeLabel -> false
                    else -> true
                }
            }
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53370)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Standard 31-multiplier hash over the same fields equals checks, so equal cards hash
            // equally. Overflow wraps, which is harmless.
            var result = articleId?.hashCode() ?: 0
            result = result * 31 + (feedType?.hashCode() ?: 0)
            result = result * 31 + (title?.hashCode() ?: 0)
            result = result * 31 + (summary?.hashCode() ?: 0)
            result = result * 31 + (content?.hashCode() ?: 0)
            result = result * 31 + (coverImage?.hashCode() ?: 0)
            result = result * 31 + (coverUrl?.hashCode() ?: 0)
            result = result * 31 + (authorAvatar?.hashCode() ?: 0)
            result = result * 31 + likeCount
            result = result * 31 + commentCount
            result = result * 31 + shareCount
            result = result * 31 + readCount
            result = result * 31 + viewCount
            result = result * 31 + collectCount
            result = result * 31 + praiseCount
            result = result * 31 + displayCount
            result = result * 31 + isExpanded.hashCode()
            result = result * 31 + (promoteText?.hashCode() ?: 0)
            result = result * 31 + (link?.hashCode() ?: 0)
            result = result * 31 + (adviceText?.hashCode() ?: 0)
            result = result * 31 + (adviceSpan?.hashCode() ?: 0)
            result = result * 31 + isAdviceExpanded.hashCode()
            result = result * 31 + isHeaderVisible.hashCode()
            result = result * 31 + isPromoted.hashCode()
            result = result * 31 + hasAdvice.hashCode()
            result = result * 31 + isRecommended.hashCode()
            result = result * 31 + (badgeText?.hashCode() ?: 0)
            result = result * 31 + (badgeColor?.hashCode() ?: 0)
            result = result * 31 + (badgeIcon?.hashCode() ?: 0)
            result = result * 31 + (badgeLabel?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53376)
        // Prints the constructor inputs, not the derived fields that equality uses.
        return if (proxy.isSupported) proxy.result as String else "UICreatorWorksArticleCard(mArticle=$mArticle, mUiStateController=$mUiStateController, mUiConfig=$mUiConfig, mIndex=$mIndex, mClickListener=$mClickListener)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Order matters. mArticle must be set before the imageInfo, advice and aiAdvice getters run,
     * and articleId before advice, aiAdvice and isExpanded read it.
     */
    init {
        this.mArticle = mArticle
        articleId = this.mArticle.groupId
        feedType = this.mArticle.feedType
        val displayUrl = mArticle.displayUrl
        title = displayUrl
        summary = mArticle.title?.trim()
        content = mArticle.content?.trim()
        coverImage = imageInfo
        coverUrl = this.mArticle.buttonUrl
        authorAvatar = this.mArticle.createTime
        likeCount = this.mArticle.showCount
        commentCount = this.mArticle.showDeltaCount
        shareCount = this.mArticle.readCount
        readCount = this.mArticle.readDeltaCount
        viewCount = this.mArticle.diggFavorCount
        collectCount = this.mArticle.diggFavorDeltaCount
        praiseCount = this.mArticle.opportunityCount
        displayCount = this.mArticle.opportunityDeltaCount
        isExpanded = this.mArticle.isOpportunityVisible
        promoteText = advice
        link = this.mArticle.reviewStatus
        adviceText = mArticle.aiAdvice?.title
        adviceSpan = aiAdvice
        isAdviceExpanded = mUiStateController.isExpanded(this.articleId)
        // Both flags are true only when the review status is exactly "1".
        isHeaderVisible = link == "1"
        isPromoted = link == "1"
        // Advice counts as present if either the title or the span has non-whitespace text.
        hasAdvice = !adviceText.isNullOrBlank() || !adviceSpan.isNullOrBlank()
        isRecommended = this.mArticle.isImprobable
        badgeText = mArticle.editButtonAction?.type
        badgeColor = mArticle.editButtonAction?.toastText
        badgeIcon = mArticle.editButtonAction?.toastButton
        badgeLabel = mArticle.editButtonAction?.copyUrl
        // Compares against the string "2", so feed types like "02" do not match.
        isTagged = mArticle.feedType == Integer.toString(2)
    }
}
