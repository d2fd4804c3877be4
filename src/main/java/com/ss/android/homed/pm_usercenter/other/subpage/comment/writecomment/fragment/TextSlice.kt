package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.view.View

/**
 * Converts a boolean flag to [View.VISIBLE] or [View.GONE].
 */
fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

/**
 * Same clamping as clampedSubstring; out-of-range bounds never throw.
 */
internal fun CharSequence.safeSubstring(startIndex: Int, endIndex: Int): String =
    clampedSubstring(startIndex, endIndex)

// Both bounds are clamped into the text; a start past the end yields an empty string
internal fun CharSequence.clampedSubstring(start: Int = 0, end: Int = length): String {
    val from = minOf(length, maxOf(0, start))
    val to = minOf(length, maxOf(0, end))
    // Reversed bounds, such as a negative room left, give an empty string rather than an
    // exception.
    return if (from > to) "" else subSequence(from, to).toString()
}
