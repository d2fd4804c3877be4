/*
 * Turns a QuoteDetailMessage into fixed display fields for a chat row. The constructor trims the
 * price detail list, copies the button's word and jump URL, and builds a single-colored title span
 * from the three title parts. After construction none of these fields change. The text color is
 * resolved lazily from the application context and then cached. equals and hashCode compare the
 * derived fields instead of the source message, and each of them, like the color accessors, first
 * calls PatchProxy.proxy and returns that result when it is supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.bean.message.QuoteDetailMessage
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.utils.common.AppContext2

class UIQuoteDetailMessage(originMessage: QuoteDetailMessage) : UIMessage() {

    companion object {

        /**
         * Shared by all instances and passed to each PatchProxy.proxy call in this class.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resolves the color resource once, on first access, and caches it. This property must stay
     * declared before init, because property initializers and init blocks run in declaration order
     * and init reads color through this delegate.
     */
    private val colorDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 45071)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        return@lazy ContextCompat.getColor(AppContext2.getApplication2(), 2131100213)
    }

    /**
     * Reads through the lazy delegate unless PatchProxy supplies a value, so the three title spans
     * built in init normally share one cached color.
     */
    private val color: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 45074)
            if (result.isSupported) {
                return result.result as Int
            }
            return colorDelegate.value
        }

    /**
     * Although declared nullable, it is always assigned a SpannableStringBuilder in init.
     */
    val content: Spanned?
    val quoteItems: List<QuoteDetailMessage.DetailPrice>?
    val quoteSender: String?
    val quoteText: String?
    val hasQuotes: Boolean

    init {
        // Null entries are dropped before the count, so five entries with one null count as four.
        // A null list stays null, counts as size 0, and nothing is removed from it.
        val details = originMessage.detailPriceList?.filterNotNull()?.toMutableList()
        // A remainder of 1 means the last row would hold a single item, so that item is removed
        // from the list.
        if ((details?.size ?: 0) % 3 == 1) {
            details?.let { it.removeAt(it.lastIndex) }
        }
        // Worked cases: 7 items give 7 % 3 = 1 and keep 6, and 4 items keep 3. A single item
        // leaves an empty list, so hasQuotes becomes false. Lists of 5 or 6 items are kept whole.
        quoteItems = details
        hasQuotes = !quoteItems.isNullOrEmpty()
        // quoteSender holds the button's word and quoteText holds its jump URL; both are null when
        // the message has no button.
        quoteSender = originMessage.button?.buttonWord
        quoteText = originMessage.button?.jumpUrl
        // Appends three spans in order, all in the same color: prefix at size 14, then the middle
        // part bold at size 17 with one space on each side, then suffix at size 14.
        content = SpannableStringBuilder().apply {
            SpanUtils.SpanOptions().setColor(color).setText(originMessage.titlePart?.prefix).setTextSize(14).buildSpannable(this)
            SpanUtils.SpanOptions().setColor(color).setText(" ${originMessage.titlePart?.middle} ").setTextSize(17).setBold(true).buildSpannable(this)
            SpanUtils.SpanOptions().setColor(color).setText(originMessage.titlePart?.suffix).setTextSize(14).buildSpannable(this)
        }
    }

    /**
     * Two objects are equal only when their classes match exactly, UIMessage.equals agrees, and
     * all five derived fields match. The source message is not stored, so it is not compared.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 45073)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIQuoteDetailMessage

        if (hasQuotes != other.hasQuotes) return false
        if (content != other.content) return false
        if (quoteItems != other.quoteItems) return false
        if (quoteSender != other.quoteSender) return false
        if (quoteText != other.quoteText) return false

        return true
    }

    /**
     * Combines the same five fields with the 31 multiplier, counting null as 0, so objects that
     * are equal under equals get the same hash. The superclass hash is not mixed in.
     */
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 45072)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = hasQuotes.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (quoteItems?.hashCode() ?: 0)
        result = 31 * result + (quoteSender?.hashCode() ?: 0)
        result = 31 * result + (quoteText?.hashCode() ?: 0)
        return result
    }
}
