package com.bytedance.ies.xelement.input.mention

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * This is an implementation of Editable.Factory.
 */
public class NoCopySpanEditableFactory(private vararg val noCopySpans: NoCopySpan) : Editable.Factory() {

    /**
     * @return a new Editable with the given spans set over the whole text.
     */
    override fun newEditable(source: CharSequence): Editable =
        SpannableStringBuilder.valueOf(source).also {
            for (span in noCopySpans) {
                // Inclusive on both ends so the spans keep covering text inserted at either edge,
                // including into an empty source.
                it.setSpan(span, 0, source.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
}
