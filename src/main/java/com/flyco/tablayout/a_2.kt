package com.flyco.tablayout

/**
 * Maps between list positions and tab indexes for a tab strip that follows a RecyclerView:
 * a gives the tab for a list position (negative: no tab), b the list position a tab starts at
 * (negative: nothing to scroll to).
 */
interface a_2 {
    fun a(position: Int): Int

    fun b(tab: Int): Int
}
