/*
 * Makes a delete remove a whole emoji span as one unit through the InputHandler hook; if no emoji
 * ends at the selection start, the text is left unchanged.
 */
package com.bytedance.ies.xelement.input.emoji

import android.text.Editable
import android.text.Selection

import com.bytedance.ies.xelement.input.InputHandler
import com.bytedance.ies.xelement.text.emoji.EmojiSpan

object EmojiDeleter : InputHandler {

    /**
     * Deletes the emoji span that ends at the cursor; returns true if the selection was collapsed.
     */
    override fun handleDelete(editable: Editable): Boolean {
        val start = Selection.getSelectionStart(editable)
        val end = Selection.getSelectionEnd(editable)
        val spans = editable.getSpans(start, end, EmojiSpan::class.java)
        // Only a span ending exactly at the selection start counts: an emoji over 3..5 with the
        // cursor at 5 is removed whole.
        val span = spans.find { editable.getSpanEnd(it) == start }
        if (span != null) {
            val isSingleSelection = (start == end)
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            editable.delete(spanStart, spanEnd)
            return isSingleSelection
        }
        return false
    }
}
