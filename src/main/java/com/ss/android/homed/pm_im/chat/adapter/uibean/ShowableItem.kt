/*
 * Lets a model supply a title string and an integer type; TextMessageListener receives items of
 * this type.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

interface ShowableItem {
    fun getItemTitle(): String
    fun getItemType(): Int
}
