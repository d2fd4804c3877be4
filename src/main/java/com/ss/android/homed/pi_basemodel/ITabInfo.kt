/*
 * Exposes a tab's title, a visibility flag and a similar-case hint flag as read-only properties.
 */
package com.ss.android.homed.pi_basemodel

interface ITabInfo {
    val mTabTitle: String?

    val mTabShow: Boolean

    val mNewSimilarCaseHint: Boolean
}
