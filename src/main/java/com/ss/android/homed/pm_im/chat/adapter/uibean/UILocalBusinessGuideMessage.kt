/*
 * Builds the display model for a local recommendation guide message. Construction reads two
 * per-message flags from HouseLevelStore by uuid, picks designer or company cards by the quality
 * level, and sizes the card strip from the screen width. The width values are lazy and chained,
 * because content, tag item and row widths all derive from the screen content width. The header
 * text is styled once in init.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.LocalBusinessMessage
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class UILocalBusinessGuideMessage(
    private val originMessage: LocalBusinessMessage,
    message: Message,
    val uiController: HouseLevelStore
) : UIMessage() {

    // The width delegates come first: cardWidth below reads them while the object is built.
    @get:JvmName("screenContentWidthLazy")
    private val screenContentWidth by lazy {
        // Example, assuming 3 px per dp: a 1080 px screen gives 1080 - 96 = 984.
        DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(16) * 2
    }
    private fun getScreenContentWidth(): Int {
        return screenContentWidth
    }

    @get:JvmName("contentWidthLazy")
    private val contentWidth by lazy {
        // With the same numbers, 984 - 96 = 888.
        getScreenContentWidth() - UIUtils.dpToPx(16) * 2
    }
    private fun getContentWidth(): Int {
        return contentWidth
    }

    /**
     * Nine 8 dp gaps are removed and the rest split ten ways with integer division: (984 - 216) /
     * 10 = 76, with the fraction dropped.
     */
    @get:JvmName("tagItemWidthLazy")
    private val tagItemWidth by lazy {
        ((getScreenContentWidth() - UIUtils.dpToPx(8) * 9) / 10)
    }
    private fun getTagItemWidth(): Int {
        return tagItemWidth
    }

    @get:JvmName("tagRowWidthLazy")
    private val tagRowWidth by lazy {
        // With the same numbers, 984 - 76 - 48 - 24 = 836.
        getScreenContentWidth() - getTagItemWidth() - UIUtils.dpToPx(16) - UIUtils.dpToPx(8)
    }
    private fun getTagRowWidth(): Int {
        return tagRowWidth
    }

    val messageUuid = message.uuid
    /**
     * shown comes from isSelected and selected from isPinned, read once at construction; equals
     * and hashCode use both.
     */
    val shown = uiController.isSelected(messageUuid)
    var selected = uiController.isPinned(messageUuid)

    private val type = originMessage.mSource
    private val cardType = if (originMessage.mSource == "2") "active_recommend_card" else "local_recommend_card"
    val highlightText: SpannableString?
    val primaryText = originMessage.endCw?.content
    val secondaryText = originMessage.doneCw?.content

    private val sourceType = originMessage.qualityLevel
    /**
     * The same quality level 4 that selects designer cards also selects the designer wording here.
     */
    val tipText = if (sourceType == 4) "咨询已送达，设计师会很快回复" else "咨询已送达，商家会很快回复"
    /**
     * Property initializers run top to bottom, so buildCards must stay below sourceType, which it
     * reads.
     */
    val cards = buildCards()
    private val cardNames = cards?.joinToString(",") { it.getItemTitle() ?: "" }
    // A single card takes the full content width; several cards leave room for the next one.
    val cardWidth = if (cards?.size == 1) getContentWidth() else {
        getTagRowWidth()
    }

    init {
        val headerCw = originMessage.headerCw
        if (headerCw != null) {
            val textStart = headerCw.start
            // The styled range runs from the header's start over its length.
            val textEnd = headerCw.start + headerCw.length
            val builder = SpannableString(headerCw.content)
            // Styles the range with the highlight colour; without a header, highlightText stays
            // null.
            SpanUtils.applySpanStyle(
                builder,
                textStart,
                textEnd,
                14,
                ContextCompat.getColor(AppContext2.getApplication2(), R.color.chat_text_highlight),
                true
            )
            highlightText = builder
        } else {
            highlightText = null
        }
    }

    /**
     * Beyond the parent's fields, only shown and selected are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UILocalBusinessGuideMessage

        if (shown != other.shown) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses only fields that equals also checks, so equal objects still share a hash.
     */
    override fun hashCode(): Int {
        var result = shown.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * Level 4 maps designers; any other level maps companies. If there are none, the result is
     * null instead of an empty list.
     */
    private fun buildCards(): List<ShowableItem>? {
        val list = mutableListOf<ShowableItem>()
        if (sourceType == 4) {
            originMessage.designers?.forEach { designer ->
                list.add(UILocalDesignerMessage(designer))
            }
        } else {
            originMessage.companies?.forEach { company ->
                list.add(UILocalCompanyMessage(company))
            }
        }
        return if (list.isEmpty()) null else list
    }
}
