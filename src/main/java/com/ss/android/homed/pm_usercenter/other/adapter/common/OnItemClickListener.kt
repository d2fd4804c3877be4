/*
 * Callback for a tap on an item; it receives the ViewAllUiBean, which may be null.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean

interface OnItemClickListener {
	fun onItemClick(data: ViewAllUiBean?)
}
