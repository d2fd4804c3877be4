/*
 * Wraps the whole string in one LinkSpan from the given builder, returning null if the text is
 * null or blank or the builder is null.
 */
package com.evsaria.android.uikit.span

import android.text.SpannableString
import android.text.Spanned

object TextSpanHelper {

    @JvmStatic
    fun buildSpan(
        string: String?,
        span: LinkSpan.Builder?
    ): SpannableString? {
        if (string.isNullOrBlank() || span == null) {
            return null
        }
        return SpannableString(string).apply {
            setSpan(span.build(), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
