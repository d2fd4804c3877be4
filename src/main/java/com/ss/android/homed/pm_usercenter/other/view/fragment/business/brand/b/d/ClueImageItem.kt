package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Clue image item.
 */
class ClueImageItem(override val imageUrl: String?, override val jumpUrl: String?) : ClueItem
