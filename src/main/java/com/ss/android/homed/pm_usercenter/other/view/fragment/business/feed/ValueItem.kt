/*
 * Describes one filter choice by its display name, item count and numeric value.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

interface ValueItem {

    val name: String
    val count: Int
    val value: Int

}
