/*
 * A click listener that does nothing, used to absorb taps on a view.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.View

/**
 * 空响应事件
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
