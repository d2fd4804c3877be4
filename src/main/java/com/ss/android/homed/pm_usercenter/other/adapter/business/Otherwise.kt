package com.ss.android.homed.pm_usercenter.other.adapter.business

/**
 * The "else" of a `?.run { }` chain: runs [block] when the receiver is null.
 */
inline fun <T> T?.otherwise(block: () -> Unit) {
    if (this == null) block()
}
