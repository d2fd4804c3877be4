/*
 * Declares a tab that reports its key, takes tab info, shows and resets.
 */
package com.ss.android.homed.pi_basemodel

interface ITabHost {

    fun getTabKey(): String

    fun setTabInfo(tabInfo: ITabInfo?)

    fun show()

    fun reset()

    companion object
}
