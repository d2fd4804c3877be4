/*
 * Supplies an optional primary text and an optional secondary text.
 */
package com.ss.android.homed.pi_basemodel.c

interface ConfigText {

    fun getPrimaryText(): String?

    fun getSecondaryText(): String?
}
