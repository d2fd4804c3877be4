/*
 * Receives the TitleBarItem of a tapped title row; TitleViewHolder only sends it when showRight is
 * true.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem

/**
 * 点击Action
 */

interface OnTitleClickListener {
	fun onTitleClick(data: TitleBarItem?)
}
