/*
 * Callbacks for clue pages: a tap on a clue and a clue being exposed, each receiving its ClueItem.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.ClueItem

interface HeaderClueListener {
    /**
     * 点击线索
     */
    fun onClueClick(item: ClueItem)

    /**
     * 线索曝光
     */
    fun onClueExposed(item: ClueItem)
}
