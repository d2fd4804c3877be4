/*
 * Makes a delete that lands just after a mention select that whole mention span through the
 * InputHandler hook, instead of changing any text; with no mention ending at the selection start,
 * nothing happens.
 */
package com.bytedance.ies.xelement.input.mention

import android.text.Editable
import android.text.Selection

import com.bytedance.ies.xelement.input.InputHandler

object MentionSelector : InputHandler {

    /**
     * Selects the mention span that ends at the cursor; returns true if the selection was collapsed.
     */
    override fun handleDelete(editable: Editable): Boolean {
        val start = Selection.getSelectionStart(editable)
        val end = Selection.getSelectionEnd(editable)
        val spans = editable.getSpans(start, end, MentionSpan::class.java)
        val span = spans.find { editable.getSpanEnd(it) == start }
        if (span != null) {
            val isSingleSelection = (start == end)
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            // A mention over 4..10 with the cursor at 10 becomes selected as 4..10; the characters
            // stay in place.
            Selection.setSelection(editable, spanStart, spanEnd)
            return isSingleSelection
        }
        return false
    }
}
