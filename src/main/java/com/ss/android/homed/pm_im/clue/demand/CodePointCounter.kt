/*
 * Counts Unicode code points in a string, treating null or blank text as zero.
 */
package com.ss.android.homed.pm_im.clue.demand

object CodePointCounter {

    @JvmStatic
    fun countCodePoints(s: String?): Int {
        if (s.isNullOrBlank()) return 0
        return s.codePointCount(0, s.length)
    }

}
