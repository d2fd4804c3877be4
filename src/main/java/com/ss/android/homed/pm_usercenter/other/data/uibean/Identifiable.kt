/*
 * Requires implementers to expose a read-only goodsId as a Long.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean

interface Identifiable {
    
    val goodsId: Long
}
