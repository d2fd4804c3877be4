/*
 * Callbacks for when a RankedItem button is clicked or shown; clicks are ignored unless
 * overridden.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import com.ss.android.homed.pm_usercenter.bean.RankedItem

interface ButtonActionListener {
    fun onButtonClick(button: RankedItem) {
        // 默认不处理
    }

    fun onButtonShow(button: RankedItem)

}
