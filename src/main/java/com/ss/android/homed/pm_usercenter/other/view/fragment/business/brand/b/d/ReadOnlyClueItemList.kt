package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Read only clue item list.
 */
class ReadOnlyClueItemList(private val list: List<ClueItem>) : ClueItemList, List<ClueItem> by list
