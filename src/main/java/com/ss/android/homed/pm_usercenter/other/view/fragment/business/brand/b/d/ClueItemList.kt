package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Clue item list.
 */
interface ClueItemList : List<ClueItem>
