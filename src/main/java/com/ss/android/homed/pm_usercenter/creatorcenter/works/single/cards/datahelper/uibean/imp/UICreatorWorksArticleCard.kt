/*
 * Builds one immutable list item for an article in the creator works list. The init block copies
 * the Article into flat, mostly nullable fields, formats the AI advice paragraphs into a Spanned
 * with clickable links, crops the cover image and reads the label and expand state from the
 * UiStateProvider. The list's diff logic uses getKey and getType to match rows, equals and
 * hashCode to decide whether a row changed, and getPayload to ask for a partial rebind when only
 * the expand state or the promote label moved. Each method and computed getter first calls
 * PatchProxy.proxy and, when that result is supported, returns it instead of running its own body.
 */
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
 * Every field is fixed at construction, so a changed article or changed UI state needs a new card;
 * mIndex only feeds the key, and mClickListener may be null, in which case link taps are not
 * logged.
 */
class UICreatorWorksArticleCard(
    mArticle: Article,
    private val mUiStateController: UiStateProvider,
    private val mUiConfig: CardSpacingProvider,
    private val mIndex: Int,
    val mClickListener: CardActionCallback?
) : UICreatorWorksBaseCard(), UiArticle {

    /**
     * Assigned first in the init block, because the promoteLabel, aiAdvice and imageInfo getters
     * read it and would fail before that assignment.
     */
    private val mArticle: Article

    /**
     * Resolved once per card on first read and reused for every advice paragraph; it is declared
     * above the init block, so it already exists when the init block builds advice.
     */
    private val highlightColorLazy: Lazy<Int> = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53368)
        if (proxy.isSupported) proxy.result as Int else ContextCompat.getColor(
            AppContext2.getApplication2(),
            R.color.SECB
        )
    }

    override val groupId: String?
    val feedType: String?
    override val openUrl: String?
    override val title: String?
    override val summary: String?
    override val coverImage: ImageInfo?
    override val creatorTipImage: String?
    override val publishTime: String?
    override val exposureCount: Int
    override val exposureChange: Int
    override val readCount: Int
    override val readChange: Int
    override val likeCollectCount: Int
    override val likeCollectChange: Int
    override val potentialCount: Int
    override val potentialChange: Int
    override val isPotentialVisible: Boolean
    /**
     * Comes from promoteLabel: the UiStateProvider label when that is non-blank, otherwise the
     * article's reviewStatus.
     */
    override val promoteState: String?
    val reviewStatus: String?
    override val reviewResult: String?
    override val advice: Spanned?
    override val isAdviceExpanded: Boolean
    /**
     * hasAction and hasData are both true only when reviewStatus is exactly the string "1"; a null
     * status leaves both false.
     */
    override val hasAction: Boolean
    override val hasData: Boolean
    /**
     * True when either the advice title or the formatted advice text has a non-blank character.
     */
    override val hasAdvice: Boolean
    override val isAdviceTagVisible: Boolean
    /**
     * The four edit fields are all null when the article has no editButtonAction.
     */
    override val editType: String?
    override val editTips: String?
    override val editContent: String?
    override val editUrl: String?
    override val isTagged: Boolean
    /**
     * Joins class name, groupId and list position, e.g. groupId "88" at mIndex 3 gives
     * "UICreatorWorksArticleCard_88_3"; a null groupId appears as the text null, and mIndex keeps
     * two cards with the same groupId apart.
     */
    override fun getKey(): String {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53381)
            return if (proxy.isSupported) {
                proxy.result as String
            } else "${this.javaClass.simpleName}_${this.groupId}_$mIndex"
        }

    /**
     * All article cards report the same view type from CreatorWorksViewHolderFactory.
     */
    override fun getType(): Int {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53378)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else CreatorWorksViewHolderFactory.articleType
        }

    /**
     * Prefers the UiStateProvider label for this groupId; a null, empty or whitespace-only label
     * falls back to reviewStatus, e.g. label " " with reviewStatus "2" yields "2".
     */
    private val promoteLabel: String?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53380)
            return if (proxy.isSupported) {
                proxy.result as String?
            } else {
                val label = mUiStateController.getLabel(this.groupId)
                if (!label.isNullOrBlank()) {
                    label
                } else mArticle.reviewStatus
            }
        }

    /**
     * Returns null when the paragraph list is null or empty, and an empty builder when every entry
     * is null.
     */
    private val aiAdvice: Spanned?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53373)
            if (proxy.isSupported) {
                return proxy.result as Spanned?
            }
            val rawParagraphs = mArticle.aiAdvice?.paragraphs
            // An empty list is treated like a missing one, so no empty Spanned is produced for it.
            val paragraphs = if (rawParagraphs != null && rawParagraphs.isEmpty()) null else rawParagraphs
            if (paragraphs == null) return null
            var index: Int
            val builder = SpannableStringBuilder()
            val size = paragraphs.size
            index = 0
            // For paragraphs [A, B, C], lastIndex is 2, so newlines follow A (index 1) and B
            // (index 2) but not C (index 3).
            for (j in 0 until size) {
                val paragraph = paragraphs[j]
                // index also counts null entries, so after this increment index - 1 equals j and
                // the newline check compares against the true position.
                ++index
                if (paragraph != null) {
                    // Each paragraph gets its own default TextRange built from highlightColor and
                    // 12, passed to LinkParser with the paragraph's content and richSpanLinks.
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
                                // Runs when a link in the advice is tapped; after the base
                                // handling it logs a btn_url control event carrying the tapped URL
                                // and this card's groupId.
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
                                    super.onClick(context, mediaInfo)
                                    val params = LogParams.create()
                                        .setControlsName("btn_url")
                                        .setControlsId(mediaInfo?.getUrl())
                                        .setGroupId(groupId)
                                    mClickListener?.onLogEvent(params)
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

    /**
     * Reads the color R.color.SECB, resolved once from the application context, so advice
     * formatting needs no Context.
     */
    private val highlightColor: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53371)
            return if (proxy.isSupported) proxy.result as Int else highlightColorLazy.value
        }

    /**
     * Crops the article's default image through UserCenterUtils.cropImage with the spacing from
     * CardSpacingProvider and two factors of 1.0f; returns null when imageList or its default
     * image is null.
     */
    private val imageInfo: ImageInfo?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53374)
            if (proxy.isSupported) {
                return proxy.result as ImageInfo?
            }
            val imageList = mArticle.imageList
            if (imageList != null) {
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
    /**
     * When compared with another article card, an expand-state difference wins over a
     * promote-state difference; e.g. if both differ the result is "PAYLOAD_ADVICE_EXPAND". Other
     * differences and non-article cells go to the base class.
     */
    override fun getPayload(itemCell: ItemCell?): Any? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(itemCell), this, changeQuickRedirect, false, 53377)
        if (proxy.isSupported) {
            return proxy.result
        }
        return when (itemCell) {
            is UICreatorWorksArticleCard -> {
                if (itemCell.isAdviceExpanded != isAdviceExpanded) return "PAYLOAD_ADVICE_EXPAND"
                else if (itemCell.promoteState != promoteState) "PAYLOAD_PROMOTE"
                else super.getPayload(itemCell)
            }

            else -> super.getPayload(itemCell)
        }
    }

    /**
     * Compares the derived display fields one by one rather than mArticle, so cards built from
     * different Article objects with the same shown values are equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 53372)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return when {
            this === other -> true
            // Requires the exact same runtime class, so a subclass instance never equals this
            // card; a null other also ends here.
            javaClass != other?.javaClass -> false
            else -> {
                val card = other as UICreatorWorksArticleCard
                when {
                    groupId != card.groupId -> false
                    feedType != card.feedType -> false
                    openUrl != card.openUrl -> false
                    title != card.title -> false
                    summary != card.summary -> false
                    coverImage != card.coverImage -> false
                    creatorTipImage != card.creatorTipImage -> false
                    publishTime != card.publishTime -> false
                    exposureCount != card.exposureCount -> false
                    exposureChange != card.exposureChange -> false
                    readCount != card.readCount -> false
                    readChange != card.readChange -> false
                    likeCollectCount != card.likeCollectCount -> false
                    likeCollectChange != card.likeCollectChange -> false
                    potentialCount != card.potentialCount -> false
                    potentialChange != card.potentialChange -> false
                    isPotentialVisible != card.isPotentialVisible -> false
                    promoteState != card.promoteState -> false
                    reviewStatus != card.reviewStatus -> false
                    reviewResult != card.reviewResult -> false
                    advice != card.advice -> false
                    isAdviceExpanded != card.isAdviceExpanded -> false
                    hasAction != card.hasAction -> false
                    hasData != card.hasData -> false
                    hasAdvice != card.hasAdvice -> false
                    isAdviceTagVisible != card.isAdviceTagVisible -> false
                    editType != card.editType -> false
                    editTips != card.editTips -> false
                    editContent != card.editContent -> false
                    editUrl != card.editUrl -> false
                    else -> true
                }
            }
        }
    }

    /**
     * Folds the same fields that equals compares, multiplying by 31 at each step, with null values
     * counting as 0; Int overflow wraps. Keep this list in step with equals.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53370)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            var result = groupId?.hashCode() ?: 0
            result = result * 31 + (feedType?.hashCode() ?: 0)
            result = result * 31 + (openUrl?.hashCode() ?: 0)
            result = result * 31 + (title?.hashCode() ?: 0)
            result = result * 31 + (summary?.hashCode() ?: 0)
            result = result * 31 + (coverImage?.hashCode() ?: 0)
            result = result * 31 + (creatorTipImage?.hashCode() ?: 0)
            result = result * 31 + (publishTime?.hashCode() ?: 0)
            // Int counts are added directly, e.g. result 5 with exposureCount 10 gives 5 * 31 + 10
            // = 165.
            result = result * 31 + exposureCount
            result = result * 31 + exposureChange
            result = result * 31 + readCount
            result = result * 31 + readChange
            result = result * 31 + likeCollectCount
            result = result * 31 + likeCollectChange
            result = result * 31 + potentialCount
            result = result * 31 + potentialChange
            result = result * 31 + isPotentialVisible.hashCode()
            result = result * 31 + (promoteState?.hashCode() ?: 0)
            result = result * 31 + (reviewStatus?.hashCode() ?: 0)
            result = result * 31 + (reviewResult?.hashCode() ?: 0)
            result = result * 31 + (advice?.hashCode() ?: 0)
            result = result * 31 + isAdviceExpanded.hashCode()
            result = result * 31 + hasAction.hashCode()
            result = result * 31 + hasData.hashCode()
            result = result * 31 + hasAdvice.hashCode()
            result = result * 31 + isAdviceTagVisible.hashCode()
            result = result * 31 + (editType?.hashCode() ?: 0)
            result = result * 31 + (editTips?.hashCode() ?: 0)
            result = result * 31 + (editContent?.hashCode() ?: 0)
            result = result * 31 + (editUrl?.hashCode() ?: 0)
            result
        }
    }

    /**
     * Prints the constructor inputs, not the derived fields that equals uses.
     */
    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53376)
        return if (proxy.isSupported) proxy.result as String else "UICreatorWorksArticleCard(mArticle=$mArticle, mUiStateController=$mUiStateController, mUiConfig=$mUiConfig, mIndex=$mIndex, mClickListener=$mClickListener)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs after the property initializers above it. The assignments are ordered so each getter
     * finds what it reads: mArticle first, groupId before promoteLabel and isExpanded, and
     * reviewResult and advice before hasAdvice.
     */
    init {
        this.mArticle = mArticle
        groupId = this.mArticle.groupId
        feedType = this.mArticle.feedType
        val displayUrl = mArticle.displayUrl
        openUrl = displayUrl
        // Leading and trailing whitespace is trimmed; a null title or content stays null.
        title = mArticle.title?.trim()
        summary = mArticle.content?.trim()
        coverImage = imageInfo
        creatorTipImage = this.mArticle.buttonUrl
        publishTime = this.mArticle.createTime
        exposureCount = this.mArticle.showCount
        exposureChange = this.mArticle.showDeltaCount
        readCount = this.mArticle.readCount
        readChange = this.mArticle.readDeltaCount
        likeCollectCount = this.mArticle.diggFavorCount
        likeCollectChange = this.mArticle.diggFavorDeltaCount
        potentialCount = this.mArticle.opportunityCount
        potentialChange = this.mArticle.opportunityDeltaCount
        isPotentialVisible = this.mArticle.opportunityVisible
        promoteState = promoteLabel
        reviewStatus = this.mArticle.reviewStatus
        reviewResult = mArticle.aiAdvice?.title
        advice = aiAdvice
        // A snapshot of the expand state at construction; equals and getPayload compare it to
        // detect a toggle.
        isAdviceExpanded = mUiStateController.isExpanded(this.groupId)
        hasAction = reviewStatus == "1"
        hasData = reviewStatus == "1"
        hasAdvice = !reviewResult.isNullOrBlank() || !advice.isNullOrBlank()
        isAdviceTagVisible = this.mArticle.improbable
        editType = mArticle.editButtonAction?.type
        editTips = mArticle.editButtonAction?.toastText
        editContent = mArticle.editButtonAction?.toastButton
        editUrl = mArticle.editButtonAction?.copyUrl
        // True only when feedType is the string "2"; a null feedType gives false.
        isTagged = mArticle.feedType == Integer.toString(2)
    }
}
