/*
 * One clue entry: an image address and a jump target, each possibly null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Clue item.
 */
interface ClueItem {
    val imageUrl: String?
    val jumpUrl: String?
}
