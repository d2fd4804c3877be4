package com.flyco.tablayout

/**
 * Tab click callbacks with the tab's title: a for a tap on another tab, b for a tap on the
 * selected tab.
 */
interface b_2 {
    fun a(position: Int, title: String?)

    fun b(position: Int, title: String?)
}
