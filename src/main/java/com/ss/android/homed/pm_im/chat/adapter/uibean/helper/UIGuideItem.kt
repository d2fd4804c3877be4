/*
 * Base for guide entries, each of which supplies its own view type integer.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

abstract class UIGuideItem{
    abstract fun getViewType(): Int
}
