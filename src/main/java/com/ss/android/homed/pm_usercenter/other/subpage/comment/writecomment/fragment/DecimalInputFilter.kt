/*
 * Restricts typed or pasted text to a decimal number with at most maxLengthBeforeDot integer
 * digits and maxLengthAfterDot fraction digits. filter first strips the insertion down to digits
 * and at most one dot. It then trims the insertion by whether the combined text holds a dot and
 * which side of the dot the edit lands on. clampedSubstring turns negative or over-long bounds
 * into a shorter or empty string instead of throwing.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(
    private val maxLengthBeforeDot: Int = 4,
    private val maxLengthAfterDot: Int = 2
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Starts true when the field already has a dot, so every dot in the source is dropped;
        // otherwise only the source's first dot is kept.
        var hasDot = dest?.contains('.') == true
        val builder = StringBuilder()

        source?.forEach {
            if (it in '0'..'9' || (!hasDot && it == '.'))
                if (!hasDot && it == '.') {
                    hasDot = true
                    builder.append(it)
                }
                else builder.append(it)
        }

        val resultBuilder = StringBuilder().append(dest).append(builder.toString())

        if (!resultBuilder.contains('.')) {
            // Example with the default 4: dest "12" plus source "345" gives "12345", length 5, so
            // the source is cut to 4-2=2 characters, "34".
            return if (resultBuilder.length > maxLengthBeforeDot) {
                val before = dest?.length ?: 0
                builder.clampedSubstring(0, maxLengthBeforeDot - before)
            } else {
                builder
            }
        }

        // 此时resultBuilder必然包含'.'
        // 先获取插入位置之前的数字部分长度
        if (dest != null && dest.contains('.')) {
            val dotIndex = dest.indexOfFirst { it == '.' }

            // Example: dest "12.3", typing "45" at dstart 4 lands after the dot, where one
            // fraction digit exists, so only "4" is kept.
            return if (dstart <= dotIndex) dest.clampedSubstring(0, dotIndex).let {
                val before = it.length
                builder.clampedSubstring(0, maxLengthBeforeDot - before)
            } else dest.clampedSubstring(dotIndex + 1, dest.length).let {
                val after = it.length
                builder.clampedSubstring(0, maxLengthAfterDot - after)
            }
        }

        // Here only the source holds the dot; example: empty dest and source "123.456" give "123"
        // and "45", returned as "123.45".
        val dotIndex = builder.indexOfFirst { it == '.' }
        val before = dest?.clampedSubstring(0, dstart)?.length ?: 0

        val beforeStr = builder.clampedSubstring(0, dotIndex).clampedSubstring(0, maxLengthBeforeDot - before)

        val after = dest?.clampedSubstring(dstart)?.length ?: 0


        val afterStr = builder.safeSubstring(dotIndex + 1, dotIndex + 1 + maxLengthAfterDot - after)

        return when {
            after > maxLengthAfterDot -> ""
            else -> "$beforeStr.$afterStr"
        }
    }
}
