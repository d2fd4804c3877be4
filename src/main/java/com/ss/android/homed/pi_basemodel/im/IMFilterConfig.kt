/*
 * Exposes whether a filter is enabled and its list of keywords.
 */
package com.ss.android.homed.pi_basemodel.im

interface IMFilterConfig {
    fun isEnabled(): Boolean
    fun getKeywords(): List<String>
}
