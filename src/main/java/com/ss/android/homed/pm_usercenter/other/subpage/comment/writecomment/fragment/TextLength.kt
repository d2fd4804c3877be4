/*
 * Counts a string's Unicode code points, returning 0 for whitespace-only or empty strings.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

internal fun String.codePointLength() = if (isNotBlank()) codePointCount(0, length) else 0
