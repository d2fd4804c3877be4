/*
 * Keeps the selection ends out of the middle of spans of one class: attached as a SpanWatcher, it
 * is told when Selection.SELECTION_START or SELECTION_END moves, and if the new position lies on
 * such a span it moves only that end to the nearer span boundary.
 */
package com.bytedance.ies.xelement.input.mention

import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable

import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * Watch Span Selection, which ensures, if a selection cursor is located in the middle of a Span,
 * the selection cursor will move to the nearest position( Span start or Span end) besides the current position.
 */

class SpanSelectionWatcher<T : Any>(private val kClass: KClass<T>) : SpanWatcher {

    /**
     * Last handled position of each end; a notification at the same position is skipped, which
     * ends re-entry from this class's own setSelection calls.
     */
    private var lastSelectionEnd = 0
    private var lastSelectionStart = 0

    override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {}

    override fun onSpanChanged(text: Spannable?, what: Any?, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what == Selection.SELECTION_END && lastSelectionEnd != nstart) {
            lastSelectionEnd = nstart
            if (text != null) {
                // Only the first matching span is used.
                text.getSpans(nstart, nend, kClass.java)?.firstOrNull()?.let { span ->
                    val spanStart = text.getSpanStart(span)
                    val spanEnd = text.getSpanEnd(span)
                    // Ties go to spanEnd: for a span over 2..8, a cursor at 5 moves to 8 and one
                    // at 4 moves to 2.
                    val newCursor = if (abs(lastSelectionEnd - spanEnd) > abs(lastSelectionEnd - spanStart)) {
                        spanStart
                    } else {
                        spanEnd
                    }
                    Selection.setSelection(
                        text,
                        Selection.getSelectionStart(text),
                        newCursor
                    )
                }
            }
        }

        // Same snapping for the start, keeping the current end.
        if (what === Selection.SELECTION_START && lastSelectionStart != nstart) {
            lastSelectionStart = nstart
            if (text != null) {
                text.getSpans(nstart, nend, kClass.java)?.firstOrNull()?.let { span ->
                    val spanStart = text.getSpanStart(span)
                    val spanEnd = text.getSpanEnd(span)
                    val newCursor = if (abs(lastSelectionStart - spanEnd) > abs(lastSelectionStart - spanStart)) {
                        spanStart
                    } else {
                        spanEnd
                    }
                    Selection.setSelection(
                        text,
                        newCursor,
                        Selection.getSelectionEnd(text)
                    )
                }
            }
        }
    }

    override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {}
}
