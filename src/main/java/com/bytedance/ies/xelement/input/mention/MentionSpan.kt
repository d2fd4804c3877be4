package com.bytedance.ies.xelement.input.mention

import android.text.Spannable
import android.text.SpannableString

/**
 * A mention made of a name and the symbol shown in front of it.
 */
data class MentionSpan(val name: String, val symbol: String = "@") {

    /**
     * Returns the given text as a Spannable with every given span set over its whole length.
     */
    fun applySpans(text: CharSequence, vararg spans: Any): Spannable {
        return SpannableString.valueOf(text).apply {
            for (span in spans) {
                // Exclusive on both ends, so text typed at either edge does not join the span.
                setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun toSpannable(): Spannable = SpannableString(symbol + name)

    override fun toString(): String = "LynxMentionSpan(name=$name, symbol=$symbol)"
}
