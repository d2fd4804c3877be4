/*
 * Shared title and subtitle getters; either may return null.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.contract

interface TitledItem {
    fun getTitle(): String?
    fun getSubtitle(): String?
}
